/*
 * Checks one step of StarPane.accel on stars whose velocity is zeroed first, so any change seen
 * comes from that call alone. It covers attraction between stars, and KineticPane's walls and
 * downward pull.
 */
package stars;

import static org.junit.Assert.*;

import org.junit.Test;

public class StarPaneTest
{
    static StarPane.Star place(StarPane pane, int x, int y)
    {
        pane.addStar(x, y);
        StarPane.Star s = (StarPane.Star)pane.stars.lastElement();
        s.vx = 0;
        s.vy = 0;
        return s;
    }

    @Test
    public void attractionPullsTowardTheOtherStarAndWeakensWithPower()
    {
        StarPane pane = new StarPane();
        StarPane.Star s = place(pane, 0, 0);
        place(pane, 10, 0);
        pane.accel(s);
        double square = s.vx;
        assertTrue(square > 0);
        assertEquals(0, s.vy, 0);
        s.vx = 0;
        // At distance 10, a power of 3 gives a smaller pull than the default, but still toward the
        // other star.
        pane.forcepower = 3;
        pane.accel(s);
        assertTrue(s.vx > 0 && s.vx < square);
    }

    @Test
    public void kineticPaneKeepsStarsInItsBoxAndPullsThemDown()
    {
        KineticPane pane = new KineticPane();
        pane.setSize(100, 100);
        // x=150 lies beyond the width of 100, so the step clamps x to 100 and flips vx from 1 to
        // −1.
        StarPane.Star s = place(pane, 150, 50);
        s.vx = 1;
        pane.accel(s);
        assertEquals(100, s.x, 0);
        assertEquals(-1, s.vx, 0);

        StarPane.Star t = place(pane, 10, 50);
        pane.accel(t);
        assertTrue(t.vy > 0);

        KineticPane box = new KineticPane();
        box.setSize(100, 100);
        StarPane.Star u = place(box, 50, 150);
        u.vy = 1;
        place(box, 10, 10);
        place(box, 90, 10);
        box.accel(u);
        assertEquals(100, u.y, 0);
        assertTrue("a bounce keeps the speed it fell with", u.vy < -1);
    }
}
