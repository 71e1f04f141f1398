package anywheresoftware.b4a.student;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void copyStreamCopiesAcrossBuffers() {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Utils.CopyStream(new ByteArrayInputStream(data), output);
        assertArrayEquals(data, output.toByteArray());
    }
}
