/*
 * Feeds a four-column grid of key-button styles for the DIY creator. It attaches itself to the
 * given list, shows one placeholder cell, and replaces that cell with the server's list when the
 * request succeeds. Each item's status comes from a file check or from download progress. That
 * status and the selected item decide which overlays a cell shows. The panel also serves as three
 * of the callbacks of every cell holder.
 */
package themeui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.themecreator.model.ButtonItem;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.errornotify.ThemeManager;
import app.theme.custom.ThemeButtonViewHolder;
import retrofit2.Response;
import selection.ItemSelectListener;

/** The DIY creator's key-button styles: a placeholder until the server's list comes. */
public final class ButtonPanel extends RecyclerView.Adapter<ThemeButtonViewHolder> implements
        ThemeButtonViewHolder.ItemApplyCallback, ThemeButtonViewHolder.ItemClickCallback, ThemeButtonViewHolder.ItemProgressListener {
    /**
     * Each position binds the item at the same index in this list.
     */
    public final List<ButtonItem> items = new ArrayList<>();
    public ThemeButtonViewHolder pendingHolder;
    /**
     * Compared by identity when binding, so only this exact object shows the selection circle.
     */
    public ButtonItem selected;
    private final ItemSelectListener selectListener;

    public ButtonPanel(RecyclerView list, ItemSelectListener selectListener) {
        this.selectListener = selectListener;
        // One cell shows while the request runs.
        items.add(new ButtonItem("placeholder_id"));
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 4));
        list.setAdapter(this);
        // The request runs asynchronously, and the list keeps only the placeholder until a success
        // arrives.
        RequestManager.getInstance().getApi().getButtons().enqueue(new RequestManager.Callback<ResultData<List<ButtonItem>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<ButtonItem>>> response, Object body) {
                // The placeholder and any earlier items are removed before the server's list is
                // added.
                items.clear();
                for (ButtonItem item : response.body().data) {
                    // Status 2 when a zip named after the item's id is already in the download
                    // folder, otherwise 0.
                    item.status = new File(ThemeManager.getInstance().getDownloadDir(), item.getId() + ".zip").exists() ? 2 : 0;
                    items.add(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void selectButton(ButtonItem item) {
        selected = item;
        // All cells rebind, so the old selection loses its circle and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public void onItemProgress(int progress, ButtonItem item) {
        // Progress from 0 up to 99 marks the item with status 1. Other values leave the status as
        // it is but still redraw the cell.
        if (progress >= 0 && progress < 100) {
            item.status = 1;
        }
        notifyItemChanged(items.indexOf(item));
    }
    @Override
    public ThemeButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_theme_button_item, parent, false);
        // Besides the permission asker from the constructor, the panel passes itself as the
        // holder's apply, click and progress callbacks.
        return new ThemeButtonViewHolder(view, this, this, selectListener, this);
    }

    @Override
    public void onBindViewHolder(ThemeButtonViewHolder holder, int position) {
        ButtonItem item = items.get(position);
        holder.buttonItem = item;
        Glide.with(holder.button).load(item.preview).into(holder.button);
        holder.selectedCircle.setVisibility(item == selected ? View.VISIBLE : View.GONE);
        // Status 1 shows the progress overlay and status 3 shows the retry overlay; 0 and 2 show
        // neither.
        holder.progressLayout.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
        holder.retryLayout.setVisibility(item.status == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
