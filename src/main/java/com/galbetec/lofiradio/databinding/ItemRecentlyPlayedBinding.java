/*
 * Holds direct references to the five views of one recently-played row, so callers can fill the
 * row without repeated lookups. The static inflate builds the row from its layout and adds it to a
 * parent when asked. It then looks up each child by id once and hands all five views to the
 * constructor. getRoot returns the row itself.
 */
package com.galbetec.lofiradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbetec.lofiradio.R;

/**
 * One history row: the song's art, title, artist and how long ago it played.
 */
public final class ItemRecentlyPlayedBinding {
    public final LinearLayout rootView;
    public final ImageView ivRecentlyPlayedThumb;
    public final TextView tvTitleRecentlyPlayed;
    public final TextView tvAuthorRecentlyPlayed;
    public final TextView tvRecentlyPlayedTime;

    public ItemRecentlyPlayedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecentlyPlayedThumb,
                                     @NonNull TextView tvTitleRecentlyPlayed, @NonNull TextView tvAuthorRecentlyPlayed,
                                     @NonNull TextView tvRecentlyPlayedTime) {
        this.rootView = rootView;
        this.ivRecentlyPlayedThumb = ivRecentlyPlayedThumb;
        this.tvTitleRecentlyPlayed = tvTitleRecentlyPlayed;
        this.tvAuthorRecentlyPlayed = tvAuthorRecentlyPlayed;
        this.tvRecentlyPlayedTime = tvRecentlyPlayedTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params, but inflate then returns the row
        // itself rather than the parent. The LinearLayout cast below needs the row.
        View rootView = inflater.inflate(R.layout.item_recently_played, parent, false);
        if (attachToParent) parent.addView(rootView);
        return new ItemRecentlyPlayedBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_recently_played_thumb),
                rootView.findViewById(R.id.tv_title_recently_played), rootView.findViewById(R.id.tv_author_recently_played),
                rootView.findViewById(R.id.tv_recently_played_time));
    }
}
