/*
 * Command-line tool that strips HTML tags from a file line by line and writes the text to a file
 * beside it. main times a run and calls doWork, which parses the arguments, then reads the input
 * through HTMLParser into the scrubbedStrings list, then writes that list out. The order matters:
 * writeFile needs the outputFile set by processCommandLine and the lines gathered by removeHtml. A
 * non-null Exception from doWork means the run stopped on purpose (no arguments, bad arguments or
 * help), and it is logged rather than thrown.
 */
package org.zalbelio.labs.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HtmlParserCLI {

    /**
     * Flag value that makes ClearHTMLTags replace every tag with a space.
     */
    private static final int REMOVE_ALL = -1;
    private static final String TXT_EXTENSION = ".txt";
    private static Log log = LogFactory.getLog(HtmlParserCLI.class);
    private static final String HTML_EXTENSION = ".html";
    private static final String HEADER = "Options:";
    private static final String FOOTER = "HTML Parser Project, Copyright (c) 2009 Example Institute.";

    private Options options = new Options();

    private CommandLine commandLine;
    private String inputFile = null;
    private String outputFile = null;
    /**
     * Filled by removeHtml and read by writeFile, with one entry per input line in file order.
     */
    private ArrayList<String> scrubbedStrings = null;

    
    public HtmlParserCLI() {
        scrubbedStrings = new ArrayList<String>();
        
        Option helpOption = new Option("h", "help", false,
                "Print this message");
        options.addOption(helpOption);
  
        Option programOption = new Option("p", "program", true,
                "The perl program to execute.");
        programOption.isRequired();
        options.addOption(programOption);
        
        Option inputOption = new Option("f", "input HTML file", true, "The input HTML file.");
        // Makes the parser reject any argument list lacking -f with a ParseException, which
        // processCommandLine turns into help output.
        inputOption.setRequired(true);
        options.addOption(inputOption);
    }

    /**
     * process the command line
     * 
     * @param args
     * @return an exception if the program should not run, otherwise null
     */
    private Exception processCommandLine(String[] args) {

        BasicParser parser = new BasicParser();

        // Checked before parsing, so a run with no arguments prints help rather than a
        // missing-option error.
        if (args == null || args.length == 0) {

            printHelp();

            return new Exception("No arguments");
        }
        try {
            commandLine = parser.parse(options, args);
        } catch (ParseException e) {
            printHelp();
            return e;
        }
        if (commandLine.hasOption('h')) {
            printHelp();
            // return an exception just to move it along through the
            // control structure. The calling class will know this means that
            // they
            // must finish execution.
            return new Exception("Help selected");
        }
        if (commandLine.hasOption('f')) {
            this.inputFile = commandLine.getOptionValue('f');
            File file = new File(inputFile);
            // An output name is derived only for a readable file ending in .html, so
            // 'data/page.html' becomes 'data/page.txt'; otherwise outputFile stays null and
            // writeFile refuses to run.
            if (this.inputFile.endsWith(HTML_EXTENSION) && (file.canRead())) {   
                String baseName = inputFile.substring(0, inputFile.length() - HTML_EXTENSION.length());
                this.outputFile = baseName + TXT_EXTENSION; 
            } else {
                log.error("Cannot find your html file: " + this.inputFile + ".  Will not create output file either.");
            }
        }
        return null;
    }

    /**
     * print help to the user
     * 
     */
    private void printHelp() {

        new HelpFormatter().printHelp(" [options]", HEADER, options, FOOTER);
    }
    
    private void removeHtml(String args[]) throws IOException {
        InputStream in = new FileInputStream(this.inputFile);    
        BufferedReader inReader = new BufferedReader(new InputStreamReader(in));

        String line = null;

        // Each line is cleaned on its own, so a tag split across two lines is not matched and
        // stays in the text.
        while ((line = inReader.readLine()) != null) { 
            line = HTMLParser.ClearHTMLTags(line, REMOVE_ALL); 
            if (line != null) {
                scrubbedStrings.add(line);        
            }
        }   
        log.info("Parsed " + scrubbedStrings.size() + " lines.");
        in.close();
    }
    
    private void writeFile() throws IOException {
        if (outputFile == null) {
            // Thrown as a RuntimeException, so it escapes doWork and main instead of taking the
            // returned-Exception path.
            throw new RuntimeException("Don't know which output file to write to.  Something must have gone wrong with the input file.");
        } 
        File outFile = new File(outputFile);
        BufferedWriter writer = new BufferedWriter(new FileWriter(outFile));
        // Every line, the last one included, is followed by the platform line separator.
        for (int i = 0; i < scrubbedStrings.size(); i++) {
            writer.write(scrubbedStrings.get(i));
            writer.newLine();           
        }       
        writer.close();
    }

    /**
     * handles the work
     * 
     * @param args
     * @return an exception if the program was not run, otherwise null
     * @throws IOException
     */
    private Exception doWork(String args[]) throws IOException {
        // process command line
        Exception processCommandLine = processCommandLine(args);

        // Stops before any file access when parsing failed or help was asked for.
        if (processCommandLine != null) {
            return processCommandLine;
        }
        
        removeHtml(args);
        writeFile();

        log.info("Program finished.  Exiting ...");

        return null;
    }

    /**
     * Main entry point class for the application.
     * 
     * @param args
     *            the argument string array passed in from the command line
     * @throws Exception
     *             throws out any exception passed up from within
     */
    public static void main(String[] args) throws Exception {

        StopWatch watch = new StopWatch();

        // The watch runs until the final log line, and its milliseconds are divided by 1000 in
        // integer math, so 2500 ms logs as 2.
        watch.start();
        
        HtmlParserCLI cli = new HtmlParserCLI();
        
        Exception exception = cli.doWork(args);

        // Only returned exceptions land here; IOExceptions and the writeFile RuntimeException
        // propagate out of main.
        if (exception != null) {

            log.error("\nProgram not run because:\n" + exception.getMessage());
            return;
        }

        // Only makes sense to print this out if everything went ok.
        log.info("Elapsed time: " + (watch.getTime() / 1000) );
    }
}
