package state;

/** Where a load is: running, done or failed. */
public enum LoadState {
    /**
     * LOADING is the only state in which the load has not ended.
     */
    LOADING, SUCCESS, ERROR
}
