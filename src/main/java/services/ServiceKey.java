package services;

/** Names the keyboard's services kept by {@link ServiceRegistry}. */
public enum ServiceKey {
    /**
     * This is the only key that ServiceRegistry answers.
     */
    SERVICE_SETTING
}
