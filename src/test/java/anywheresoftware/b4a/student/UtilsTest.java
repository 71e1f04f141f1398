/*
 * Checks Utils.CopyStream with two cases: a 3000-byte input must reach the output byte for byte,
 * and a failing read must come out of the call as a RuntimeException.
 */
package anywheresoftware.b4a.student;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void copyStreamCopiesAcrossBuffers() {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps every 256 values, so the bytes are not all alike and a dropped or
            // reordered chunk would make the arrays differ.
            data[i] = (byte) i;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Utils.CopyStream(new ByteArrayInputStream(data), output);
        assertArrayEquals(data, output.toByteArray());
    }

    @Test
    public void copyStreamReportsAReadError() {
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        };
        // An IOException thrown unwrapped, or no exception at all, fails this assertion.
        assertThrows(RuntimeException.class, () -> Utils.CopyStream(failing, new ByteArrayOutputStream()));
    }
}
