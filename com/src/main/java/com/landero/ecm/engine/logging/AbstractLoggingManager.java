/*
 * Caches one logger per class, created on first request through createLogger; the lock keeps
 * lookup and creation atomic across threads.
 */
package com.landero.ecm.engine.logging;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractLoggingManager implements LoggingManager {

	private Map<Class<?>, EcmLogger> loggers = new HashMap<>();

	@Override
	final public synchronized EcmLogger getLogger(Class<?> clazz) {
		return loggers.computeIfAbsent(clazz, this::createLogger);
	}

}
