package services;

import settings.SettingsService;

/** Hands out the keyboard's services by key. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static Object getService(ServiceKey key) {
        // Callers cast the result. A null key gets null.
        return key == ServiceKey.SERVICE_SETTING ? SettingsService.INSTANCE : null;
    }
}
