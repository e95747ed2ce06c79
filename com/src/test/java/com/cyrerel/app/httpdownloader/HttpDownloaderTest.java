/*
 * Runs the downloader as a separate java process in a temporary folder whose ecmengine.xml
 * supplies downloadUrl and saveFilename, then checks both the printed output and the saved file.
 * One case serves bytes from a local HTTP server on a system-chosen port. The other gives an empty
 * URL and expects the error to be printed and no file to be written.
 */
package com.cyrerel.app.httpdownloader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.JavaProcess;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HttpDownloaderTest {

  @TempDir
  Path folder;

  /**
   * The URL goes into the XML attribute unescaped, so it must not contain quotes or ampersands.
   */
  private void writeConfiguration(String downloadUrl) throws Exception {
    Files.writeString(folder.resolve("ecmengine.xml"), "<ecmengine>\n"
        + "  <parameter name=\"downloadUrl\" value=\"" + downloadUrl + "\"/>\n"
        + "  <parameter name=\"saveFilename\" value=\"page.bin\"/>\n"
        + "</ecmengine>\n");
  }

  @Test
  void downloadsTheConfiguredUrlIntoTheConfiguredFile() throws Exception {
    // Includes zero and negative bytes, so the file must be copied byte for byte.
    byte[] content = { 1, 2, 3, 'e', 'c', 'm', 0, -1 };
    // Port 0 lets the system pick a free port, which is read back below to build the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/file", exchange -> {
      exchange.sendResponseHeaders(200, content.length);
      exchange.getResponseBody().write(content);
      exchange.close();
    });
    server.start();
    try {
      writeConfiguration("http://127.0.0.1:" + server.getAddress().getPort() + "/file");

      String output = JavaProcess.run(folder, HttpDownloader.class, 0);

      // The 8 in the expected line is the length of the served content.
      assertTrue(output.contains("saveFilename : page.bin (8 byte(s))"), output);
      assertArrayEquals(content, Files.readAllBytes(folder.resolve("page.bin")));
    } finally {
      server.stop(0);
    }
  }

  @Test
  void emptyUrlPrintsTheErrorAndWritesNothing() throws Exception {
    writeConfiguration("");

    // Exit status 0 is expected even though the download fails, because the error is only printed.
    String output = JavaProcess.run(folder, HttpDownloader.class, 0);

    assertTrue(output.contains("java.net.MalformedURLException"), output);
    assertFalse(output.contains("saveFilename :"), output);
    assertFalse(Files.exists(folder.resolve("page.bin")));
  }
}
