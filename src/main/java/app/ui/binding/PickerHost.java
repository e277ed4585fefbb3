/*
 * Pairs the timer dialog's views, found by id in dialog_timer, with two Selection holders that the
 * pickers' listeners keep up to date. inflate creates the tree without attaching it, and bind
 * looks up each view. The selections start at 0 and are set by whoever configures the pickers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbetec.lofiradio.R;

import app.ui2.Selection;

/**
 * The timer dialog's views and the hours and minutes its pickers have selected.
 */
public final class PickerHost {
    public final LinearLayout rootView;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final Button cancelButton;
    public final Button confirmButton;
    public final Selection selectedHours = new Selection(0);
    public final Selection selectedMinutes = new Selection(0);

    public PickerHost(@NonNull LinearLayout rootView, @NonNull NumberPicker hoursPicker,
                      @NonNull NumberPicker minutesPicker, @NonNull Button cancelButton,
                      @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static PickerHost inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The root is never attached: parent only supplies layout params, and the caller adds the
        // returned root itself, as TimerFragment does by returning it from onCreateView.
        return bind(inflater.inflate(R.layout.dialog_timer, parent, false));
    }

    @NonNull
    public static PickerHost bind(@NonNull View rootView) {
        // The layout's root must be a LinearLayout for the cast to succeed.
        return new PickerHost((LinearLayout) rootView, rootView.findViewById(R.id.np_hours),
                rootView.findViewById(R.id.np_minutes), rootView.findViewById(R.id.btn_timer_cancel),
                rootView.findViewById(R.id.btn_timer_ok));
    }
}
