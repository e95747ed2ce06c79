package com.landero.ecm.engine.system;

import com.landero.ecm.engine.config.ConfigurationManager;
import com.landero.ecm.engine.util.StringUtils;

import java.util.List;

/**
 * Client manager. It is used to read clients from configuration. Current client is taken from the
 * <code>workClientName</code> configuration parameter, or is the first configured client if that parameter is not set.
 */
public class ClientManager {

  private ClientManager() {}

  public static Client getClient(String clientName) {
    return ConfigurationManager.getObject(Client.class, clientName);
  }

  public static Client getClient() {
    return ConfigurationManager.getObject(Client.class, getWorkClientName());
  }

  public static String getWorkClientName() {
    // An explicit workClientName setting takes precedence over the list of configured clients.
    String currentClientName = ConfigurationManager.getParameterValue("workClientName");
    if (!StringUtils.isEmpty(currentClientName)) {
      return currentClientName;
    }
    List<Client> clients = ConfigurationManager.getObjects(Client.class);
    // Without that setting the first configured client is used. The result is null when no client
    // is configured.
    return clients.isEmpty() ? null : clients.get(0).getName();
  }

  public static boolean shouldForceToLatin() {
    // Answers false when there is no current client.
    return ClientManager.getClient() == null ? false : ClientManager.getClient().shouldForceToLatin();
  }
}
