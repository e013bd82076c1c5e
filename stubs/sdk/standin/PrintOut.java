// Stand-in printer paper: the stand-in printers write each printed line to standard output and to target/printer.txt.
package standin;

import android.graphics.Bitmap;

import java.io.FileWriter;
import java.io.IOException;

public final class PrintOut {

    private static final StringBuilder sLine = new StringBuilder();

    /** Text as a printer takes it: a line is printed at each newline. */
    public static synchronized void text(String sText) {
        for (char c : sText.toCharArray()) {
            if (c == '\n') {
                line();
            } else {
                sLine.append(c);
            }
        }
    }

    /** Ends the pending line. */
    public static synchronized void line() {
        String sText = sLine.toString();
        sLine.setLength(0);
        System.out.println("printer| " + sText);
        try (FileWriter writer = new FileWriter(System.getProperty("printer.file", "target/printer.txt"), true)) {
            writer.write(sText + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void image(Bitmap bitmap) {
        mark("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
    }

    public static void qr(String sData) {
        mark("[QR " + sData + "]");
    }

    /** A picture or code on its own line, shown by a short description. */
    private static synchronized void mark(String sWhat) {
        if (sLine.length() > 0) {
            line();
        }
        text(sWhat + "\n");
    }
}
