package app.zallerio.menu;

import com.bralerix.menu.model.Item;

import java.util.List;

/** The user's fonts row of the keyboard menu. */
public final class MyZalleRioAdapter extends ZalleRioMenuAdapter {
    /**
     * This has the same cards and tap handling as ZalleRioMenuAdapter.
     */
    public MyZalleRioAdapter(List<Item> items) {
        super(items);
    }
}
