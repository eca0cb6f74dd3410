/*
 * Builds a closed surface from two superformula radius curves and draws it lit. Only vertical
 * colored stripes of the surface are visible, and each stripe slides along the latitude rows over
 * time. init allocates the point and normal grids and must run before render. render rebuilds the
 * points (drawshape, then SuperShape) and then the normals (calcnormals) on the first frame or
 * when a shape parameter reports a change; otherwise it reuses the shared plane and plane_normals
 * arrays. Both grids are indexed column plus resolution times row, where columns follow the first
 * curve's angle and rows follow the second curve's angle.
 */
package plugins.superformula;

import common.timer;

import g3d.g3d_material;
import g3d.g3d_normals;
import g3d.g3d_vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFFloat;

public class superformula
        extends plugin
        implements pluginIF {

    public vKFFloat width;
    public vKFFloat length;
    public vKFFloat zoom;

    public vKFFloat SS1m;
    public vKFFloat SS1a;
    public vKFFloat SS1b;

    public vKFFloat SS1n1;
    public vKFFloat SS1n2;
    public vKFFloat SS1n3;

    public vKFFloat SS2m;
    public vKFFloat SS2a;
    public vKFFloat SS2b;

    public vKFFloat SS2n1;
    public vKFFloat SS2n2;
    public vKFFloat SS2n3;

    @Override
    public String getName() {
        return "superformular";
    }

    @Override
    public String getAuthor() {
        return "demoauthor";
    }

    @Override
    public float getVersion() {
        return 1;
    }

    int resolution = 200;
    /**
     * Surface points indexed x + resolution * y. SuperShape writes only rows 0 to resol/2, so only
     * about half of the resolution * resolution entries are ever set.
     */
    g3d_vertex plane[];
    g3d_vertex plane_normals[];
    /**
     * Random start row per column, in 0 to resolution-1. render reads only the entry at the first
     * column of each stripe and wraps it into the 100 rows with vval, which staggers the stripes.
     */
    int[] startpos;
    g3d_vertex cols[];
    g3d_vertex col_black = new g3d_vertex();

    /**
     * Stores one palette color scaled from 0-255 to 0-1, so 240 becomes about 0.941. It also
     * writes fixed start values into every keyframed parameter and zoom, so after init these hold
     * the values set here.
     */
    void setcolor(int which, int r, int g, int b) {
        cols[which] = new g3d_vertex();
        float m = 1f / 255f;
        cols[which].set(m * r, m * g, m * b);
        width.setValue(.25f);
        length.setValue(.25f);
        SS1m.setValue(.275f);
        SS1a.setValue(.25f);
        SS1b.setValue(.25f);
        SS1n1.setValue(.275f);
        SS1n2.setValue(.25f);
        SS1n3.setValue(.25f);
        SS2m.setValue(.257f);
        SS2a.setValue(.25f);
        SS2b.setValue(.25f);
        SS2n1.setValue(.25f);
        SS2n2.setValue(.256f);
        SS2n3.setValue(.253f);
        zoom.setValue(1);
    }
    public boolean doTranslate = true;
    public boolean doLighting = true;

    @Override
    public void init() {

        cols = new g3d_vertex[5];
        setcolor(0, 240, 216, 0);
        setcolor(1, 240, 168, 0);
        setcolor(2, 240, 120, 0);
        setcolor(3, 0, 168, 144);
        setcolor(4, 0, 120, 144);
        col_black.set(0, 0, 0);
        mmode = BufferUtils.createFloatBuffer(4);
        mmode.put(mode).flip();

        startpos = new int[resolution];
        for (int i = 0; i < resolution; i++) {
            startpos[i] = (int) (Math.random() * resolution);
        }

        plane = new g3d_vertex[resolution * resolution];
        plane_normals = new g3d_vertex[resolution * resolution];
        for (int xx = 0; xx < resolution * resolution; xx++) {
            plane[xx] = new g3d_vertex();
            plane_normals[xx] = new g3d_vertex();
        }

    }

    /**
     * Radius over the first angle: (|cos(mT/4)|/a)^n2 + (|sin(mT/4)|/b)^n3, raised to 1/n1,
     * computed from the SS1 group of arguments. With m = 4, a = b = 1 and n1 = n2 = n3 = 2 it
     * gives 1 for every T.
     */
    public float SS1(float T, float SS1m, float SS1a, float SS1b,
            float SS1n1, float SS1n2, float SS1n3, float SS2m, float SS2a, float SS2b,
            float SS2n1, float SS2n2, float SS2n3, float resol) {
        return (float) Math.pow(Math.pow(Math.abs((float) Math.cos(SS1m * T / 4)) / (SS1a), SS1n2) + (float) Math.pow(Math.abs((float) Math.sin(SS1m * T / 4)) / (SS1b), SS1n3), (1 / SS1n1));
    }

    /**
     * Same formula over the second angle, computed from the SS2 group. SuperShape uses the
     * reciprocals of both results as radii.
     */
    public float SS2(float T, float SS1m, float SS1a, float SS1b,
            float SS1n1, float SS1n2, float SS1n3, float SS2m, float SS2a, float SS2b,
            float SS2n1, float SS2n2, float SS2n3, float resol) {
        return (float) Math.pow((float) Math.pow(Math.abs((float) Math.cos(SS2m * T / 4)) / (SS2a), SS2n2) + (float) Math.pow(Math.abs((float) Math.sin(SS2m * T / 4)) / (SS2b), SS2n3), (1 / SS2n1));
    }
    int facecount = 0;
    float pi = (float) Math.PI;
    g3d_vertex pa = new g3d_vertex();
    g3d_vertex pb = new g3d_vertex();
    g3d_vertex pc = new g3d_vertex();
    g3d_vertex pd = new g3d_vertex();

    g3d_vertex vab = new g3d_vertex();
    g3d_vertex vcd = new g3d_vertex();
    g3d_vertex vca = new g3d_vertex();
    g3d_vertex vac = new g3d_vertex();
    float r0d, r1d, r2d, r3d;
    float r0, r2, r1, r3;

    // fills the plane grid with the supershape surface points
    public void SuperShape(float SS1m, float SS1a, float SS1b,
            float SS1n1, float SS1n2, float SS1n3, float SS2m, float SS2a, float SS2b,
            float SS2n1, float SS2n2, float SS2n3, float resol) {

        // Longitude t runs from -pi to pi in resol steps. Latitude p starts at -pi/2 and takes
        // steps of the same size over resol/2 rows. With resol = 200 each step is pi/100, and p
        // ends just below pi/2.
        float piresol = 2 * pi / resol;
        for (int x = 0; x < resol; x++) {
            int y = 0;
            float t1 = -pi + (float) x * piresol;
            float t2 = -pi + ((float) x + 1) * piresol;
            // r0 and r2 depend only on the column, so they are computed once per column, for its
            // two edge angles t1 and t2.
            r0 = SS1(t1, SS1m, SS1a, SS1b, SS1n1, SS1n2, SS1n3,
                    SS2m, SS2a, SS2b, SS2n1, SS2n2, SS2n3, resol);
            r2 = SS1(t2, SS1m, SS1a, SS1b, SS1n1, SS1n2, SS1n3,
                    SS2m, SS2a, SS2b, SS2n1, SS2n2, SS2n3, resol);
            while (y < resol / 2) {
                float p1 = -pi / 2 + (float) y * piresol;
                float p2 = -pi / 2 + ((float) y + 1) * piresol;
                float zeros = 0;
                if (r0 == 0) {
                    zeros++;
                }

                r1 = SS2(p1, SS1m, SS1a, SS1b, SS1n1, SS1n2, SS1n3,
                        SS2m, SS2a, SS2b, SS2n1, SS2n2, SS2n3, resol);
                if (r1 == 0) {
                    zeros++;
                }

                if (r2 == 0) {
                    zeros++;
                }
                r3 = SS2(p2, SS1m, SS1a, SS1b, SS1n1, SS1n2, SS1n3,
                        SS2m, SS2a, SS2b, SS2n1, SS2n2, SS2n3, resol);

                if (r3 == 0) {
                    zeros++;
                }

                // A cell is written only when all four radii are nonzero, because each point
                // divides by them. A cell with a zero radius keeps the points it held before.
                if (zeros == 0) {
                    r0d = 1 / r0;
                    r1d = 1 / r1;
                    r2d = 1 / r2;
                    r3d = 1 / r3;
                    // Each corner is a spherical product: x = cos t cos p / (r(t) r(p)), y = sin t
                    // cos p / (r(t) r(p)), z = sin p / r(p). With all radii 1, pa is the unit
                    // sphere point at (t1, p1).
                    pa.set(r0d * (float) Math.cos(t1) * r1d * (float) Math.cos(p1),
                            r0d * (float) Math.sin(t1) * r1d * (float) Math.cos(p1), r1d * (float) Math.sin(p1));
                    pb.set(r2d * (float) Math.cos(t2) * r1d * (float) Math.cos(p1),
                            r2d * (float) Math.sin(t2) * r1d * (float) Math.cos(p1), r1d * (float) Math.sin(p1));
                    pc.set(r2d * (float) Math.cos(t2) * r3d * (float) Math.cos(p2),
                            r2d * (float) Math.sin(t2) * r3d * (float) Math.cos(p2), r3d * (float) Math.sin(p2));
                    pd.set(r0d * (float) Math.cos(t1) * r3d * (float) Math.cos(p2),
                            r0d * (float) Math.sin(t1) * r3d * (float) Math.cos(p2), r3d * (float) Math.sin(p2));
                    vab.set(pa.posx - pb.posx, pa.posy - pb.posy, pa.posz - pb.posz);
                    vac.set(pa.posx - pc.posx, pa.posy - pc.posy, pa.posz - pc.posz);

                    // Neighbouring cells write their shared corners from the same angles, so
                    // overwriting a corner stores the same values again.
                    plane[x + resolution * y].set(pa.posx, pa.posy, pa.posz);
                    plane[(x + 1) + resolution * y].set(pb.posx, pb.posy, pb.posz);
                    plane[(x + 1) + resolution * (y + 1)].set(pc.posx, pc.posy, pc.posz);
                    plane[(x) + resolution * (y + 1)].set(pd.posx, pd.posy, pd.posz);
                }
                y++;
            }
        }
    }
    timer mytimer = new timer();
    resource_textureFile text = null;
    float colblack[] = {0, 0, 0, 1};
    float colwhite[] = {1, 1, 1, 1};
    float colgrey[] = {1, 1, 1, 1};
    FloatBuffer white = null;
    FloatBuffer black = null;
    FloatBuffer lightpos = null;
    FloatBuffer grey = null;
    float[] lightPosition = {2, 2, -122, 1.0f};
    g3d_material m;
    /**
     * Scroll step counter. render adds 10 each time a step ends, and f / 10 is the number of rows
     * the stripes have moved.
     */
    int f = 0;
    int laststep = -1;

    float mode[] = {1, 1, 1, 1};
    FloatBuffer mmode;
    timer mytime = new timer();
    /**
     * Timer units per one-row scroll step. drawplaneIP also divides by it to get the fraction of
     * the current step.
     */
    float speed = .2f;

    void test() {
        g3d_vertex v1 = new g3d_vertex(-5, -5, 0);
        g3d_vertex v2 = new g3d_vertex(5, -5, 0);
        g3d_vertex v3 = new g3d_vertex(5, 5, 0);
        g3d_vertex v4 = new g3d_vertex(-5, 5, 0);
        v1 = new g3d_vertex(5, 5, 0);
        v2 = new g3d_vertex(-5, 5, 0);
        v3 = new g3d_vertex(-5, -5, 0);
        v4 = new g3d_vertex(5, -5, 0);

        v1.posx += (v2.posx - v1.posx) * mytime.getTime() * .5f;
        v4.posx +=  (v3.posx- v4.posx) * mytime.getTime() * .5f;

        glTranslatef(0, 0, -20);
        glRotatef(mytime.getTime()*40, 1, 1, 1);
        glBegin(GL_QUADS);
          v1.glVertex();
          v2.glVertex();
          v3.glVertex();
          v4.glVertex();
        glEnd();
    }

    @Override
    public void render() {

        glColor3f(1, 0, 0);
        facecount = 0;
        // Each glLight call reads four floats from a 16-byte native-order direct buffer. These
        // buffers are created once and reused across frames.
        if (white == null) {
            white = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
            white.put(colwhite).flip();
        }
        if (grey == null) {
            grey = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
            grey.put(colgrey).flip();
        }
        if (black == null) {
            black = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
            black.put(colblack).flip();
        }
        if (lightpos == null) {
            lightpos = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        // Refilled every frame. flip sets the position back to 0, so the next put writes from the
        // start again.
        lightpos.put(lightPosition).flip();
        doLighting = true;

        if (doLighting) {
            glEnable(GL_LIGHTING);
            glShadeModel(GL_SMOOTH);

            // GL_LIGHT5 gets black ambient, all-ones diffuse (colgrey holds ones) and white
            // specular. Its position is set before the translate and rotate below, so the light
            // does not turn with the shape.
            glLight(GL_LIGHT5, GL_AMBIENT, black);
            glLight(GL_LIGHT5, GL_DIFFUSE, grey);
            glLight(GL_LIGHT5, GL_SPECULAR, white);
            glLight(GL_LIGHT5, GL_POSITION, lightpos);

            glLightModeli(GL_LIGHT_MODEL_TWO_SIDE, 0);
            glEnable(GL_LIGHT5);
        }

        glDisable(GL_CULL_FACE);
        if (doTranslate) {
            // Zoom 1 gives z = 2 - 50 = -48.
            glTranslatef(0, 0, 2 + zoom.getKeyframedFloatValue() * -50);
        }
        glRotatef(mytimer.getTime() * 33, 1, 1, 1);

        // A rebuild covers every grid cell, so it runs only on the first frame or when a shape
        // parameter reports a change. width, length and zoom act without a rebuild. Points are
        // rebuilt before normals because calcnormals reads plane.
        if (firsttime || SS1m.getChanged() || SS1a.getChanged() || SS1b.getChanged() || SS1n1.getChanged() || SS1n2.getChanged() || SS1n3.getChanged() || SS2m.getChanged() || SS2b.getChanged() || SS2a.getChanged() || SS2n1.getChanged() || SS2n2.getChanged() || SS2n3.getChanged()) {

            drawshape();
            calcnormals();
            firsttime = false;
            // getChanged is called once more for every shape parameter here, including those the
            // short-circuited condition above never reached.
            SS1m.getChanged();
            SS1a.getChanged();
            SS1b.getChanged();
            SS1n1.getChanged();
            SS1n2.getChanged();
            SS1n3.getChanged();
            SS2m.getChanged();
            SS2b.getChanged();
            SS2a.getChanged();
            SS2n1.getChanged();
            SS2n2.getChanged();
            SS2n3.getChanged();

            System.out.println("recalc supershape...");
        }


        glDisable(GL_BLEND);
        glDisable(GL_TEXTURE_2D);
        glColor3f(1, 1, 1);

        // Each time mytime passes speed, the stripes advance one row and mytime restarts. This
        // keeps mytime / speed equal to the fraction of the current step that drawplaneIP uses.
        if ((mytime.getTime() / speed) > 1) {
            mytime.reset();
            f += 10;

        }


        int rangey1 = 0, rangey2 = 0;
        int numcol = 0;
        // Stripe width in columns. Width 0.25 gives (int)(0.25 * 40) + 1 = 11, so a new range and
        // color start at every eleventh column.
        int wid = (int) (this.width.getKeyframedFloatValue() * (this.resolution / 5)) + 1;
        int count = 0;

        boolean first;
        glBegin(GL_QUADS);
        // Stripe length. rangey2 lies (int) l100 + 3 rows past rangey1, which is 28 rows for
        // length 0.25.
        float l100 = 100 * this.length.getKeyframedFloatValue();
        // Columns stop at resolution-3 and rows at resolution/2-3. This keeps every quad inside
        // the filled rows, including the shifted ones that read two rows ahead.
        for (int xx = 0; xx < resolution - 2; xx++) {
            if (xx % wid == 0) {
                // Both ends are taken modulo the 100 rows, so rangey2 can wrap below rangey1.
                // Example: start 90 with f / 10 = 0 gives rangey1 = 90 and rangey2 = 118 - 100 =
                // 18.
                rangey1 = vval(startpos[xx] + f / 10, resolution / 2);
                rangey2 = vval(startpos[xx] + f / 10 + (int) l100 + 3, resolution / 2);
                numcol++;
                // numcol is advanced before it is used, so the first stripe takes cols[1], and the
                // index wraps to 0 after cols[4].
                if (numcol >= cols.length) {
                    numcol = 0;
                }
                cols[numcol].glColor();
                setmaterial(cols[numcol]);

            }
            first = false;
            for (int yy = 1; yy < resolution / 2 - 2; yy++) {
                count++;
                // Rows strictly between the ends are drawn. When the range wraps, rows above
                // rangey1 and rows below rangey2 are drawn instead; for the example above that is
                // rows 91 to 97 and 1 to 17.
                if ((yy > rangey1 && yy < rangey2) || (rangey1 > rangey2 && yy > rangey1) || (rangey1>rangey2 && yy < rangey2)) {
                    // The row next to rangey2 is drawn as quad yy-1 slid toward row yy by the step
                    // fraction, so the leading end grows smoothly before f advances.
                    if (yy == rangey2 - 1) {
                        drawplaneIP(xx, yy - 1, mytime.getTime());
                    } else {
                        // The row next to rangey1 is drawn as quad yy slid toward yy+1, so the
                        // trailing end shrinks at the same pace. Middle rows use the stored quads
                        // unchanged.
                        if (yy == rangey1 + 1) {
                            drawplaneIP(xx, (yy), mytime.getTime());
                            first = true;
                        } else {
                            setmaterial(cols[numcol]);
                            drawplane(xx, (yy));
                        }

                    }
                }
            }
        }
        glEnd();
        glDisable(GL_LIGHT5);
        glEnable(GL_LIGHT1);

    }
    boolean firsttime = true;

    // n modulo max
    int vval(int n, int max) {
        return n - (n / (max)) * (max);
    }

    // draws the quad shifted towards the next row by perc
    void drawplaneIP(int xx, int yy, float perc) {
        // perc arrives as the raw timer value and becomes the fraction of the current scroll step.
        // Each corner then moves that far toward the same corner one row further on.
        perc /= this.speed;
        g3d_vertex v1 = plane[xx + resolution * yy];
        g3d_vertex v2 = plane[(xx + 1) + resolution * yy];
        g3d_vertex v3 = plane[(xx + 1) + resolution * (yy + 1)];
        g3d_vertex v4 = plane[(xx) + resolution * (yy + 1)];
        // Reads row yy+2, so callers must keep yy two rows inside the last filled row.
        g3d_vertex vb1 = plane[xx + resolution * (yy + 1)];
        g3d_vertex vb2 = plane[(xx + 1) + resolution * (yy + 1)];
        g3d_vertex vb3 = plane[(xx + 1) + resolution * (yy + 2)];
        g3d_vertex vb4 = plane[(xx) + resolution * (yy + 2)];
        g3d_vertex vc1 = new g3d_vertex(), vc2 = new g3d_vertex(), vc3 = new g3d_vertex(), vc4 = new g3d_vertex();
        vc1.posx = v1.posx + (vb1.posx - v1.posx) * perc;
        vc1.posy = v1.posy + (vb1.posy - v1.posy) * perc;
        vc1.posz = v1.posz + (vb1.posz - v1.posz) * perc;

        vc2.posx = v2.posx + (vb2.posx - v2.posx) * perc;
        vc2.posy = v2.posy + (vb2.posy - v2.posy) * perc;
        vc2.posz = v2.posz + (vb2.posz - v2.posz) * perc;

        vc3.posx = v3.posx + (vb3.posx - v3.posx) * perc;
        vc3.posy = v3.posy + (vb3.posy - v3.posy) * perc;
        vc3.posz = v3.posz + (vb3.posz - v3.posz) * perc;

        vc4.posx = v4.posx + (vb4.posx - v4.posx) * perc;
        vc4.posy = v4.posy + (vb4.posy - v4.posy) * perc;
        vc4.posz = v4.posz + (vb4.posz - v4.posz) * perc;

        // Each shifted corner gets the normal of its unshifted grid point and its own fixed color.
        glColor3f(1, 0, 0);
        plane_normals[xx + resolution * yy].glNormal();
        vc1.glVertex();

        glColor3f(1, 1, 0);
        plane_normals[(xx + 1) + resolution * yy].glNormal();
        vc2.glVertex();

        glColor3f(0, 1, 0);
        plane_normals[(xx + 1) + resolution * (yy + 1)].glNormal();
        vc3.glVertex();
        glColor3f(0, 0, 1);
        plane_normals[(xx) + resolution * (yy + 1)].glNormal();
        vc4.glVertex();


    }

    void drawplane(int xx, int yy) {
        // Emits one quad in grid order. Like drawplaneIP, it must be called between
        // glBegin(GL_QUADS) and glEnd.
        plane_normals[xx + resolution * yy].glNormal();
        plane[xx + resolution * yy].glVertex();
        plane_normals[(xx + 1) + resolution * yy].glNormal();
        plane[(xx + 1) + resolution * yy].glVertex();
        plane_normals[(xx + 1) + resolution * (yy + 1)].glNormal();
        plane[(xx + 1) + resolution * (yy + 1)].glVertex();
        plane_normals[(xx) + resolution * (yy + 1)].glNormal();
        plane[(xx) + resolution * (yy + 1)].glVertex();
    }

    void calcnormals() {
        // Each quad's face normal, taken from three of its corners, is added to those three corner
        // normals, which start from zero. The sums are then normalized, which averages the normals
        // of neighbouring faces.
        for (int xx = 0; xx < plane_normals.length; xx++) {
            plane_normals[xx].set(0, 0, 0);
        }
        for (int xx = 0; xx < resolution - 2; xx++) {
            for (int yy = 0; yy < resolution / 2 - 2; yy++) {
                float[] norms = g3d_normals.getFaceNormal(plane[xx + resolution * yy],
                        plane[(xx + 1) + resolution * yy],
                        plane[(xx + 1) + resolution * (yy + 1)]);
                plane_normals[xx + resolution * yy].posx += norms[0];
                plane_normals[xx + resolution * yy].posy += norms[1];
                plane_normals[xx + resolution * yy].posz += norms[2];

                plane_normals[(xx + 1) + resolution * yy].posx += norms[0];
                plane_normals[(xx + 1) + resolution * yy].posy += norms[1];
                plane_normals[(xx + 1) + resolution * yy].posz += norms[2];

                plane_normals[(xx + 1) + resolution * (yy + 1)].posx += norms[0];
                plane_normals[(xx + 1) + resolution * (yy + 1)].posy += norms[1];
                plane_normals[(xx + 1) + resolution * (yy + 1)].posz += norms[2];

            }
        }
        for (int xx = 0; xx < resolution - 2; xx++) {
            for (int yy = 0; yy < resolution / 2 - 2; yy++) {
                // Normalizes exactly the corners that the accumulation loop touched, and stores
                // the vector that normalize returns back into the grid.
                plane_normals[xx + resolution * yy] = g3d_normals.normalize(plane_normals[xx + resolution * yy]);
                plane_normals[(xx + 1) + resolution * yy] = g3d_normals.normalize(plane_normals[(xx + 1) + resolution * yy]);
                plane_normals[(xx + 1) + resolution * (yy + 1)] = g3d_normals.normalize(plane_normals[(xx + 1) + resolution * (yy + 1)]);
            }
        }
    }
    FloatBuffer matdiff = null, matambient = null;

    void setmaterial(g3d_vertex v) {
        // Both buffers are allocated together on first use and refilled on every call. Diffuse
        // comes from v's first buffer and ambient from its second, for both faces.
        if (matdiff == null) {
            matdiff = BufferUtils.createFloatBuffer(4);
            matambient = BufferUtils.createFloatBuffer(4);
        }
        matdiff.put(v.asFloatBuffer4F()).flip();
        matambient.put(v.asFloatBuffer4Fdividedby2()).flip();
        glMaterial(GL_FRONT_AND_BACK, GL_AMBIENT, matambient);
        glMaterial(GL_FRONT_AND_BACK, GL_DIFFUSE, matdiff);
    }

    void drawshape() {
        // Each keyframed value k maps to base + 20k. With the start values from setcolor, SS1m
        // 0.275 gives 1 + 5.5 = 6.5 and SS1n1 0.275 gives 77 + 5.5 = 82.5. resolution is passed as
        // the step count.
        SuperShape(
                1 + SS1m.getKeyframedFloatValue() * 20,
                1 + SS1a.getKeyframedFloatValue() * 20,
                1 + SS1b.getKeyframedFloatValue() * 20,

                77 + SS1n1.getKeyframedFloatValue() * 20,
                .81f + SS1n2.getKeyframedFloatValue() * 20,
                71.7f + SS1n3.getKeyframedFloatValue() * 20,

                8f + SS2m.getKeyframedFloatValue() * 20,
                1f + SS2a.getKeyframedFloatValue() * 20,
                1f + SS2b.getKeyframedFloatValue() * 20,

                .63f + SS2n1.getKeyframedFloatValue() * 20,
                2.92f + SS2n2.getKeyframedFloatValue() * 20,
                .24f + SS2n3.getKeyframedFloatValue() * 20, resolution);
    }
}
