package events;

/** An event for the keyboard: a type code and its text (17: commit the text). */
public final class ClipEvent {
    public final int type;
    public final String text;

    /**
     * Both fields are final, so the event cannot change after it is posted.
     */
    public ClipEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
