/*
 * Checks DebugConsole's hold on the standard streams. Once the console is made, text printed to
 * System.out and System.err appears together in its text area in print order, and the button
 * empties it. A closing window event hands the streams back.
 */
package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/**
 * Needs a display (run under xvfb-run on a machine without one).
 */
class DebugConsoleTest {

	@Test
	void showsPrintedTextClearsAndRestoresTheStreamsOnClose() {
		// Saved first and put back in the finally block, so a failed assertion does not leave
		// later tests printing into the console.
		PrintStream out = System.out, err = System.err;
		try {
			DebugConsole console = new DebugConsole();
			JTextArea area = null;
			JButton clear = null;
			for (Component c : console.getContentPane().getComponents()) {
				if (c instanceof JScrollPane)
					area = (JTextArea) ((JScrollPane) c).getViewport().getView();
				else if (c instanceof JButton)
					clear = (JButton) c;
			}
			System.out.print("hello");
			System.err.print(" world");
			assertEquals("hello world", area.getText());
			clear.doClick();
			assertEquals("", area.getText());
			console.dispatchEvent(new WindowEvent(console, WindowEvent.WINDOW_CLOSING));
			assertSame(out, System.out);
			assertSame(out, System.err);
			console.dispose();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}
}
