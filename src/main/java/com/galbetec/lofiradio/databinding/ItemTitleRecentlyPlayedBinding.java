package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbetec.lofiradio.R;

/**
 * Wraps a single TextView, whose reference is final and set once.
 */
public final class ItemTitleRecentlyPlayedBinding {

    public final TextView label;

    public ItemTitleRecentlyPlayedBinding(TextView label) {
        this.label = label;
    }

    public TextView getRoot() {
        return label;
    }

    public static ItemTitleRecentlyPlayedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView label = (TextView) inflater.inflate(R.layout.item_title_recently_played, parent, false);
        if (attachToParent) parent.addView(label);
        return new ItemTitleRecentlyPlayedBinding(label);
    }
}
