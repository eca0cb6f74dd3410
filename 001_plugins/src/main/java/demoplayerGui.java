/*
 * Builds the undecorated start-up dialog for the demo player. It lists the display modes that
 * match the current refresh rate and colour depth, and offers clickable labels that cycle the
 * resolution or toggle multisampling, fullscreen, hires render-to-texture and vsync. Each label
 * writes straight into demoplayer's static fields. Pressing go or Enter stores the chosen mode
 * index, and cancel or Escape sets the cancel flag. Both paths dispose the frame and set
 * demoplayer.startd, which releases demoplayer.main's waiting loop.
 */
import gui.window_title;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class demoplayerGui  extends Thread
{
	String gfxinfotxt = "...";
	JFrame myFrame;
	JPanel toppanel;

	JTextField txt;
	static int selectMode = 0;
	String type = "";
	demoguilabel lms,lfs,lhi,res,vsync,render2files;
	static String[] mymodes = null;
	/**
	 * Maps each entry of mymodes to its index in the array returned by
	 * Display.getAvailableDisplayModes(). For this to work, both arrays are filled by passes that
	 * use the same filter, so position k refers to the same mode in each.
	 */
	static int realModes[] = null;
	@SuppressWarnings("static-access")
	public void run()
	{
		
		// Rows are stacked by ypos. The title takes 0 to 40, and then resolution is at 70,
		// multisampling at 100, fullscreen at 130, hires at 160, vsync at 190, go at 240, cancel
		// at 270 and the info line at 390, so the frame height is 430.
		int ypos = 40;
		
		myFrame = new JFrame();
		toppanel = new JPanel();
		toppanel.setLayout(null);
		toppanel.setBackground(demoguilabel.bgcolor);
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e)
		{
			System.out.println("Error setting native LAF: " + e);
		}
		
		window_title tit = new window_title("demoengine",new Color(255,255,255),demoguilabel.color1);
		tit.setPreferredSize(new Dimension(400,40));
		tit.setBounds(0,0,400,40);
		toppanel.add(tit);
		
		try
		{
				
			DisplayMode modes[] = Display.getAvailableDisplayModes();
			// The array is sized to every mode, so only the first countModes entries are filled.
			realModes = new int[modes.length];
			int countModes = 0;
			// collect modes matching the current frequency and depth, wider than 512
			for (int i = 0; i < modes.length; i++)
			{
				
				
				if (modes[i].getFrequency()==Display.getDisplayMode().getFrequency())
				if (modes[i].getBitsPerPixel()==Display.getDisplayMode().getBitsPerPixel())
				if (modes[i].getWidth()>512)
				{
					realModes[countModes] = i;
					countModes++;
				}
			}
	
			

			gfxinfotxt = "will run with "+Display.getDisplayMode().getBitsPerPixel()+"bits per pixel at "+Display.getDisplayMode().getFrequency()+"hz";
		
			
			// For example, with available modes 640x480@60, 800x600@75 and 1024x768@60, all at the
			// current depth, and a current rate of 60 Hz, mymodes becomes {"640 x 480", "1024 x
			// 768"} and realModes begins {0, 2}. selectMode is then 1, and choosing go sets
			// demoplayer.mode to 2.
			mymodes = new String[countModes];
			countModes = 0;
			for (int i = 0; i < modes.length; i++)
			{
				if (modes[i].getFrequency()==Display.getDisplayMode().getFrequency())
				if (modes[i].getBitsPerPixel()==Display.getDisplayMode().getBitsPerPixel())
				if (modes[i].getWidth()>512) 
				{
				
					mymodes[countModes] = modes[i].getWidth()+" x "+modes[i].getHeight();
					// The default is the last 1024x768 entry found. If none is found, the default
					// stays 0, the first listed mode.
					if ((modes[i].getWidth()==1024)&&(modes[i].getHeight()==768))
					selectMode = countModes;
					System.out.println("found mode:"+modes[i].getWidth()+"x"+modes[i].getHeight());
					
					countModes++;
				}
			
			}
		}catch (Exception e)
		{
		
			e.printStackTrace();
		
		}
	
	ypos += 30;
	res = new demoguilabel("resolution",""+mymodes[selectMode]);
	res.setBounds(0,ypos,400,20);
	res.setPreferredSize(new Dimension(380, 20));
	
	res.addMouseListener(new MouseListener()
	{
	
		public void mouseClicked(MouseEvent e) {
			}
		
			public void mouseExited(MouseEvent e) {
			}
		
			public void mousePressed(MouseEvent e) {
				
				// right button steps back, any other steps forward
				if (e.getButton()==e.BUTTON3) selectMode--; else selectMode++;
				// Both ends wrap around, so stepping back from the first mode selects the last
				// one.
				if (selectMode<0) selectMode=mymodes.length-1;
				if (selectMode>=mymodes.length) selectMode=0;
				
				res.setValue(""+mymodes[selectMode]);
			}
		

			public void mouseReleased(MouseEvent e) {
			
			}
		
			public void mouseEntered(MouseEvent e) {
			}
	});
	toppanel.add(res);
	ypos += 30;

	lms = new demoguilabel("multisampling",""+demoplayer.multisampling+"x");
	lms.setPreferredSize(new Dimension(380, 20));
	lms.setBounds(0,ypos,400,20);
	lms.addMouseListener(new MouseListener()
	{
		
			public void mouseClicked(MouseEvent e) {
			}
		
			public void mouseExited(MouseEvent e) {
			}
			
			public void mousePressed(MouseEvent e)
			{
				// Clicks cycle the multisampling level 2, 4, 0, 2 and so on. A value other than
				// these three is left unchanged.
				if (demoplayer.multisampling==4) demoplayer.multisampling=0;else
				if (demoplayer.multisampling==2) demoplayer.multisampling=4;else
				if (demoplayer.multisampling==0) demoplayer.multisampling=2;
				lms.setValue((demoplayer.multisampling)+"x ");
			}
			
			public void mouseReleased(MouseEvent e) {}
			
			public void mouseEntered(MouseEvent e) {}
	});
	
	lfs = new demoguilabel("fullscreen ",""+demoplayer.fullscreen);
	ypos += 30;
	lfs.setPreferredSize(new Dimension(380, 20));
	lfs.setBounds(0,ypos,400,20);
	lfs.addMouseListener(new MouseListener()
	{
		
			public void mouseClicked(MouseEvent e) {}
		
			public void mouseExited(MouseEvent e) {}
		
			public void mousePressed(MouseEvent e)
			{
				demoplayer.fullscreen= !demoplayer.fullscreen;
				// The boolean is passed as text, and demoguilabel displays it as yes or no.
				lfs.setValue(""+demoplayer.fullscreen);
			}
		

			public void mouseReleased(MouseEvent e) {
			
			}
		
			public void mouseEntered(MouseEvent e) {
			}
	});
	ypos += 30;
	lhi = new demoguilabel("hires r2t ",""+demoplayer.hiresr2t);
	lhi.setBounds(0,ypos,400,20);
	lhi.setPreferredSize(new Dimension(380, 20));
	lhi.addMouseListener(new MouseListener()
	{
		
			public void mouseClicked(MouseEvent e) {}
		
			public void mouseExited(MouseEvent e) {}
		
			public void mousePressed(MouseEvent e)
			{
				demoplayer.hiresr2t = !demoplayer.hiresr2t;
				lhi.setValue(""+demoplayer.hiresr2t);
			}
		

			public void mouseReleased(MouseEvent e) {}
		
			public void mouseEntered(MouseEvent e) {}
	});
	ypos += 30;
	vsync = new demoguilabel("vsynch ",""+demoplayer.vsynch);
	vsync.setBounds(0,ypos,400,20);
	vsync.setPreferredSize(new Dimension(380, 20));
	vsync.addMouseListener(new MouseListener()
	{
		
			public void mouseClicked(MouseEvent e) {}
		
			public void mouseExited(MouseEvent e) {}
		
			public void mousePressed(MouseEvent e)
			{
				demoplayer.vsynch = !demoplayer.vsynch;
				vsync.setValue(""+demoplayer.vsynch);
			}
		

			public void mouseReleased(MouseEvent e) {}
		
			public void mouseEntered(MouseEvent e) {}
	});
	
	
	toppanel.add(lms);
	toppanel.add(lfs);	
	toppanel.add(vsync);
	toppanel.add(lhi);

	
	ypos += 50;
	
	demoguilabel b = new demoguilabel("go",null);
	b.setBounds(0,ypos,400,20);
	b.addMouseListener(new MouseListener()
	{
	
		public void mouseClicked(MouseEvent e) {}
	
		public void mouseExited(MouseEvent e) {}
	
		public void mousePressed(MouseEvent e)
		{
			myFrame.dispose();
			// selectMode indexes the filtered list, so it is translated back through realModes to
			// the driver's mode index. The mode is stored before startd, so demoplayer.main
			// already sees it when it leaves its wait loop.
			demoplayer.mode = realModes[selectMode];
			demoplayer.startd= true;
		}
	

		public void mouseReleased(MouseEvent e) {}
	
		public void mouseEntered(MouseEvent e) {}
	});
	
	ypos += 30;
	
	demoguilabel bcancel = new demoguilabel("cancel",null);
	bcancel.setBounds(0,ypos,400,20);
	bcancel.addMouseListener(new MouseListener()
	{
	
		public void mouseClicked(MouseEvent e) {}
	
		public void mouseExited(MouseEvent e) {}
	
		public void mousePressed(MouseEvent e)
		{
			myFrame.dispose();
			// cancel is set before startd, so main reads it as soon as it stops waiting and exits.
			demoplayer.cancel = true;
			demoplayer.startd = true;
		}
	

		public void mouseReleased(MouseEvent e) {}
	
		public void mouseEntered(MouseEvent e) {}
	});
	
	
	toppanel.add(b);
	toppanel.add(bcancel);
	
	Label l = new Label();
	l.setForeground(Color.gray);
	l.setBackground(Color.black);
	l.setText("    "+gfxinfotxt);
	ypos += 120;
	l.setBounds(0,ypos,400,40);
	toppanel.add(l);
	
	
	// The keys act only while the frame has keyboard focus. Escape behaves like cancel and Enter
	// behaves like go.
	myFrame.addKeyListener(new KeyListener()
	{
		public void keyPressed (KeyEvent e)
		{
			//escape
			if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
			{
				myFrame.dispose();
				demoplayer.cancel = true;
				demoplayer.startd= true;
				System.out.println("jojo...");
			}
			//enter
			if (e.getKeyCode()==KeyEvent.VK_ENTER)
			{
				myFrame.dispose();
				demoplayer.mode = realModes[selectMode];
				demoplayer.startd= true;
				
			}
		}

		public void keyTyped (KeyEvent e)
		{
		}
		public void keyReleased (KeyEvent e)
		{
		}
	}
	);
	
	myFrame.add(toppanel);
	// The frame is undecorated, so it has no title bar. The panel's window_title strip stands in
	// for it.
	myFrame.setUndecorated(true);
	myFrame.setVisible(true);
	myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	myFrame.setTitle("demo");
	myFrame.setBounds(500,200,250,ypos+40);

	}
	
	String oldfilter = "_";
}
