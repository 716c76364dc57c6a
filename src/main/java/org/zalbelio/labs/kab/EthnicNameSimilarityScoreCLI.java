package org.zalbelio.labs.kab;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class invokes the Perl program that generates
 * ethnic name similarity score data.
 * 
 * To run this from the command line, try "-p public/exec.pl -f performance/ -i 2".
 */
public class EthnicNameSimilarityScoreCLI {
	private static final int MINUTE = 60000;
	private static Log log =	LogFactory.getLog(EthnicNameSimilarityScoreCLI.class );
	private static final String PERL_EXTENSION = ".pl";
	private static final String sep = System.getProperty("file.separator");

	private static final String HEADER = "Options:";
	private static final String FOOTER = "Kab Kenya Project, Copyright (c) 2009 Example Institute.";
	
	private Options options = new Options();
	private CommandLine commandLine;
	
	private int iterations = 0;
	private String perlProgram = null;
	private String inputDataFolder = null;
	private String perlHome = null;
	
	public EthnicNameSimilarityScoreCLI() {
		//<-- The condition code -h -->
		Option helpOption = new Option("h", "help", false, "Print this message");
		options.addOption(helpOption);
		//<-- perl program with full path -->
		Option perlProgramOption = new Option("p", "program", true, "The perl program to execute.");
		perlProgramOption.setRequired(true);
		options.addOption(perlProgramOption);
		//<-- input data folder -->
		Option fOption = new Option("f", "input data folder", true, "The folder containing the input data files.");
		fOption.setRequired(true);
		options.addOption(fOption);
		//<-- number of iterations -->
		Option iOption = new Option("i", "number of iterations", true, "The number of iterations specified in -f.");
		iOption.setRequired(true);
		options.addOption(iOption);
	}

	/**
	 * Process the command line parse results.
	 * 
	 * @param args
	 * @return null if the program should continue, otherwise the reason it should not
	 */
	private Exception processCommandLine(String[] args) {
		//<-- Create a parser -->
		BasicParser parser = new BasicParser(); 
		//<-- Did they enter anything? -->
		if (args != null && args.length != 0) {

			//<-- Parse the command line itself -->
			try {
				commandLine = parser.parse(options, args);
			} catch (ParseException pe) {
				printHelp();
				return pe;
			}

			//<-- That they only entered help -->
			if (commandLine.hasOption('h')) {
				printHelp();
				return new Exception("Help selected");
			}
			
			if (commandLine.hasOption('p')) {
				this.perlProgram = commandLine.getOptionValue('p');
				this.perlHome = System.getenv("PERL_HOME");
				// PERL_HOME is used as the whole interpreter command, so it must name the perl
				// executable itself, not only its folder.
				if (perlHome == null) {
					throw new RuntimeException("Perl cannot be found.  " +
							"Please set the environmental variable PERL_HOME to your perl installation.");
				}

				File pp = new File(perlProgram);
				// A missing or unreadable program is only logged; execution still goes on and the
				// failure shows up later when the process runs.
				if (!perlProgram.endsWith(PERL_EXTENSION) || !pp.canRead()) {
					log.error("Cannot find your perl program: " + perlProgram);
				}
			}
			
			if (commandLine.hasOption('f')) {
				this.inputDataFolder = commandLine.getOptionValue('f');
				// Appending the separator here means later paths built with another separator get
				// a doubled one, which most file systems accept.
				if (!inputDataFolder.endsWith(sep)) inputDataFolder += sep;
			}
			
			if (commandLine.hasOption('i')) {
				try {
					this.iterations = new Integer(commandLine.getOptionValue('i'));
				} catch (NumberFormatException nfe) {
					printHelp();
					return nfe;
				}
			}
			
			
		} else {
			printHelp();
			return new Exception("No arguments");
		}

		return null;
	}
	
	/**
	 * Print the help and options for the command line options.
	 */
	private void printHelp() {
		HelpFormatter formatter = new HelpFormatter();
		formatter.printHelp(" [options]", HEADER, options, FOOTER);
	}
	
	/**
	 * This is the guts of the program driven by the arguments passed in.
	 * 
	 * @param args
	 * @throws IOException
	 */
	private Exception invokeExecutable(String[] args) throws IOException {
		Exception bugReport = null;
		
		// A leftover marker from an earlier run is removed before the iterations start.
		File doneFile = new File(inputDataFolder + sep + "done.done");
		if (doneFile.exists()) {
			doneFile.delete();
		}
		
		// Input files are expected as names0.txt up to names(iterations-1).txt; for -i 2 that
		// means names0.txt and names1.txt.
		for (int i = 0; i < iterations; i++) {
			
			String nameFile = "names" + i + ".txt";
			String nfName = inputDataFolder + sep + nameFile;
			File nf = new File(nfName);

			// A missing input file skips only that iteration; the loop goes on to the next index.
			if (!nf.exists()) {
				log.error("Can't find input file " + nf + ".  Trying next file.");
				continue;
			} else {
				String outputFile = inputDataFolder + sep + "bscores_" + nameFile;
				String pgmStr = perlHome + " " + perlProgram + " " + inputDataFolder + " " + nameFile 
				+ " " + outputFile;
				
				//<-- Remove any previous output for this iteration -->
				File outfile = new File(outputFile);
				if (outfile.exists()) {
					outfile.delete();
				}
				
				log.info("Running: " + pgmStr);
				
				Process proc = null;
				
				try {
					proc = new ProcessBuilder(perlHome, perlProgram, inputDataFolder, nameFile, outputFile).redirectErrorStream(true).start();
					//<-- The child's output and errors go to ours, so a full pipe never blocks it -->
					proc.getInputStream().transferTo(System.out);
					proc.waitFor();
					log.info("Retrieved results for iteration " + i);
				} catch (Exception e) {
					e.printStackTrace();
					bugReport = e;
				} finally {
					if (proc != null) {
						proc.destroy(); //<-- Release OS resources upon error or not
					}
					// The first failure stops the loop, so later iterations never run after one
					// exception.
					if (bugReport != null) {
						return bugReport;
					}
				}
			}
		}
		return bugReport;
	}
	
	/**
	 * In the event that the Perl program writes things to stdout or stderr,
	 * this method allows us to wire it into our output streams.
	 */
	@SuppressWarnings("unused")
	private void redirectProcessPrinting(Process proc) {
		InputStreamReader inputStreamReader = new InputStreamReader(proc.getInputStream());
		InputStreamReader errorStreamReader = new InputStreamReader(proc.getErrorStream());
		proc.getOutputStream();
		BufferedReader bOut = new BufferedReader(inputStreamReader);
		BufferedReader bErr = new BufferedReader(errorStreamReader);
		String line = null;
		try {
			//<-- You have to actually process the output from the child process -->
			line = bOut.readLine();
			System.out.println(line);
			line = bErr.readLine();
			System.out.println(line);
			line = bOut.readLine();
			System.out.println(line);
			line = bOut.readLine();
			System.out.println(line);
		} catch (IOException e) {
			System.out.println("got IO exception " + e);
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param args
	 * @return null on success, Error otherwise
	 * @throws IOException
	 */
	private Exception doWork(String[] args) throws IOException {
		//<-- Handle the command line -->
		Exception e = processCommandLine(args);
		if (e != null) {
			return e;
		}

		//<-- Now go ahead and process the statistics -->
		e = invokeExecutable(args);
		
		log.info("Program finished.  Exiting ...");
		return e;
	}
	
	
	
	/**
	 * @param args
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		Exception bugreport = new EthnicNameSimilarityScoreCLI().doWork(args);
		if (bugreport != null) {
			log.error("\nProgram not run because:\n" + bugreport.getMessage());
			return;
		}
		// Whole seconds, from integer division of milliseconds; e.g. 2500 ms is logged as 2.
		log.info("Elapsed time: " + stopWatch.getTime()/1000);
	}

}
