/*
 * Builds and runs the editor's main window. run lays out the scene bar, the scrolling scene view,
 * the control panel and the timing area, wires the keyboard shortcuts, then hands this thread to
 * the render loop. The selected scene lives in common_2.currentscene and common_2.scenes, which
 * the static helpers and every shortcut read. changeScene keeps the scene view, the render canvas,
 * the timing panel and the remote client in step with that index. Other classes can call the
 * static setStatus, alert and changeScene once run has created the frame and the status line.
 */
package gui;

import RMI.RMIClient;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import opengl.common_2;

import resource.resource_qtcam;

public class mainwindow extends Thread {
	public static JFrame myFrame;
	static JPanel panel = new JPanel(); 
	static JPanel toppanel=new JPanel();
	public static gui_render r;
 static JScrollPane scrolledcp=new JScrollPane();
 static JPanel mytime=new JPanel();
	static boolean drawtiming=false; 
	 gui_scenemanager scenes;
	 public static controlpanel mycontrolpanel;
	public static int getCurrentSceneNum(){
		return common_2.currentscene;
		}

	public static gui_scene getCurrentScene(){
		return (gui_scene)common_2.scenes[common_2.currentscene];
	}
	

	/**
	 * Out-of-range indices are ignored. Otherwise a connected remote client is told first, then
	 * the index changes and the canvas, scroll view and timing panel are pointed at the new scene.
	 */
	public static void changeScene(int s) {
		if (s<0 || s>=common_2.scenes.length) return;
		// The previous scene's timing panel is removed before the new one is added, so mytime
		// holds one timing panel at a time.
		mytime.removeAll();
		if (common_2.myRMI!=null) common_2.myRMI.setScene(s);
		common_2.currentscene=s;
		gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene]  ;
		gui_render.canvas1.setScene(cs);
		scrolledcp.setViewportView(cs);
		
		cs.timing.setPreferredSize(new Dimension(guiSettings.windowWidth,400));
		setStatus("changescene: "+s);
		mytime.add(cs.timing);
		cs.timing.repaint();
		mytime.repaint();
		toppanel.updateUI();
	}
	 /**
	  * Pixel heights of the stacked areas; makeScale subtracts them from the frame height to size
	  * the scene view.
	  */
	 static int size_timing=330;
	 static int size_scenes=50;
	 static int window_width=750;
	 static int size_controlpanel=20;
	 static gui_statusline info=null;
	 static menuBar menu=null;
	/**
	 * Everything runs on this thread and ends in r.loop(), so any code placed after that call
	 * waits for the loop to return.
	 */
	@Override
	public void run(){
	myFrame=new JFrame();
	
	panel.setBackground(guiSettings.globalbackground);

	menu=new menuBar();
	myFrame.setJMenuBar(menu);
	
	 scenes=new gui_scenemanager();
		scenes.setPreferredSize(new Dimension(window_width,size_scenes));
		r=new gui_render(myFrame);
		
	panel.add(scenes);
	toppanel.setBackground(guiSettings.globalbackground);
	
	toppanel.setPreferredSize(new Dimension(window_width,300)); 
	 // Every scene slot must be filled before the scroll view casts common_2.scenes[currentscene]
	 // to gui_scene, so this loop must stay ahead of that line.
	 for (int i=0;i<common_2.scenes.length;i++) common_2.scenes[i]=new gui_scene();
	
	scrolledcp.setViewportView((gui_scene)common_2.scenes[common_2.currentscene]);
	scrolledcp.setPreferredSize(new Dimension(guiSettings.windowWidth,400));
	scrolledcp.getHorizontalScrollBar().setEnabled(false);
	panel.add(scrolledcp);
	
	panel.add(toppanel);
	 mycontrolpanel=new controlpanel(size_controlpanel);
	 toppanel.add(mycontrolpanel);
	 
	mytime.setPreferredSize(new Dimension(guiSettings.windowWidth,size_timing));
	mytime.setBackground(guiSettings.globalbackground);
	 
	 toppanel.add(mytime);
	 info=new gui_statusline();
		info.setText("jdjdjlkdjkld jkld jlkd jkld");
		info.setPreferredSize(new Dimension(window_width,20));
		panel.add(info);
	  // Shortcuts act on the current scene. The dot-editing keys V, B, 1 and 2 only touch rows
	  // whose mouseOver flag is set, while D removes marked dots on every row.
	  myFrame.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e) {
				
			 if (e.getKeyCode()==KeyEvent.VK_D) { 
				 gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene];
				for (int i=0;i<cs.timing.lines.size();i++){
			 line l=(line)cs.timing.lines.get(i);
			
			 l.removeMarkedDots();}
			   }
			
			 if (e.getKeyCode()==KeyEvent.VK_V) { 
				 gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene];
					for (int i=0;i<cs.timing.lines.size();i++){
				 line l=(line)cs.timing.lines.get(i); 
				 if (l.mouseOver)
				 l.copyDot();
			 }
				  }
			  if (e.getKeyCode()==KeyEvent.VK_B) { 
				 gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene];
					for (int i=0;i<cs.timing.lines.size();i++){
				 line l=(line)cs.timing.lines.get(i);
				 if (l.mouseOver)
				 l.moveDotToCurrentTime();
			
				 }
			   }
			if (e.getKeyCode()==KeyEvent.VK_2) { 
				 gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene];
					for (int i=0;i<cs.timing.lines.size();i++){
				 	line l=(line)cs.timing.lines.get(i);
					if (l.mouseOver) l.moveDots(0.1f);
				}
			}
			if (e.getKeyCode()==KeyEvent.VK_1) { 
				 gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene];
					for (int i=0;i<cs.timing.lines.size();i++){
					line l=(line)cs.timing.lines.get(i);
					if (l.mouseOver) l.moveDots(-0.1f);
				}
			}
			
			 // M and N share one toggle. If a marker key sits exactly at the current time it is
			 // removed; otherwise M adds one with value 0 and N one with value 1. The match uses
			 // float equality, so a key 0.0001 away from the current time counts as absent and a
			 // second key is added.
			 if (e.getKeyCode()==KeyEvent.VK_M || e.getKeyCode()==KeyEvent.VK_N) { 
					gui_timeline.marker.setKeyframingEnabled(true);
				 boolean found=false;
					for (int i=0;i<gui_timeline.marker.getKeys().length;i++){
						if (gui_timeline.marker.get(i).time==common_2.currentTime) found=true;
					}
					// toggle a marker key at the current time
					if (!found) {
					 if  (e.getKeyCode()==KeyEvent.VK_M)
					 gui_timeline.marker.addKey(common_2.currentTime,0f);
					 			if  (e.getKeyCode()==KeyEvent.VK_N)
								 gui_timeline.marker.addKey(common_2.currentTime,1f);
					 			}
					 
					else gui_timeline.marker.removeAt(common_2.currentTime);
					gui_scene cs=(gui_scene)common_2.scenes[common_2.currentscene];
					cs.timing.mytime.repaint();
					cs.repaint(); 
			   }
		
			  	if(e.getKeyCode()==KeyEvent.VK_ESCAPE){
			  		new win_select_plugin(myFrame,(gui_scene)common_2.scenes[common_2.currentscene]);
			  	}
							if(e.getKeyCode()==KeyEvent.VK_K){
								common_2.setControlPlug("fmodplayer");
				}

			  		// Enter opens a load dialog and registers the chosen file with the resource
			  		// manager; a cancelled dialog leaves the directory or file null, and nothing
			  		// is added.
			  		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			  		FileDialog fd = new FileDialog(myFrame,"load...",FileDialog.LOAD); 
			  		   fd.show(); 
			  		   if ((fd.getDirectory()!=null) &&(fd.getFile()!=null)) 
			  		    common_2.resman.add(fd.getDirectory(), fd.getFile());
			  		fd.dispose(); 
			  		
			  		
			  	} 
			  
			if(e.getKeyCode()==KeyEvent.VK_DOWN){
				 gui_scene lm=(gui_scene)common_2.scenes[common_2.currentscene];
				 lm.moveCursor(1);
				} 
			 
			if(e.getKeyCode()==KeyEvent.VK_UP){
				 gui_scene lm=(gui_scene)common_2.scenes[common_2.currentscene];
				 lm.moveCursor(-1);
				}
				
			
			// changeScene ignores indices outside the scene array, so at either end these keys
			// only repaint the scene bar.
			if(e.getKeyCode()==KeyEvent.VK_LEFT ){
				changeScene(common_2.currentscene-1);
				scenes.repaint();
				} 
			if(e.getKeyCode()==KeyEvent.VK_RIGHT ){
				changeScene(common_2.currentscene+1);
				scenes.repaint();		
				}
				
				
			if(e.getKeyCode()==KeyEvent.VK_DELETE ){
				 gui_scene lm=(gui_scene)common_2.scenes[common_2.currentscene];
			     lm.removeCurrentLayer();
				}
		
			
			if(e.getKeyCode()==KeyEvent.VK_PAGE_UP ){
				 gui_scene lm=(gui_scene)common_2.scenes[common_2.currentscene];
				 lm.moveCurrentLayer(-1);
				}
				
			if(e.getKeyCode()==KeyEvent.VK_PAGE_DOWN ){
				 gui_scene lm=(gui_scene)common_2.scenes[common_2.currentscene];
				 lm.moveCurrentLayer(1);
				}
			if(e.getKeyCode()==KeyEvent.VK_C ){
				resource_qtcam c=new resource_qtcam();
				c.setFilename("cam");
				c.load();
				common_2.resman.add(c);	
			 }
			if(e.getKeyCode()==KeyEvent.VK_T ){
							mainwindow.drawtiming=!mainwindow.drawtiming;
							
						}
				if(e.getKeyCode()==KeyEvent.VK_S)gui_render.canvas1.doscreenshot=true;
				// A new RMI client replaces any existing one and connects to the address typed in,
				// with getMyNet offered as the default text.
				if(e.getKeyCode()==KeyEvent.VK_R) {
					common_2.myRMI=new RMIClient();
					 common_2.myRMI.connect(JOptionPane.showInputDialog("ip",common_2.myRMI.getMyNet()  ));
					
				}
			}
			public void keyTyped(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {}});
			
			 	myFrame.addWindowListener(new WindowListener(){

		
				public void windowActivated(WindowEvent e) {
				}
		
				public void windowClosed(WindowEvent e) {
				}
		
				public void windowDeactivated(WindowEvent e) {

				}
				public void windowOpened(WindowEvent e) {}
				public void windowIconified(WindowEvent e) {}
				public void windowDeiconified(WindowEvent e) {}
				public void windowClosing(WindowEvent e) {
					common_2.myRMI.disconnect();
				}});
				
		// Every resize re-runs makeScale, which holds the width at window_width and refits the
		// scene view's height.
		myFrame.addComponentListener(new ComponentAdapter() {					
			public void componentResized(ComponentEvent evt) {
				 				mainwindow.makeScale();
			}				
		});
		myFrame.setContentPane(panel);
				
		myFrame.setTitle("vSYS2");
		myFrame.setBounds(0, 0, 750, 820);
		myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		myFrame.setUndecorated(false); 
		myFrame.setVisible(true); 
		info.setText("vsys loaded.......");
		// Installs scene 0's timing panel once the frame is visible; until then mytime is empty.
		changeScene(0);
		
		r.loop();
		
		
	}
	/**
	 * Needs run to have created info first.
	 */
	public static void setStatus(String s){
		info.setText(s);info.repaint();
	}
	public static void makeScale(){
		System.out.println("rescale!"+(myFrame.getBounds().height-30));
		// For example, an 820-pixel-high frame leaves 820-330-50-20-30 = 390 pixels for the scene
		// view.
		scrolledcp.setPreferredSize(new Dimension(window_width,myFrame.getBounds().height-size_timing-size_scenes-size_controlpanel-30));	
		// Any width other than window_width is reset to it, keeping position and height, so only
		// vertical resizing sticks. The setBounds call fires another resize, which then finds the
		// width matching and stops.
		if (myFrame.getBounds().width>window_width || myFrame.getBounds().width<window_width)
			myFrame.setBounds(myFrame.getBounds().x,myFrame.getBounds().y,window_width,myFrame.getBounds().height);
	}
	
	public static void alert(String s){

		JOptionPane.showMessageDialog(myFrame, s);
	}
	
}
