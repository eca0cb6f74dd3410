/*
 * Runs a slide show of screens described by an XML feed fetched over HTTP, drawn with OpenGL and
 * slid between screens through two pbuffers. update() downloads the feed and the background images
 * it names into the temp directory, then rebuilds the screen list only when the root's lchange
 * attribute differs from the last one seen. render() is called per frame: it calls update() when
 * the update flag changes, when the list is empty, or on timers; it keeps drawing the current
 * screen while its duration lasts (or until skipped, outside auto mode), and otherwise advances
 * and starts a transition. init() must run before render() so both pbuffers exist. The two methods
 * share screens, currentScreen, current and autoscreen, plus the static sponsor list on screen.
 */
package plugins.evoke2007;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import opengl.common_2;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import plug.plugin;
import plug.pluginIF;

import plugins.evokeslides.*;
import plugins.oldfade.fade;

import resource.resource_pbuffer;
import resource.resource_textureFile;

import obteFen.vBool;

public class evoke2007 extends plugin implements pluginIF {

    /**
     * Feed read by update(); its root carries the type and lchange attributes and its children
     * describe the screens.
     */
    String XMLurl = "http://beamer.example/beamer/view.php";
    /**
     * Prefix put in front of every downloaded template name; update() also strips it from template
     * values to build local file names.
     */
    String baseURLTemplates = "http://beamer.example/beamer/templates/";        

	/**
	 * Transition length in milliseconds; render() divides elapsed time by it, so 750 ms after a
	 * switch fadeAmount is 0.5.
	 */
	float fadeLength = 1500;

	/**
	 * Multiplied by 1000 in render() and compared with milliseconds since lastupdate; only
	 * consulted while autoscreen is false.
	 */
	long updatetime = 110; // update in 110 secs
	/**
	 * Milliseconds, set at the end of every update(), including the early return when nothing
	 * changed.
	 */
	long lastupdate; //time of last update

	 /**
	  * Toggled by the arrow keys in render(); a change makes render() leave the current screen
	  * early.
	  */
	 public vBool next;
	 /**
	  * render() calls update() whenever this flag reports a change.
	  */
	 public vBool update;

	/**
	 * Render targets for a transition: the outgoing screen is drawn into the first, the incoming
	 * one into the second.
	 */
	public resource_pbuffer mypbuffertexture1;
	public resource_pbuffer mypbuffertexture2;


	@Override
	public void init() {
		
		// The pbuffers are registered with the resource manager and fetched back by name, so the
		// fields hold the managed instances.
		common_2.resman.add(new resource_pbuffer("mpbufferfade1",common_2.pBufferWidth,common_2.pBufferHeight, false));
		common_2.resman.add(new resource_pbuffer("mpbufferfade2",common_2.pBufferWidth,common_2.pBufferHeight, false));
		
		 mypbuffertexture1 =(resource_pbuffer) common_2.resman
		.getResourceByFileName("mpbufferfade1");

		 mypbuffertexture2 =(resource_pbuffer) common_2.resman
			.getResourceByFileName("mpbufferfade2");
				
	}

	@Override
	public float getVersion() {
		return 0.01f;
	}

	@Override
	public String getAuthor() {
		return "someone";
	}

	 @Override
	 public void pluginit() {
	    super.pluginit();   	
	 };
	
	
	 /**
	  * Playlist rebuilt by update(); render() walks it through currentScreen with wrap-around.
	  */
	 Vector screens = new Vector();
	 Vector images = new	Vector();
	 /**
	  * lchange value of the last rebuilt feed; an equal value makes update() skip the rebuild.
	  */
	 String lchange = "";
	 /**
	  * Root type attribute; compo, news and ceremony change screen types, sponsor interleaving,
	  * text colors and whether transitions animate.
	  */
	 String currenttype = "";
	 
		/**
		 * Downloads only when the local file does not exist yet, so a cached image is never
		 * refreshed. The remote name gets .jpg unless it ends in wav, and any base prefix is
		 * stripped before the base is put back, e.g. logos/main is fetched as baseURLTemplates +
		 * logos/main.jpg.
		 */
		public void downfile(String filename,String urlfilename) {
			try {
				if (!new File(filename).exists()) {
					System.out.println("filename:" + filename);
					File	f = new File(filename);

					if (!urlfilename.endsWith("wav"))
						urlfilename +=".jpg";
					
					// A template given with the full base address is fetched from that address.
					URL urlImage = new URL(baseURLTemplates + urlfilename.replaceAll(baseURLTemplates, ""));

					InputStream in = urlImage.openStream();
					FileOutputStream fos = new FileOutputStream(f);
					// Copies one byte per call until read() returns -1 at end of stream.
					int c;
					try {
						while ((c = in.read()) != -1) {
							fos.write(c);
						}
					} finally {
						// Both streams are closed even when the copy throws; the outer catch then
						// removes the file.
						fos.close();
						in.close();
					}
				}
			} catch (Exception e) {
				System.out.println(filename);
				e.printStackTrace();
				// A part written before the error would pass for the whole file from now on.
				new File(filename).delete();
			}
		 } 

	
					
			 	/**
			 	 * Last non-entry text built from info items; an entry child takes it as its
			 	 * resulttitle. The field is never reset, so it carries over between items and
			 	 * updates.
			 	 */
			 	text currenttext = null;
			 /**
			  * Both are read from the root of a compo feed; componame appears on the coming-up and
			  * end-of-compo screens.
			  */
			 String componame ="??";
			 String comporeleases ="??";

			 String evokePlainFilename = "";
			 
			 /**
			  * True lets render() advance when a screen's duration runs out; compo and ceremony
			  * feeds set it false, so screens change only when next toggles and the feed is
			  * refetched every updatetime seconds instead.
			  */
			 boolean autoscreen = true;
			 
  /**
   * Fetches the feed, and when lchange differs, disposes the old screens and rebuilds them in feed
   * order: a coming-up screen for compo, then release screens, item screens (with sponsor screens
   * between them for news), then an end screen for compo. Any exception in the parse is printed
   * and the screens built so far are kept.
   */
  public void update() {
	  
	  // The plain background is fetched from baseURLTemplates + evokeplain.jpg and reused by the
	  // compo start and end screens.
	  evokePlainFilename = System.getProperty("java.io.tmpdir") + "/evokeplain.jpg";
	  downfile(evokePlainFilename,"evokeplain");

	  common_2.resman.add("",evokePlainFilename );
	  
	  try {
	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	    // no external entities or DTDs from the feed
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

	    URL url = new URL(XMLurl);
	    Document doc = docBuilder.parse(url.openStream());	    
	    
	    doc.getDocumentElement ().normalize ();
	    System.out.println("Root element of the doc is " +   doc.getDocumentElement().getNodeName());
        
        // Read before the lchange check, so a new type takes effect even when the screens are not
        // rebuilt.
        currenttype = doc.getDocumentElement().getAttribute("type");
        
        String lchangeNew =  doc.getDocumentElement().getAttribute("lchange");
        
        // Returning here leaves screens, currentScreen and current as they were, so the show
        // continues from its position.
        if (lchange.equals(lchangeNew)) {
        	System.out.println("no change...");  
	        lastupdate = System.currentTimeMillis(); 
        	return;  
        }
        
        // Old screens are disposed before the list is replaced, since nothing else references them
        // afterwards.
        for (int i=0;i<screens.size();i++) {
    		 screen s = 	(screen) screens.get(i);
    		 s.dispose();      	
        }
        screens = new Vector();
        // A compo feed begins with a type 5 screen announcing it and holds screens until skipped.
        if (currenttype.equals("compo")) {
            componame = doc.getDocumentElement().getAttribute("componame");       
            comporeleases = doc.getDocumentElement().getAttribute("comporeleases");
            System.out.println(componame);
            System.out.println(comporeleases);
            
            // INSERT COMING UP INFO SCREEN
   		 screen s = 	new screen();
    	 s.type = 5;
    	 s.bgfile = evokePlainFilename;
    	 s.mycompo = new shortmessage("coming up:" + componame);
    		screens.add(s);
    		autoscreen = false;
        }
        // Other types leave autoscreen at its previous value.
        if (currenttype.equals("news"))
        	autoscreen = true;
        if (currenttype.equals("ceremony"))
        	autoscreen = false;

        
        System.gc();
        
        // -1 makes the next advance in render() increment to index 0.
        currentScreen = -1;
        
		// Stored before the lists are parsed, so if parsing fails below, a later call with the
		// same lchange returns early and keeps the partial list.
		lchange = lchangeNew;
        
        // Running sum of prio values over the sponsor elements in document order.
        float prioblah = 0;
        // The static list is replaced on each rebuild, so sponsors from an earlier feed do not
        // remain.
        screen.sponsors = new Vector();
        
	        NodeList sponsors = doc.getElementsByTagName("sponsorscreen");	            

	        for (int ri = 0;ri<sponsors.getLength();ri++) {
	        	// Sponsor elements without attributes are skipped and not added.
	        	if (sponsors.item(ri).hasAttributes()) {
	        		NamedNodeMap m = sponsors.item(ri).getAttributes();
	       		 
	        		sponsor s = new sponsor();
	        		for (int mi=0;mi<m.getLength();mi++) {
		            	String whichproperty = m.item(mi).getNodeName();		                
		            	String value = m.item(mi).getNodeValue();
		            	
		                System.out.println("property: " +whichproperty );
		                System.out.println("value:" +value );
		                if (whichproperty.equals("duration")) {
		                	s.duration = Integer.parseInt(value);
		                }
		                
		                // With prios 2, 1 and 3 the sponsors get priostart 0, 2 and 3 and the
		                // static priosum ends at 6.
		                if (whichproperty.equals("prio")) {
		                	s.prio = Float.parseFloat(value);
		                	
		                	s.priostart = prioblah;
		                	prioblah +=  Float.parseFloat(value);
		                	sponsor.priosum = prioblah;
		                }
		                
		                
		                // Local name: base removed and slashes turned into underscores, e.g.
		                // logos/main becomes tmpdir/logos_main.jpg while downfile fetches
		                // logos/main.jpg. A failure is printed and bgfile is left unset.
		                if (whichproperty.equals("template")) {
		                	try {
			                		String urlfilename = value;
			                		value = value.replaceAll(baseURLTemplates,"");
			                		value = value.replaceAll("/","_");		                	
			                		String filename =  System.getProperty("java.io.tmpdir") + "/" + value + ".jpg";		                	
			                		downfile(filename, urlfilename);
				                	common_2.resman.add("",filename );
				                	s.bgfile = filename;
			                	} catch (Exception e) {
			                		System.out.println("hugo ist doof!! " +e);
			                	}
		                }	                		                	   	
	        		}
	        		
	        	screen.sponsors.add(s);
	        	}
	        	System.out.println("------------"+sponsor.priosum);
	        }
	        
        NodeList releases = doc.getElementsByTagName("release");	            

        for (int ri = 0;ri<releases.getLength();ri++) {
        	release r = new release();
        	// Only releases with attributes produce a screen; the release object is still created
        	// for each element.
        	if (releases.item(ri).hasAttributes()) {
        		screen newscreen = new screen();
        		NamedNodeMap m = releases.item(ri).getAttributes();	                		                		
        		for (int mi=0;mi<m.getLength();mi++) { 
	            	String whichproperty = m.item(mi).getNodeName();		                
	            	String value = m.item(mi).getNodeValue();
	            	
	                System.out.println("_release:: " +whichproperty +" : " + value);
	                if (whichproperty.equals("artist")) {
	                	r.artist = new text(value);                	
	                }
	                
	                if (whichproperty.equals("comment")) {
	                	r.comment = new text(value);                	
	                }

	                if (whichproperty.equals("title")) {
	                	r.title = new text(value);                	
	                }	                

	                // A non-numeric pos throws past the inner handlers to the outer catch, ending
	                // the rebuild.
	                if (whichproperty.equals("pos")) {
	                	r.pos = Integer.parseInt(value);
	                }
	                
	                if (whichproperty.equals("play")) {
	                	r.play = value;
	                }
	                
	                if (whichproperty.equals("template")) {
	                	try {
		                		String urlfilename = value;
		                		value = value.replaceAll(baseURLTemplates,"");
		                		value = value.replaceAll("/","_");		                	
		                		String filename =  System.getProperty("java.io.tmpdir") + "/" + value + ".jpg";		                	
		                		downfile(filename, urlfilename);
			                	common_2.resman.add("",filename );
			                	newscreen.bgfile = filename;
		                	} catch (Exception e) {
		                		System.out.println("hugo ist doof!! " +e);
		                	}
	                }
	                		                	   	
        		}
	        	// Type 1 marks a release screen carrying the parsed release.
	        	newscreen.type = 1;
	            newscreen.myrelease = r;
	        	screens.add(newscreen);              	   	
        	}
            System.out.println("---");
        }

        NodeList listItems = doc.getElementsByTagName("item");	            
        
        // Each item becomes a screen: type 1 in a compo feed, otherwise type 0, and type 2 once it
        // has an entry child.
        for (int i=0;i<listItems.getLength();i++) {
        	screen newscreen = new screen();        	
        	if (currenttype.equals("compo"))	newscreen.type =  1;
        	else  newscreen.type = 0;
		System.out.println("---------------"       );		            
            
     	if (listItems.item(i).hasAttributes()) {
		   // Get attributes names and values			
		 	NamedNodeMap m = listItems.item(i).getAttributes();	                	
		 	for (int mi=0;mi<m.getLength();mi++) { 
            	String whichproperty = m.item(mi).getNodeName();		                
            	String value = m.item(mi).getNodeValue();
          
            	System.out.println("__info: " +whichproperty +" : " + value);
            	if (whichproperty.equals("template")) {
                	try {
	                		String urlfilename = value;
	                		value = value.replaceAll(baseURLTemplates,"");
	                		value = value.replaceAll("/","_");		                	
	                		String filename =  System.getProperty("java.io.tmpdir") + "/" + value + ".jpg";		                	
	                		downfile(filename, urlfilename);
			                	common_2.resman.add("",filename );
			                	newscreen.bgfile = filename;
                	} catch (Exception e) {
                		System.out.println("hugo ist doof!! " +e);
                	}
            }
            	
                }
		} else System.out.println("no attribs");
     	
        // The test is on the parent node's toString() text, not on getNodeName(); only such items
        // get their children turned into texts.
        if ((listItems.item(i).getParentNode().toString()).contains("info")) {            	
	         for (int ai = 0;ai<listItems.item(i).getChildNodes().getLength();ai++) {
		          Node item = listItems.item(i).getChildNodes().item(ai);
		          // resulttitle takes currenttext as it stands before this entry is parsed, i.e.
		          // the latest non-entry text seen.
		          if (item.getNodeName().equals("entry")) 
		        	  {
		        	  newscreen.resulttitle =   currenttext;
		        	  newscreen.type =  2;
		        	  }
					  // Children without attributes, such as whitespace text nodes, add nothing.
					  if (item.hasAttributes()) {
					   // Get attributes names and values
					    NamedNodeMap m =  item.getAttributes();
					    text newtext = null;
					    boolean found = false;
					    for (int ti=0;ti<screen.exisitingtexts.size();ti++) {
							text t = (text) screen.exisitingtexts.get(ti);
							if (t.txt.equals(item.getTextContent())) {
								newtext = t;								
								
								newtext = new text(item.getTextContent());
								 System.out.println("--");
								 System.out.println("##" +item.getTextContent());
								  m =  item.getAttributes();
								  for (int mi=0;mi<m.getLength();mi++) { 
										String whichproperty = m.item(mi).getNodeName();		                
										String value = m.item(mi).getNodeValue();
										
										  if (whichproperty.equals("x")) {
											  newtext.x = Integer.parseInt(value);
										  }

										  if (whichproperty.equals("y")) {
											  newtext.y = Integer.parseInt(value);
										  }

										  if (whichproperty.equals("size")) {
											  newtext.size = Integer.parseInt(value);
										  }
									 
										  if (whichproperty.equals("width")) {
											  newtext.width = Integer.parseInt(value);
										  }

										  System.out.println("__" +whichproperty +" : " + value);	                	
								}
							}
								
					    }
					    
						// The text takes the child's content and its x, y, size, width, artist,
						// points and place attributes.
						if (!found) {
							newtext = new text(item.getTextContent());
							 System.out.println("--");
							 System.out.println("##" +item.getTextContent());
							  m =  item.getAttributes();
							  for (int mi=0;mi<m.getLength();mi++) { 
									String whichproperty = m.item(mi).getNodeName();		                
									String value = m.item(mi).getNodeValue();
									  if (whichproperty.equals("x")) {
										  newtext.x = Integer.parseInt(value);
									  }

									  if (whichproperty.equals("y")) {
										  newtext.y = Integer.parseInt(value);
									  }

									  if (whichproperty.equals("size")) {
										  newtext.size = Integer.parseInt(value);
									  }
								 
									  if (whichproperty.equals("width")) {
										  newtext.width = Integer.parseInt(value);
									  }
									  
									  if (whichproperty.equals("artist")) {
										  newtext.artist = new text(value);
									  }

									  if (whichproperty.equals("points")) {
										  // Prefixing 0 turns an empty value into 0 and leaves
										  // digits unchanged, e.g. 12 parses from 012.
										  newtext.points =  Integer.parseInt("0" + value);
									  }
									  
									  if (whichproperty.equals("place")) {
										  newtext.place =  Integer.parseInt(value);
									  }							  							

									  System.out.println("__" +whichproperty +" : " + value);	                	
							}
							
							// In ceremonies a missing artist becomes "-" so it can be colored;
							// artist and text colors are set before createTexture() so the
							// textures use them, with children named text getting 230 on each
							// channel instead of 30.
							if (currenttype.equals("ceremony")) {
								if (newtext.artist == null) newtext.artist = new text("-");
								
									newtext.artist.colr = 119;
									newtext.artist.colg = 26;
									newtext.artist.colb = 26;
									newtext.artist.createTexture();
									
									newtext.colg = 30;
									newtext.colb = 30;
									newtext.colr = 30;
									if (item.getNodeName().equals("text")) {								
									newtext.colg = 230;
									newtext.colb = 230;
									newtext.colr = 230;
									}
							}
	
							// Entries never become currenttext, so several entries in a row share
							// the same resulttitle.
							if (!item.getNodeName().equals("entry")) currenttext = newtext;
							
							newtext.createTexture();
						}
					     
						// Texts with empty content are built but not shown.
						if (!item.getTextContent().equals(""))
							newscreen.texts.add(newtext);
					  } else
					  {
						  System.out.println("has no attriubs...");
					  }
	         }
			}

             // Items whose template failed or was absent are dropped unless the feed type is
             // entry.
             if ((!newscreen.bgfile.equals(""))|| (( currenttype.equals("entry"))))
     		 	 screens.add(newscreen);
            
            // In news feeds a type 3 sponsor screen follows every item, whether or not the item's
            // own screen was kept, e.g. items A and B give A, S, B, S.
            if (   (   currenttype.equals("news") ) 
            		&&
            		( screen.sponsors.size() >= 1) 
            	) {
        		 screen sponsorscreen = 	new screen();
   		         sponsorscreen.type = 3;             	 
        		 screens.add(sponsorscreen);
            }
            
          }
        
        // A compo feed ends with a type 5 screen naming the compo.
        if ((currenttype.equals("compo"))) {
  		 screen s = 	new screen();
   		 s.type = 5;
   		s.mycompo = new shortmessage("end of compo\n "+componame +"\n");
    	 s.bgfile = evokePlainFilename;
   		screens.add(s);
    	autoscreen = false;
        }
		
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
	  common_2.resman.printAllResources();
	  System.gc();
		
		   lastupdate = System.currentTimeMillis();

		   System.out.println(screens.size()+" screens...");
		   
		   // Showing screen 0 matches currentScreen -1, which the next advance also turns into 0.
		   if (screens.size() > 0)
			   current = (screen) screens.get(0);
		   
		   System.out.println("-----update fertig----");
	}
  sound s[];
  /**
   * Loads two wav files by fixed name from the temp directory; playsound() takes index 0 or 1.
   */
  public void initsound() {
	  s = new sound[2];
	  s[0] = new sound(System.getProperty("java.io.tmpdir") + "/" +"announce.wav");
	  s[1] = new sound(System.getProperty("java.io.tmpdir") + "/" +"compo.wav");
      }

  /**
   * Any exception, including an index other than 0 or 1 or initsound() not yet called, ends the
   * process with status 1.
   */
  public void playsound(int which) {
	  try {      
		  s[which].play();
    } catch (Exception e) {
  	  e.printStackTrace();
  	  System.exit(1);
    }
  }
  
  /**
   * Index into screens of the shown screen; -1 until the first advance after a rebuild.
   */
  int currentScreen = -1;
    screen current; 
    resource_textureFile currenttexture = null;
    resource_textureFile oldtexture = null;
    screen oldscreen = null;
    
    /**
     * Time of the last screen switch in milliseconds; drives duration, fade progress and the 200
     * ms key delay.
     */
    long screenchange = 0;
    float fadeAmount = 1;
    boolean anim = true;
    boolean dofade = true;
    

    /**
     * 1 slides vertically, 2 horizontally, 0 draws both layers unshifted; only the first
     * transition can use 0.
     */
    int effect = 0;
    

 /**
  * Runs the static texture setup on screen once; the flag stops render() from repeating it.
  */
 void createResultPlaceTextures() {
	screen.createResultPlaceTextures();
	createdResultPlaceTextures = true;
	
}

boolean createdResultPlaceTextures = false;


@Override
public void render() {
	
	if (!createdResultPlaceTextures) createResultPlaceTextures();
	
	if (update.hasChanged())  update();
	
  // With no screens the render thread sleeps one second and refetches, drawing nothing this frame.
  if (screens.size() == 0) {
	  System.out.println("no screens!");
	  
	  try {
		  Thread.sleep(1000);
	  } catch (Exception e) {
	  }
	  
		  update();
	  
	  return;
  }

  // Resets GL state each frame so state left by other plugins does not affect the slides.
  GL11.glLoadIdentity();
  GL11.glDisable(GL11.GL_CULL_FACE);
  GL11.glDisable(GL11.GL_COLOR_MATERIAL);
  GL11.glDisable(GL11.GL_LIGHTING);
  GL11.glEnable(GL11.GL_TEXTURE_2D);
  GL11.glDisable(GL11.GL_DEPTH_TEST);
  GL11.glColor3f(1,1,1);		        
  GL11.glColor3f(1,1,1);		        		        
  GL11.glDisable(GL11.GL_BLEND);   
	GL11.glLoadIdentity();
	common_2.glInit(common_2.currentContextWidth,common_2.currentContextHeight);
	long currenttime = System.currentTimeMillis();
	
  // Fires on every frame the key is held; with an unchanged lchange it only refetches.
  if (!common_2.guimode && Keyboard.isKeyDown(Keyboard.KEY_U)) {
	  update();
  }
	  
	// Either arrow toggles next, but only when more than 200 ms have passed since the last switch,
	// so one press does not skip several screens.
	if (!common_2.guimode && (((Keyboard.isKeyDown(Keyboard.KEY_RIGHT)) && currenttime-screenchange > 200) || ((Keyboard.isKeyDown(Keyboard.KEY_LEFT)) && currenttime-screenchange > 200))) {
		next.changevalue();
	}

	// keep showing the current screen until it is skipped or its time is up
	if (!next.hasChanged() && currentScreen != -1 && ((currenttime-screenchange <= current.duration*1000L) || !autoscreen)) {


		// fadeAmount rises linearly from 0 to 1 over fadeLength and fading stops once it is
		// reached.
		if (anim && dofade) {
			if (currenttime - screenchange<fadeLength) {
			fadeAmount = (currenttime - screenchange) / fadeLength; 
			} else {
				dofade = false;
				fadeAmount = 1;
			}
		}


		// A transition needs both the incoming and outgoing background textures; otherwise the
		// screen is drawn directly.
		if (currenttexture == null) {
			dofade = false;
		}

		if (oldtexture == null) {
			dofade = false;
		}

		
		if (dofade) {
			// Clamped to (0, 1]; the floor keeps the value above zero.
			if (fadeAmount>1) fadeAmount = 1;
			if (fadeAmount<=0) fadeAmount = 0.0001f;
	
	////////////////////////////////////////
	// fadeout dings

	GL11.glClearColor(0,0,0,1);


	// The outgoing screen is rendered into the first pbuffer over its own background texture.
	fade.r2tstart(mypbuffertexture1);
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	oldtexture.bind();

	oldscreen.renderFullscreen(anim);
	
	fade.r2tend(mypbuffertexture1);


	///////////////////////////////////
	/// fadein dinges

	GL11.glClearColor(0,0,0,1);


	// The incoming screen is rendered into the second pbuffer.
	fade.r2tstart(mypbuffertexture2);
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	currenttexture.bind();

	current.renderFullscreen(anim);
	
	fade.r2tend(mypbuffertexture2);


	// Sine easing: fadeAmount 0.5 gives about 0.707, so motion is fast at first and slows at the
	// end.
	float myfade = (float) Math.sin(fadeAmount * 3.14f / 2);


	GL11.glClear	( 	GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT 	);			
	
	common_2.glInit(common_2.currentContextWidth,common_2.currentContextHeight);
	
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	
	common_2.switchTo2dd();

	
	// Incoming layer first, outgoing layer second, both shifted by the same scroll.
	GL11.glBindTexture(GL11.GL_TEXTURE_2D,mypbuffertexture2.getID());
	int x = 0;
	int y = 0;
	
	int scroll= 0;
	
	switch (effect) {
	case 1: {
		
		// With height 600 and myfade 0.707, scroll is 424: the new screen sits at y -176 and the
		// old at 424; at myfade 1 they are at 0 and 600.
		scroll = (int) (myfade * common_2.currentContextHeight);
		y = scroll - common_2.currentContextHeight;
		break;
	}
	case 2: {
		
		scroll = (int) (myfade * common_2.currentContextWidth);
		x = scroll - common_2.currentContextWidth;
		break;
	}
	
	
	default :
	case 0: {
		break;
	}
	}
	
	
	displaytexture(x,y);	
	GL11.glBindTexture(GL11.GL_TEXTURE_2D,mypbuffertexture1.getID());
	
	switch (effect) {
	case 1: {
		
		y = scroll;
		break;
	}
	case 2: {
		
		x = scroll;
		break;
	}
	
	
	default :
	case 0: {
		break;
	}
	}	
	
	
	// Draws the outgoing layer offset by scroll, so the two layers stay adjacent.
	displaytexture(x,y);

	
	common_2.switchTo3d();
		
			}
			else {

		    	// No transition: the current screen is drawn once over its background, which may
		    	// be missing.
		    	if (currenttexture !=null)
		    	currenttexture.bind();
		    	current.renderFullscreen(anim);
			}

			// Without auto advance the screen never expires, so the feed is refetched here every
			// updatetime seconds.
			if (!autoscreen && System.currentTimeMillis() - lastupdate > updatetime*1000) {
				 update();
			}
		

			GL11.glLoadIdentity();
			GL11.glDisable(GL11.GL_CULL_FACE);
			GL11.glDisable(GL11.GL_COLOR_MATERIAL);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_DEPTH_TEST);

			GL11.glClearColor(0f,0f,0f,0f );		        		

			
			// The logo is drawn after the slide, in front of it, on every frame that stays on a
			// screen.
			GL11.glTranslatef(0,0,-2);
			
			evklogo.draw();
			return;
	}

	// A screen that ran out of time triggers a refetch first; if lchange changed, the list
	// restarts from screen 0.
	if (current != null && currenttime - screenchange > current.duration*1000L) {
		update();
	}

	// switch to the next (or, with the left key, the previous) screen
	currenttime = System.currentTimeMillis();
	// The new screen starts its own animation after the fadeLength transition.
	long nexttime = currenttime + (long) fadeLength;
	anim = true;
	screenchange = currenttime;
	oldscreen = current;
	oldtexture = currenttexture;
		// Left goes back one screen with wrap, e.g. from index 0 of three screens to 2, and skips
		// both animation and fade.
		if (!common_2.guimode && Keyboard.isKeyDown(Keyboard.KEY_LEFT)) {
			current.startTime = 0;
			currentScreen--;
			if (currentScreen >= screens.size()) currentScreen = 0;
			if (currentScreen < 0) currentScreen = screens.size() - 1;
			anim = false;
			dofade = false;
			fadeAmount = 1;
			current = (screen) screens.get(currentScreen);
			current.startTime = currenttime + 1000;
		} else {
			// Any other advance moves forward with wrap, e.g. from index 2 of three screens to 0,
			// and fades.
			currentScreen++;
			if (currentScreen >= screens.size()) currentScreen = 0;
			current = (screen) screens.get(currentScreen);
			current.startTime = nexttime;
			dofade = true;
		}
	// resultmode is cleared and init() rerun on every entry, so a revisited screen starts afresh.
	current.resultmode = 0;
	current.init();
	if (currentScreen >= screens.size()) currentScreen = 0;
	if (currentScreen < 0) currentScreen = screens.size() - 1;

	// The background texture is looked up by file name; a failed download leaves it null, which
	// disables the fade.
	currenttexture = (resource_textureFile) common_2.resman.getResourceByFileName(current.bgfile);
	// Math.random() lies in [0, 2) after scaling, so the cast gives 0 or 1 and effect is 1 or 2.
	effect = (int) (Math.random() * 2.0) + 1;
	System.out.println("random:" + effect + " // " + Math.random());
	System.out.println("screens:" + screens.size());

	// On the first switch there is no previous screen, so screen 0 stands in as the outgoing one.
	if (oldscreen == null) {
		oldscreen = (screen) screens.get(0);
		oldtexture = (resource_textureFile) common_2.resman.getResourceByFileName(oldscreen.bgfile);
	}

	// Single-screen lists, ceremonies and compos switch without animation or fade.
	if (screens.size() == 1 || currenttype.equals("ceremony") || currenttype.equals("compo")) {
		anim = false;
		dofade = false;
	}

	// Draws the outgoing screen on this switching frame so the frame is not left blank.
	if (oldtexture != null && oldscreen != null) {
		oldtexture.bind();
		oldscreen.renderFullscreen(anim);
	}
	}
	logo evklogo = new logo();


/**
 * Draws one quad of the full context size shifted by x and y, with texture row 0 at the y + height
 * edge and row 1 at the y edge.
 */
public void displaytexture(int x, int y) {
	GL11.glBegin(	GL11.GL_QUADS);
	GL11.glColor4f(1,1,1,1);        
	GL11.glTexCoord2f(0,0);
	GL11.glVertex2f(x, common_2.currentContextHeight+y);
	GL11.glColor4f(1,1,1,1);        
	GL11.glTexCoord2f(0,1);
	GL11.glVertex2f(x,y);
	GL11.glColor4f(1,1,1,1);        
	GL11.glTexCoord2f(1,1);


	GL11.glVertex2f(x+common_2.currentContextWidth,y);
	GL11.glColor4f(1,1,1,1);        
	GL11.glTexCoord2f(1,0);
	GL11.glVertex2f(x+common_2.currentContextWidth,y+common_2.currentContextHeight);
	GL11.glEnd();
}
	

}
