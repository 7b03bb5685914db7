/*
 * Handles the response to the popular cool-font request for PopularZalleRioFragment. A failure
 * shows a network-error toast. On success, fonts whose preview matches one of the user's saved
 * fonts are removed. The rest are appended to the fragment's popular adapter until it holds 11
 * items, and a "more" action item is added when that cap is reached.
 */
package app.zallerio.menu;

import android.text.TextUtils;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;
import java.util.ListIterator;

import shared.CoolFontManager;

import retrofit2.Response;

import keyboard.KeyboardSettingsUtil;

public final class PopularZalleRioCallback extends RequestManager.Callback {
    /**
     * The adapter is read from here when the response arrives, not when the callback is created.
     */
    public final PopularZalleRioFragment host;

    public PopularZalleRioCallback(PopularZalleRioFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onError() {
        KeyboardSettingsUtil.showToast(R.string.connection_error_network);
    }

    @Override
    public final void onSuccess(Response response, Object body) {
        ZalleRioEntity zalleRioEntity = (ZalleRioEntity) ((ResultData) body).data;
        PopularZalleRioFragment fragment = this.host;
        if (zalleRioEntity == null) {
            return;
        }
        List<ZalleRioResouce> list = zalleRioEntity.getList();
        // Nothing changes when the adapter does not exist yet or the list is null or empty.
        if (fragment.popularAdapter != null && list != null && !list.isEmpty()) {
            List<Item> items = fragment.popularAdapter.items;
            List<ZalleRioResouce> localFonts = CoolFontManager.getInstance().getMyFonts();
            // Removing through the ListIterator lets already-saved fonts be dropped during
            // iteration without a concurrent modification error.
            ListIterator<ZalleRioResouce> it = list.listIterator();
            while (it.hasNext()) {
                ZalleRioResouce remoteFont = it.next();
                // Fonts with an empty preview are always kept.
                if (!TextUtils.isEmpty(remoteFont.mPreview)) {
                    for (ZalleRioResouce localFont : localFonts) {
                        // The first match removes the font; further matches are not looked for.
                        if (remoteFont.mPreview.equals(localFont.mPreview)) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
            // Existing adapter items count toward the cap: starting from the fragment's single
            // action item with 15 fonts, 10 are added to reach 11, then the "more" item makes 12;
            // with 5 fonts the list ends at 6 items and gets no "more" item.
            for (ZalleRioResouce font : list) {
                if (items.size() >= 11) {
                    break;
                }
                items.add(new ZalleRioItem(font));
            }
            if (items.size() >= 11) {
                items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "popular"));
            }
            fragment.popularAdapter.notifyDataSetChanged();
        }
    }
}
