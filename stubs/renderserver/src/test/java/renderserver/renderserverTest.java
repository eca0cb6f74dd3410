package renderserver;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import RMI.RMIClient;

public class renderserverTest
{
	static String list(Vector layers)
	{
		String s = "";
		for (int i=0;i<layers.size();i++)
		{
			Object[] l = (Object[]) layers.get(i);
			s += l[0]+":"+l[1]+" ";
		}
		return s.trim();
	}

	@Test
	public void connectedClientsEditsShowOnTheServer() throws Exception
	{
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		renderserver server = new renderserver();
		server.start(port);
		try
		{
			RMIClient c = new RMIClient();
			c.connect("127.0.0.1:"+port);
			int a = c.addLayer("cube");
			int b = c.addLayer("fire");
			int d = c.addLayer("streifen");
			assertEquals(d+":streifen "+b+":fire "+a+":cube", list(server.getLayers(0)));
			c.moveLayer(0, 2);
			assertEquals(b+":fire "+a+":cube "+d+":streifen", list(server.getLayers(0)));
			c.removeLayerID(a);
			assertEquals(b+":fire "+d+":streifen", list(server.getLayers(0)));
			c.setScene(1);
			int e = c.addLayer("clearscreen");
			assertEquals(e+":clearscreen", list(server.getLayers(1)));
			assertEquals(b+":fire "+d+":streifen", list(server.getLayers(0)));
			c.disconnect();
			int f = c.addLayer("cube");
			assertEquals(e+":clearscreen", list(server.getLayers(1)));
			assertNotEquals(e, f);
		} finally
		{
			server.stop();
		}
	}

	@Test
	public void unconnectedCallsStillHandOutFreshIDs()
	{
		RMIClient c = new RMIClient();
		c.connect("");
		c.setScene(2);
		int a = c.addLayer("cube");
		c.moveLayer(0, 1);
		c.removeLayerID(a);
		assertNotEquals(a, new RMIClient().addLayer("cube"));
		c.disconnect();
	}
}
