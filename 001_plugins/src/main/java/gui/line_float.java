/*
 * A timeline row for one float keyframe track: it shows one line_dot per key and edits the keys
 * behind the marked dots, then rebuilds the dots from the track and repaints. Dots are built
 * lazily on the first paint. Each edit method calls rebuildDots afterwards, so the row does not
 * keep showing keys that have moved.
 */
package gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import opengl.common_2;

import obteFen.vFloat;
import obteFen.vKFFloat;

public class line_float extends line {
	/**
	 * Shifts each marked key by diff in theFloat, so mainwindow's 1 and 2 keys nudge by -0.1 and
	 * +0.1. The loop reads the dots' old times before the rebuild replaces them.
	 */
	public void moveDots(float diff){
		for (int b=0;b<dots.size();b++){
			line_dot d=(line_dot)dots.get(b);
			if (d.marked)
				theFloat.move(d.getTime(),d.getTime()+diff);
		}
		rebuildDots();
		this.repaint();
	}
	 /**
	  * Only the first marked dot is moved; any further marked dots stay where they are.
	  */
	 public void moveDotToCurrentTime(){
		 boolean found=false;
		 for (int b=0;b<dots.size();b++){
		  line_dot d=(line_dot)dots.get(b);
		  if (d.marked && !found) {
			  found=true;
		   keys.move(d.getTime(),common_2.currentTime);
		  }
		 }
		 rebuildDots();
		 this.repaint();
		}
		
		/**
		 * Pastes the marked keys at the current time, keeping their spacing from the first marked
		 * dot. Marked keys at 2.0 and 2.5 with current time 10 give new keys at 10.0 and 10.5,
		 * each carrying the value theFloat has at its source time.
		 */
		public void copyDot(){
			 float firsttime=0;
			 boolean found=false;
			 for (int b=0;b<dots.size();b++){
			  line_dot d=(line_dot)dots.get(b);
			  if (d.marked) {
			   if (!found) firsttime=d.getTime();
			   found=true;
			   
			   keys.addKey(d.getTime()-firsttime+common_2.currentTime,theFloat.getValue(d.getTime()));
			   System.out.println("copy: "+d.getTime()+" firsttime: "+firsttime);
			   System.out.println("keys length:"+keys.getKeys().length);
			  }
			 }
			 rebuildDots();
			 this.repaint();
			}
	vKFFloat theFloat;
	gui_timing mytiming;
	public line_float(String titel,vKFFloat floatTrack,gui_timing timing){
	 super(timing);
	 this.title=titel;
	 this.mytiming=timing;
	 this.theFloat=floatTrack;
	 this.setKeys(floatTrack); 

		this.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e) {
			repaint();} 
			public void mouseExited(MouseEvent e) {} 
			public void mousePressed(MouseEvent e) {} 
			public void mouseReleased(MouseEvent e) {repaint();} 
			public void mouseEntered(MouseEvent e) {}});
		setPreferredSize(new Dimension(100,15));
		
		repaint();
	 
	}
	public void rebuildDots()    {
		dotsbuilt=true;
		vFloat[] keyframes=(vFloat[])getkeys().getKeys();


	 // Fresh dots replace the old ones, so any marked state is dropped; each new dot is labelled
	 // with its key value.
	 dots=new Vector();
	 for (int i=0;i<keyframes.length;i++)
	 {
		dots.add (new line_dot(this,mytiming,keyframes[i].time,keyframes[i].value+""));
	 }
	 System.out.println("float dots rebuilt");
	 repaint();
	 updateKeyframeButton();
	 }
	
	 	boolean dotsbuilt=false;
		public void paint (Graphics g)	{
			if (!this.dotsbuilt) rebuildDots();
			draw (g);
			g.setColor(guiSettings.layertitle2);
			// The cursor line is drawn after the dots so it stays on top, at the current time's
			// pixel column.
			g.drawLine(mytiming.settings.currenttimepixel,0,mytiming.settings.currenttimepixel,getHeight()-2);
			
			}
	
}
