/*
 * Holds a row's views: a LinearLayout root with an icon and title and subtitle texts. The
 * constructor takes the title before the subtitle and stores every view, each marked non-null, in
 * a final field.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class RowBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final LinearLayout rootView;

    public RowBinding(@NonNull LinearLayout rootView,
                       @NonNull AppCompatImageView icon,
                       @NonNull AppCompatTextView titleText,
                       @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
