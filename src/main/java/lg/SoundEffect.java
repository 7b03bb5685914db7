package lg;

/** A key-press sound and its volume. */
public class SoundEffect {
    public final String name;
    /**
     * Full volume by default. setVolume stores any value as given.
     */
    public float volume = 1f;

    public SoundEffect(String name) {
        this.name = name;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
