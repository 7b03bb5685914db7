package preview;

/**
 * Which positions of the preview pager show which screenshot: the pages repeat WhatsApp,
 * Telegram, then all apps.
 */
public final class PreviewPages {
    private PreviewPages() {
    }

    public static boolean isWhatsAppPage(int position) {
        // Positions 0, 3, 6 are WhatsApp, 1, 4 Telegram, and 2, 5 all apps. A negative position
        // has a negative remainder and matches neither check.
        return position % 3 == 0;
    }

    public static boolean isTelegramPage(int position) {
        return position % 3 == 1;
    }
}
