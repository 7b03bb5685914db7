/*
 * Holds a single process-wide SoundManager and the key-press sound set on it; each set replaces
 * the previous effect, and null is accepted.
 */
package h0;

import lg.SoundEffect;

/** The keyboard's key-press sound. */
public final class SoundManager {
    private static final SoundManager INSTANCE = new SoundManager();
    private SoundEffect soundEffect;

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void setSoundEffect(SoundEffect effect) {
        soundEffect = effect;
    }
}
