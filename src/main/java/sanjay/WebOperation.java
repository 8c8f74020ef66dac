package sanjay;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/** a utility class for encapsulating a web operation like searching or fetching a page
 *
 * Subclasses overrride the operation() method, and also add functionality
 * like a query etc.
 */
public abstract class WebOperation implements Runnable
{
    /**
     * Null means no listeners. AWTEventMulticaster chains several listeners into this single
     * field.
     */
    protected ActionListener al=null;
    public void addActionListener(ActionListener al)
    {
        this.al=AWTEventMulticaster.add(this.al,al);
    }
    public void removeActionListener(ActionListener al)
    {
        this.al=AWTEventMulticaster.remove(this.al,al);
    }
    
    /** start doing the operation
     *
     * The return value of the abstract method, <tt>operation()</tt>, is returned as
     * the event object in any action events posted.
     * @return the thread that was started, in case the user needs to stop it
     * @see #stop()
     */
    public Thread start()
    {
        // stop() only clears this flag. run() never reads it, so an operation ends early only if
        // the subclass checks running.
        running=true;
        Thread thread=new Thread(this);
        thread.start();
        return thread;   
    }
    
    public void stop()
    {
        running=false;
    }
    protected boolean running=false;
    
    /**
     * Listeners are called on the worker thread, not the Swing event thread. The event source is
     * operation()'s result, the id is 0 and the command is FINISH.
     */
    public void run()
    {
        Object result = operation();
        if (al!=null)
            al.actionPerformed(new ActionEvent(result,0,FINISH));
    }
    public abstract Object operation(); // subclasses must implement
    
    /** this is the string that will be in the action events when the operation has finished */
    public static String FINISH="OperationFinished";
    
    /** returns the page as a stream */
    public BufferedReader getPage(String pagename) throws IOException, MalformedURLException
    {
        URL search = new URL(pagename);
        HttpURLConnection c=(HttpURLConnection)search.openConnection();
        
        // Get the input stream to the page. Sometimes, this throws an
        // IOException, depending on the connection to the page. If it does,
        // we will want to use the error data stream to see what the page
        // looks like.
        InputStream is;
        // An HTTP error status throws here. The error body is returned in its place when one
        // exists.
        try
        {
            is=c.getInputStream();
        }
        catch (IOException ex)
        {
            // Get the error stream. If it's null, rethrow the error.
            is=c.getErrorStream();
            if (is==null)
            {
                throw ex;
            }
        }
        // ok we've got no problems reading the stream
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        // The caller owns the reader and must close it. The connection is not disconnected here.
        return in;
    }
    /** get the page as a string
     *
     * note that you don't get a disconnect call for free when you use this.
     */
    public String getPageAsString(String pagename) throws IOException, MalformedURLException
    {
    	BufferedReader in = getPage(pagename);
    	String line, doc="";
    	
    	try
    	{
    		while ((line = in.readLine()) != null)
    		{
    			// Each line gets '\n', so any original CR/LF endings become '\n'.
    			doc += line + '\n';
    		}
    	}
    	finally
    	{
    		in.close();
    	}
    	return doc;
    }
}
