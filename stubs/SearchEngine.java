/*
 * A stand-in search engine, not part of the program: the default engine that
 * sanjay.InternetSearcher names cannot be reached here, so this one lets a caller try it.
 * Start it with
 *     java stubs/SearchEngine.java PORT FOLDER
 * GET /search?p=TEXT answers with an HTML page that links http://localhost:PORT/PATH for each
 * file under FOLDER whose text contains TEXT; those paths serve the files; anything else is 404.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SearchEngine
{
    public static void main(String[] args) throws IOException
    {
        int port=Integer.parseInt(args[0]);
        Path root=Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server=HttpServer.create(new InetSocketAddress("localhost",port),0);
        server.createContext("/",exchange -> answer(exchange,root,port));
        server.start();
        System.out.println("Searching " + root + " at http://localhost:" + port + "/search?p=");
    }

    static void answer(HttpExchange exchange, Path root, int port) throws IOException
    {
        URI uri=exchange.getRequestURI();
        String query=uri.getRawQuery();
        if (uri.getPath().equals("/search") && query!=null && query.startsWith("p="))
        {
            String text=URLDecoder.decode(query.substring(2),StandardCharsets.UTF_8);
            StringBuilder page=new StringBuilder("<html><body><h1>Results</h1>\n");
            try (Stream<Path> files=Files.walk(root))
            {
                Iterator<Path> i=files.filter(Files::isRegularFile).sorted().iterator();
                while (i.hasNext())
                {
                    Path file=i.next();
                    if (new String(Files.readAllBytes(file),StandardCharsets.UTF_8).contains(text))
                    {
                        String path=root.relativize(file).toString().replace(file.getFileSystem().getSeparator(),"/");
                        page.append("<p><a href=\"http://localhost:" + port + "/" + path + "\">" + path + "</a></p>\n");
                    }
                }
            }
            send(exchange,200,page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file=root.resolve(uri.getPath().substring(1)).normalize();
        if (file.startsWith(root) && Files.isRegularFile(file))
        {
            send(exchange,200,Files.readAllBytes(file));
            return;
        }
        send(exchange,404,"<html><body><h1>Not found</h1><p>Search with /search?p=TEXT</p></body></html>\n".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type","text/html; charset=utf-8");
        exchange.sendResponseHeaders(status,body.length);
        try (OutputStream out=exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
