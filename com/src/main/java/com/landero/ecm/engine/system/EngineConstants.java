/*
 * Holds constants shared across the engine.
 */
package com.landero.ecm.engine.system;

import java.util.Locale;

/**
 * Engine constants.
 */
public class EngineConstants {
  public static final String LIBRARY_NAME    = "ecmengine";

  /**
   * Read once when the class initializes, so a later Locale.setDefault call does not change it.
   */
  public static final Locale DEFAULT_LOCALE = Locale.getDefault();

  /**
   * Private constructor.
   */
  private EngineConstants() {
  }
}
