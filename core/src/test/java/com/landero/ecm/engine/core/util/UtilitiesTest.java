/*
 * Tests ReflectionUtils lookups of fields, accessors and subtypes across a class hierarchy. It
 * also tests InternetUtils.download against a throwaway HTTP server on the loopback interface.
 */
package com.landero.ecm.engine.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.core.config.Shop;
import com.landero.ecm.engine.core.config.ShopProcessor;
import com.landero.ecm.engine.core.config.validation.ConfigurationProcessor;
import com.landero.ecm.engine.core.util.reflections.ReflectionUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

	/**
	 * BigShop adds one field to Shop, so each lookup can be checked at both levels of the
	 * hierarchy.
	 */
	public static class BigShop extends Shop {
		private boolean open;
	}

	@Test
	void reflectionFindsFieldsAccessorsAndSubtypes() throws Exception {
		// An inherited field is found on the superclass that declares it.
		assertEquals(Shop.class, ReflectionUtils.findField(BigShop.class, "size").getDeclaringClass());
		assertEquals(BigShop.class, ReflectionUtils.findField(BigShop.class, "open").getDeclaringClass());
		assertThrows(NoSuchFieldException.class, () -> ReflectionUtils.findField(BigShop.class, "colour"));
		// BigShop declares only open, so the other six fields come from Shop and its superclasses.
		assertEquals(7, ReflectionUtils.getAllDeclaredFields(BigShop.class).size());

		assertEquals("setSize", ReflectionUtils.findSetter(BigShop.class, "size").getName());
		// Shop has a getter for secret but no setter, so the setter lookup fails.
		assertThrows(NoSuchMethodException.class, () -> ReflectionUtils.findSetter(Shop.class, "secret"));
		// For a boolean field the getter found uses the is prefix.
		assertEquals("isOpen", ReflectionUtils.findGetter(BigShop.class, "open").getName());
		assertEquals("getSecret", ReflectionUtils.findGetter(Shop.class, "secret").getName());
		assertEquals("getValidatedErrors", ReflectionUtils.findGetter(Shop.class, "validatedErrors", Boolean.class).getName());

		// ShopProcessor must be found among the subtypes of ConfigurationProcessor.
		assertTrue(ReflectionUtils.findClassesByType(ConfigurationProcessor.class).contains(ShopProcessor.class));
	}

	@Test
	void downloadsUrls() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 asks for the default queue
		// length.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data", exchange -> {
			// The declared length of 3 matches the three bytes written next.
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write(new byte[] { 4, 5, 6 });
			exchange.close();
		});
		server.start();
		try {
			// The real port is only known after binding, so it is read back from the server.
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertArrayEquals(new byte[] { 4, 5, 6 }, InternetUtils.download(new URL(base + "/data")));
			// No context handles /missing, so the server answers 404 and download must throw
			// IOException.
			assertThrows(IOException.class, () -> InternetUtils.download(new URL(base + "/missing")));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
