/*
 * Shows the same StarsPanel as the window app, filling the applet's area.
 */
package stars;

import java.awt.BorderLayout;

import javax.swing.JApplet;

public class StarsApplet extends JApplet
{
    StarsPanel panel = new StarsPanel();
    public StarsApplet()
    {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel,BorderLayout.CENTER);
    }
}
