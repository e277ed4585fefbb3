package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.galbetec.lofiradio.R;

public final class ItemFavoriteBinding {
    public final AppCompatImageView coverImage;
    public final TextView artistText;
    public final RelativeLayout rootView;
    public final TextView titleText;

    /**
     * titleText comes before artistText. Both are TextViews, so argument order alone keeps them
     * apart.
     */
    public ItemFavoriteBinding(@NonNull RelativeLayout rootView,
                        @NonNull AppCompatImageView coverImage,
                        @NonNull TextView titleText,
                        @NonNull TextView artistText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.artistText = artistText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_favorite, parent, false);
        if (attachToParent) parent.addView(rootView);
        return new ItemFavoriteBinding((RelativeLayout) rootView, rootView.findViewById(R.id.iv_favorite_thumb),
                rootView.findViewById(R.id.tv_title_favorite), rootView.findViewById(R.id.tv_author_favorite));
    }
}
