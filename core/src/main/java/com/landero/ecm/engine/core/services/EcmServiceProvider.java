package com.landero.ecm.engine.core.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for class that implements ECM Service
 * Every ECM Service must have at least one implementation. To register implementation, developer must use this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EcmServiceProvider {
	
	/**
	 * ECM Service base interface.
	 */
	Class<? extends EcmService> forService();

	/**
	 * If implementation is set as default (true), method getServiceProvider from EcmServiceManager will return the one 
	 * and only instance of this implementation unless another implementation is registered for the same service. 
	 * Annotated implementations set to false take precedence over the default one. Implementations can also be 
	 * configured by calling method registerService from EcmServiceManager. This is shown in the snippet below.
	 * 
	 * <code> 
	 * 
	 * 	// Gets the implementation for the interface, in this case - documents. 
	 * 	// Default implementation should be the only one for one service interface. 
	 * 	EcmDocumentsServiceProvider documentsServiceProvider = EcmServiceManager.getServiceProvider(EcmDocumentsServiceProvider.class);
	 * 
	 * 	// Sets the custom implementation for the user interface.
	 *	EcmServiceManager.registerService(EcmUserServiceProvider.class, CustomEcmUserServiceProvider.class);
	 *	EcmUserServiceProvider customUserServiceProvider = EcmServiceManager.getServiceProvider(EcmUserServiceProvider.class);
	 * </code>
	 */
	boolean isDefault() default false;
	
}
