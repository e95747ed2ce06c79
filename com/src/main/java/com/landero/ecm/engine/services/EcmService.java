package com.landero.ecm.engine.services;

/**
 * ECM implementation engine could contain many components which deliver some specific functionality. To maintain easy extension model, 
 * and possibility of replace default implementation of particular functionality with implementation provided by customer module, one 
 * provide service interface which could be substantially different under different circumstances. Every interface which is understandable 
 * to this mechanism, must extend this interface, and implementation of that interfaces can be defined like defining standard service 
 * provider interface. Those implementation could be annotated with {@link EcmServiceProvider} annotation.
 * @see EcmServiceManager
 */
public interface EcmService {

}
