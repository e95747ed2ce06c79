/*
 * Builds a buffered text writer for a file the same way as the reader builder, and also collects
 * open options in call order. With no options given, build uses CREATE plus TRUNCATE_EXISTING, so
 * an existing file is overwritten from the start and a missing one is made.
 */
package com.landero.ecm.engine.io;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public class BufferedWriterBuilder {
	private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

	private static final List<OpenOption> DEFAULT_OPEN_OPTIONS = List.of(StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);

	private Path path;
	private Charset charset;
	/**
	 * Options accumulate across withOption calls, and duplicates are kept as added.
	 */
	private List<OpenOption> options = new ArrayList<>();

	public BufferedWriterBuilder withPath(Path path) {
		this.path = path;
		return this;
	}

	public BufferedWriterBuilder withPath(String path) {
		this.path = Paths.get(path);
		return this;
	}

	public BufferedWriterBuilder withCharset(Charset charset) {
		this.charset = charset;
		return this;
	}

	public BufferedWriterBuilder withCharset(String charset) {
		this.charset = Charset.forName(charset);
		return this;
	}

	/**
	 * Giving any option replaces the defaults entirely: passing only APPEND, for example, leaves
	 * out CREATE, so opening a missing file fails.
	 */
	public BufferedWriterBuilder withOption(OpenOption option) {
		this.options.add(option);
		return this;
	}

	public BufferedWriter build() throws IOException {
		if (this.path == null) {
			throw new IllegalArgumentException(BufferedWriterBuilder.class.getSimpleName() + ".path can't be null");
		}
		if (this.charset == null) {
			withCharset(DEFAULT_CHARSET);
		}
		// The defaults are added to the builder's own list, so a second build reuses them.
		if (this.options.isEmpty()) {
			this.options.addAll(DEFAULT_OPEN_OPTIONS);
		}

		// The array is sized to the list, so toArray fills it in place rather than allocating
		// another.
		OpenOption[] openOptions = new OpenOption[this.options.size()];
		return Files.newBufferedWriter(this.path, this.charset, this.options.toArray(openOptions));
	}
}
