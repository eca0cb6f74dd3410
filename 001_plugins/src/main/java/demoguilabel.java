/*
 * An AWT label that paints itself as a two-part bar: the title on a white strip, and the value, if
 * any, on a blue strip beside it. Mouse enter and exit flip a hover flag and repaint, which swaps
 * the background and text colours. The settings dialog uses it both for toggles and, with a null
 * value, as plain buttons.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class demoguilabel extends Label
{
	boolean mouseover = false;
	String title = "";
	String value = null;
	/**
	 * The strings "true" and "false" are shown as "yes" and "no", so callers can pass booleans
	 * through string concatenation. A null value hides the value strip entirely.
	 */
	public void setValue(String v)
	{
		value = v;
		if (value!=null)
		{
			if (value.equals("true")) value = "yes";
			if (value.equals("false")) value = "no";
		}
		repaint();
	}
	
	public void setTitle(String t)
	{
		title = t;
		repaint();
	} 
	public demoguilabel(String t,String v)
	{
	
		setTitle(t);
		setValue(v);
	
		
		addMouseListener(new MouseListener()
		{
		
			public void mouseClicked(MouseEvent e) {
				
					}
				
					public void mouseExited(MouseEvent e) {
						mouseover = false;
						repaint();
					}
				
					public void mousePressed(MouseEvent e) {
				
					}
				
					public void mouseReleased(MouseEvent e) {
				
					}
				
					public void mouseEntered(MouseEvent e) {
						mouseover = true;
						repaint();
					}
		});
	}
	
	static public Color color1 =  new Color(0, 140, 240);
	static public Color bgcolor =  new Color(80, 80, 80);
	static public Color bgcolor2 =  new Color(60, 60, 60);
	
	int w = 0;
	int wv = 0;
	static Font mysmallfontBold = new Font("verdana", Font.BOLD, 12);
	/**
	 * Widths are measured on every paint with the bold 12-point font. For example, a title 60
	 * pixels wide fills a white strip from 0 to 80 with its text at x=10. The value strip then
	 * starts at x=80, and its text starts at x=90.
	 */
	public void paint(Graphics g)
	{
		Graphics2D gd = (Graphics2D) g;
		FontMetrics m = gd.getFontMetrics(mysmallfontBold);
		w =(int)(m.getStringBounds(title,gd)).getWidth();
		if (value!=null) wv =(int)(m.getStringBounds(value,gd)).getWidth();
		
		if (mouseover) gd.setColor(Color.black); else gd.setColor(bgcolor2);
		gd.fillRect(0,0,getWidth()+4,getHeight()+4);
		gd.setFont(mysmallfontBold);
	 	gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(Color.white);
		gd.fillRect(0,0,w+20,getHeight()+4);
			gd.setColor(new Color(50, 50, 50));
			if (mouseover) gd.setColor(color1); else gd.setColor(bgcolor);
		// The text baseline sits 6 pixels above the bottom edge, whatever the label height.
		gd.drawString(title,10,getHeight()-6);
		if (value!=null)
		{
			gd.setColor(color1);
			gd.fillRect(w+20,0,wv+30,getHeight()+4);
			if (mouseover) gd.setColor(Color.black); else gd.setColor(Color.white);
			gd.drawString(value,w+30,getHeight()-6);
		}
	}
}
