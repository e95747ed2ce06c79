/*
 * Checks the configuration manager against the class path's ecmengine.xml and its include:
 * parameter lookups and their empty defaults, registered services, configured Client objects found
 * by type and name, the dump with hidden values masked, and the processors that register resource
 * bundles and choose the work client. Client.set and validate are exercised on an instance built
 * by hand. The cases where another configuration must end the program or change its work client
 * start a separate process through JavaProcess, since an invalid configuration makes the program
 * exit with status 1.
 */
package com.landero.ecm.engine.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrerel.app.httpdownloader.HttpDownloader;
import com.landero.ecm.engine.JavaProcess;
import com.landero.ecm.engine.i18n.TextManager;
import com.landero.ecm.engine.services.EcmServiceManager;
import com.landero.ecm.engine.system.Client;
import com.landero.ecm.engine.system.ClientManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * In this process the configuration is the test class path's ecmengine.xml (which includes ecmengine-included.xml);
 * the cases that end the program run it in its own process, with an ecmengine.xml in its working folder.
 */
class ConfigurationManagerTest {

    @TempDir
    Path folder;

    @Test
    void readsParametersServicesAndObjectsOfTheConfigurationAndItsIncludes() {
        assertEquals("Beograd", ConfigurationManager.getParameterValue("city"));
        // An unknown single parameter yields an empty string, not null, while an unknown list
        // parameter yields an empty list.
        assertEquals("", ConfigurationManager.getParameterValue("unknown"));
        // resourceBundle has two values, returned in this order.
        assertEquals(List.of("texts", "other"), ConfigurationManager.getParameterValues("resourceBundle"));
        assertTrue(ConfigurationManager.getParameterValues("unknown").isEmpty());
        assertEquals("com.example.ServiceImpl", ConfigurationManager.getService("com.example.Service"));
        // A class that is not a registered service gives null.
        assertNull(ConfigurationManager.getService(Client.class));
        assertEquals(1, ConfigurationManager.getServices().size());

        assertEquals(2, ConfigurationManager.getObjects(Client.class).size());
        // Found with ACME although its name prints as acme in the dump, so this spelling must
        // still match.
        Client acme = ConfigurationManager.getObject(Client.class, "ACME");
        assertEquals("Acme", acme.getTitle());
        // forceToLatin is true for this client and false for the client named first.
        assertTrue(acme.shouldForceToLatin());
        assertFalse(ConfigurationManager.getObject(Client.class, "first").shouldForceToLatin());
        assertNull(ConfigurationManager.getObject(Client.class, "nobody"));
        // A type with no configured objects gives an empty list.
        assertTrue(ConfigurationManager.getObjects(String.class).isEmpty());
    }

    @Test
    void dumpHidesHiddenParameters() {
        String dump = ConfigurationManager.dump();

        // Hidden single values print as *** and hidden lists as [***], so neither the values nor
        // the number of list entries appear in the dump.
        assertTrue(dump.contains("Parameter : password=***"), dump);
        assertFalse(dump.contains("s3cret"), dump);
        assertTrue(dump.contains("Parameter : token=[***]"), dump);
        assertFalse(dump.contains("t0ken"), dump);
        assertTrue(dump.contains("Parameter : resourceBundle=[texts, other]"), dump);
        assertTrue(dump.contains("Service : com.example.Service=com.example.ServiceImpl"), dump);
        assertTrue(dump.contains("Client [name=acme, title=Acme, forceToLatin=true, languageTag=null]"), dump);
    }

    @Test
    void processorsRegisterTheBundlesAndApplyTheWorkClientsLatinSetting() {
        // Calling dump first makes sure the configuration has been read before the client and text
        // managers are queried; its result is not needed here.
        ConfigurationManager.dump();
        TextManager textManager = EcmServiceManager.getTextManager();

        assertEquals("acme", ClientManager.getWorkClientName());
        assertEquals("acme", ClientManager.getClient().getName());
        assertEquals("First", ClientManager.getClient("first").getTitle());
        // clientGreeting comes from the work client's own bundle, and greeting comes back in Latin
        // script because that client forces Latin.
        assertEquals("Dobro došli", textManager.getString("clientGreeting", Locale.ROOT));
        assertEquals("Zdravo", textManager.getString("greeting", Locale.ROOT));
    }

    @Test
    void setConvertsValuesToFieldTypesAndValidateReportsErrors() {
        Client client = new Client();
        client.set("name", "beta");
        client.set("title", "Beta");
        client.set("forceToLatin", "true");
        assertTrue(client.shouldForceToLatin());

        // These three bad calls (an unknown attribute, a null name and a non-boolean value) do not
        // throw; the errors are kept and validate reports all of them in one exception.
        client.set("colour", "red");
        client.set(null, "x");
        client.set("forceToLatin", "maybe");
        ConfigurationException exception = assertThrows(ConfigurationException.class, client::validate);
        String text = exception.toUnlocalizedString();
        assertTrue(text.contains("Attribute <colour> not found in an configuration object of class <" + Client.class.getName() + ">"), text);
        assertTrue(text.contains("UndefinedName"), text);
        assertTrue(text.contains("Error setting parameter <forceToLatin>"), text);
    }

    @Test
    void invalidConfigurableEndsTheProgram() throws Exception {
        // A client object without the required title parameter.
        Files.writeString(folder.resolve("ecmengine.xml"), "<ecmengine>\n"
                + "  <object type=\"com.landero.ecm.engine.system.Client\" name=\"untitled\"/>\n"
                + "</ecmengine>\n");

        String output = JavaProcess.run(folder, HttpDownloader.class, 1);

        assertTrue(output.contains("parameter <title> must be defined"), output);
        assertTrue(output.contains("Exiting because of a configuration error"), output);
        // The program must stop at the configuration error before any download is tried, so no URL
        // error may appear.
        assertFalse(output.contains("MalformedURLException"), output);
    }

    @Test
    void firstClientIsTheWorkClientWhenNoneIsNamed() throws Exception {
        Files.writeString(folder.resolve("ecmengine.xml"), "<ecmengine>\n"
                + "  <object type=\"com.landero.ecm.engine.system.Client\" name=\"alpha\"><parameter name=\"title\" value=\"A\"/></object>\n"
                + "  <object type=\"com.landero.ecm.engine.system.Client\" name=\"omega\"><parameter name=\"title\" value=\"O\"/></object>\n"
                + "</ecmengine>\n");

        String output = JavaProcess.run(folder, HttpDownloader.class, 0);

        // With two clients and no work client named, only the first client's bundle is registered.
        assertTrue(output.contains("Registered resourceBundle client_alpha"), output);
        assertFalse(output.contains("client_omega"), output);
    }
}
