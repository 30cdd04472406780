/* Stand-in for the AndEngine GLES1 engine, which no registry serves: only what this project calls. */
package org.anddev.andengine.audio.music;

/** No sound is made; the handle only knows whether it is playing. */
public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void setLooping(boolean pLooping) {
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
