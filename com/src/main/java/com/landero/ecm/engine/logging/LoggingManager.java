/*
 * Service that creates loggers and hands out the logger for a given class.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.services.EcmService;

public interface LoggingManager extends EcmService {
	EcmLogger createLogger(Class<?> clazz);
	EcmLogger getLogger(Class<?> clazz);
}
