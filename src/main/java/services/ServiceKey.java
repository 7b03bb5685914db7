package services;

/** The app's services by name. */
public enum ServiceKey {
    SERVICE_SETTING
}
