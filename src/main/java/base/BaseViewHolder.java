package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A settings-menu row or a list item over its view. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public BaseViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }
}
