/*
 * Shows the saved clipboard entries as a vertical, swipeable list with an empty-state label. The
 * constructor finds the RecyclerView, sets a ClipAdapter on it and attaches a SwipeTouchHelper by
 * hand. It then copies and sorts the repository's items into clipItems, and that list is what the
 * adapter counts and binds. Each bound row gets listeners (TopClickListener, RemoveClickListener,
 * TextClickAction) that hold the adapter and the row's position; they change clipItems and then
 * notify the adapter. updateEmptyView shows the label when clipItems is null or empty, and onClick
 * posts a tapped row's tag text on EventBus.
 */
package app.settings.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import actions.TextClickAction;
import base.BaseViewHolder;
import clipboard.ClipboardRepository;
import events.ClipEvent;
import swipe.SwipeCallbackHelper;
import swipe.SwipeScrollListener;
import swipe.SwipeTouchHelper;
import tasks.DeferredAction;
import af.ThemeManager;
import util.DisplayUtils;

public final class ClipboardListHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Singleton repository; TopClickListener writes pinned-state changes back through its
     * updateItem.
     */
    public ClipboardRepository clipboardRepository;
    /**
     * Local sorted list whose indexes are the adapter positions; row listeners index into it with
     * the position captured when the row was bound.
     */
    public ArrayList<ClipBoardItem> clipItems;
    public ClipAdapter adapter;
    public AppCompatTextView emptyView;
    public Context context;
    public LinearLayoutManager layoutManager;

    public ClipboardListHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        clipboardRepository = ClipboardRepository.getInstance();
        View root = rootView;
        RecyclerView recyclerView = root.findViewById(R.id.coverflow);
        emptyView = root.findViewById(R.id.tv_clipboard_empty);
        // The same "colorSuggested" theme color tints the text in MenuLayoutHolder and
        // ThemeCardsHolder.
        int textColor = ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        emptyView.setTextColor(textColor);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipAdapter();
        recyclerView.setAdapter(adapter);

        final SwipeCallbackHelper callback = new SwipeCallbackHelper();
        SwipeTouchHelper helper = new SwipeTouchHelper(callback);
        // attach the swipe helper to the list
        RecyclerView attached = helper.recyclerView;
        // Attaches only when the helper is not already on this list; if it is bound to another
        // list, it is fully detached first so the old list stops routing touches and decorations
        // to it.
        if (attached != recyclerView) {
            if (attached != null) {
                attached.removeItemDecoration(helper);
                helper.recyclerView.removeOnItemTouchListener(helper.itemTouchListener);
                helper.recyclerView.removeOnChildAttachStateChangeListener(helper);
                int size = helper.animations.size();
                while (--size >= 0) {
                    SwipeTouchHelper.PendingAnimation animation =
                            helper.animations.get(0);
                    helper.callback.clearView(animation.viewHolder);
                }
                helper.animations.clear();
                // A velocity tracker left from an earlier gesture is recycled so it is not reused
                // against the new list.
                VelocityTracker velocityTracker = helper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    helper.velocityTracker = null;
                }
            }
            helper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            // Swipe escape velocities are read from this list's resources, so they follow its
            // density.
            helper.swipeEscapeVelocity = resources.getDimension(
                    com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity);
            helper.swipeEscapeMaxVelocity = resources.getDimension(
                    com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            // Touch slop comes from the list's own context, scaled for the device.
            helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
            helper.recyclerView.addItemDecoration(helper);
            helper.recyclerView.addOnItemTouchListener(helper.itemTouchListener);
            helper.recyclerView.addOnChildAttachStateChangeListener(helper);
            helper.recyclerView.addOnScrollListener(new SwipeScrollListener(helper));
        }
        helper.swipeMode = 2;

        // A copy of the repository items is taken so that sorting and reordering here does not
        // change the repository's list directly; changes reach it only through updateItem and removeItem.
        clipItems = new ArrayList<>(clipboardRepository.getItems());
        // Sorts by ClipBoardItem's natural ordering; TopClickListener re-sorts with the same
        // ordering after unpinning, so positions stay consistent.
        Collections.sort(clipItems);
        // The adapter was set before clipItems was filled, so it is told to read the count again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Runs after clipItems is filled so the label matches the first contents.
        updateEmptyView();
    }

    /**
     * Label is VISIBLE when clipItems is null or has no entries and GONE otherwise; for example,
     * with three items it is hidden.
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility((clipItems == null || clipItems.isEmpty()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Does nothing without a context.
        if (context == null) {
            return;
        }
        // Only the row text view, id tv1, is handled; any other view id is ignored.
        if (v.getId() == R.id.tv1) {
            // The cast requires the tag to be a String; a tag of another type throws
            // ClassCastException, while a null tag is then rejected as empty.
            final String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            // Hands the text to EventBus subscribers as a ClipEvent with code 17; nothing else
            // happens here.
            EventBus.getDefault().post(new ClipEvent(17, tag));
        }
    }

    /**
     * 剪切板设置适配器
     */
    public final class ClipAdapter extends RecyclerView.Adapter {
        // outer holder, read by the item click listeners
        public final ClipboardListHolder holder = ClipboardListHolder.this;

        @Override
        public final int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return clipItems == null ? 0 : clipItems.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, because RecyclerView
            // adds the row itself.
            final View view = LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, parent, false);
            return new ClipViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ClipViewHolder instances.
            final ClipViewHolder clipHolder = (ClipViewHolder) holder;
            ClipBoardItem item = null;
            // The position is checked against clipItems before reading.
            if (clipItems != null && position < clipItems.size()) {
                item = clipItems.get(position);
            }
            String content;
            // Null content becomes an empty string, so the text view and the click and share
            // listeners all get the same non-null text.
            if (item.getContent() == null) {
                content = "";
            } else {
                content = item.getContent();
            }

            // 设置内容
            clipHolder.textView.setText(content);
            clipHolder.textView.setOnClickListener(new ContentClickListener(this, content));
            // post queues the action on the view's message queue, so it runs after the current
            // layout pass.
            clipHolder.textView.post(new DeferredAction(clipHolder, 4));
            // bind click listener.
            clipHolder.topButton.setOnClickListener(new TopClickListener(this, item, position));
            clipHolder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
            clipHolder.shareButton.setOnClickListener(new TextClickAction(this, content, 1));
            // Both branches set the pin icon and background because row views are recycled;
            // without the else branch, a reused view would keep a pinned row's gray background.
            if (item.isTop()) {
                clipHolder.topIcon.setVisibility(View.VISIBLE);
                clipHolder.contentView.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
            } else {
                clipHolder.topIcon.setVisibility(View.GONE);
                clipHolder.contentView.setBackground(null);
            }
            // The button divider follows the same pinned state as the icon.
            clipHolder.splitDivider.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Row view holder that looks up its child views once. It supplies SwipeTouchHelper with the
     * content and text views and a swipe width of 144 dp, converted to pixels by
     * DisplayUtils.dpToPx.
     */
    public static final class ClipViewHolder extends RecyclerView.ViewHolder implements SwipeTouchHelper.SwipeViewHolder {

        public final View contentView;
        public final TextView textView;
        public View topButton;
        public View shareButton;
        public View removeButton;
        public View slideView;
        public View topIcon;
        public View splitDivider;

        public ClipViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.rl_clipboard_item);
            textView = view.findViewById(R.id.tv1);
            topButton = view.findViewById(R.id.button_top);
            shareButton = view.findViewById(R.id.button_share);
            removeButton = view.findViewById(R.id.button_remove);
            slideView = view.findViewById(R.id.slide);
            topIcon = view.findViewById(R.id.iv_clipboard_item_top);
            splitDivider = view.findViewById(R.id.view_button_split);
        }

        @Override
        public final View getContentView() { return contentView; }

        @Override
        public final View getTextView() { return textView; }

        @Override
        public final float getSwipeWidth() {
            // Computed on each call from the row's own context, so it follows the current display.
            return DisplayUtils.dpToPx(itemView.getContext(), 144.0F);
        }
    }
}
