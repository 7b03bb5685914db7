package lg;

/** Makes the sound effect of a theme's sound name; none for a blank name. */
public final class SoundFactory {
    private SoundFactory() {
    }

    public static SoundEffect create(String sound) {
        // Whitespace-only names also give null. A name that is kept is stored untrimmed.
        return sound == null || sound.trim().isEmpty() ? null : new SoundEffect(sound);
    }
}
