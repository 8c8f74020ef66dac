package sanjay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class InternetSearcher extends WebOperation implements Runnable
{
    /** Construct an internet searcher with a default search engine
     *
     */
    public InternetSearcher()
    {
    }
    /** Construct an internet searcher with a particular search engine
     *
     * The search engine must be set up as a URL. All searches are done with a
     * GET command, so a query "carrots" to google would look like:
     * <br><tt>http://www.google.com/search?q=carrots</tt>
     */
    public InternetSearcher(String engine)
    {
        this.engine=engine;
    }
    /** Do a search with the search engine for 'searchtext'
     *
     * When this method returns, the searcher will have extracted all urls,
     * and placed the results in <tt>results</tt>.
     */
    public void searchFor(String searchText) throws IOException, MalformedURLException
    {
        this.searchText=searchText;
        URL search = new URL(engine + URLEncoder.encode(searchText, "UTF-8"));
        HttpURLConnection c=(HttpURLConnection)search.openConnection();
        
        // Get the input stream to the page. Sometimes, this throws an
        // IOException, depending on the connection to the page. If it does,
        // we will want to use the error data stream to see what the page
        // looks like.
        InputStream is;
        // An HTTP error status makes getInputStream throw. The error page body is still read and
        // scanned. The original exception is rethrown only when there is no body.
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
        String line, doc="";
        
        try
        {
            while ((line = in.readLine()) != null)
            {
                doc += line + '\n';
            }
        }
        finally
        {
            in.close();
            c.disconnect();
        }
        // find all the URLs
        scanForURLs(doc);
    }
    
    /**
     * The text is stored before the thread starts, because operation() reads it from the field on
     * the worker thread.
     */
    public Thread startSearchFor(String searchText)
    {
        this.searchText=searchText;
        return super.start();
    }
    
    public String searchText = "";
    /**
     * Failures are reported in a dialog instead of propagating. Returning this makes the searcher
     * the source of the finish event, so listeners can read results.
     */
    public Object operation()
    {
        try
        {
            searchFor(searchText);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null
                                          , "Error searching for searchText: " + e
                                          , "Error"
                                          , JOptionPane.ERROR_MESSAGE);
        }
        return this;
    }
    
    
    String engine=	"http://search.yahoo.com/bin/search?p=";
    public Vector results;
    
    Pattern urlPattern=Pattern.compile("http:[\\w\\./:%]*");
    
    /** extract the URLs from the page. Puts the results into <tt>results</tt>.
     *
     * @param doc the string of the whole page
     */
    public void scanForURLs(String doc)
    {
        Matcher m = urlPattern.matcher(doc);
        
        // Each scan replaces results. A page with no links gives an empty Vector, and results
        // stays null until the first scan.
        results = new Vector();
        while (m.find())
        {
            String url = m.group();
            results.add(url);
        }
    }
}
