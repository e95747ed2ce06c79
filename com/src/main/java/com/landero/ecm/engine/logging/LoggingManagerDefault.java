/*
 * Registered as the default logging manager provider, it gives every class the same shared logger,
 * which discards all output.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.services.EcmServiceProvider;

@EcmServiceProvider(forService = LoggingManager.class, isDefault = true)
public class LoggingManagerDefault extends AbstractLoggingManager {

	@Override
	public EcmLogger createLogger(Class<?> clazz) {
		return LoggerDefault.INSTANCE;
	}

}
