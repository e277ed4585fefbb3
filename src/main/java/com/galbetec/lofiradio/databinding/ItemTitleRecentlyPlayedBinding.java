/*
 * Wraps the recently-played header in a LabelBinding; its whole layout is one TextView. inflate
 * builds it, adds it to the parent when asked, and getRoot returns that same view, held in the
 * inherited label field.
 */
package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbetec.lofiradio.R;

import app.ui.binding.LabelBinding;

public final class ItemTitleRecentlyPlayedBinding extends LabelBinding {

    public ItemTitleRecentlyPlayedBinding(TextView label) {
        super(label);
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
