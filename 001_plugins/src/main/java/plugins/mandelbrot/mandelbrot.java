package plugins.mandelbrot;

import common.timer;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import plug.plugin;
import plug.pluginIF;

import resource.resource_texture;

import obteFen.vBool;
import obteFen.vResource;

// Depends on opengl.GLImage, which is unavailable, so every entry point fails.
public class mandelbrot extends plugin implements pluginIF {

	public vResource whichtexture;

	int whichTextureID;

	vBool flip;

	int tid;

	resource_texture text;

	timer t;

	long lastrender;

	private int MAX = 50;

	private double SX, SY, EX, EY;

	/**
	 * These fields are static, so every mandelbrot instance shares one copy of them, unlike SX,
	 * SY, EX and EY, which each instance keeps for itself.
	 */
	private static int x1, y1, xs, ys, xe, ye;

	private static double xstart, ystart, xende, yende, xzoom, yzoom;

	private static boolean action, rechteck, fertig;

	private static float xy;

	private BufferedImage bild;

	private Graphics g1;

	int size;

	/**
	 * The constructor always throws an Error, which escapes catch (Exception e) handlers.
	 */
	public mandelbrot() {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import opengl.GLImage cannot be resolved\n\tGLImage cannot be resolved to a type\n\tGLImage cannot be resolved to a type\n\tim cannot be resolved\n\tim cannot be resolved\n\tim cannot be resolved\n\tGLImage cannot be resolved to a type\n\tim cannot be resolved\n\tim cannot be resolved\n");
	}

	@Override
	public String getName() {

		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public float getVersion() {

		throw new Error("Unresolved compilation problem: \n");
	}

	public void plugInit() {

		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public String getAuthor() {

		throw new Error("Unresolved compilation problem: \n");
	}

	public void renderFullscreen() {

		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void render() {

		throw new Error("Unresolved compilation problems: \n\tim cannot be resolved\n\tim cannot be resolved\n\tim cannot be resolved\n\tGLImage cannot be resolved to a type\n\tim cannot be resolved\n\tim cannot be resolved\n");
	}

	@Override
	public void init() {

		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The void return type makes this an ordinary private method that shares the class name, not a
	 * constructor.
	 */
	private void mandelbrot() {

		throw new Error("Unresolved compilation problem: \n");
	}

	private float punktfarbe(double xwert, double ywert) {

		throw new Error("Unresolved compilation problem: \n");
	}

	private void startwerte() {

		throw new Error("Unresolved compilation problem: \n");
	}
}
