/*
 * Exercises EcmServiceManager, which maps EcmService interfaces to one provider instance each.
 * Some providers resolve with no registration, and others are registered by Class or by fully
 * qualified name. A repeated request returns the same instance, even when two first requests race.
 * Registration rejects missing names and classes that don't fit. The manager is reached only
 * through static calls, so each interface that is registered successfully here is registered by
 * one test only.
 */
package com.landero.ecm.engine.core.services;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landero.ecm.engine.core.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.core.i18n.TextManager;
import com.landero.ecm.engine.core.i18n.TextManagerDefault;
import com.landero.ecm.engine.core.logging.LoggingManager;
import com.landero.ecm.engine.core.logging.engine.LoggingManagerEngine;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class EcmServiceManagerTest {

	/**
	 * These empty interfaces serve only as lookup keys and provider types for the tests below.
	 */
	public interface Clock extends EcmService {
	}

	public interface Calendar extends EcmService {
	}

	public static class SystemClock implements Clock {
	}

	public static class Gregorian implements Calendar {
	}

	public interface Counter extends EcmService {
	}

	/**
	 * Takes its time to be created, so that two first requests for it meet.
	 */
	public static class SlowCounter implements Counter {
		public SlowCounter() throws InterruptedException {
			Thread.sleep(200);
		}
	}

	@Test
	void providersAreFoundByAnnotationAndCreatedOnce() {
		// No registration for LoggingManager happens in this test before it is resolved.
		LoggingManager loggingManager = EcmServiceManager.getServiceProvider(LoggingManager.class);

		assertInstanceOf(LoggingManagerEngine.class, loggingManager);
		// The second request must return the cached instance rather than build a new one.
		assertSame(loggingManager, EcmServiceManager.getServiceProvider(LoggingManager.class));
		assertInstanceOf(TextManagerDefault.class, TextManager.getManager());
	}

	@Test
	void registeredProvidersAreCreated() throws Exception {
		// An interface with no known provider yields null rather than an exception.
		assertNull(EcmServiceManager.getServiceProvider(Clock.class));

		EcmServiceManager.registerService(Clock.class, SystemClock.class);
		// The string form takes fully qualified names and must resolve them to the same kind of
		// provider as the Class form.
		EcmServiceManager.registerService(Calendar.class.getName(), Gregorian.class.getName());

		assertInstanceOf(SystemClock.class, EcmServiceManager.getServiceProvider(Clock.class));
		assertInstanceOf(Gregorian.class, EcmServiceManager.getServiceProvider(Calendar.class));
	}

	@Test
	void concurrentFirstRequestsGetTheSameProvider() throws Exception {
		EcmServiceManager.registerService(Counter.class, SlowCounter.class);
		// Two threads make invokeAll start both requests together. Because the constructor sleeps
		// 200 ms, the second request arrives before the first instance exists.
		ExecutorService threads = Executors.newFixedThreadPool(2);
		Callable<Counter> request = () -> EcmServiceManager.getServiceProvider(Counter.class);
		List<Future<Counter>> counters = threads.invokeAll(List.of(request, request));
		// invokeAll has already waited for both tasks, so shutdown here only releases the pool.
		threads.shutdown();

		assertSame(counters.get(0).get(), counters.get(1).get());
	}

	@Test
	void registrationRefusesMissingNamesAndClassesAndWrongProviders() {
		assertThrows(NonPermittedNullParameterException.class, () -> EcmServiceManager.registerService(null, SystemClock.class));
		assertThrows(NonPermittedNullParameterException.class, () -> EcmServiceManager.registerService(Clock.class, null));
		// Empty and blank names count as missing, just like null.
		assertThrows(NonPermittedNullParameterException.class, () -> EcmServiceManager.registerService("", SystemClock.class.getName()));
		assertThrows(NonPermittedNullParameterException.class, () -> EcmServiceManager.registerService(Clock.class.getName(), " "));
		// Gregorian does not implement Clock, so the pairing is refused.
		assertThrows(EcmServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(Clock.class, Gregorian.class));
		assertThrows(EcmServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(Clock.class.getName(), Gregorian.class.getName()));
		// Thread implements Runnable, but Runnable does not extend EcmService, so this pairing is
		// refused too.
		assertThrows(EcmServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(Runnable.class.getName(), Thread.class.getName()));
		// An unknown class name is reported as a definition problem rather than a raw
		// class-loading error.
		assertThrows(EcmServiceProviderDefinitionException.class, () -> EcmServiceManager.registerService(Clock.class.getName(), "no.such.Clock"));
	}
}
