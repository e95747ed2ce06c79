package com.landero.ecm.engine.core.util;

import com.landero.ecm.engine.io.IOUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class contains util methods for establishing network communication to get some data.
 */
public class InternetUtils {


	/**
	 * Only static helpers, so no instances are created.
	 */
	private InternetUtils(){

	}


	/**
	 * Downloads the file from the URL
	 *
	 * @param url - URL of the file
	 * @return byte array of the file
	 * @throws IOException when the network communication fails
	 */
	public static byte[] download(URL url) throws IOException {
		// openConnection does not connect yet; getInputStream below connects and throws
		// IOException on network failure.
		final URLConnection urlConnection = url.openConnection();

		return IOUtils.readBytes(urlConnection.getInputStream());
	}

}
