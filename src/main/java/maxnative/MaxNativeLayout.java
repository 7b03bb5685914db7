package maxnative;

/** A MAX native ad layout: the layout to inflate and the id of the view its media goes in. */
public interface MaxNativeLayout {
    int getLayoutId();

    /**
     * The id of the view, inside getLayoutId's layout, that holds the media.
     */
    int getMediaViewId();

    void configureBodyView();

    void configureIconView();

    void configureCallToActionView();

    void configureAdvertiserView();

    void configureOptionsView();

    void configureTitleView();
}
