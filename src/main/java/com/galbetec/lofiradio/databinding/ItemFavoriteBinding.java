/*
 * Binds an item_favorite row to the CardBinding fields. inflate finds the thumbnail, title and
 * author views by id and hands them to the CardBinding constructor, whose argument order decides
 * which field each one lands in.
 */
package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.galbetec.lofiradio.R;

import app.ui.binding.CardBinding;

public final class ItemFavoriteBinding extends CardBinding {

    public ItemFavoriteBinding(@NonNull RelativeLayout rootView,
                        @NonNull AppCompatImageView coverImage,
                        @NonNull TextView titleText,
                        @NonNull TextView artistText) {
        super(rootView, coverImage, titleText, artistText);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lends layout params while inflating; with attachToParent true the row is added by
        // hand, so parent must then be non-null.
        View rootView = inflater.inflate(R.layout.item_favorite, parent, false);
        if (attachToParent) parent.addView(rootView);
        // The row's root must be a RelativeLayout for this cast.
        return new ItemFavoriteBinding((RelativeLayout) rootView, rootView.findViewById(R.id.iv_favorite_thumb),
                rootView.findViewById(R.id.tv_title_favorite), rootView.findViewById(R.id.tv_author_favorite));
    }
}
