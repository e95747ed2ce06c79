/*
 * Wraps a buffered writer opened with the builder's defaults (UTF-8, create and truncate) and
 * writes text with optional "\n" line endings. Null text writes nothing, and callers must close it
 * to flush buffered output.
 */
package com.landero.ecm.engine.io;

import java.io.BufferedWriter;
import java.io.IOException;

public class FileWriter implements AutoCloseable {

	private BufferedWriter writer;

	public FileWriter(String filename) throws IOException {
		this.writer = new BufferedWriterBuilder().withPath(filename).build();
	}

	private void writeText(String text) throws IOException {
		if (this.writer != null && text != null) {
			this.writer.write(text, 0, text.length());
		}
	}

	public void writeln() throws IOException {
		writeText(IOConstants.EOL);
	}

	public void writeln(String text) throws IOException {
		// A null text still yields a line ending, so writeln(null) writes just "\n".
		writeText((text == null ? "" : text) + IOConstants.EOL);
	}

	public void write(String text) throws IOException {
		writeText(text == null ? "" : text);
	}

	@Override
	public void close() throws IOException {
		if (this.writer != null) {
			this.writer.close();
		}
	}
}
