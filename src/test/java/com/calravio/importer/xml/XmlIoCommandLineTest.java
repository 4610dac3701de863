/*
 * Checks that Xml_io.main prints its usage text for missing, help, unknown or conflicting
 * arguments and then returns, by capturing System.out while main runs.
 */
package com.calravio.importer.xml;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Job 1: the command line prints the usage and returns, without ending the JVM, where it can't run.
 */
public class XmlIoCommandLineTest {

    /** Runs Xml_io.main and returns what it printed. */
    private static String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush and UTF-8 put every print into the buffer, which is decoded with the same
        // charset below.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            Xml_io.main(args);
        } finally {
            // Restoring System.out in finally keeps a throwing main from leaving later output in
            // the buffer.
            System.setOut(old);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void usageIsPrintedWhereTheArgumentsCantRun() throws Exception {
        String none = run();
        assertTrue(none.startsWith("Insufficient arguments") && none.contains("Usage: Xml_io"));
        assertTrue(run("-h").startsWith("Usage: Xml_io"));
        assertTrue(run("-?").startsWith("Usage: Xml_io"));
        String unknown = run("-o", "-x");
        assertTrue(unknown.startsWith("Unknown argument: -x") && unknown.contains("Usage: Xml_io"));
        String shared = run("-d", "-o", "-cas", "true", "-ps", "false");
        // Even with conflicting flags, main first echoes the arguments, each on its own indented
        // line.
        assertTrue(shared, shared.startsWith("Args: \n    -d\n    -o\n    -cas\n    true"));
        assertTrue(shared.contains("Illegal Mode Specified.  If you specify shared categories you must also specify"
                + " shared products") && shared.contains("Usage: Xml_io"));
    }
}
