/*
 * Shows a list of Multiple rows, replaced wholesale by setItems, each in a title_item view taken
 * as a TextView.
 */
package xi;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;

/** The tryout list: the time row, then the sample messages. */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Multiple> items = new ArrayList<>();

    public void setItems(List<Multiple> rows) {
        items.clear();
        // The rows are copied into the adapter's own list, so later changes to the passed list are
        // not seen until setItems runs again.
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, wrapped in an anonymous holder because
        // RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A TryoutKeyboardTitle row shows its time; every other row shows empty text.
        Multiple row = items.get(position);
        ((TextView) holder.itemView).setText(row instanceof TryoutKeyboardTitle ? ((TryoutKeyboardTitle) row).time : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
