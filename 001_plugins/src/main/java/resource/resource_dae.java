/*
 * Loads a COLLADA scene file into a g3d_world of materials, cameras, bodies and a node tree.
 * load() parses the XML with DOM and sizes the material table (prepareMaterials). It then builds a
 * camera from each camera element and its eye and target node matrices and animations, and turns
 * each geometry element into a g3d_body, with one index mesh per triangles element whose material
 * is resolved on demand by getMaterial. Last, readNodeStructure walks the visual scene nodes and
 * links them to bodies by title. The methods share world, materialcounter and lightfound.
 * prepareMaterials must run before any getMaterial call, and bodies must exist before the node
 * walk.
 */
package resource;

import g3d.g3d_body;
import g3d.g3d_bodyMesh;
import g3d.g3d_camera;
import g3d.g3d_light;
import g3d.g3d_material;
import g3d.g3d_matrix;
import g3d.g3d_matrixAnim;
import g3d.g3d_miniparticles;
import g3d.g3d_node;
import g3d.g3d_poly;
import g3d.g3d_textureCoord;
import g3d.g3d_vertex;
import g3d.g3d_world;

import help.log;
import help.stopwatch;

import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import opengl.common_2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The world field stays null until load() runs; the thumbnail, title and reload members do no real
 * work.
 */
public class resource_dae extends resource_2 implements resourceIF{
    public static String myClassName="dae";
    
    /**
     * Returned by getTypeDescr() for every instance, since it is static.
     */
    static String typedescr="3dScene";
    public String getTypeDescr(){
	return typedescr;
    };

    
     /**
      * Replaced by a fresh g3d_world on each load(), so earlier references keep the old scene.
      */
     public g3d_world world;
    

    public resource_dae() {
    }

    public g3d_world getWorld(){
	return world;
    }

    public Image getThumbnail(){
	
	return null;
    }
    public void setThumbnail(Image i){
    }
    public  String getTitle(){
	return "bla";
    }
    /**
     * Set to true at the end of load() even when parsing threw and was only logged, so it means
     * "load finished" rather than "load succeeded".
     */
    boolean  isloaded;
    public boolean loaded(){
	return isloaded;
    }
    public void reload(){};

    /**
     * load() parses getPath()+getFilename() as a plain string concatenation, so the path must
     * already end with a separator.
     */
    public void setFilename(String s) {
	this.filename=s;
    }
    public void setPath(String s){
	this.path=s;
    }


    /**
     * The properties string is a comma-separated list of tokens with whitespace already stripped
     * by readSubnode. Each token is tested against every prefix independently, and unknown tokens
     * are ignored. For example, "scale:2,order:3,billboard:1.5" gives scale 2, order 3, billboard
     * true with size 1.5. A bad number throws into readSubnode's catch, which then never adds the
     * node.
     */
    void parseProperties(g3d_node n,String properties){
	StringTokenizer tokenizer=new StringTokenizer(properties,",");
	int num=tokenizer.countTokens();
	for(int i=0;i<num;i++){
	    String s=tokenizer.nextToken();
	    log.log(0,"property: "+s);
	    if(s.startsWith("scale:")){
		log.log(0,"scale:__"+s.substring(("scale:").length(), s.length())+"!");
		n.scale=Float.parseFloat(s.substring(("scale:").length(), s.length()));
	    }
	    if(s.startsWith("particles")){
		
		n.drawparticles=true;
		// Math.min covers a bare "particles" token (9 chars against the 10 of "particles:"), which
		// yields an empty parameter string, zero tokens and the defaults spread 700 and size 7;
		// "particles:500;3" gives spread 500 and size 3, and tokens after the second are ignored.
		String params=s.substring(Math.min(("particles:").length(), s.length()), s.length());
		StringTokenizer tokens=new StringTokenizer(params,";"); 
		int tokennums=tokens.countTokens();
		log.log(0,"tokennums:"+tokennums);
		float spread=700;
		float size=7;
		for(int t=0;t<tokennums;t++){
		    String value=tokens.nextToken();
		    log.log(0,"sss:"+value);
		    if(t==0)spread=Float.parseFloat(value);
		    if(t==1)size=Float.parseFloat(value);
		    
		}

		log.log(0,spread+" / "+size);
		n.myparticles=new g3d_miniparticles(spread,size);

	    }

	    if(s.startsWith("nodepthtest")){
		n.depthtest=false;
	    }
	    if(s.startsWith("order:")){
		int order=Integer.parseInt(s.substring(("order:").length(), s.length()));
		log.log(0,"order:"+order);
		n.order=order;
	    }
	    
	    // Besides storing the scene number, this marks the node for the replace test, which
	    // "_replace:" below does without storing any value.
	    if(s.startsWith("replacescene:")){
		int scene=Integer.parseInt(s.substring(("replacescene:").length(), s.length()));
		log.log(0,"replacescene:"+scene);
		n.replacescene=scene;
		n.replacetest=true;
	    }
	    
	    if(s.startsWith("_replace:")){
		log.log(0,"replace :"+s.substring(("_replace:").length(), s.length())+"!");
		n.replacetest=true;
	    }
	    if(s.startsWith("billboard")){
		// optional size after "billboard:"
		if(s.length()>("billboard:").length()){
		    String fl=s.substring(("billboard:").length(), s.length());
		    Float billboardSize=Float.parseFloat(fl);
		    n.billboardSize=billboardSize;
		}
		
		n.billboard=true;
	    }
	    if(s.startsWith("nolight")){
		n.nolight=true;
	    }
	}
    }
    

    /**
     * Reads exactly the first 16 space-separated floats in file order, so extra values are ignored
     * and fewer than 16 throw NoSuchElementException. Despite the name, it is also used for every
     * node matrix.
     */
    g3d_matrix readCameraMatrix(String s){
	StringTokenizer tokenizer=new StringTokenizer(s," ");
	
	float mx[]=new float[16];
	for(int i=0;i<16;i++){
	    mx[i]=Float.parseFloat(tokenizer.nextToken());

	}
	return new g3d_matrix(mx);

    }

    g3d_camera readCamera(String eye,String target){
	g3d_camera c=new g3d_camera();
	c.eyeMatrix=readCameraMatrix(eye);
	c.targetMatrix=readCameraMatrix(target);
	return c;
    }

    /**
     * Returns as many floats as there are space-separated tokens; an empty string gives a
     * zero-length array.
     */
    float[] parseFloats(String s){

	StringTokenizer tokenizer=new StringTokenizer(s," ");
	float f[]=new float[tokenizer.countTokens()];
	for(int i=0;i<f.length;i++){
	    f[i]=Float.parseFloat(tokenizer.nextToken());
	}
	return f;
    }

    /**
     * One XPath instance shared by all recursion levels of readSubnode.
     */
    XPath subxpath=XPathFactory.newInstance().newXPath();

    /**
     * Set by any instance_light found during the node walk; readNodeStructure adds a default light
     * when it is still false.
     */
    boolean lightfound=false;

    
    void readSubnode(Document doc,Element e,final g3d_node parent,String parentXP,int depth){
	try{
		// Indentation prefix for the log lines only.
		String ds="";
	    for(int i=0;i<depth;i++)ds+=" ";
		
	
	    
	    g3d_node n=new g3d_node();
	    String id=e.getAttribute("id");
	
	    log.log(0,ds+"----");
	    log.log(0,ds+"node: "+id);

	    String ep=parentXP+"[@id=\""+id+"\"]/*";
	    NodeList eig=(NodeList)subxpath.evaluate(ep, doc, XPathConstants.NODESET);
		for(int i=0;i<eig.getLength();i++){
		    Element el=(Element)eig.item(i);
		    log.log(0,ds+"nodename:  "+el.getNodeName());
		    
		    if(el.getNodeName().equals("extra")){
			log.log(0,("---"));
			// Stripping spaces and line breaks turns "scale: 2 ,\n order:1" into
			// "scale:2,order:1"; one pass collapses doubled commas left by removed lines.
			String s=el.getTextContent().replaceAll(" ", "").replaceAll("\n", "").replaceAll("\r", "").replaceAll(",,", ",");
			parseProperties(n,s);
		    }

		
		    if(el.getNodeName().equals("instance_light")){
			
	    		n.type=g3d_node.TYPE_LIGHT;
			lightfound=true;
		    }  
		    
		    // TYPE_CAMERA remains only if no body title matches the url; a match below sets TYPE_MESH.
		    if(el.getNodeName().equals("instance_geometry")){
			
	    		n.type=g3d_node.TYPE_CAMERA;
		    }  
		    
		    // The url "#BoxMesh" becomes "BoxMesh" and is compared with the body titles, which are
		    // geometry ids; the first match gives the body index, so world.bodies must be filled
		    // before this walk.
		    if(el.getNodeName().equals("instance_geometry")){
			String smesh=el.getAttribute("url");
			
			smesh=smesh.replace("#", "");
			boolean found=false;
			for(int b=0;b<world.bodies.length;b++){
			    if(!found && world.bodies[b].title.equals(smesh)){
				n.whichBody=b;
				n.title=id;
				n.type=g3d_node.TYPE_MESH;
				found=true;
			    }
			}
			
		    }

		   
		    

		    //read matrix / transformation
			  if(el.getNodeName().equals("matrix")){
			      
			      
			      
			      
			      n.matrix=readCameraMatrix(el.getTextContent());
			      
			      
			     
			      // Only a matrix with sid "transform" triggers the animation lookup, keyed by
			      // this node's id.
			      if(el.getAttribute("sid").equals("transform")){
				  
				  readAnimation(n,doc,id);
			      }
			  }
			  
			  


			  if(el.getNodeName().equals("node")){
			     
			      // The child path extends this node's filtered path with /node, so the child's id
			      // is resolved below the correct parent.
			      String xxp=parentXP+"[@id=\""+id+"\"]/node";
			      readSubnode(doc,el,n,xxp,depth++);
			      
			  }	
		}//for nodes/instances etc
		    parent.childNodes.add(n);
	}catch(Exception exx){
	    log.log(0, exx.toString());
	    exx.printStackTrace();
	}
    }

    
    /**
     * Each top-level visual_scene node is handed to readSubnode with world.rootnode as parent;
     * deeper levels are handled by the recursion.
     */
    void readNodeStructure(Document doc){
	
	stopwatch time_readnodestructure=new stopwatch("readNodeStructure ");
	try{
	    XPath xpath=XPathFactory.newInstance().newXPath();
	    String xpnode="COLLADA/library_visual_scenes/visual_scene/node";
	    NodeList cc= (NodeList)xpath.evaluate(xpnode, doc, XPathConstants.NODESET);
	   
	    for(int i=0;i<cc.getLength();i++){
		Element e= (Element)cc.item(i);
		readSubnode(doc,e,world.rootnode,xpnode,0);
	    }
	    // no light found , add an external one
	    if(lightfound==false){
		log.log(0,"NO LIGHT FOUND...");
		g3d_node n=new g3d_node();
		n.type=g3d_node.TYPE_LIGHT;
		// A fixed translation for the fallback light, used only when the scene declares no light.
		n.matrix.setTranslation(new g3d_vertex(-555f,-1000f,555f));
		world.rootnode.childNodes.add(n);

	    }

	}catch (Exception e){
	    log.log(0,"readNodeStructure"+e);
	    e.printStackTrace();
	}
	log.log(0,("-------------------------------------------------------------------------"));
	time_readnodestructure.stop();
    }



    /**
     * name is the sid of the transparency float, used as an animation id. Inside it, the source
     * elements are told apart by whether their name contains "input" (key times) or "output"
     * (values), and each float_array beneath them is parsed. Each input time is paired with the
     * output value at the same index, so both arrays must be present and output must be at least
     * as long as input.
     */
    void readTransparencyAnimation(g3d_material m,Document doc,String name){
	
	try{
	    XPath xpath=XPathFactory.newInstance().newXPath();
	    String xp2="descendant::animation[@id=\""+name+"\"]/source";
	    NodeList cc2= (NodeList)xpath.evaluate(xp2, doc, XPathConstants.NODESET);
	    if(cc2.getLength()==0)return;

	    float input[]=null;
	    float output[]=null;
	 
	    for(int i=0;i<cc2.getLength();i++){
			    

		
		if(cc2.item(i).getNodeName().equals("source")){

		    /*
		      <source id="node-AxisZ_transform-anim-input">
		      <float_array count="21" id="node-AxisZ_transform-anim-input-array">...
		      
		      <source id="node-AxisZ_transform-anim-output">
		      <float_array count="21" id="node-AxisZ_transform-anim-output-array">
		      
		    */
		    
		    // now let's go down two levels...get source id..
		    NodeList sources=cc2.item(i).getChildNodes();
		    // Takes the value of the first attribute in the map as the source name, expected to be
		    // its id.
		    String sourcename=cc2.item(i).getAttributes().item(0).getNodeValue();
		    
		    for(int j=0;j<sources.getLength();j++){
			if(sources.item(j).getNodeName().equals("float_array")){

			    if(sourcename.contains("input")){
				input=parseFloats(sources.item(j).getTextContent());
				log.log(0,"input read");
			 
			    }
			    if(sourcename.contains("output")){
				output= parseFloats(sources.item(j).getTextContent());
				log.log(0,"output read");
			    }
			}
		    }

		}
	    }

	    // Keyframing and looping are switched on before any key is added.
	    m.transparency.setKeyframingEnabled(true);
	    m.transparency.setloop(true);
	
	    for(int i=0;i<input.length;i++){
	    	m.transparency.change(input[i], output[i]);
	    }
	    
	    log.log(0,output.length+" "+input.length + " material transparency keys "+m.transparency.getKeys().length);
	    
	}catch(Exception e){
	    e.printStackTrace();
	}

    }

    /**
     * Selects how readAnimation turns the output array into keys: 16 floats per matrix, or one
     * float per key for a single axis.
     */
    static int ANIMMODE_MATRIX=1;
    static int ANIMMODE_AXIS_X=2;
    static int ANIMMODE_AXIS_Y=3;
    static int ANIMMODE_AXIS_Z=4;

    /**
     * Looks up the animation whose id is name+"-transform", so node "Box" reads "Box-transform".
     * The target of its first channel decides the mode, the input array gives the key times and
     * the output array the values. The result is stored in n.matrixAnimation. When no animation or
     * no float_array is found, it returns early and the field is left unchanged.
     */
    void readAnimation(g3d_node n,Document doc,String name){

	int animmode=ANIMMODE_MATRIX;

	try{
	    XPath xpath=XPathFactory.newInstance().newXPath();
	
	    // animation ids follow the scheme sourcename-transform-anim-input-array
	    
	    String xp2="descendant::animation[@id=\""+name+"-transform\"]/channel";
	    
	    NodeList cc2= (NodeList)xpath.evaluate(xp2, doc, XPathConstants.NODESET);
	    if(cc2.getLength()==0)return;
	    //read attributes
	    NamedNodeMap atts=cc2.item(0).getAttributes();
	    for(int i=0;i<atts.getLength();i++){
			if(atts.item(i).getNodeName().equals("target")){
			    String s=atts.item(i).getNodeValue();
			    // Takes the second-to-last character of the target, so a target ending in "(1)"
			    // yields "1" (axis X) and "(2)" yields axis Y. Any other ending keeps full-matrix
			    // mode, and a target shorter than two chars throws.
			    s=s.substring(s.length()-2, s.length()-1);
			    
			    if(s.equals("1"))animmode=ANIMMODE_AXIS_X;
			    if(s.equals("2"))animmode=ANIMMODE_AXIS_Y;
			}
	    }
	    String xp=	"descendant::animation[@id=\""+name+
	    	"-transform\"]/source/float_array";
	    NodeList cc=(NodeList)xpath.evaluate(xp,doc, XPathConstants.NODESET);
	    log.log(0,"num anims:"+cc.getLength());
	
	    if(cc.getLength()==0)return;
	    
	    float times[]=null;
	    float matrices[]=null;

	    for(int i=0;i<cc.getLength();i++){
		
		Element e= (Element)cc.item(i);
		String id=e.getAttribute("id");
		    if(id.contains("input-array")){
			log.log(0,"read animation timings...");
			times=parseFloats(e.getTextContent());
			// track the overall animation length
	

			for(int j=0;j<times.length;j++){
			    // world.animlength is only ever raised, so it ends as the largest key time across
			    // all animations read.
			    if(times[j]>world.animlength)world.animlength=times[j];
			}
		    }
			if(id.contains("output-array")){
			    log.log(0,"read animation matrices...");
			    matrices= parseFloats(e.getTextContent());
			}
		    
	    }
	   
	    //build the node animation from times/matrices data
    	    int count=0;
	    // In matrix mode the output holds 16 floats per key, so 48 floats give 3 keys; times must
	    // have at least that many entries.
	    if(animmode==ANIMMODE_MATRIX){
	   

		n.matrixAnimation=new g3d_matrixAnim(matrices.length/16);
		for(int i=0;i<matrices.length;i+=16){

		    float mm[]=new float[16];
		    for(int j=0;j<16;j++){
			mm[j]=matrices[i+j];
		    }
		    g3d_matrix m=new g3d_matrix(mm);
		
		    n.matrixAnimation.set(count,times[count] ,m);
		
		    count++;
		}
	    }

	    // In axis mode each output float is one key, written into a default g3d_matrix at element
	    // 7 for X or 11 for Y. multiplymatrices is set so these partial matrices are combined
	    // instead of replacing the node matrix.
	    if(animmode==ANIMMODE_AXIS_X||animmode==ANIMMODE_AXIS_Y||animmode==ANIMMODE_AXIS_Z){

		
		n.matrixAnimation=new g3d_matrixAnim(matrices.length);
		n.matrixAnimation.multiplymatrices=true;
		for(int i=0;i<matrices.length;i++){

		    g3d_matrix m=new g3d_matrix();
		    if(animmode==ANIMMODE_AXIS_X)m.set(7, matrices[i]);
		    if(animmode==ANIMMODE_AXIS_Y)m.set(11, matrices[i]);

		    
		    n.matrixAnimation.set(count,times[count] ,m);
		
		    count++;
		}
	    }


	}catch (Exception e){
	    log.log(0,e.toString());
	    e.printStackTrace();
	}
    
    }
	
    





    /**
     * Reads the first three floats; getMaterial uses it for RGB colors, so a fourth alpha value is
     * ignored.
     */
    g3d_vertex readVertex(String s){
	StringTokenizer tokenizer=new StringTokenizer(s," ");
	    g3d_vertex v=new g3d_vertex();
	    v.posx=Float.parseFloat(tokenizer.nextToken());
	    v.posy=Float.parseFloat(tokenizer.nextToken());
	    v.posz=Float.parseFloat(tokenizer.nextToken());
	    return v;

    }

    /**
     * The stride is three floats per coordinate, of which the third is skipped, so 9 tokens give 3
     * coordinates and any remainder below 3 is dropped.
     */
    g3d_textureCoord[] readTextureCoords(String s){
	StringTokenizer tokenizer=new StringTokenizer(s," ");
	    int numVertices=tokenizer.countTokens()/3;
	    g3d_textureCoord[] vertices=new g3d_textureCoord[numVertices];
	    for(int i=0;i<numVertices;i++){
		vertices[i]=new g3d_textureCoord();
	    		    vertices[i].x=Float.parseFloat(tokenizer.nextToken());
	    		    vertices[i].y=Float.parseFloat(tokenizer.nextToken());
	    		    tokenizer.nextToken()	;
	    		
	    }
	    log.log(0,vertices.length+" texturecoords");
	    return vertices;
    }

    
    /**
     * The stride is three floats; readNormals uses it for normals as well, and trailing tokens
     * that do not make a full triple are ignored.
     */
    g3d_vertex[] readVertices(String s){
	StringTokenizer tokenizer=new StringTokenizer(s," ");
	    int numVertices=tokenizer.countTokens()/3;
	    g3d_vertex[] vertices=new g3d_vertex[numVertices];
	    for(int i=0;i<numVertices;i++){
		vertices[i]=new g3d_vertex();
		vertices[i].posx=Float.parseFloat(tokenizer.nextToken());
		vertices[i].posy=Float.parseFloat(tokenizer.nextToken());
		vertices[i].posz=Float.parseFloat(tokenizer.nextToken());
	    }
	    log.log(0,vertices.length+" vertices...");
	    return vertices;
    }

    /**
     * Each float_array under the source overwrites textureCoords, so the last one wins.
     */
    public void readtexturemap(Element e,g3d_body b){
	
    	
    	   NodeList floatarrays=e.getElementsByTagName("float_array");
    	   for(int j=0;j<floatarrays.getLength();j++){
    	       Node n=floatarrays.item(j);
		
		b.currentMesh.textureCoords=readTextureCoords(n.getTextContent());
    	   }
    }

    public void readVertexPositions(Element e,g3d_body b){
	
    	
    	   NodeList floatarrays=e.getElementsByTagName("float_array");
    	   for(int j=0;j<floatarrays.getLength();j++){
    	       Node n=floatarrays.item(j);
		
		// A new mesh is created here, so texture coordinates or normals read for this body before
		// its position source are discarded; positions must come first in the geometry.
		b.currentMesh=new g3d_bodyMesh();
		b.currentMesh.vertices=readVertices(n.getTextContent());
		

    	   }
    }


    public void readNormals(Element e,g3d_body b){
    
    	
    	   NodeList floatarrays=e.getElementsByTagName("float_array");
    	   for(int j=0;j<floatarrays.getLength();j++){
    	       Node n=floatarrays.item(j);
	       
    	      
	      
    	       // Normals are written into the current mesh, which must already exist; load()
    	       // creates a placeholder before reading sources.
    	       b.currentMesh.vertexNormals=readVertices(n.getTextContent());
	
    	   }
    }

    



    /**
     * Returns the id attribute, or an empty string when there is none; load() stores it as the
     * body title matched by instance_geometry urls.
     */
    public String readGeometry(Node gnode){
	NamedNodeMap m=gnode.getAttributes();
	String geom="";
	if(gnode.hasAttributes()==false)return geom;
	
		//gets attributes names
		
	    for(int i=0;i<m.getLength();i++){
		String whichproperty=m.item(i).getNodeName();
		String value=m.item(i).getNodeValue();
		if(whichproperty.equals("id")){
		    log.log(0,value+" geometry");
		    geom=value;
		}
	    }
	return geom;
    }

    /**
     * Returns the first match or null; XPath errors are logged and also give null.
     */
    Node getXPathFirstNode(Document doc,String xp){
	Node n=null;
	try {
	    XPath xpath=XPathFactory.newInstance().newXPath();
	    NodeList nodes=(NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
	    if(nodes.getLength()>0)n=nodes.item(0);
	} catch (Exception e) {
	   
	    e.printStackTrace();
	    log.log(0,e.toString());
	    }
	return n;
    }
    
    stopwatch timer_complete=null;

    /**
     * Values stored per triangles input; an unrecognized semantic keeps the array default 0, which
     * is the vertex value.
     */
    final static int SEMANTIC_VERTEX=0;
    final static int SEMANTIC_NORMAL=1;
    final static int SEMANTIC_TEXCOORD=2;

    public void load(){
	timer_complete=new stopwatch("dae loading time  ");
	
	world=new g3d_world();
	
	world.currentLight=new g3d_light();

	world.cameras=new Vector<g3d_camera>();
	
	try {

	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	    // do not resolve external entities
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    docBuilderFactory.setExpandEntityReferences(false);
	    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	    Document doc = docBuilder.parse (getPath()+getFilename());

	    // normalize text representation
	    doc.getDocumentElement().normalize ();
	    log.add("res_x3d","Root element of the doc is " 
				    + doc.getDocumentElement().getNodeName());


	    // Must run before the geometry loop, because getMaterial writes into the array sized here.
	    prepareMaterials(doc);

	    
	
	    NodeList listCameras = doc.getElementsByTagName("camera");

	    log.add("res_x3d","num cameras: "+listCameras.getLength());


	    // For each camera: the fov comes from xfov, the target node from extra/technique/target,
	    // and the eye node from the id with "-camera" replaced by "-node", so "Cam01-camera" looks
	    // for "Cam01-node". A missing element makes item(0) null and the outer catch ends the
	    // load, so no geometry is read.
	    for(int cameracount=0;cameracount<listCameras.getLength();cameracount++){
		
		Element e= (Element)listCameras.item(cameracount);

			    

			    String id=e.getAttribute("id");
			    log.log(0,"id:"+id);

			    //get lense angle/////////////////
			XPath xxpath=XPathFactory.newInstance().newXPath();
			    String xxp="descendant::camera[@id=\""+id+"\"]/"+
			    "optics/technique_common/perspective/xfov";
			    
			    NodeList xcc=(NodeList)xxpath.evaluate(xxp,doc, XPathConstants.NODESET);
			    String fov=xcc.item(0).getTextContent();
			    log.log(0,"fov: "+fov);
			    float camfov=Float.parseFloat(fov);


			    

			//TARGET MATRIX
			
			XPath xpath=XPathFactory.newInstance().newXPath();
			String xp=	"descendant::camera[@id=\""+id+"\"]/extra/technique/target";
			    
			NodeList cc=(NodeList)xpath.evaluate(xp,doc, XPathConstants.NODESET);
			String cameraNodeName=cc.item(0).getTextContent();
			cameraNodeName=cameraNodeName.replaceAll("#", "");
	    		
			xp="descendant::node[@id=\""+cameraNodeName+"\"]/matrix";

			log.log(0,"xp:"+xp);
			
			cc=(NodeList)xpath.evaluate(xp,doc, XPathConstants.NODESET);
			String target=cc.item(0).getTextContent();
			

			g3d_node camtargetanim=new g3d_node();

			readAnimation(camtargetanim,doc,cameraNodeName);//animation of target

			if(camtargetanim.matrixAnimation==null){
			    camtargetanim=new g3d_node();
			}else{
			log.log(0,"cameraanimmatrices:"+camtargetanim.matrixAnimation.getLength());
			}
			
			// eye matrix from the camera's own node
			cameraNodeName=id.replaceAll("-camera", "");
			cameraNodeName+="-node";
			
			xp="descendant::node[@id=\""+cameraNodeName+"\"]/matrix";
			cc=(NodeList)xpath.evaluate(xp,doc, XPathConstants.NODESET);
			String eye=cc.item(0).getTextContent();
			

			g3d_node cameyeAnim=new g3d_node();

			readAnimation(cameyeAnim,doc,cameraNodeName);//animation of eye


			if(cameyeAnim.matrixAnimation==null){
			    cameyeAnim=new g3d_node();
			}else{
			log.log(0,"cameraanimmatrices:"+cameyeAnim.matrixAnimation.getLength());
			}
			
			//build camera from xml stuff		

			g3d_camera c=readCamera(eye,target);
			// eyeMatrixAnim receives the animation read for the camera's own node, and
			// targetMatrixAnim the one read for the target node.
			c.eyeMatrixAnim=cameyeAnim;
			c.targetMatrixAnim=camtargetanim;
			
			c.fov=camfov;
			
			world.cameras.add(c);

	    }//camera
    
	     


	    ///////////// GEOMETRY
	    NodeList listGeometries = doc.getElementsByTagName("geometry");

	    log.add("res_x3d","num geometries: "+listGeometries.getLength());
	    
	    // The index into this array is the value nodes store in whichBody.
	    world.bodies=new g3d_body[listGeometries.getLength()];
		
	    stopwatch time_geometry=new stopwatch("geometry");
	    for(int geometrycount=0;geometrycount<listGeometries.getLength();geometrycount++){
		
		g3d_body b=new g3d_body();
		// A placeholder, so normals or texture coordinates can be stored even though
		// readVertexPositions later replaces it.
		b.currentMesh=new g3d_bodyMesh();
			
		b.title=this.readGeometry(listGeometries.item(geometrycount));
			
		Element e = (Element)listGeometries.item(geometrycount);

		log.log(0,"get source tags");
		
		NodeList sources=e.getElementsByTagName("source");
		for(int j=0;j<sources.getLength();j++){
		    
		    Node n=sources.item(j);
		   
		    if(n.hasAttributes()){
			//gets attributes names
			NamedNodeMap m=n.getAttributes();
			for(int ii=0;ii<m.getLength();ii++){
			    
			    String whichproperty=m.item(ii).getNodeName();
			    String value=m.item(ii).getNodeValue();

			    // Sources are classified by attribute text: an id containing "-uv" or
			    // "map-channel" or a name of "map1" for texture coordinates, "normal" for normals
			    // and "position" for positions. Every attribute is tested, so one source can match
			    // several times.
			    if((whichproperty.equals("id")&&value.contains("-uv"))||
				(whichproperty.equals("name")&& value.equals("map1"))||
				(whichproperty.equals("id")&&value.contains("map-channel"))
				) this.readtexturemap((Element)sources.item(j),b);

			    if((whichproperty.equals("id") && value.contains("normal" ))||
				    (whichproperty.equals("semantic")&&value.contains("normal"))){
				this.readNormals((Element)sources.item(j),b);
			    }
			    
			    
			    if((whichproperty.equals("id") && value.contains("position" ))||
				    (whichproperty.equals("semantic")&&value.contains("position"))){
				this.readVertexPositions((Element)sources.item(j),b);
			    }
			    
			}
		    }
		    
		}

	
		//get triangle infos
		
		NodeList triangles = e.getElementsByTagName("triangles");
		// One mesh per triangles element, each with its own material index; the vertex, normal and
		// texture arrays stay on currentMesh.
		b.multiplemeshes=new Vector<g3d_bodyMesh>();
		b.currentMesh.hasIndexedVertexNormals=true;
		
		for(int j=0;j<triangles.getLength();j++){
		    String mat=triangles.item(j).getAttributes().getNamedItem("material").getNodeValue();
		    
		    int material=getMaterial(doc,mat);

		
			 //get sematic data
		   Element te = (Element)triangles.item(j);
		   NodeList inputs = te.getElementsByTagName("input");
		   // One entry per input in document order; each input, even an unrecognized one, consumes
		   // one index per corner in readFaceIndices.
		   int[] semantics=new int[inputs.getLength()];

		   for(int ii=0;ii<inputs.getLength();ii++){
		        String in=(inputs.item(ii).getAttributes().getNamedItem("semantic").getNodeValue());
			if(in.equals("VERTEX"))semantics[ii]=SEMANTIC_VERTEX;
			if(in.equals("TEXCOORD"))semantics[ii]=SEMANTIC_TEXCOORD;
			if(in.equals("NORMAL"))semantics[ii]=SEMANTIC_NORMAL;
		    
		    }




		   // Only the first p element of the triangles element is read.
		   NodeList tris = te.getElementsByTagName("p");
		   log.log(0,tris.item(0).getTextContent().length()+" triangles");
		   
		   
		   b.multiplemeshes.add(readFaceIndices(tris.item(0).getTextContent(),b.currentMesh,material,semantics));
		}
			
		
		log.log(0,"---");
		
		world.bodies[geometrycount]=b;
	    
	    }//for geometries
	    time_geometry.stop();
	    // Runs after all bodies exist, because node geometry references are resolved against body
	    // titles.
	    readNodeStructure(doc);

	    docBuilder.reset();
	    docBuilderFactory=null;
	    
	}catch (Exception e) {
	    log.log(0,e.toString());
	    e.printStackTrace();
	   
	}
    

	// Runs even after an exception above, so the timer stops and the loaded flag is set either
	// way.
	timer_complete.stop();
	isloaded=true;

	log.log(0,"dae loading finished...");
	log.log(0,("-------------------------------------------------------------------------"));




	for(int i=0;i<world.materials.length;i++){
	    log.log(0,"---");

	    if(world.materials[i]!=null){
		log.log(0,i+": "+world.materials[i].title);
		
		if(world.materials[i].texture!=null){
		    log.log(0,"textured!");
		}
		for(int j=0;j<world.bodies.length;j++){
		}
	    }
	}

    }/////////////////////////////////////////////////////////////////////////////////////////////////////





/**
 * Index of the next free slot in world.materials, advanced by getMaterial after each material it
 * stores.
 */
int materialcounter=0;
void prepareMaterials(Document doc){
    try {
	
	XPath xpath=XPathFactory.newInstance().newXPath();
	Object o;
	// count() yields a Double, for example 3.0, which is cut at the dot to "3" and gives an array
	// of 3 slots.
	o= xpath.evaluate("count(descendant::material)", doc, XPathConstants.NUMBER);	
	if(o instanceof Double){
		String s=o.toString();
		s=s.substring(0, s.indexOf("."));
		world.materials=new g3d_material[Integer.parseInt(s)];
	}
	
		materialcounter=0;
	
    } catch (Exception e) {
	
	log.log(0,e.toString());
	
	
	
    }
}
    /**
     * Returns the slot whose title equals matname, found by linear search. Otherwise it resolves a
     * chain: the instance_material with this symbol, its target material, its instance_effect url,
     * then that effect. For example "mat1" leads to "#Red-mat", then to "Red-mat", then to the
     * effect url. A new material is then stored at materialcounter and its index returned.
     */
    int getMaterial(Document doc,String matname){


	
	//check if material already loaded
	for(int i=0;i<world.materials.length;i++){
	    if(world.materials[i]!=null){
		if(world.materials[i].title.equals(matname))return i;
	    }
	}
	
	log.log(0,"reading material:"+materialcounter+" - "+matname);
    	try {

    	
    	    XPath xpath=XPathFactory.newInstance().newXPath();
    
    	    	xpath=XPathFactory.newInstance().newXPath();
    	    	String xp="descendant::instance_material[@symbol=\""+matname+"\"]";
    	    	NodeList materialInstances= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
    	    	
    	    	String s=materialInstances.item(0).getAttributes().getNamedItem("target").getNodeValue();
    	    	// Drops the leading '#' of the reference; the same is done for the effect url
    	    	// below.
    	    	s=s.substring(1);
    	    	

    		xpath=XPathFactory.newInstance().newXPath();
    		xp="descendant::material[@id=\""+s+"\"]/instance_effect";
    	    	
    		NodeList effectInstances= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
    	    	
    	    	s=effectInstances.item(0).getAttributes().getNamedItem("url").getNodeValue();
    	    	s=s.substring(1);
    		
    	
    	    	// An init_from under a surface parameter marks a textured effect; its text is the
    	    	// image id.
    	    	xp="descendant::effect[@id=\""+s+"\"]/profile_COMMON/newparam/surface/init_from";

    	    	NodeList images3= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
    	    	

    	  
	    	world.materials[materialcounter]=new g3d_material();
	    	world.materials[materialcounter].title=matname;
	    
	    	// animated transparency
	    	xp="descendant::effect[@id=\""+s+"\"]/profile_COMMON/technique/blinn/transparency/float";
			
			NodeList al= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
			// A sid on the transparency value names an animation read by
			// readTransparencyAnimation; without one, the value is a constant.
			if(al.item(0)!=null){
			String st=al.item(0).getTextContent();
			

			// animation?
			if(al.item(0).getAttributes().getNamedItem("sid")!=null){
			    readTransparencyAnimation(world.materials[materialcounter], doc, al.item(0).getAttributes().getNamedItem("sid").getNodeValue());
			}else{
			    world.materials[materialcounter].setTransparency(Float.parseFloat(st));
			}
			log.log(0,"alpha: " + world.materials[materialcounter].transparency);
			}
		
	    
	    	String id=s;
	    	
	    	
	    	// Untextured materials read only blinn colors, defaulting to diffuse 0.7, ambient 0
	    	// and specular 0.3 when absent; shininess is fixed.
	    	if(images3.item(0)==null){
	    		xp="descendant::effect[@id=\""+id+"\"]/profile_COMMON/technique/blinn/diffuse/color";
	    		NodeList diffuse= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
			if(diffuse.item(0)!=null){
			s=diffuse.item(0).getTextContent();
			g3d_vertex diff=readVertex(s);
			world.materials[materialcounter].setColorDiffuse(diff.posx,diff.posy,diff.posz);

			}else{
			log.log(0,"no diffuse color ....!?");
			world.materials[materialcounter].setColorDiffuse(0.7f,0.7f,0.7f);
			}

			xp="descendant::effect[@id=\""+id+"\"]/profile_COMMON/technique/blinn/ambient/color";
	    		NodeList ambient= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
			if(ambient.item(0)!=null){
				s=ambient.item(0).getTextContent();
				g3d_vertex amb=readVertex(s);
				world.materials[materialcounter].setColorAmbient(amb.posx,amb.posy,amb.posz);
			}else{
	
				world.materials[materialcounter].setColorAmbient(0,0,0);
			}

			xp="descendant::effect[@id=\""+id+"\"]/profile_COMMON/technique/blinn/specular/color";
	    		NodeList specular= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
			if(specular.item(0)!=null){
				s=specular.item(0).getTextContent();
				g3d_vertex spec=readVertex(s);
				world.materials[materialcounter].setColorSpecular(spec.posx,spec.posy,spec.posz);
			}else{
	
				world.materials[materialcounter].setColorSpecular(0.3f,0.3f,0.3f);
			}
			world.materials[materialcounter].setShininess(0.0001f);
	    	}else{
	    		log.log(0," texture material!");
	    		//get texture ID
	    		s=images3.item(0).getTextContent();
	    		
	    		
	    		xp="descendant::image[@id=\""+s+"\"]/init_from";
	    	    	NodeList images4= (NodeList)xpath.evaluate(xp, doc, XPathConstants.NODESET);
	    	    	s=images4.item(0).getTextContent();
	    	    	String path=s.substring(0,s.lastIndexOf("/"))+"/";
	    	    	path=path.replaceAll("file:///", "");
	    	    	String filename=s.substring(s.lastIndexOf("/")+1,s.length());
	    	    	log.log(0,".. "+ path+" .. "+filename);
			world.materials[materialcounter].texture=(resource_textureFile)common_2.resman.add(path,filename);		//load texture
	    		log.log(0,"load ok");
	    	}
    	    	
    	    	materialcounter++;
    	
    	    	
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
	
	return materialcounter-1;
    }//////




    /**
     * The p text interleaves indices per corner: for each of the three corners, one index per
     * input in semantics order. With the inputs VERTEX, NORMAL and TEXCOORD, "0 0 0 1 1 1 2 2 2"
     * gives one face with va 0, vb 1 and vc 2 in each of the three index arrays. The returned mesh
     * holds only indices and the material; the vertex data stays on the body's current mesh.
     */
    g3d_bodyMesh readFaceIndices(String s,g3d_bodyMesh cc,int material,int[] semantics){
	
	StringTokenizer tokenizer=new StringTokenizer(s," ");
	// Integer division drops a trailing partial face: 10 tokens with 3 inputs give 1 face.
	int numfaces=tokenizer.countTokens()/semantics.length/3;
	log.log(0,semantics.length+"semantic length / "+tokenizer.countTokens()+ " tokens / "+numfaces+" faces");
	g3d_poly[] polies = new g3d_poly[numfaces];//faces

	g3d_poly[] texturefaces = new g3d_poly[numfaces];
	g3d_poly[] indexnormals = new g3d_poly[numfaces];
		
	    for(int i=0;i<numfaces;i++){
		//three vertices per face, one index per semantic each

		
			    polies[i]=new g3d_poly();
			    texturefaces[i]=new g3d_poly();
			    indexnormals[i]=new g3d_poly();
			    
			    for(int k=0;k<semantics.length;k++){
				int temp=Integer.parseInt(tokenizer.nextToken());
				if(semantics[k]==SEMANTIC_VERTEX)polies[i].va=temp;
				if(semantics[k]==SEMANTIC_NORMAL)indexnormals[i].va=temp;
				if(semantics[k]==SEMANTIC_TEXCOORD)texturefaces[i].va=temp;
			    }
			    for(int k=0;k<semantics.length;k++){
				int temp=Integer.parseInt(tokenizer.nextToken());
				if(semantics[k]==SEMANTIC_VERTEX)polies[i].vb=temp;
				if(semantics[k]==SEMANTIC_NORMAL)indexnormals[i].vb=temp;
				if(semantics[k]==SEMANTIC_TEXCOORD)texturefaces[i].vb=temp;
			    }
			    for(int k=0;k<semantics.length;k++){
				int temp=Integer.parseInt(tokenizer.nextToken());
				if(semantics[k]==SEMANTIC_VERTEX)polies[i].vc=temp;
				if(semantics[k]==SEMANTIC_NORMAL)indexnormals[i].vc=temp;
				if(semantics[k]==SEMANTIC_TEXCOORD)texturefaces[i].vc=temp;
			    }
			    
			    
		}/////////////////////////
	    g3d_bodyMesh currentMesh=new g3d_bodyMesh();

		currentMesh.polies=polies;
		currentMesh.indexNormals=indexnormals;
		currentMesh.texturefaces=texturefaces;
		currentMesh.material=material;

	    return currentMesh;
    }


}
