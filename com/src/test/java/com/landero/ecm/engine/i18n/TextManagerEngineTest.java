/*
 * Drives a fresh TextManagerEngine directly and records every found and not-found event through a
 * listener, to check the lookup order: registered bundles first, then TextRepository, and
 * otherwise the key itself. It also checks conversion to Latin for a Latin-script locale or when
 * Latin is forced, and that exception texts are built through the text manager.
 */
package com.landero.ecm.engine.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landero.ecm.engine.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.i18n.engine.TextManagerEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class TextManagerEngineTest {

	/**
	 * The Latn script subtag is what switches the output to Latin script.
	 */
	private static final Locale LATIN = Locale.forLanguageTag("sr-Latn");

	private final TextManagerEngine textManager = new TextManagerEngine();
	private final List<String> events = new ArrayList<>();

	TextManagerEngineTest() {
		textManager.addListener(new TextManagerListener() {
			@Override
			public void stringFound(String key, String value) {
				events.add("found " + key + "=" + value);
			}

			@Override
			public void stringNotFound(String key) {
				events.add("not found " + key);
			}
		});
	}

	@Test
	void findsTextsInRegisteredBundlesThenInTheRepository() {
		// With no bundle registered, the key itself comes back and a not-found event fires.
		assertEquals("greeting", textManager.getString("greeting", Locale.ROOT));
		textManager.registerBundle("texts");
		assertEquals("Здраво", textManager.getString("greeting", Locale.ROOT));
		assertEquals("Здраво", textManager.getString("texts", "greeting", Locale.ROOT));
		// A named bundle without the key gives back the key and a not-found event, even though
		// texts is registered and holds it.
		assertEquals("greeting", textManager.getString("client_acme", "greeting", Locale.ROOT));

		TextRepository.set("repository.key", "from the repository");
		// A key that no bundle holds is then taken from TextRepository.
		assertEquals("from the repository", textManager.getString("repository.key", Locale.ROOT));

		textManager.unregisterBundle("texts");
		assertEquals("greeting", textManager.getString("greeting", Locale.ROOT));

		// There is one event per getString call, in call order, with the value that was found.
		assertEquals(List.of("not found greeting", "found greeting=Здраво", "found greeting=Здраво", "not found greeting",
				"found repository.key=from the repository", "not found greeting"), events);
	}

	@Test
	void latinScriptOrForceToLatinConvertsTexts() {
		textManager.registerBundle("texts");

		assertEquals("Zdravo", textManager.getString("greeting", LATIN));
		// A plain sr locale keeps the Cyrillic text until forceToLatin is switched on.
		assertEquals("Здраво", textManager.getString("greeting", Locale.forLanguageTag("sr")));
		textManager.setForceToLatin(true);
		assertEquals("Zdravo", textManager.getString("greeting", Locale.forLanguageTag("sr")));
	}

	@Test
	void exceptionTextGoesThroughTheTextManager() {
		NonPermittedNullParameterException exception = new NonPermittedNullParameterException(TextManagerEngineTest.class, "run", "name");

		assertEquals("NonPermitted Null Parameter : " + TextManagerEngineTest.class.getName() + " : run : name", exception.toString(Locale.ROOT));
	}
}
