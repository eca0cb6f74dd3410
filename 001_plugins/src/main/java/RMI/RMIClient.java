package RMI;

import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * mirrors the editor's layer edits to a render server found on a host; without a connection every
 * call does only its local part (addLayer still hands out a fresh ID)
 */
public class RMIClient
{
	static int nextID = 1;

	renderserverIF server = null;

	/**
	 * host is "name" or "name:port"; the registry's default port is 1099
	 */
	public void connect(String host)
	{
		if (host==null || host.trim().equals("")) return;
		host = host.trim();
		int port = Registry.REGISTRY_PORT;
		if (host.indexOf(':')!=-1)
		{
			port = Integer.parseInt(host.substring(host.indexOf(':')+1));
			host = host.substring(0, host.indexOf(':'));
		}
		try
		{
			Registry r = LocateRegistry.getRegistry(host, port);
			server = (renderserverIF) r.lookup(renderserverIF.NAME);
			System.out.println("connected to render server on "+host+":"+port);
		}catch(Exception e)
		{
			server = null;
			System.out.println("could not connect to "+host+":"+port+": "+e);
		}
	}

	/**
	 * this machine's address, the default for the host prompt
	 */
	public String getMyNet()
	{
		try
		{
			return InetAddress.getLocalHost().getHostAddress();
		}catch(Exception e)
		{
			return "127.0.0.1";
		}
	}

	public void disconnect()
	{
		if (server==null) return;
		try
		{
			server.disconnect();
		}catch(Exception e)
		{
			System.out.println("disconnect: "+e);
		}
		server = null;
		System.out.println("disconnected from render server");
	}

	public void setScene(int scene)
	{
		if (server==null) return;
		try
		{
			server.setScene(scene);
		}catch(Exception e)
		{
			lost(e);
		}
	}

	/**
	 * returns the new layer's ID
	 */
	public int addLayer(String pluginName)
	{
		int id;
		synchronized (RMIClient.class) { id = nextID++; }
		if (server==null) return id;
		try
		{
			server.addLayer(id, pluginName);
		}catch(Exception e)
		{
			lost(e);
		}
		return id;
	}

	public void removeLayerID(int id)
	{
		if (server==null) return;
		try
		{
			server.removeLayerID(id);
		}catch(Exception e)
		{
			lost(e);
		}
	}

	public void moveLayer(int which, int newpos)
	{
		if (server==null) return;
		try
		{
			server.moveLayer(which, newpos);
		}catch(Exception e)
		{
			lost(e);
		}
	}

	/**
	 * a failed call drops the connection; the editor goes on unconnected
	 */
	void lost(Exception e)
	{
		System.out.println("render server lost: "+e);
		server = null;
	}
}
