/*
 * Default logging manager provider, flagged isDefault, returning one shared LoggerDefault instance
 * whatever class is passed.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.services.EcmServiceProvider;

@EcmServiceProvider(forService = LoggingManager.class, isDefault = true)
public class LoggingManagerDefault extends AbstractLoggingManager {
    @Override
    public EcmLogger createLogger(Class<?> clazz) {
        // The class argument is ignored, so all callers get the same logger object.
        return LoggerDefault.INSTANCE;
    }
}
