package services;

import settings.SettingsService;

/** Hands out the keyboard's services by key. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static Object getService(ServiceKey key) {
        switch (key) {
            case SERVICE_SETTING:
                return SettingsService.INSTANCE;
            default:
                return null;
        }
    }
}
