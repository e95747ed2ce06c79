/*
 * Defines small service interfaces and annotated providers to check how EcmServiceManager picks
 * and creates providers: a non-default provider wins over a default one, each provider is created
 * once and reused, a provider may request another provider during its construction, concurrent
 * first requests share one instance, and services can be registered by class name with their
 * arguments checked. Goodbye carries no annotation, so Farewell has no provider until it is
 * registered.
 */
package com.landero.ecm.engine.services;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landero.ecm.engine.config.ConfigurationReader;
import com.landero.ecm.engine.config.engine.ConfigurationEngineReader;
import com.landero.ecm.engine.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.i18n.TextManager;
import com.landero.ecm.engine.i18n.engine.TextManagerEngine;
import com.landero.ecm.engine.logging.LoggingManager;
import com.landero.ecm.engine.logging.engine.LoggingManagerEngine;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class EcmServiceManagerTest {

	public interface Greeter extends EcmService {
	}

	public interface Punctuation extends EcmService {
	}

	public interface Farewell extends EcmService {
	}

	/**
	 * Marked as default, so it loses to CustomGreeter for the same service.
	 */
	@EcmServiceProvider(forService = Greeter.class, isDefault = true)
	public static class DefaultGreeter implements Greeter {
	}

	/**
	 * Asks for another provider while it is being created.
	 */
	@EcmServiceProvider(forService = Greeter.class)
	public static class CustomGreeter implements Greeter {
		/**
		 * This request runs while Greeter's provider is still being created, so the manager must
		 * allow a nested request.
		 */
		final Punctuation punctuation = EcmServiceManager.getServiceProvider(Punctuation.class);
	}

	@EcmServiceProvider(forService = Punctuation.class)
	public static class ExclamationMark implements Punctuation {
	}

	/**
	 * Without the annotation, this becomes Farewell's provider only through registerService.
	 */
	public static class Goodbye implements Farewell {
	}

	public interface Counter extends EcmService {
	}

	/**
	 * Takes its time to be created, so that two first requests for it meet.
	 */
	@EcmServiceProvider(forService = Counter.class)
	public static class SlowCounter implements Counter {
		/**
		 * The delay lets the second thread's request arrive while the first thread is still
		 * creating the provider.
		 */
		public SlowCounter() throws InterruptedException {
			Thread.sleep(200);
		}
	}

	@Test
	void nonDefaultProvidersBeatDefaultOnesAndAreCreatedOnce() {
		CustomGreeter greeter = assertInstanceOf(CustomGreeter.class, EcmServiceManager.getServiceProvider(Greeter.class));

		assertInstanceOf(ExclamationMark.class, greeter.punctuation);
		// A second request returns the instance that was already created.
		assertSame(greeter, EcmServiceManager.getServiceProvider(Greeter.class));
		// The engine's built-in providers are found the same way.
		assertInstanceOf(LoggingManagerEngine.class, EcmServiceManager.getServiceProvider(LoggingManager.class));
		assertInstanceOf(TextManagerEngine.class, EcmServiceManager.getTextManager());
		assertInstanceOf(ConfigurationEngineReader.class, EcmServiceManager.getServiceProvider(ConfigurationReader.class));
	}

	@Test
	void concurrentFirstRequestsGetTheSameProvider() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(2);
		Callable<Counter> request = () -> EcmServiceManager.getServiceProvider(Counter.class);
		List<Future<Counter>> counters = threads.invokeAll(List.of(request, request));
		threads.shutdown();

		assertSame(counters.get(0).get(), counters.get(1).get());
	}

	@Test
	void registeredServiceProviderIsCreated() throws Exception {
		// No definition exists for Farewell before it is registered.
		assertNull(EcmServiceManagerDefinitions.get(Farewell.class));

		EcmServiceManager.registerService(Farewell.class.getName(), Goodbye.class.getName());

		assertInstanceOf(Goodbye.class, EcmServiceManager.getServiceProvider(Farewell.class));
	}

	@Test
	void registerServiceRefusesBlankNamesAndWrongClasses() {
		// A blank service name or a null provider name throws NonPermittedNullParameterException,
		// while a provider that does not implement the service, or an unknown class, throws
		// ServiceProviderDefinitionException.
		assertThrows(NonPermittedNullParameterException.class, () -> EcmServiceManager.registerService(" ", Goodbye.class.getName()));
		assertThrows(NonPermittedNullParameterException.class, () -> EcmServiceManager.registerService(Farewell.class.getName(), null));
		assertThrows(ServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(TextManager.class.getName(), LoggingManagerEngine.class.getName()));
		// Refused even though Thread implements Runnable.
		assertThrows(ServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(Runnable.class.getName(), Thread.class.getName()));
		assertThrows(ServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(Farewell.class.getName(), "no.such.Provider"));
	}
}
