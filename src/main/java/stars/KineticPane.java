/*
 * Replaces StarPane's pull between stars with a plain inverse-square pull that ignores forcepower.
 * It adds a downward velocity of gravity once for every other star farther than the cutoff, and
 * bounces stars off the panel edges by clamping position and reversing that velocity component.
 */
package stars;

public class KineticPane extends StarPane
{
    double gravity = 0.01;
    protected void accel(Star s)
    {
        for (int i=0; i< stars.size();i++)
        {
            Star t=(Star)stars.get(i);
            if (t!=s)
            {
                double dx=(t.x-s.x);
                double dy=(t.y-s.y);
                double dsquare=dx*dx+dy*dy;
                if (dsquare>0.1)
                {
                    double f=force/dsquare;
                    double d=Math.sqrt(dsquare);
                    s.vx+=f*dx/d;
                    s.vy+=f*dy/d+gravity;
                }
            }
        }
        // constrain star to sides.
        if (s.x<0)
        {
            s.x=0;
            s.vx=-s.vx;
        }
        if (s.x>getWidth())
        {
            s.x=getWidth();
            s.vx=-s.vx;
        }
        if (s.y<0)
        {
            s.y=0;
            s.vy=-s.vy;
        }
        if (s.y>getHeight())
        {
            s.y=getHeight();
            s.vy=-s.vy;
        }
    }
    public KineticPane()
    {
        // A cooling of 1.0 leaves velocities undamped, so only the bouncing walls keep the motion
        // bounded.
        cooling=1.0;
    }
}
