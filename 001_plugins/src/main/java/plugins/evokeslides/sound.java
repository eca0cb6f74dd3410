/*
 * Streams a wav file to the sound device. play() opens the file and a matching source line on the
 * caller's thread, so opening errors reach the caller. A new thread then copies the data in
 * 4096-byte chunks, and errors there are only printed.
 */
package plugins.evokeslides;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * A wav file that play() sends to the sound device, in the background.
 */
public class sound {

String filename;

public sound(String f) {
	filename = f;
}

public void play() throws Exception {
	final AudioInputStream in = AudioSystem.getAudioInputStream(new File(filename));
	AudioFormat f = in.getFormat();
	final SourceDataLine line = AudioSystem.getSourceDataLine(f);
	line.open(f);
	line.start();
	new Thread() {
		public void run() {
			try {
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) > 0)
					line.write(b, 0, n);
				// drain waits until the written bytes have played, so close does not cut off the
				// end of the sound.
				line.drain();
				line.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}.start();
}

}
