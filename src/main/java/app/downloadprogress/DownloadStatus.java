package app.downloadprogress;

/** Where a theme pack stands; the first two can be tried, the last and NOT_DOWNLOADED downloaded. */
public enum DownloadStatus {
    /**
     * The detail page works this out from the themes present and the download tracker.
     */
    INSTALLED, DOWNLOADED, NOT_DOWNLOADED, DOWNLOADING, PENDING, FAILED
}
