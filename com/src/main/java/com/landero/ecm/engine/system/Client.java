/*
 * Holds one configured client's name, display title, a flag for forcing text to Latin script and a
 * language tag, and checks that the name and title are present. The flag is read through the
 * client manager when configuration is applied to the text manager.
 */
package com.landero.ecm.engine.system;

import com.landero.ecm.engine.config.AbstractConfigurable;
import com.landero.ecm.engine.config.ConfigurationException;
import com.landero.ecm.engine.objects.Nameable;
import com.landero.ecm.engine.util.StringUtils;

/**
 * Client.
 */
public class Client extends AbstractConfigurable implements Nameable {
  private String  name;
  private String  title;
  private boolean forceToLatin = false;
  private String  languageTag;

  @Override
  public String getName() {
    return name;
  }

  /**
   * Falls back to the name only when the title is null or zero-length; a title of only spaces is
   * returned as it is, though validate rejects it.
   */
  public String getTitle() {
    return StringUtils.isEmpty(title) ? getName() : title;
  }

  public boolean shouldForceToLatin() {
    return forceToLatin;
  }

  public String getLanguageTag() {
    return languageTag;
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Client [name=");
    builder.append(name);
    builder.append(", title=");
    builder.append(title);
    builder.append(", forceToLatin=");
    builder.append(forceToLatin);
    builder.append(", languageTag=");
    builder.append(languageTag);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Name and title are checked before the inherited checks, so a blank name is reported first and
   * super.validate runs only when both are set.
   */
  @Override
  public void validate() throws ConfigurationException {
    if (StringUtils.isBlank(name)) {
      throw new ConfigurationException(Client.class.getName(), " parameter <name> must be defined");
    }
    if (StringUtils.isBlank(title)) {
      throw new ConfigurationException(Client.class.getName(), " parameter <title> must be defined");
    }
    super.validate();
  }
}
