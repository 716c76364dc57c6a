package org.zalbelio.labs.kab;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Runs the program with PERL_HOME, set by Surefire, and the stand-in stubs/exec.pl.
 */
public class EthnicNameSimilarityScoreCLITest extends TestCase {

	public void testMainScoresEachNamesFile() throws Exception {
		File dir = Files.createTempDirectory("names").toFile();
		Files.write(new File(dir, "names0.txt").toPath(), Arrays.asList("Kamau Njoroge", "", "Kamau Njoro", "Njoroge"));
		Files.write(new File(dir, "names1.txt").toPath(), Arrays.asList("Wanjiru", "Wanjiku"));

		EthnicNameSimilarityScoreCLI.main(new String[] { "-p", "stubs/exec.pl", "-f", dir.getPath(), "-i", "3" });

		assertEquals(Arrays.asList("Kamau Njoroge\tKamau Njoro\t0.900", "Kamau Njoroge\tNjoroge\t0.706",
				"Kamau Njoro\tNjoroge\t0.533"), Files.readAllLines(new File(dir, "bscores_names0.txt").toPath()));
		assertEquals(Arrays.asList("Wanjiru\tWanjiku\t0.667"),
				Files.readAllLines(new File(dir, "bscores_names1.txt").toPath()));
		assertFalse(new File(dir, "bscores_names2.txt").exists());
	}
}
