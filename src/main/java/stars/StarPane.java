/*
 * Simulates point stars on a panel on a background thread. Each step pulls every star toward every
 * other, damps velocities, moves the stars, then repaints. The stars Vector is the shared state:
 * calc, calcimage, createImage and the trails repaint lock it, and addStar and removeStar lock it
 * through Vector's own synchronized methods. In field mode the panel shows an indexed-colour image
 * of summed inverse distances to the stars instead of dots. That image is recomputed every
 * fifteenth step.
 */
package stars;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.util.Random;
import java.util.Vector;

import javax.swing.JPanel;

public class StarPane extends JPanel implements Runnable
{
    public StarPane()
    {
        addComponentListener(
        new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                // The field image is built only here, so it stays null, and field mode paints
                // nothing, until the first resize.
                createImage();
            }
        });
    }
    class Star
    {
        /**
         * Positions are in panel pixels; velocities are pixels added per calc step.
         */
        double x,y;
        double vx, vy;
    }
    Vector stars = new Vector();
    static Random rand=new Random();
    
    public double cooling=0.999;
    public double force = 0.01;
    public double forcepower = 2;
    public double initV = 1;
    public double temperature = 1000;
    
    public boolean field=false;
    
    boolean running = false;
    /**
     * Set while the thread's loop is running, so start after a quick stop reuses that thread
     * instead of starting a second one.
     */
    boolean alive = false;
    public Thread thread;
    
    public void run()
    {
        alive=true;
        while (running)
        {
            calc();
            Thread.yield();
        }
        alive=false;
    }
    public void start()
    {
        running=true;
        if (!alive)
        {
            thread=new Thread(this);
            thread.start();
        }
    }
    
    public void stop()
    {
        // The loop ends only after the current calc step returns.
        running=false;
    }
    boolean trails=false;
    
    public void paint(Graphics g)
    {
        // Without the superclass paint the background is not cleared, so earlier dots stay on
        // screen as trails.
        if (!trails)
            super.paint(g);
        g.setColor(getForeground());
        if (!field)
        {
            for (int i=0; i < stars.size(); ++i)
            {
                Star s=(Star)stars.get(i);
                g.drawLine((int)s.x,(int)s.y,(int)s.x,(int)s.y);
            }
            int p;
            g.drawLine(0,p=(int)randomspeed(temperature),5,p);
        }
        else
        {
            if (image!=null)
                g.drawImage(image,0,0,iwidth*scx,iheight*scy,null);
        }
    }
    
    private BufferedImage image=null;
    private DataBuffer databuffer;
    private int iwidth;
    private int iheight;
    private int scx=2;
    private int scy=2;
    private double sci=32;

    final Image createImage()
    {
        byte[][] color=new byte[3][256];
        for (int i=0; i< 256; ++i)
        {
            // Index 0 to 127 ramps red from 0 to 254 with no green; from 128 red is 255 and green
            // ramps, so index 200 gives red 255 and green 144.
            color[0][i]=(byte)(i>127 ? 255 : 2*i);
            color[1][i]=(byte)(i<128 ? 0 : 2*(i-128));
            color[2][i]=0;
        }
        // One image pixel covers each scx×scy block, so a 300x300 panel gives a 150x150 image.
        // The size and buffer change under the lock that calcimage holds while it fills them.
        synchronized(stars)
        {
            iwidth=getWidth()/scx;
            iheight=getHeight()/scy;
            image= new BufferedImage(
            iwidth
            , iheight
            , BufferedImage.TYPE_BYTE_INDEXED
            , new IndexColorModel(8,256,color[0],color[1],color[2]));
            
            databuffer = image.getRaster().getDataBuffer();
            
            return image;
        }
    }
    int time;
    private void calcimage()
    {
        ++time;
        // Filling the whole image is costly, so it runs once every 15 steps.
        if (time % 15== 0)
        {
            synchronized(stars)
            {
                for (int i=0; i< iwidth; ++i)
                {
                    for (int j=0; j< iheight; ++j)
                    {
                        // set the image pixel to a number between 0 and 255.
                        databuffer.setElem(i+j*iwidth,((int)(getpixmagn(i*scx,j*scy)*sci))&255);
                    }
                }
            }
        }
    }
    
    private double getpixmagn(int x, int y)
    {
        double m=0;
        for (int i=0; i< stars.size();i++)
        {
            Star s=(Star)stars.get(i);
            double dx=x-s.x;
            double dy=y-s.y;
            double d=dx*dx+dy*dy;
            // Stars closer than about 0.32 pixels are skipped so a star on the sample point cannot
            // add an infinite term.
            if (d>0.1)
                m+=1/Math.sqrt(d);
        }
        return m;
    }
    public void bang(int x, int y)
    {
        for (int i=0; i< stars.size(); i++)
        {
            Star s=(Star)stars.get(i);
            // All stars start at one point; accel ignores pairs that close, so they spread by
            // their random velocities alone until they separate.
            s.x=x;
            s.y=y;
            s.vx= (rand.nextDouble()-0.5)*initV;
            s.vy= (rand.nextDouble()-0.5)*initV;
        }
    }
       
    public static double randomspeed(double temp)
    {
        return (Math.random()-0.5);
    }
    
    private void calc()
    {
        // All velocities are updated from the same positions before any star moves. The lock is
        // shared with calcimage, and with removeStar through the Vector's own lock.
        synchronized(stars)
        {
            for (int i=0; i< stars.size();i++)
            {
                Star s=(Star)stars.get(i);
                accel(s);
                s.vx*=cooling;
                s.vy*=cooling;
            }
            for (int i=0; i< stars.size();i++)
            {
                Star s=(Star)stars.get(i);
                s.x+=s.vx;
                s.y+=s.vy;
            }
        }
        if (field)
            calcimage();
        // Trails paint straight to the screen so the last frame is not cleared, on this thread, so
        // under the lock against removeStar. Otherwise the repaint is queued normally.
        if (trails)
        {
            Graphics g=getGraphics();
            synchronized(stars)
            {
                paint(g);
            }
            g.dispose();
        }
        else
            repaint();
    }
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
                    double d=Math.sqrt(dsquare);
                    // With force 0.01 and forcepower 2, a star 10 pixels away adds 0.0001 to the
                    // velocity, directed toward the other star.
                    double f=force/Math.pow(d,forcepower);
                    s.vx+=f*dx/d;
                    s.vy+=f*dy/d;
                }
            }
        }
    }
      
    public void addStar(int x, int y)
    {
        Star s;
        // Vector.add locks the Vector itself, the same lock that calc holds.
        stars.add(s=new Star());
        s.x=x;
        s.y=y;
        s.vx=randomspeed(temperature);
        s.vy=randomspeed(temperature);
    }
    public void removeStar()
    {
        // The oldest star goes first.
        if (stars.size()>0)
            stars.remove(0);
    }
}
