package dravevan.internetweb.browser4g;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ReplacingInputStreamTest {

    private static ReplacingInputStream stream(String in, String search, String replacement) {
        return new ReplacingInputStream(new ByteArrayInputStream(in.getBytes(StandardCharsets.UTF_8)),
                search.getBytes(StandardCharsets.UTF_8), replacement.getBytes(StandardCharsets.UTF_8));
    }

    private static String readByBytes(ReplacingInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            out.write(c);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void replacesSearchBytesThroughBothReads() throws IOException {
        assertEquals("axyz", readByBytes(stream("aab", "ab", "xyz")));
        assertEquals("ac", readByBytes(stream("abc", "b", "")));

        byte[] buffer = new byte[10];
        int count = stream("aab", "ab", "xyz").read(buffer);
        assertEquals("axyz", new String(buffer, 0, count, StandardCharsets.UTF_8));
    }

    @Test
    public void matchesAndQueuesBytesAbove0x7f() throws IOException {
        assertEquals("cafe", readByBytes(stream("café", "é", "e")));
        ReplacingInputStream in = new ReplacingInputStream(new ByteArrayInputStream(new byte[]{'a', 'b'}),
                new byte[]{'a'}, new byte[]{(byte) 0xff});
        assertEquals(0xff, in.read());
        assertEquals('b', in.read());
    }

    @Test
    public void readIntoArrayGivesCountThenEndOfStream() throws IOException {
        ReplacingInputStream in = stream("abc", "b", "x");
        byte[] buffer = new byte[10];
        assertEquals(3, in.read(buffer));
        assertEquals(-1, in.read(buffer));
    }
}
