package RMI;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * the remote player as the editor sees it: the editor's layer edits, mirrored
 */
public interface renderserverIF extends Remote
{
	/**
	 * name the render server is bound under in the registry
	 */
	public static final String NAME = "renderserver";

	public void setScene(int scene) throws RemoteException;
	/**
	 * a new layer with this ID goes on top (index 0) of the current scene
	 */
	public void addLayer(int id, String pluginName) throws RemoteException;
	public void removeLayerID(int id) throws RemoteException;
	/**
	 * the layer at index which is taken out and put in at newpos
	 */
	public void moveLayer(int which, int newpos) throws RemoteException;
	public void disconnect() throws RemoteException;
}
