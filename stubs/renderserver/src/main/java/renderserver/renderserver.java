// Stand-in for the remote render server (the remote player the editor mirrors its layer edits to
// over Java RMI). It only keeps each scene's layer list as the calls change it and prints the
// current scene's list after each call; it renders nothing.
// Start: java -cp <001_plugins classes>:<these classes> renderserver.renderserver [port]
// (default port 1099), then press R in the editor and type 127.0.0.1 (or 127.0.0.1:<port>).
package renderserver;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import RMI.renderserverIF;

public class renderserver implements renderserverIF
{
	/**
	 * scene index -> its layers in order, each {Integer ID, String plugin name}
	 */
	public Hashtable scenes = new Hashtable();
	public int currentscene = 0;

	Registry registry;

	public static void main(String[] args) throws Exception
	{
		int port = Registry.REGISTRY_PORT;
		if (args.length>0) port = Integer.parseInt(args[0]);
		new renderserver().start(port);
		System.out.println("render server on 127.0.0.1:"+port);
	}

	/**
	 * registers this object on 127.0.0.1 at the port; the registry and the object listen on the
	 * loopback address only
	 */
	public void start(int port) throws Exception
	{
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		RMIServerSocketFactory local = new RMIServerSocketFactory() {
			public ServerSocket createServerSocket(int p) throws java.io.IOException {
				return new ServerSocket(p, 0, InetAddress.getByName("127.0.0.1"));
			}};
		registry = LocateRegistry.createRegistry(port, null, local);
		renderserverIF stub = (renderserverIF) UnicastRemoteObject.exportObject(this, 0, null, local);
		registry.rebind(NAME, stub);
	}

	public void stop() throws Exception
	{
		registry.unbind(NAME);
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(registry, true);
	}

	public synchronized Vector getLayers(int scene)
	{
		Vector v = (Vector) scenes.get(Integer.valueOf(scene));
		if (v==null) {v = new Vector(); scenes.put(Integer.valueOf(scene), v);}
		return v;
	}

	public synchronized void setScene(int scene)
	{
		currentscene = scene;
		print("setScene "+scene);
	}

	public synchronized void addLayer(int id, String pluginName)
	{
		getLayers(currentscene).insertElementAt(new Object[]{Integer.valueOf(id), pluginName}, 0);
		print("addLayer "+id+" "+pluginName);
	}

	public synchronized void removeLayerID(int id)
	{
		Vector v = getLayers(currentscene);
		for (int i=v.size()-1;i>=0;i--)
			if (((Integer)((Object[])v.get(i))[0]).intValue()==id) v.remove(i);
		print("removeLayerID "+id);
	}

	public synchronized void moveLayer(int which, int newpos)
	{
		Vector v = getLayers(currentscene);
		if (which>=0 && which<v.size() && newpos>=0 && newpos<v.size())
		{
			Object l = v.remove(which);
			v.insertElementAt(l, newpos);
		}
		print("moveLayer "+which+" "+newpos);
	}

	public synchronized void disconnect()
	{
		System.out.println("client disconnected");
	}

	void print(String call)
	{
		System.out.println(call+" -> scene "+currentscene+":");
		Vector v = getLayers(currentscene);
		for (int i=0;i<v.size();i++)
		{
			Object[] l = (Object[]) v.get(i);
			System.out.println("  "+i+"  ID "+l[0]+"  "+l[1]);
		}
	}
}
