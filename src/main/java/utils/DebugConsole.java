/*
 * Captures everything printed to System.out and System.err in a read-only text area through a
 * PrintStream over CustomOutputStream. The constructor saves the current System.out before
 * redirecting. The Clear button empties the area and reports to that saved stream, and closing
 * hides the window and points both streams back at it.
 */
package utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class DebugConsole extends JFrame {
   private static final long serialVersionUID = 3850069968229985533L;
   private JButton buttonClear = new JButton("Clear");
   private transient PrintStream standardOut;
   private JTextArea textArea;
   private static int[] constants;

   public DebugConsole() {
      super("Debug console");
      // constants[0] is (0x9c ^ 0x85) << 1 = 50 rows and constants[1] is (0x15 ^ 0x12 ^ (1 << 1))
      // << 1 = 10 columns; constants[2] is 0, so setEditable gets false.
      this.textArea = new JTextArea(constants[0], constants[1]);
      this.textArea.setEditable(constants[2] != 0);
      CustomOutputStream outputStream = new CustomOutputStream(this.textArea);
      PrintStream ps = new PrintStream(outputStream);
      // Saving must come before setOut, otherwise standardOut would hold the redirected stream and
      // output after closing would still go into the text area.
      this.standardOut = System.out;
      System.setOut(ps);
      System.setErr(ps);
      this.setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = constants[2];
      gc.gridy = constants[2];
      gc.insets = new Insets(constants[1], constants[1], constants[1], constants[1]);
      // Anchor 0xd1 ^ 0xc0 = 17 is GridBagConstraints.WEST, and with gridx then set to 1 the Clear
      // button sits at column 1, row 0.
      gc.anchor = constants[3];
      gc.gridx = constants[4];
      this.add(this.buttonClear, gc);
      gc.gridx = constants[2];
      gc.gridy = constants[4];
      // The scroll pane spans both columns of row 1, and fill 1 is GridBagConstraints.BOTH, so
      // with the weights it takes all extra space.
      gc.gridwidth = constants[5];
      gc.fill = constants[4];
      gc.weightx = 1.0D;
      gc.weighty = 1.0D;
      this.add(new JScrollPane(this.textArea), gc);
      this.buttonClear.addActionListener(new ActionListener() {
         private static int[] constants;

         private static void initConstants() {
            constants = new int[1];
            constants[0] = "".length();
         }

         @Override
         public void actionPerformed(ActionEvent e) {
            try {
               DebugConsole.this.textArea.getDocument().remove(constants[0], DebugConsole.this.textArea.getDocument().getLength());
               DebugConsole.this.standardOut.println("Cleared!");
            } catch (BadLocationException ex) {
               ex.printStackTrace();
            }

         }

         static {
            initConstants();
         }
      });
      // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so only the listener below decides what closing
      // does.
      this.setDefaultCloseOperation(constants[2]);
      this.addWindowListener(new WindowAdapter() {
         private static int[] constants;

         private static void initConstants() {
            constants = new int[1];
            constants[0] = "".length();
         }

         @Override
         public void windowClosing(WindowEvent e) {
            DebugConsole.this.setVisible(constants[0] != 0);
            System.setOut(DebugConsole.this.standardOut);
            System.setErr(DebugConsole.this.standardOut);
         }

         static {
            initConstants();
         }
      });
      // constants[6] is (104 ^ 35) << 3 = 600 and constants[7] is (0x25 ^ (1 << 5)) << 6 = 320,
      // giving a 600 by 320 window centred on screen.
      this.setSize(constants[6], constants[7]);
      this.setLocationRelativeTo(null);
   }

   private static void initConstants() {
      constants = new int[8];
      constants[0] = (0x9c ^ 0x85) << " ".length();
      constants[1] = (0x15 ^ 0x12 ^ " ".length() << " ".length()) << " ".length();
      constants[2] = "".length();
      constants[3] = 0xd1 ^ 0xc0;
      constants[4] = " ".length();
      constants[5] = " ".length() << " ".length();
      constants[6] = (104 ^ 35) << "   ".length();
      constants[7] = (0x60 ^ 0x45 ^ " ".length() << (0xaf ^ 0xaa)) << ("   ".length() << " ".length());
   }

   static {
      initConstants();
   }
}
