/*
 * Tests configuration reading, validation and processing through ConfigurationManager and
 * ConfigurationEngineReader against the class path's ecmengine.xml, with Shop, Person and
 * ShopProcessor as the configured types. ConfigurationManager does its work once, in static
 * initialization, and ends the program with exit code 1 on a configuration error. For that reason,
 * the failing cases and the working-folder case run ConfigurationUser as a child JVM and inspect
 * its exit code and merged output.
 */
package com.landero.ecm.engine.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.core.config.engine.ConfigurationEngineReader;
import com.landero.ecm.engine.core.services.EcmServiceManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * In this process the configuration is the test class path's ecmengine.xml; the cases that end the program run
 * {@link ConfigurationUser} in its own process, with an ecmengine.xml in its working folder.
 */
class ConfigurationTest {

	@TempDir
	Path folder;

	@Test
	void configurationManagerCreatesValidatesAndProcessesTheConfiguredObjects() {
		// Objects are grouped by fully qualified class name. The second shop is the one carrying
		// the errors asserted below.
		List<Object> shops = ConfigurationManager.getObjects().get(Shop.class.getName());

		assertEquals(2, shops.size());
		Shop shop = (Shop) shops.get(1);
		assertEquals("Main shop", shop.getName());
		assertEquals(3, shop.getSize());
		assertTrue(shop.isOpen());
		assertEquals("Ana", shop.getOwner().getName());
		// Shop has no setter for secret, so the configured value stays unset; this gives the
		// second error below.
		assertNull(shop.getSecret());
		List<String> errors = List.of("Unknown field <colour>", "Error setting parameter <secret>");
		assertEquals(errors, ConfigurationManager.getConfigurationErrors(shop));
		// validate received the same error list the configuration recorded for that shop, while
		// the first shop's list is empty.
		assertEquals(errors, shop.getValidatedErrors());
		assertEquals(List.of(), ((Shop) shops.get(0)).getValidatedErrors());
		// ShopProcessor stored the shop count it saw, here 2.
		assertEquals(2, ShopProcessor.processedShops);
	}

	@Test
	void readerReadsParametersServicesAndObjectsById() throws ConfigurationException {
		// The registered ConfigurationReader service is the engine reader, so a fresh reader here
		// reads the same ecmengine source.
		assertInstanceOf(ConfigurationEngineReader.class, EcmServiceManager.getServiceProvider(ConfigurationReader.class));

		Configuration configuration = new ConfigurationEngineReader().read("ecmengine");

		assertEquals("Novi Sad", configuration.getParameterValue("city"));
		assertEquals("Serbia", configuration.getParameterValue("country"));
		assertNull(configuration.getParameterValue("unknown"));
		assertTrue(configuration.isParameterDefined("city"));
		assertEquals(List.of("sr", "en"), configuration.getParameterValues("language"));
		assertTrue(configuration.isRepeatingParameterDefined("language"));
		assertFalse(configuration.isRepeatingParameterDefined("city"));
		assertEquals("com.example.ServiceImpl", configuration.getService("com.example.Service"));
		assertEquals(List.of(Shop.class.getName()), configuration.getObjectTypes());
		Shop corner = configuration.getObject(Shop.class, "corner");
		assertEquals("Corner shop", corner.getName());
		assertSame(corner, configuration.getObjects(Shop.class).get(0));
		// An id that no Shop carries gives null rather than an exception.
		assertNull(configuration.getObject(Shop.class, "owner"));
		// Only Shop is a top-level type, so asking for Person objects gives an empty list even
		// though a shop nests a Person owner.
		assertTrue(configuration.getObjects(Person.class).isEmpty());
	}

	/**
	 * Writes the configuration as ecmengine.xml into the temporary folder and runs
	 * ConfigurationUser there with this JVM's java binary and class path. It checks the expected
	 * exit code and returns stdout and stderr merged.
	 */
	private String runConfigurationUser(String configuration, int exitCode) throws Exception {
		Files.writeString(folder.resolve("ecmengine.xml"), configuration);
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), ConfigurationUser.class.getName()).directory(folder.toFile())
				.redirectErrorStream(true).start();
		// Reading all output before waiting keeps the child from blocking on a full output pipe.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(exitCode, process.exitValue(), output);
		return output;
	}

	@Test
	void invalidObjectEndsTheProgram() throws Exception {
		// A shop with no name parameter fails Shop.validate, so the program ends before the
		// processor or main print anything.
		String output = runConfigurationUser("<ecmengine><object type=\"" + Shop.class.getName() + "\" id=\"nameless\"/></ecmengine>", 1);

		assertTrue(output.contains("is invalid."), output);
		assertTrue(output.contains("Exiting because of a configuration processing error"), output);
		assertFalse(output.contains("Processed shops"), output);
		assertFalse(output.contains("Configured types"), output);
	}

	@Test
	void unknownObjectClassEndsTheProgram() throws Exception {
		String output = runConfigurationUser("<ecmengine><object type=\"com.example.Missing\" id=\"x\"/></ecmengine>", 1);

		assertTrue(output.contains("Undefined configuration object class for object com.example.Missing id=x"), output);
		assertFalse(output.contains("Configured types"), output);
	}

	@Test
	void failingProcessorEndsTheProgram() throws Exception {
		// An empty configuration passes validation but gives ShopProcessor zero shops, so it
		// throws and the program ends.
		String output = runConfigurationUser("<ecmengine/>", 1);

		assertTrue(output.contains("Configuration processing <" + ShopProcessor.class.getName() + "> ended unsucessfully."), output);
		assertFalse(output.contains("Configured types"), output);
	}

	@Test
	void validConfigurationInTheWorkingFolderIsProcessed() throws Exception {
		// One named shop passes validation, so the processor prints a count of 1 and main then
		// prints the type list.
		String output = runConfigurationUser("<ecmengine><object type=\"" + Shop.class.getName() + "\" id=\"a\">"
				+ "<parameter name=\"name\" value=\"A\"/></object></ecmengine>", 0);

		assertTrue(output.contains("Processed shops: 1"), output);
		assertTrue(output.contains("Configured types: [" + Shop.class.getName() + "]"), output);
	}
}
