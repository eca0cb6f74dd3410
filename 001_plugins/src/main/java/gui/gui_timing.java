/*
 * Builds the timing panel: a time ruler, a scrolling pane of one keyframe line per animated value,
 * and zoom and scroll controls. Time and x position are converted by subtracting
 * `settings.scrolltime` and scaling by pixels per second, which is the panel width divided by the
 * time span visible in `myscroll`. Setters write the settings object and then repaint the lines;
 * `reBuildLines` also rebuilds each line's dots from its keyframes.
 */
package gui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import opengl.common_2;

import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vKeyFramedType;

public class gui_timing extends JPanel {
    gui_timelinezoom myzoom;
    gui_timeline mytime;
    gui_timelinescroll myscroll;
    gui_timingSettings settings = new gui_timingSettings();
    public float getCurrenttime(){
           return settings.getCurrentTime();

    }
    public int getTimeInPixel(float time) {
        // For example, with `scrolltime` 2 and 100 pixels per second, time 3.5 maps to pixel 150.
        return (int) ((time - settings.scrolltime) * (getPixelPerSecond()));

    }

    public float getTimefromPixel(int pixel) {

        // This inverts `getTimeInPixel`: pixel 150 gives 1.5 + 2 = 3.5, but fractions of a pixel
        // cut off there are lost.
        return ((float) pixel / (float) getPixelPerSecond()) + settings.scrolltime;

    }
    public void setCurrentTime(float f){
        // Also sets the program-wide `common_2.currentTime`.
        common_2.currentTime=f;
        settings.setTime(f);
        myscroll.repaint();
        redrawLines();
    }

    public int getPixelPerSecond(){
        // Truncated to an int; a panel with no width yet gives 0.
        return (int)(this.getWidth()/myscroll.getareatimespan());

    }

    public void setScrollTime(float time) {
        settings.scrolltime = time;

                mytime.repaint();
                redrawLines();
            }
            Vector lines = new Vector();

    /**
     * Only the zoom is copied; the caller assigns the settings object itself.
     */
    public void setSettings(gui_timingSettings newSettings){
        setzoom(newSettings.zoom);
    }
    public float getZoom(){
        return settings.zoom;
    }

    public void setzoom(float zoom) {

        settings.zoom = zoom;
        mytime.repaint();
        if (myscroll != null) {
            myscroll.repaint();
        }
        redrawLines();
    }

    /**
     * Unlike `redrawLines`, each line rebuilds its dots from keyframe data before repainting.
     */
    public void reBuildLines() {
        System.out.println("rebuildlines");
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                line l = (line) lines.get(i);
                l.rebuildDots();
                l.repaint();

            }
        }
        keyframelinesPane.repaint();
    }


    public void redrawLines() {
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                line l = (line) lines.get(i);
                l.repaint();

            }
        }
        keyframelinesPane.repaint();
    }

    public int getCurrentTimePixel(){
        // Each product is truncated on its own: current 3.5, scroll 2 and 100 pixels per second
        // give 350 - 200 = 150, also stored in the settings.
        settings.currenttimepixel=(int)(getCurrenttime()*(getPixelPerSecond()))-(int)(settings.scrolltime*(getPixelPerSecond()));
        return settings.currenttimepixel;
    }
    /**
     * Chooses the line and editor control by the value's simple class name (float, int or
     * boolean); any other type ends the process. The line is added to `lines` and to the pane at
     * 15 pixels high.
     */
    public line initLine(Object keyFramed)
    {
        System.out.println("init keyframeline for a "+keyFramed.getClass().getSimpleName());
        if(lines==null)
        {
            keyframelinesPane.removeAll();
            System.out.println("new keyframelines.......");
        }

        line l=null;
        if (keyFramed.getClass().getSimpleName().equals(vKFFloat.classSimpleName)) {

            guiknob g=new guiknob((vKFFloat)keyFramed);
            l =new line_float(g.thefloat.getTitle(),g.thefloat,this);
        }
        if (keyFramed.getClass().getSimpleName().equals(vKFInt.classSimpleName)) {

            guiInteger g=new guiInteger((vKFInt)keyFramed);
            l =new line_int(g,g.theInt.getTitle(),g.theInt,this);
        }
        if (keyFramed.getClass().getSimpleName().equals(vKFBoolean.classSimpleName)) {

            guiKFBoolean g=new guiKFBoolean((vKFBoolean)keyFramed);
            l =new line_bool(g,g.theBool.getTitle(),g.theBool,this);
        }

        if (l==null)
        {
            System.out.println("unknown type ???");
            System.exit(1);
        }
        else
        {
            lines.add(l);
        }

        l.setPreferredSize(new Dimension(guiSettings.windowWidth, 15));

        keyframelinesPane.add(l);
        return l;

    }
    /**
     * Each keyframed value gets a line whose dots are built straight away.
     */
    public void initLines(Vector keyframes){
        for(int i=0;i<keyframes.size();i++)
        {
            line l=null;
            vKeyFramedType keyframe = (vKeyFramedType)keyframes.get(i);

            l=initLine(keyframe);
            l.rebuildDots();

            lines.add(l);
        }
        System.out.println("----------------------");

    }
    gui_timingPane keyframelinesPane = new gui_timingPane();

    JScrollPane scrollkeys = null;

    /**
     * `myscroll` is created first because pixel conversions read its time span; the order of `add`
     * calls sets the layout: ruler, line pane, zoom, scrollbar.
     */
    gui_timing() {
        keyframelinesPane.setPreferredSize(new Dimension(guiSettings.windowWidth - 40, 20));
        myscroll = new gui_timelinescroll(this);
        mytime = new gui_timeline(this);
        mytime.setPreferredSize(new Dimension(guiSettings.windowWidth, 20));
        add(mytime);
        scrollkeys = new JScrollPane(keyframelinesPane);
        scrollkeys.setPreferredSize(new Dimension(guiSettings.windowWidth, 200));
        add(scrollkeys);
        myzoom = new gui_timelinezoom(this);
        myzoom.setPreferredSize(new Dimension(200, 20));
        add(myzoom);
        myscroll.setPreferredSize(new Dimension(530, 20));
        add(myscroll);
    }
}
