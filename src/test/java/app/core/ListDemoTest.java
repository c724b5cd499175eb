/*
 * Captures standard output while ListDemo.main runs, puts the previous stream back in a finally
 * block even if main throws, and checks the exact text printed, with CRLF line endings turned into
 * plain newlines first.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ListDemoTest {

    @Test
    public void mainPrintsThatEachCopyIsAnotherList() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            ListDemo.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("listfalse1111\nlistfalse1111\n", out.toString().replace("\r\n", "\n"));
    }
}
