package com.landero.ecm.engine.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to specify service provider class for particular service interface. Multiple annotations with same 'forService' value could be defined; 
 * one without 'isDefault = true' attribute takes precedence over a default one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EcmServiceProvider {

	/**
	 * Returns interface class whose service does the implementation class provide. Class type of specified object must extends {@link EcmService} interface. 
	 * @return interface class whose service does the implementation class provide.
	 */
	Class<? extends EcmService> forService(); 
	
	/**
	 * Indicates whether the implementation class is the default provider for the serviced interface.  
	 * @return true if provider class by default to be used as service provider. The default is false.
	 */
	boolean isDefault() default false;
	
}
