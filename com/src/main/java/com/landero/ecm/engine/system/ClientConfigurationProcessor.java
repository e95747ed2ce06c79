/*
 * Copies the current client's force-to-Latin flag into the shared text manager when configuration
 * is processed; if no client can be resolved, the flag is set to false.
 */
package com.landero.ecm.engine.system;

import com.landero.ecm.engine.config.ConfigurationProcessor;
import com.landero.ecm.engine.exceptions.EcmException;
import com.landero.ecm.engine.services.EcmServiceManager;

/**
 * Configuration processor for applying client configuration to engine.
 */
public class ClientConfigurationProcessor implements ConfigurationProcessor {
  /**
   * @see com.landero.ecm.engine.config.ConfigurationProcessor#process()
   */
  @Override
  public void process() throws EcmException {
    EcmServiceManager.getTextManager().setForceToLatin(ClientManager.shouldForceToLatin());
  }
}
