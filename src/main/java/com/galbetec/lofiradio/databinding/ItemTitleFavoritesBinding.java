/*
 * Wraps the favourites header in a CaptionBinding; its whole layout is one TextView. inflate
 * builds it, adds it to the parent when asked, and getRoot returns that same view, held in the
 * inherited caption field.
 */
package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbetec.lofiradio.R;

import app.ui.binding.CaptionBinding;

public final class ItemTitleFavoritesBinding extends CaptionBinding {

    public ItemTitleFavoritesBinding(TextView caption) {
        super(caption);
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
