/*
 * Adds supplier-based overloads to the simple logging interface, each calling the supplier and
 * passing its string to the matching text method. The overloads mirror the text forms for all four
 * levels: plain, with an identifiable, with a throwable, and with both. Implementers only need the
 * text methods, though they may override these to avoid building messages.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.objects.Identifiable;

import java.util.function.Supplier;

public interface EcmLogger extends EcmSimpleLogger{

	/**
	 * The supplier is called unconditionally here, so the text is built even when debug is
	 * disabled; an implementation that overrides these, like the no-op logger, can skip that work.
	 */
	default void debug(Supplier<String> supplier) {
		debug(supplier.get());
	}
	
	default void debug(Identifiable identifiable, Supplier<String> supplier) {
		debug(identifiable, supplier.get());
	}
	
	default void debug(Supplier<String> supplier, Throwable e) {
		debug(supplier.get(), e);
	}
	
	default void debug(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		debug(identifiable, supplier.get(), e);
	}
	
	default void info(Supplier<String> supplier) {
		info(supplier.get());
	}
	
	default void info(Identifiable identifiable, Supplier<String> supplier) {
		info(identifiable, supplier.get());
	}
	
	default void info(Supplier<String> supplier, Throwable e) {
		info(supplier.get(), e);
	}
	
	default void info(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		info(identifiable, supplier.get(), e);
	}
	
	default void warn(Supplier<String> supplier) {
		warn(supplier.get());
	}
	
	default void warn(Identifiable identifiable, Supplier<String> supplier) {
		warn(identifiable, supplier.get());
	}
	
	default void warn(Supplier<String> supplier, Throwable e) {
		warn(supplier.get(), e);
	}
	
	default void warn(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		warn(identifiable, supplier.get(), e);
	}
	
	default void error(Supplier<String> supplier) {
		error(supplier.get());
	}
	
	default void error(Identifiable identifiable, Supplier<String> supplier) {
		error(identifiable, supplier.get());
	}
	
	default void error(Supplier<String> supplier, Throwable e) {
		error(supplier.get(), e);
	}
	
	default void error(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		error(identifiable, supplier.get(), e);
	}
}
