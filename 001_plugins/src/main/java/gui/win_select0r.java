/*
 * A borderless popup for picking one entry from a filtered list. Typing in the text field narrows
 * the entries, optional category tabs restrict them further, and the arrow and page keys move the
 * highlight in select0r. Entries come from getList(type) as rows of name, category and optional
 * info, and updatelist rebuilds the shown list from them after every key release. Enter passes the
 * chosen title to set, while Escape or losing focus just closes the window.
 */
package gui;

import help.log;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;


public class win_select0r {
	
	JFrame myFrame;
	JPanel toppanel = new JPanel();
	JTextField txt;

    /**
     * The categories flag decides whether the tab strip is shown; without it the filter is fixed
     * to "all", so every category passes.
     */
    public win_select0r(JFrame j,String title,String ty,boolean categories) {
    	type=ty;
		myselect0r=new select0r();
		myselect0r_tabs=new select0r_tabs();
		myFrame = new JFrame(j.getGraphicsConfiguration());
		myFrame.setBackground(guiSettings.layer_background);
		 window_title tit=new window_title(title);
		 tit.setPreferredSize(new Dimension(280,35));
		toppanel.add(tit);
	    
	    txt=new JTextField();
	    txt.setPreferredSize(new Dimension(280,25));
	    txt.setBorder(BorderFactory.createLineBorder(guiSettings.layertitle, 3));
		txt.setFont(guiSettings.myfont);
		
	    txt.addKeyListener(new KeyListener(){
			public  void keyPressed(KeyEvent e) {
				if (e.getKeyCode()==KeyEvent.VK_ESCAPE ) myFrame.dispose();

				else
				if (e.getKeyCode()==KeyEvent.VK_ENTER ){
		                // Enter takes the entry at selectedItem, clamped to the list, and nothing
		                // when no row matches. The window is disposed before set runs.
		                myselect0r.clamp();
		                if (myselect0r.items.size()==0) return;
		                select0rItem sel = (select0rItem)myselect0r.items.get(myselect0r.selectedItem);
		                String newpluginname = sel.title;	
		                log.add("add new layerplug:"+newpluginname);	
		                myFrame.dispose();
		                set(newpluginname);
				}
				// Page keys move the selection by 10 and the arrow keys by 1. The index is
				// clamped when painted and on Enter.
				if (e.getKeyCode()==KeyEvent.VK_PAGE_DOWN){
	                myselect0r.selectedItem+=10; myselect0r.repaint();
				}
				if (e.getKeyCode()==KeyEvent.VK_PAGE_UP){
	                myselect0r.selectedItem-=10; myselect0r.repaint();
				}
				
				// Left and right switch the category tab and rebuild the list at once with the new
				// tab's filter.
				if (e.getKeyCode()==KeyEvent.VK_RIGHT ){	
					 myselect0r_tabs.selectedItem++;
		                updatelist(txt.getText(),myselect0r_tabs.filter);
		                myselect0r_tabs.repaint();
				}
				
				if (e.getKeyCode()==KeyEvent.VK_LEFT ){	
					 myselect0r_tabs.selectedItem--;
		                updatelist(txt.getText(),myselect0r_tabs.filter);
		                myselect0r_tabs.repaint();
				}
				
				
				if (e.getKeyCode()==KeyEvent.VK_DOWN){
					myselect0r.selectedItem+=1;
	                myselect0r.repaint();
				}
				if (e.getKeyCode()==KeyEvent.VK_UP ){	
	                myselect0r.selectedItem-=1;
	            myselect0r.repaint();
				}
				
		}
			public void keyTyped(KeyEvent e) {}
		 	// Runs after every key, arrows included, so the list always follows the current text.
		 	public void keyReleased(KeyEvent e) { 
		 		updatelist(txt.getText(),myselect0r_tabs.filter);
		 	}
		
		});
		    toppanel.add(txt);
		   if (categories) toppanel.add(myselect0r_tabs);
		   else {
			   myselect0r_tabs.filter="all";
		   }
			toppanel.add(myselect0r);
			myFrame.add(toppanel); 
			
			// Fills the list once before any typing, with an empty text filter.
			updatelist("",myselect0r_tabs.filter);
		 
			// Clicking outside the popup closes it without selecting anything.
			myFrame.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e) {}
				public void focusLost(FocusEvent e) {
						log.add("close...");	
						 myFrame.dispose();}});
		 
		    myFrame.setBounds( j.getBounds().x+220, j.getBounds().y+100, 300, 500);
		 myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		 myFrame.setUndecorated(true); 
		 myFrame.setVisible(true); 
			
			}
	String type="";
		
		select0r myselect0r;
		 select0r_tabs myselect0r_tabs;

    /**
     * Starts as "_" so the first updatelist call, with an empty filter, counts as a change and
     * resets the selection to 0.
     */
    String oldfilter="_";

	public Object[][] getList(String s){
		
		return null;
	}
	
	private void updatelist(String filter,String category) {
			
		// The selection resets only when the text has changed, so rebuilds after arrow keys keep
		// the highlighted index.
		if (!filter.equals(oldfilter)) myselect0r.selectedItem=0;
		oldfilter=filter;
		myselect0r.items = new Vector();
		Object[][] listItems = getList(type); 
		for (int i = 0; i < listItems.length; i++) { 
			if (listItems[i][0]!=null) {
			String name = new String((String)listItems[i][0]);
			String cat = new String((String)listItems[i][1]);
			filter.replace("\n","");
			// A row passes when the tab filter contains its category, ignoring case, or when the
			// tab is "all". For example, tab "effects" admits category "effect".
			if ( ( category.toLowerCase().contains(cat.toLowerCase()) )
					|| category.equals("all")
) {
				// The text filter is a case-insensitive substring match on the name, so "blu"
				// keeps "Blur" and an empty filter keeps every name.
				if (filter.equals("") ||	  name.toLowerCase().contains(filter.toLowerCase())   ) {
					String info = "";
			
					
							// Rows with only two columns get an empty info string.
							if (listItems[i].length>2 )	
				    		info = (String)listItems[i][2];
					myselect0r.addItem (name,info,(String)listItems[i][1]);  
				}
	} 	
				 
		}
		
		} 
		
		myselect0r.repaint();
		
	}



	public void set(String s){
		
	}
	
	}
