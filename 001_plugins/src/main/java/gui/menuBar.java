/*
 * Builds the main window's menu bar: a file menu that loads, saves and exports projects through
 * vproject, and a resources menu. Every menu and item is styled with the shared guiSettings
 * colours and fonts. The path last loaded is kept in vproject.currentFile, and plain save writes
 * straight to it when it is set and falls back to save-as when it is empty.
 */
package gui;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import opengl.common_2;

import scene.vproject;

public class menuBar extends JMenuBar
{
	static JCheckBoxMenuItem synch;
	static public void styleMenuItem(JMenuItem item){
		item.setBackground(guiSettings.globalbackground);
	
		item.setForeground(guiSettings.black);
	}
	static public void styleMenu(JMenu whichmenu){
		whichmenu.setBorder(null);
		whichmenu.setFont(guiSettings.mysmallfont);
		whichmenu.setBackground(guiSettings.globalbackground);
	
		whichmenu.setForeground(guiSettings.black);
	}

	public menuBar()
	{
		setBackground(guiSettings.globalbackground);
		setBorder(null);
		setPreferredSize(new Dimension(10,20));
		JMenuItem item;
		JMenu fileMenu = new JMenu("file");
		styleMenu(fileMenu);
		fileMenu.setMnemonic('f');
		fileMenu.add(item=new JMenuItem("load project..."));
		// Ctrl+L loads, Ctrl+S saves and Ctrl+Shift+S saves as.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
		styleMenuItem(item);
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				FileDialog fd = new FileDialog(mainwindow.myFrame,"load project...",FileDialog.LOAD);
			    fd.show();
			    fd.dispose();	
			    // A cancelled dialog returns a null file, so nothing is loaded and currentFile
			    // keeps its old path.
			    if (fd.getFile()==null) return;
			    vproject p=new vproject();
			    p.load(fd.getDirectory()+fd.getFile());
			    // currentFile is set only after load is called, so the next plain save writes back
			    // to this file.
			    vproject.currentFile=fd.getDirectory()+fd.getFile();
			  
			    mainwindow.setStatus("project loaded: "+vproject.currentFile);
			
				}});

		fileMenu.add(item=new JMenuItem("save project as..."));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		styleMenuItem(item);
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
			vproject.saveas();
			
		}});
		fileMenu.add(item=new JMenuItem("save project..."));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		styleMenuItem(item);
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
			
			// An empty currentFile means no project path has been recorded yet, so save turns into
			// save as.
			if (!vproject.currentFile.equals("")){
			vproject
			p=new vproject();
			p.save(vproject.currentFile);
			mainwindow.setStatus("project saved as: "+vproject.currentFile);

			} 
			else vproject.saveas();
			
		}});
		
		fileMenu.add(item=new JMenuItem("export resources to..."));
		styleMenuItem(item);
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
			
		 // Export writes to a fixed folder: the folder is created if missing, the resources are
		 // copied into it and the project is saved there as "demo".
		 new java.io.File("c:/demofinal/data/").mkdirs();
		 common_2.resman.copyResourcesTo("c:/demofinal/data/");
		 vproject
			p=new vproject();
			p.save("c:/demofinal/data/demo");
				
			
		}});

		add(fileMenu);    
		
		JMenu resourceMenu = new JMenu("resources");
		styleMenu(resourceMenu);
		resourceMenu.setMnemonic('r');
		resourceMenu.add(item=new JMenuItem("load resource..."));
		styleMenuItem(item);
		item.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				FileDialog fd = new FileDialog(mainwindow.myFrame,"load...",FileDialog.LOAD);
			    fd.show();
			    fd.hide();
			    fd.dispose();				
			}});

		add(resourceMenu);

		
	}
}
