package com.landero.ecm.engine.objects;

/**
 * ECM objects providing identification object which could be used even after object instance lifetime. Many objects could be identifiable, and those kind of objects 
 * could generate messages which reference to that objects. Those messages could be logged, or returned to applicable clients.
 */
public interface Identifiable {

	/**
	 * Return object which uniquely identify instance of identifiable objects.
	 * @return object which uniquely identify instance of identifiable objects
	 */
	public Object identify();
	
}
