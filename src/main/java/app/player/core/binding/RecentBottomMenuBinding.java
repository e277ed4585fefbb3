/*
 * Holds the song menu's views so callers can reach them as fields. It has no inflate or bind step,
 * so whoever constructs it must look the five views up in the layout and pass them in. The NonNull
 * marks are annotations only and are not checked when the code runs.
 */
package app.player.core.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * The song menu's views: the song's art, title and artist above the menu of actions.
 */
public final class RecentBottomMenuBinding {
    public final CoordinatorLayout rootView;
    public final ImageView ivSongArt;
    public final NavigationView navigation;
    public final TextView tvSongArtist;
    public final TextView tvSongTitle;

    public RecentBottomMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivSongArt,
                                   @NonNull NavigationView navigation, @NonNull TextView tvSongArtist,
                                   @NonNull TextView tvSongTitle) {
        this.rootView = rootView;
        this.ivSongArt = ivSongArt;
        this.navigation = navigation;
        this.tvSongArtist = tvSongArtist;
        this.tvSongTitle = tvSongTitle;
    }
}
