// Stand-in for the party's beamer feed server (http://beamer.example/beamer/view.php and
// .../beamer/templates/<name>.jpg), which evoke2007 reads. It answers proxy-style requests, so a
// run points the JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Arguments: <port> (0 = a free port, printed) [feed folder: serve news.xml, compo.xml and
// templates/ from there, read on every request, instead of the built-in sample].
// Typing "news" or "compo" on standard input switches the feed view.php serves;
// view.php?type=<name> serves <name>.xml directly.
package beamerfeed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class beamerfeed
{
	/** the feed view.php serves: news or compo */
	public static String feed = "news";

	static String folder = null;

	public static HttpServer start(int port) throws Exception
	{
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", beamerfeed::answer);
		s.start();
		return s;
	}

	static InputStream open(String name) throws Exception
	{
		if (folder != null)
		{
			File f = new File(folder, name);
			return f.isFile() ? new FileInputStream(f) : null;
		}
		return beamerfeed.class.getResourceAsStream("/beamerfeed/" + name);
	}

	static void answer(HttpExchange x)
	{
		try
		{
			String path = x.getRequestURI().getPath();
			String query = x.getRequestURI().getQuery();
			String name = null, type = "image/jpeg";
			if (path.equals("/beamer/view.php"))
			{
				name = (query != null && query.startsWith("type=") ? query.substring(5) : feed) + ".xml";
				type = "text/xml";
			} else if (path.startsWith("/beamer/templates/") && !path.contains(".."))
				name = "templates/" + path.substring("/beamer/templates/".length());
			InputStream in = name == null ? null : open(name);
			System.out.println(x.getRequestURI() + (in == null ? " - not found" : ""));
			if (in == null)
			{
				x.sendResponseHeaders(404, -1);
				x.close();
				return;
			}
			byte[] b = in.readAllBytes();
			in.close();
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(200, b.length);
			OutputStream o = x.getResponseBody();
			o.write(b);
			o.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			x.close();
		}
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length > 1)
			folder = args[1];
		HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("beamer feed on port " + s.getAddress().getPort());
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		String l;
		while ((l = r.readLine()) != null)
			if (!l.trim().equals(""))
			{
				feed = l.trim();
				System.out.println("serving " + feed + ".xml");
			}
	}
}
