/*
 * Gathers the settings screen's views as public fields. inflate builds activity_settings, looks up
 * all twelve child views by id and passes them with the root to the constructor. There is no
 * separate bind step, so the view must come from this inflate. Settings controls work on these
 * fields; PremiumObserver, for one, hides or shows cvPremium.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.galbetec.lofiradio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SettingsBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final SeekBar seekbarVolume;
    public final MaterialButton buyNow;
    public final MaterialCardView cvPremium;
    public final TextView tvQualitySelect;
    public final TextView tvColorSelect;
    public final TextView tvAbout;
    public final TextView tvOurApps;
    public final TextView tvContact;
    public final TextView tvRate;
    public final TextView tvShare;
    public final TextView tvSubmit;

    /**
     * Argument order matches the field order and inflate relies on it; since many arguments are
     * TextViews, a swap would still compile and wire the wrong view.
     */
    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
                           @NonNull SeekBar seekbarVolume, @NonNull MaterialButton buyNow,
                           @NonNull MaterialCardView cvPremium, @NonNull TextView tvQualitySelect,
                           @NonNull TextView tvColorSelect, @NonNull TextView tvAbout,
                           @NonNull TextView tvOurApps, @NonNull TextView tvContact,
                           @NonNull TextView tvRate, @NonNull TextView tvShare,
                           @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.seekbarVolume = seekbarVolume;
        this.buyNow = buyNow;
        this.cvPremium = cvPremium;
        this.tvQualitySelect = tvQualitySelect;
        this.tvColorSelect = tvColorSelect;
        this.tvAbout = tvAbout;
        this.tvOurApps = tvOurApps;
        this.tvContact = tvContact;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout_ attributes are not turned into layout
        // params; whoever shows it supplies them.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_settings, null, false);
        // Each lookup returns null if the id is missing from the layout, and the constructor
        // stores that null as given.
        return new SettingsBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.seekbar_volume),
                root.findViewById(R.id.buy_now), root.findViewById(R.id.cv_premium),
                root.findViewById(R.id.tv_quality_select), root.findViewById(R.id.tv_color_select),
                root.findViewById(R.id.tv_about), root.findViewById(R.id.tv_our_apps),
                root.findViewById(R.id.tv_contact), root.findViewById(R.id.tv_rate),
                root.findViewById(R.id.tv_share), root.findViewById(R.id.tv_submit));
    }
}
