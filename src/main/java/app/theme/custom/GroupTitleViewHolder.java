/*
 * Holds the title text view of a group header row, looked up by id once when the holder is
 * created.
 */
package app.theme.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.rose.gold.heart.R;

import base.BaseViewHolder;

public final class GroupTitleViewHolder extends BaseViewHolder {
    public AppCompatTextView groupTitle;

    public GroupTitleViewHolder(View view) {
        super(view);
        groupTitle = (AppCompatTextView) view.findViewById(R.id.tv_group_title);
    }
}
