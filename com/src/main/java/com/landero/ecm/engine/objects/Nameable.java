package com.landero.ecm.engine.objects;

/**
 * ECM objects providing support for getting human readable name of objects. Usually, returned string from {@link #getName()} method can be used to display entity name/label 
 * to users, but value returned from {@link Identifiable#identify()} method is used within computer programs for proper managing objects.
 */
public interface Nameable {

	/**
	 * Return human readable name of object.
	 * @return human readable name of object.
	 */
	public String getName();
	
}
