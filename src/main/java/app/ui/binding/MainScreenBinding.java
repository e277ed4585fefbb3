/*
 * Holds the main screen's views in public final fields: the root and content layouts, the
 * adviewContainer frame, bottom navigation, the floating action button, the now-playing art, title
 * and artist, the options, thumbs-up, thumbs-down and timer icons, a loading animation and the app
 * bar. The constructor copies the views it receives into these fields once, so callers reach each
 * view directly and no field can point elsewhere later.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainScreenBinding {

    public final FrameLayout adviewContainer;
    public final RelativeLayout rootView;

    public final BottomNavigationView bottomNavigation;
    public final FloatingActionButton fab;
    public final AppCompatImageView ivNowPlayingArt;

    public final ImageView ivOptionsMenu;
    public final ImageView ivThumbsDown;
    public final ImageView ivThumbsUp;
    public final ImageView ivTimer;
    /**
     * Animated loading indicator from the Lottie library.
     */
    public final LottieAnimationView loadingAnimation;
    public final AppBarLayout appBar;
    public final RelativeLayout contentLayout;
    public final TextView tvNowPlayingArtist;
    public final TextView tvNowPlayingTitle;

    /**
     * Only rootView, adviewContainer, bottomNavigation and collapsingToolbar are annotated
     * non-null; the other parameters carry no annotation, so the matching fields can be null if
     * the caller passes null.
     */
    public MainScreenBinding(@NonNull RelativeLayout rootView,
                              @NonNull FrameLayout adviewContainer,
                              @NonNull BottomNavigationView bottomNavigation,
                              @NonNull CollapsingToolbarLayout collapsingToolbar, FloatingActionButton fab,
                              AppCompatImageView ivNowPlayingArt, ImageView ivOptionsMenu, ImageView ivThumbsDown,
                              ImageView ivThumbsUp, ImageView ivTimer, LottieAnimationView loadingAnimation,
                              AppBarLayout appBar, FragmentContainerView fragmentNavHost, RelativeLayout contentLayout,
                              Toolbar toolbar, TextView tvMainTitle, TextView tvNowPlaying, TextView tvNowPlayingArtist,
                              TextView tvNowPlayingTitle) {
        this.rootView = rootView;
        this.adviewContainer = adviewContainer;
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
        this.ivNowPlayingArt = ivNowPlayingArt;
        this.ivOptionsMenu = ivOptionsMenu;
        this.ivThumbsDown = ivThumbsDown;
        this.ivThumbsUp = ivThumbsUp;
        this.ivTimer = ivTimer;
        this.loadingAnimation = loadingAnimation;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.tvNowPlayingArtist = tvNowPlayingArtist;
        this.tvNowPlayingTitle = tvNowPlayingTitle;
    }
}
