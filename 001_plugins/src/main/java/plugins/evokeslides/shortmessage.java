package plugins.evokeslides;

/**
 * A message screen's text, big and centred on the screen.
 */
public class shortmessage {

String message;
text t;

public shortmessage(String s) {
	message = s;
}

public void render(float fade) {
	if (t == null) {
		t = new text(message, 0, 384, 64, 960, 768, true);
		t.createTexture();
		t.x = (1024 - t.textwidth) / 2;
	}
	t.render(fade);
}

public void dispose() {
	if (t != null) t.dispose();
	t = null;
}

}
