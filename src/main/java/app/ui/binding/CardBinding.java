/*
 * Groups a card's views: a RelativeLayout root with a cover image and title and artist texts. The
 * constructor stores each view, all marked non-null, in a final field, taking title before artist.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public class CardBinding {
    public final AppCompatImageView coverImage;
    public final TextView artistText;
    public final RelativeLayout rootView;
    public final TextView titleText;

    public CardBinding(@NonNull RelativeLayout rootView,
                        @NonNull AppCompatImageView coverImage,
                        @NonNull TextView titleText,
                        @NonNull TextView artistText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.artistText = artistText;
    }
}
