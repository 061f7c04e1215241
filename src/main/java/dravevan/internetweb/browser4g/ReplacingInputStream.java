/*
 * Filters a byte stream so every run of bytes equal to search is read as the replacement bytes.
 * read keeps up to search.length upcoming bytes in lookahead and moves output into pending. A full
 * match is dropped and replaced; otherwise one byte moves across. The array reads are built from
 * single-byte reads.
 */
package dravevan.internetweb.browser4g;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

public class   ReplacingInputStream extends FilterInputStream {
    protected ReplacingInputStream(InputStream in, byte[] search, byte[] replacement) {
        super(in);
        this.search = search;
        this.replacement = replacement;
    }

    final byte[] search;
    final byte[] replacement;


    
    LinkedList<Integer> lookahead = new LinkedList<Integer>();

    
    LinkedList<Integer> pending = new LinkedList<Integer>();

    
    private boolean matchesSearch() {
        Iterator<Integer> it = lookahead.iterator();

        for (int i = 0; i < search.length; ++i) {
            // Bytes are masked to 0–255 to compare with read's values; a -1 end marker in
            // lookahead never matches, so end of stream passes through pending.
            if ((!it.hasNext()) || (search[i] & 0xff) != it.next())
                return false;
        }

        return true;
    }

    private void fillLookahead() throws IOException {
        while (lookahead.size() < search.length) {
            int i = super.read();
            lookahead.offer(i);
            if (i == -1)
                break;
        }
    }

    @Override
    public int read() throws IOException {
        while (pending.isEmpty()) {
            fillLookahead();
            // For search "ab", replacement "x" and input "aab", the window "aa" fails so 'a' is
            // passed on, then the window "ab" matches and yields 'x'.
            if (matchesSearch()) {
                for (int i = 0; i < search.length; ++i)
                    lookahead.remove();
                for (byte b : replacement)
                    pending.offer(b & 0xff);
            } else {
                pending.add(lookahead.remove());
            }
        }

        return pending.remove();
    }

    
    @Override
    public int read(byte[] outputBuf, int start, int length) throws IOException {
        int i = 0;
        for (; length > 0; --length, ++start, ++i) {
            
            int c = read();
            if (c == -1)
                return i == 0 ? -1 : i;
            outputBuf[start] = (byte) c;
        }

        return i;
    }

    @Override
    public int read(byte[] outputBuf) throws IOException {
        return read(outputBuf, 0, outputBuf.length);
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
