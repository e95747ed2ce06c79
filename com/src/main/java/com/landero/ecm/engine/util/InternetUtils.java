/*
 * Downloads the whole content at a URL into a byte array.
 */
package com.landero.ecm.engine.util;

import com.landero.ecm.engine.io.IOUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Internet utilities.
 */
public class InternetUtils {

  private InternetUtils() {}

  /**
   * Opens a connection and reads its entire input stream; connection and read failures surface as
   * IOException.
   */
  public static byte[] download(URL url) throws IOException {
    URLConnection connection = url.openConnection();
    return IOUtils.readBytes(connection.getInputStream());
  }
}
