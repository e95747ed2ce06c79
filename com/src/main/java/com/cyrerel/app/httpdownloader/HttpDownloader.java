package com.cyrerel.app.httpdownloader;

import com.landero.ecm.engine.config.ConfigurationManager;
import com.landero.ecm.engine.io.IOUtils;
import com.landero.ecm.engine.util.InternetUtils;

import java.net.URL;

public class HttpDownloader {

  /**
   * Tool for downloading a content at the url specified by downloadUrl parameter. It saves it to the localfile
   * specified by saveFilename.
   *
   * @param args the arguments
   */
  public static void main(String[] args) {
    try {
      String downloadUrl = ConfigurationManager.getParameterValue("downloadUrl");
      String saveFilename = ConfigurationManager.getParameterValue("saveFilename");

      URL url = new URL(downloadUrl);

      // The whole body is held in memory, and the file is written only after the download
      // completes.
      byte[] content = InternetUtils.download(url);

      IOUtils.writeBytes(saveFilename, content);
      System.out.println("saveFilename : " + saveFilename + " (" + content.length + " byte(s))");
    } catch (Exception e) {
      // Any failure is only printed, so main still returns normally.
      e.printStackTrace();
    }
  }
}
