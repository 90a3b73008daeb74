/*
 * Runs Example.main with the de-DE tag while the default zone is Tokyo and the output is captured.
 * In a headless JVM the JFrame constructor throws HeadlessException, so the five printed lines are
 * checked and no window ever opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.HeadlessException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimeZone;

import org.junit.Test;

public class ExampleTest {

    /** Headless, the example prints its formats and stops at its window. */
    @Test
    public void examplePrintsFormatsFromPreferences() {
        PrintStream savedOut = System.out;
        TimeZone savedZone = TimeZone.getDefault();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(out, true));
            // Set before main builds its preferences, which read the default zone at construction
            // and so report GMT+09:00.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            assertThrows(HeadlessException.class, () -> Example.main(new String[] { "de-DE" }));
        } finally {
            // Restored in finally so later tests see the real stream and zone even when the
            // assertion fails.
            System.setOut(savedOut);
            TimeZone.setDefault(savedZone);
        }
        String[] lines = out.toString().split("\n");
        // One line per println, so exactly five lines mean nothing after the time zone line got
        // printed.
        assertEquals(5, lines.length);
        assertTrue(lines[0], lines[0].matches("Date and time: \\d\\d\\.\\d\\d\\.\\d{4}, \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Number:        1.234.567,891", lines[1]);
        assertEquals("Currency:      1.234.567,89\u00a0\u20ac", lines[2]);
        assertEquals("Percent:       25\u00a0%", lines[3]);
        assertEquals("Time zone:     GMT+09:00 Japan Standard Time", lines[4]);
    }
}
