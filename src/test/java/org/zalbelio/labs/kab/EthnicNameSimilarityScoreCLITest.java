/*
 * Runs EthnicNameSimilarityScoreCLI with a program (-p), a directory of names files (-f) and an
 * iteration count (-i). It checks the scores file written for each names file, that a program
 * printing much output does not stall the run, and that a failed start is reported.
 */
package org.zalbelio.labs.kab;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Runs the program with PERL_HOME, set by Surefire, and the stand-in stubs/exec.pl.
 */
public class EthnicNameSimilarityScoreCLITest extends TestCase {

	public void testMainScoresEachNamesFile() throws Exception {
		File dir = Files.createTempDirectory("names").toFile();
		// The empty line gets no pairs in the expected output; the three other names give pairs
		// first-second, first-third and second-third, in file order.
		Files.write(new File(dir, "names0.txt").toPath(), Arrays.asList("Kamau Njoroge", "", "Kamau Njoro", "Njoroge"));
		Files.write(new File(dir, "names1.txt").toPath(), Arrays.asList("Wanjiru", "Wanjiku"));

		// Three iterations ask for names0 to names2, but only names0 and names1 exist.
		EthnicNameSimilarityScoreCLI.main(new String[] { "-p", "stubs/exec.pl", "-f", dir.getPath(), "-i", "3" });

		assertEquals(Arrays.asList("Kamau Njoroge\tKamau Njoro\t0.900", "Kamau Njoroge\tNjoroge\t0.706",
				"Kamau Njoro\tNjoroge\t0.533"), Files.readAllLines(new File(dir, "bscores_names0.txt").toPath()));
		assertEquals(Arrays.asList("Wanjiru\tWanjiku\t0.667"),
				Files.readAllLines(new File(dir, "bscores_names1.txt").toPath()));
		// The absent names2.txt gets no scores file.
		assertFalse(new File(dir, "bscores_names2.txt").exists());
	}

	/**
	 * The program prints 100000 characters; the run must finish and pass them all to standard
	 * output.
	 */
	public void testProgramWithMuchOutputDoesNotHang() throws Exception {
		File dir = Files.createTempDirectory("names").toFile();
		Files.write(new File(dir, "names0.txt").toPath(), Arrays.asList("Wanjiru"));
		File loud = new File(dir, "loud.pl");
		Files.write(loud.toPath(), Arrays.asList("print 'x' x 100000;"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out));
		// main runs on a daemon thread with a 30-second join, so a stall fails the test rather
		// than blocking it, and a stuck thread cannot keep the JVM alive.
		Thread run = new Thread(() -> {
			try {
				EthnicNameSimilarityScoreCLI.main(new String[] { "-p", loud.getPath(), "-f", dir.getPath(), "-i", "1" });
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		run.setDaemon(true);
		run.start();
		run.join(30000);
		// Standard output is restored before asserting so later output is not captured.
		System.setOut(stdout);

		assertFalse("still waiting for the program", run.isAlive());
		assertEquals(100000, out.size());
	}

	public void testMainReportsFailedIteration() throws Exception {
		File dir = Files.createTempDirectory("names").toFile();
		Files.write(new File(dir, "names0.txt").toPath(), Arrays.asList("Wanjiru", "Wanjiku"));
		// A child JVM is needed because the running JVM's environment cannot be changed, so only a
		// child can get a bad PERL_HOME; its error output is merged into its standard output.
		ProcessBuilder java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), EthnicNameSimilarityScoreCLI.class.getName(), "-p",
				"stubs/exec.pl", "-f", dir.getPath(), "-i", "1").redirectErrorStream(true);
		java.environment().put("PERL_HOME", "no-such-perl");
		// readAllBytes waits until the child closes its output.
		String log = new String(java.start().getInputStream().readAllBytes());

		assertTrue(log, log.contains("Program not run because"));
	}
}
