/*
 * Builds the cool-font menu page with two horizontal lists. The popular list starts with one
 * action item and is filled later by PopularZalleRioCallback. The saved list holds an add item,
 * the current font if any, and saved fonts up to 11 entries, plus a "more" item at the cap.
 * Section titles take the theme's "colorSuggested" color only under the "Wind" theme. A request
 * for page "1" of cool fonts is sent at the end.
 */
package app.zallerio.menu;

import af.ThemeManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import shared.CoolFontManager;

import menupage.BaseFragment;

public final class PopularZalleRioFragment extends BaseFragment {
    public Context context;
    public RecyclerView popularRecyclerView;
    public RecyclerView myZalleRioRecyclerView;
    /**
     * The callback reads this field, so it must be assigned before the request is enqueued.
     */
    public ZalleRioMenuAdapter popularAdapter;

    @Override
    public final View onCreateView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);
        this.popularRecyclerView = view.findViewById(R.id.rvPopular);
        this.myZalleRioRecyclerView = view.findViewById(R.id.rvMyZalleRio);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        if ("Wind".equals(themeManager.getCurrentTheme(context).title)) {
            TextView tvPopular = view.findViewById(R.id.tvPopular);
            TextView tvMyZalleRio = view.findViewById(R.id.tvMyZalleRio);
            int textColor = themeManager.getColor("colorSuggested", 0);
            tvPopular.setTextColor(textColor);
            tvMyZalleRio.setTextColor(textColor);
        }
        List<Item> popularItems = new ArrayList<>();
        // Seeding one action item leaves room for at most 10 popular fonts under the callback's
        // cap of 11.
        popularItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_zallerio, "popular"));
        this.popularAdapter = new ZalleRioMenuAdapter(popularItems);
        RecyclerView popularRecyclerView = this.popularRecyclerView;
        popularRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        popularRecyclerView.setAdapter(this.popularAdapter);

        List<Item> myFonts = new ArrayList<>();
        myFonts.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_add, "nomal"));
        // When the manager returns a font, it is placed directly after the add item.
        ZalleRioResouce currentFont = CoolFontManager.getInstance().getFont("");
        if (currentFont != null) {
            myFonts.add(new ZalleRioItem(currentFont));
        }
        // The cap counts the items already present: add item plus current font is 2, leaving room
        // for 9 saved fonts; with no current font, 10 fit before the list reaches 11 and gets its
        // "more" item.
        for (ZalleRioResouce font : CoolFontManager.getInstance().getMyFonts()) {
            if (myFonts.size() >= 11) break;
            myFonts.add(new ZalleRioItem(font));
        }
        if (myFonts.size() >= 11) {
            myFonts.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "nomal"));
        }
        MyZalleRioAdapter myFontAdapter = new MyZalleRioAdapter(myFonts);
        RecyclerView myZalleRioRecyclerView = this.myZalleRioRecyclerView;
        myZalleRioRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        myZalleRioRecyclerView.setAdapter(myFontAdapter);

        // Sent last, so both adapters already exist when the callback runs.
        RequestManager.getInstance().getApi().getCoolFonts("1").enqueue(new PopularZalleRioCallback(this));
        // A clickable root consumes taps that reach it, and turning off focus keeps the page from
        // taking focus.
        view.setClickable(true);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        return view;
    }
}
