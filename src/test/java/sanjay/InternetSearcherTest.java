/*
 * Checks InternetSearcher against an HTTP server that is started on a free local port before each
 * test and stopped after it. The tests check that links are gathered from a found page and from a
 * 404 page, and that the background search ends with an event from the searcher itself.
 */
package sanjay;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class InternetSearcherTest
{
    HttpServer server;
    String engine;

    /** Answers p=stars (or "moons & stars") with two links, else 404 and a page that links home. */
    @Before
    public void startServer() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back to build engine.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Only the first &-separated part of the raw query is decoded, so "moons & stars"
            // matches only if the searcher encodes the & in the text it sends.
            String p = URLDecoder.decode(exchange.getRequestURI().getRawQuery().split("&")[0], StandardCharsets.UTF_8);
            boolean found = p.equals("p=stars") || p.equals("p=moons & stars");
            // One link is in double quotes and one in single quotes, so the searcher must
            // recognise both forms.
            byte[] body = (found
                ? "<a href=\"http://one.example/a.html\">a</a> <a href='http://two.example/b'>b</a>"
                : "<p>Not found, see http://home.example/</p>").getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
        engine = "http://localhost:" + server.getAddress().getPort() + "/search?p=";
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    @Test
    public void searchCollectsTheLinksOfThePage() throws Exception
    {
        InternetSearcher searcher = new InternetSearcher(engine);
        searcher.searchFor("stars");
        assertEquals(Arrays.asList("http://one.example/a.html", "http://two.example/b"), searcher.results);
        assertTrue(searcher.getPageAsString(engine + "stars").startsWith("<a href=\"http://one"));
        searcher.searchFor("moons & stars");
        assertEquals(2, searcher.results.size());
    }

    @Test
    public void anErrorPageIsScannedToo() throws Exception
    {
        InternetSearcher searcher = new InternetSearcher(engine);
        searcher.searchFor("moons");
        // The 404 page has no anchor, so the home address is picked up from its bare text, and the
        // error status raises no IOException.
        assertEquals(Arrays.asList("http://home.example/"), searcher.results);
    }

    @Test
    public void startSearchForEndsWithAFinishEventFromTheSearcher() throws Exception
    {
        InternetSearcher searcher = new InternetSearcher(engine);
        ActionEvent[] finished = new ActionEvent[1];
        searcher.addActionListener(e -> finished[0] = e);
        // startSearchFor returns the thread doing the search; join waits at most five seconds
        // before the event is checked.
        searcher.startSearchFor("stars").join(5000);
        assertEquals(WebOperation.FINISH, finished[0].getActionCommand());
        assertSame(searcher, finished[0].getSource());
        assertEquals(2, searcher.results.size());
    }
}
