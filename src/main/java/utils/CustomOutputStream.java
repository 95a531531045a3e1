/*
 * Adapts an OutputStream to a Swing text area: each byte written is appended as one char, and the
 * caret moves to the end so the view follows new output.
 */
package utils;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;

public class CustomOutputStream extends OutputStream {
    private JTextArea textArea;

    @Override
    public void write(int i) throws IOException {

        this.textArea.append(String.valueOf((char) i));
        this.textArea.setCaretPosition(this.textArea.getDocument().getLength());
        this.textArea.setCaretColor(Color.red);
    }

    public CustomOutputStream(JTextArea textArea) {

        this.textArea = textArea;
    }
}
