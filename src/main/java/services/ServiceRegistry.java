package services;

import settings.SettingsService;

/** Finds the app's services by key. */
public final class ServiceRegistry {
    private static final SettingsService SETTINGS = new SettingsService();

    private ServiceRegistry() {
    }

    public static Object getService(ServiceKey key) {
        switch (key) {
            case SERVICE_SETTING:
                return SETTINGS;
            default:
                return null;
        }
    }
}
