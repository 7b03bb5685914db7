package selection;

/** Asks for permissions on an item's behalf (an Activity already has both). */
public interface ItemSelectListener {
    /**
     * The signatures match Activity's own, so an Activity implements this with no extra code.
     */
    boolean shouldShowRequestPermissionRationale(String permission);

    void requestPermissions(String[] permissions, int requestCode);
}
