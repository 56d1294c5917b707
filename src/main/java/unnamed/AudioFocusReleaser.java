/*
 * Runnable that abandons audio focus through the held AudioManager, passing a null listener, and
 * prints then swallows any Throwable so the thread running it carries on.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusReleaser implements Runnable {

    public final AudioManager audioManager;

    public AudioFocusReleaser(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public final void run() {
        AudioManager audioManager = this.audioManager;
        try {
            audioManager.abandonAudioFocus(null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
