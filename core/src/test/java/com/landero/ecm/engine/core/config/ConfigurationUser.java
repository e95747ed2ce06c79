package com.landero.ecm.engine.core.config;

/**
 * A program that uses the configuration of its working folder.
 */
public class ConfigurationUser {

	public static void main(String[] args) {
		// Touching ConfigurationManager loads the configuration first; this line prints only if
		// loading did not end the program.
		System.out.println("Configured types: " + ConfigurationManager.getObjects().keySet());
	}
}
