/*
 * Starts the stars demo as a window holding a StarsPanel whose star pane asks for 300 by 300
 * pixels; closing the window exits.
 */
package stars;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

public class StarsApp extends JFrame
{
    StarsPanel panel = new StarsPanel();
    public static void main(String[] s)
    {
        new StarsApp();
    }
    public StarsApp()
    {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel,BorderLayout.CENTER);
        // Set before pack, so pack sizes the window around it.
        panel.starpane.setPreferredSize(new Dimension(300,300));
        setTitle("Robin's stars");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setVisible(true);
    }
}
