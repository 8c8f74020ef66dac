/*
 * Builds a StarsPanel for each test and works it through its buttons and text fields, checking the
 * StarPane it controls. The tests cover the run loop thread, star placement and count, the force
 * settings and the layout of the settings box.
 */
package stars;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class StarsPanelTest
{
    StarsPanel panel = new StarsPanel();

    StarPane.Star star(int i)
    {
        return (StarPane.Star)panel.starpane.stars.get(i);
    }

    @Test
    public void startMovesTheStarsAndStopEndsTheLoop() throws Exception
    {
        double x = star(0).x, y = star(0).y;
        panel.startbutt.doClick();
        // Kept so that the second Start and the Stop below can be checked against this same
        // thread.
        Thread thread = panel.starpane.thread;
        Thread.sleep(200);
        panel.startbutt.doClick();
        assertSame("a second Start reuses the running loop", thread, panel.starpane.thread);
        panel.stopbutt.doClick();
        // Waits up to five seconds for the loop to end after Stop, which it must do for isAlive to
        // be false.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(star(0).x != x || star(0).y != y);
    }

    @Test
    public void bangPutsEveryStarAtTheCentre()
    {
        panel.starpane.setSize(300, 200);
        // With initV at 4, every velocity component must lie within ±2, which is half of initV.
        panel.starpane.initV = 4;
        panel.bangbutt.doClick();
        for (int i = 0; i < panel.starpane.stars.size(); i++)
        {
            assertEquals(150, star(i).x, 0);
            assertEquals(100, star(i).y, 0);
            assertTrue(Math.abs(star(i).vx) <= 2 && Math.abs(star(i).vy) <= 2);
        }
    }

    @Test
    public void plusAndMinusChangeTheCount()
    {
        panel.naddfield.setText("7");
        panel.addstarbutt.doClick();
        // Getting 57 after adding 7 shows that the panel starts with 50 stars.
        assertEquals("57", panel.nstars.getText());
        assertEquals(57, panel.starpane.stars.size());
        panel.naddfield.setText("100");
        // Removing 100 from 57 stops at zero rather than going negative.
        panel.removestarbutt.doClick();
        assertEquals("0", panel.nstars.getText());
        assertEquals(0, panel.starpane.stars.size());
    }

    @Test
    public void resizingTheFieldWhileItRunsKeepsTheStepGoing() throws Exception
    {
        panel.starpane.setSize(100, 100);
        panel.fieldon.doClick();
        panel.startbutt.doClick();
        for (int i = 0; i < 50; i++)
        {
            // Switches the size between 100 and 200 every 5 ms while the field is on, and the loop
            // must still be alive afterwards.
            panel.starpane.setSize(100 + i % 2 * 100, 100 + i % 2 * 100);
            Thread.sleep(5);
        }
        assertTrue(panel.starpane.thread.isAlive());
        panel.stopbutt.doClick();
    }

    @Test
    public void settingsAreReadOnTheirAction()
    {
        panel.forcefield.setText("0.5");
        panel.forcepowerfield.setText("3");
        panel.initvfield.setText("2");
        panel.coolingfield.setText("0.9");
        // One action on the cooling field reads all four fields, not just its own.
        panel.coolingfield.postActionEvent();
        assertEquals(0.5, panel.starpane.force, 0);
        assertEquals(3, panel.starpane.forcepower, 0);
        assertEquals(2, panel.starpane.initV, 0);
        assertEquals(0.9, panel.starpane.cooling, 0);
        panel.fieldon.doClick();
        assertTrue(panel.starpane.field);
        // Turning the field on leaves trails off until the trails button is clicked.
        assertFalse(panel.starpane.trails);
        panel.trailson.doClick();
        assertTrue(panel.starpane.trails);
    }

    /**
     * Lays out every nested container by hand, because the panel is never shown in a frame that
     * would do it.
     */
    static void layout(Container c)
    {
        c.doLayout();
        for (Component child : c.getComponents())
            if (child instanceof Container)
                layout((Container)child);
    }

    @Test
    public void everySettingsFieldShowsBesideItsLabel()
    {
        panel.setSize(panel.getPreferredSize());
        layout(panel);
        Insets box = panel.jPanel3.getInsets();
        JLabel[] labels = {panel.jLabel1, panel.jLabel5, panel.jLabel2, panel.jLabel3};
        JTextField[] fields = {panel.forcefield, panel.forcepowerfield, panel.initvfield, panel.coolingfield};
        for (int i = 0; i < 4; i++)
        {
            assertTrue(fields[i].getY() + fields[i].getHeight() <= panel.jPanel3.getHeight() - box.bottom);
            assertTrue(fields[i].getX() + fields[i].getWidth() <= panel.jPanel3.getWidth() - box.right);
            // Label and field centres must agree within one pixel, so each field sits on its
            // label's line.
            assertEquals(labels[i].getY() + labels[i].getHeight() / 2, fields[i].getY() + fields[i].getHeight() / 2, 1);
        }
    }
}
