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

/**
 * Holds the main screen's views in final fields, each assigned exactly once by the constructor.
 */
public final class MainScreenBinding {

    public final FrameLayout frameContainer;
    public final RelativeLayout rootView;

    public final BottomNavigationView bottomNavigation;
    public final FloatingActionButton fab;
    public final AppCompatImageView logoImage;

    public final ImageView backgroundImage;
    public final ImageView coverImage;
    public final ImageView shareImage;
    public final ImageView searchImage;
    public final LottieAnimationView loadingAnimation;
    public final AppBarLayout appBar;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public MainScreenBinding(@NonNull RelativeLayout rootView,
                              @NonNull FrameLayout frameContainer,
                              @NonNull BottomNavigationView bottomNavigation,
                              @NonNull CollapsingToolbarLayout collapsingToolbar, FloatingActionButton fab,
                              AppCompatImageView logoImage, ImageView backgroundImage, ImageView coverImage,
                              ImageView shareImage, ImageView searchImage, LottieAnimationView loadingAnimation,
                              AppBarLayout appBar, FragmentContainerView fragmentNavHost, RelativeLayout contentLayout,
                              Toolbar toolbar, TextView logoText, TextView endorsingText, TextView titleText,
                              TextView subtitleText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.searchImage = searchImage;
        this.loadingAnimation = loadingAnimation;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
