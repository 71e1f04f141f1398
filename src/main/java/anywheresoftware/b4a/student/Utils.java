/*
 * Copies every byte from input to output in 1024-byte chunks until read returns -1, wrapping any
 * failure in a RuntimeException; neither stream is closed.
 */
package anywheresoftware.b4a.student;

public class Utils {
	public static void CopyStream(java.io.InputStream input, java.io.OutputStream output) {
		try {
		    byte[] buffer = new byte[1024]; // Adjust if you want
		    int bytesRead;
		    while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1)
		    {
		        output.write(buffer, 0, bytesRead);
		    }
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
