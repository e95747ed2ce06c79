/*
 * Builds a buffered text reader for a file through chained setters, each returning the same
 * builder so calls can be strung together before build. A path must be set before build, and the
 * charset falls back to UTF-8 when none was given.
 */
package com.landero.ecm.engine.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BufferedReaderBuilder {
	
	private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

	private Path path;
	private Charset charset;

	public BufferedReaderBuilder withPath(Path path) {
		this.path = path;
		return this;
	}

	public BufferedReaderBuilder withPath(String path) {
		this.path = Paths.get(path);
		return this;
	}

	public BufferedReaderBuilder withCharset(Charset charset) {
		this.charset = charset;
		return this;
	}

	public BufferedReaderBuilder withCharset(String charset) {
		// Charset.forName throws at this call, not at build, when the name is unknown or
		// unsupported.
		this.charset = Charset.forName(charset);
		return this;
	}

	public BufferedReader build() throws IOException {
		// Without a path there is nothing to open, so build fails with an unchecked exception
		// before touching the file system.
		if (this.path == null) {
			throw new IllegalArgumentException(BufferedReaderBuilder.class.getSimpleName() + ".path can't be null");
		}
		// The default is stored in the field, so a reused builder keeps UTF-8 unless withCharset
		// is called again.
		if (this.charset == null) {
			withCharset(DEFAULT_CHARSET);
		}

		return Files.newBufferedReader(this.path, this.charset);
	}
}
