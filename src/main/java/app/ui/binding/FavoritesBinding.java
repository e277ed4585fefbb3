/*
 * Holds a favorites screen's views: a FrameLayout root, an empty-state layout and a
 * FavoritesRecyclerView list. The constructor takes the empty state before the list, and each
 * reference is final once set.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.galbetec.lofi.ui.custom.FavoritesRecyclerView;

public final class FavoritesBinding {

    public final FavoritesRecyclerView favoritesList;
    public final LinearLayout emptyState;
    public final FrameLayout rootView;

    public FavoritesBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout emptyState,
            @NonNull FavoritesRecyclerView favoritesList) {
        this.rootView = rootView;
        this.favoritesList = favoritesList;
        this.emptyState = emptyState;
    }
}
