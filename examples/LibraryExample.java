/*
 * One short example of the library classes, as a caller uses them. Run it against the built jar:
 *     java -cp target/stars.jar examples/LibraryExample.java ENGINE-URL TEXT
 * for example with the stand-in engine: http://localhost:8090/search?p= stars
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JFrame;

import sanjay.InternetSearcher;
import sanjay.Vector3;
import sanjay.common.BeanPropertiesPanel;
import stars.KineticPane;

/**
 * Exercises the library as a caller would. It prints Vector3 arithmetic, runs one search that
 * blocks and one that runs in the background and reports through a listener, then shows a frame
 * with a KineticPane of thirty stars beside a BeanPropertiesPanel that edits a Settings bean.
 * args[0] is the engine prefix that the text is appended to, and args[1] is the search text; both
 * searches use this pair. The star loop starts only once the frame is packed and visible, and the
 * background search may still be running then.
 */
public class LibraryExample
{
    /** The small bean that the frame shows and edits. */
    public static class Settings
    {
        String name="stars";
        int count=30;
        boolean running=true;
        public String getName() { return name; }
        /**
         * Each setter prints the new value, so an edit made in the properties panel shows up on
         * the console.
         */
        public void setName(String name) { this.name=name; System.out.println("name = " + name); }
        public int getCount() { return count; }
        public void setCount(int count) { this.count=count; System.out.println("count = " + count); }
        public boolean isRunning() { return running; }
        public void setRunning(boolean running) { this.running=running; System.out.println("running = " + running); }
    }

    /**
     * Dotting with these axes and with Vector3.zvector reads one component each; for example,
     * (3,4,0)·X gives 3.0.
     */
    static final Vector3 X=new Vector3(1,0,0), Y=new Vector3(0,1,0);

    /** Vector3 keeps its values to itself, so they are read through dot products. */
    static String show(Vector3 v)
    {
        return "(" + v.dot(X) + ", " + v.dot(Y) + ", " + v.dot(Vector3.zvector) + ")";
    }

    public static void main(String[] args) throws Exception
    {
        // With a=(3,4,0), the lines below print (3,5,0), (3,3,0), (0,0,1), (0.6,0.8,0) and |a| =
        // 5.
        Vector3 a=new Vector3(3,4,0);
        System.out.println("a + y = " + show(a.add(Y)));
        System.out.println("a - y = " + show(a.subtract(Y)));
        System.out.println("x cross y = " + show(X.cross(Y)));
        System.out.println("unit a = " + show(a.unit()));
        System.out.println("a . x = " + a.dot(X) + ", |a| = " + a.magnitude());

        InternetSearcher searcher=new InternetSearcher(args[0]);
        try
        {
            searcher.searchFor(args[1]);
            System.out.println("results: " + searcher.results);
            // The first entry is fetched only when the search found at least one.
            if (!searcher.results.isEmpty())
            {
                String page=searcher.getPageAsString((String)searcher.results.get(0));
                System.out.println("first result: " + page.length() + " characters");
            }
        }
        catch (IOException e)
        {
            System.out.println("search failed: " + e);
        }
        InternetSearcher async=new InternetSearcher(args[0]);
        async.addActionListener(e -> System.out.println(e.getActionCommand() + ", results: "
            + ((InternetSearcher)e.getSource()).results));
        // Returns at once; the listener prints the command and the results when the search ends,
        // while main goes on to build the window.
        async.startSearchFor(args[1]);

        KineticPane pane=new KineticPane();
        pane.setBackground(Color.black);
        pane.setForeground(Color.white);
        pane.setPreferredSize(new Dimension(300,300));
        for (int i=0; i < 30; ++i)
        {
            // Places the thirty stars nine pixels apart in x, with y cycling through ten rows from
            // 40 to 103.
            pane.addStar(20 + 9*i, 40 + 7*(i%10));
        }
        BeanPropertiesPanel properties=new BeanPropertiesPanel();
        properties.setBean(new Settings());
        properties.setPreferredSize(new Dimension(250,300));

        JFrame frame=new JFrame("Library example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(pane,BorderLayout.CENTER);
        frame.getContentPane().add(properties,BorderLayout.EAST);
        frame.pack();
        frame.setVisible(true);
        pane.start();
    }
}
