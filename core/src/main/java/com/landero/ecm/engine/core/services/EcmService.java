package com.landero.ecm.engine.core.services;

/**
 * Super interface of all core services
 */
public interface EcmService {
}
