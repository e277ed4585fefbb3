/*
 * Holds the favourite menu's views as public fields for direct access. It is a plain holder:
 * nothing here inflates or finds views, so callers pass in the five references. The NonNull marks
 * are not checked when the code runs.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * The favourite's menu: its art, artist and title above the menu of actions.
 */
public final class FavoriteBottomMenuBinding {
    public final CoordinatorLayout rootView;
    public final ImageView songArt;
    public final NavigationView navigation;
    public final TextView artist;
    public final TextView title;

    public FavoriteBottomMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView songArt,
                                     @NonNull NavigationView navigation, @NonNull TextView artist,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.songArt = songArt;
        this.navigation = navigation;
        this.artist = artist;
        this.title = title;
    }
}
