package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbetec.lofiradio.R;

public final class ItemTitleFavoritesBinding {
    public final TextView caption;

    /**
     * Wraps one TextView, and the caption reference never changes after construction.
     */
    public ItemTitleFavoritesBinding(TextView caption) {
        this.caption = caption;
    }

    public TextView getRoot() {
        return caption;
    }

    public static ItemTitleFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView caption = (TextView) inflater.inflate(R.layout.item_title_favorites, parent, false);
        if (attachToParent) parent.addView(caption);
        return new ItemTitleFavoritesBinding(caption);
    }
}
