package com.landero.ecm.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Runs a program as its users do: a new java process in the given working folder, with this test's class path.
 */
public final class JavaProcess {

	private JavaProcess() {
	}

	/**
	 * @param exitCode the exit status the program must end with
	 * @return everything the program printed, standard output and error together
	 */
	public static String run(Path workingFolder, Class<?> mainClass, int exitCode) throws Exception {
		// Uses the java of the running JVM and this test's class path, so the child finds the same
		// classes and resources.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), mainClass.getName()).directory(workingFolder.toFile())
				.redirectErrorStream(true).start();
		// Reads to the end before waiting, so the child can never block on a full output pipe
		// while waitFor runs.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the program did not end");
		// The output is the failure message, so a wrong status shows what was printed.
		assertEquals(exitCode, process.exitValue(), output);
		return output;
	}
}
