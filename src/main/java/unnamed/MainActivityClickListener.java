/*
 * Routes clicks on MainActivity controls by a mode number fixed at construction. Modes open
 * settings, show a bottom menu for the current song, start or stop a sleep timer, or cast a like
 * or dislike vote. The timer case reads the static MainActivity.timerActive and premium flags, so
 * its choice depends on state the activity keeps. The like and dislike cases pair the vote with
 * opposite alpha values on the two thumb icons.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.CancelTimerListener;
import app.ui.DismissDialogListener;

import com.galbetec.lofi.MainActivity;
import com.galbetec.lofi.model.Song;
import com.galbetec.lofi.ui.recently.recentmenu.RecentBottomMenu;
import com.galbetec.lofi.ui.settings.SettingsActivity;
import com.galbetec.lofiradio.R;

import java.util.Objects;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to MainActivity in every case, so any other object fails with a ClassCastException on
     * click.
     */
    public final Object host;

    public MainActivityClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity;
        String str;
        int duration;
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                Intent intent = new Intent((MainActivity) this.host, SettingsActivity.class);
                // The request code 2983 comes back with SettingsActivity's result so the activity
                // can tell this request apart.
                mainActivity.startActivityForResult(intent, 2983);
                break;
            case 1:
                // The song is the current value of the now-playing LiveData; it is null until a
                // song has been set, and then the click does nothing.
                Song currentSong = MainActivity.getViewModel((MainActivity) this.host).getNowPlayingService().getSong().getValue();
                if (currentSong != null) {
                    Song it = currentSong;
                    RecentBottomMenu menu = RecentBottomMenu.newInstance(it);
                    MainActivity owner = (MainActivity) this.host;
                    // The tag names the fragment in the fragment manager so it can be found again
                    // later.
                    menu.show(owner.getSupportFragmentManager(), "RecentBottomMenu");
                }
                break;
            case 2:
                // While a timer is running, the dialog only offers to stop it. Otherwise a premium
                // user, a missing adView or an ad that is not loaded each lead straight to the
                // timer dialog.
                if (MainActivity.timerActive) {
                    // A timer is running: ask whether it should be stopped
                    mainActivity = (MainActivity) this.host;
                    MainActivity dialogOwner = mainActivity;
                    Objects.requireNonNull(dialogOwner);
                    // The dialog is themed with R.style.AlertDialogStyle and owned by the
                    // activity, which CancelTimerListener also receives.
                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(dialogOwner, R.style.AlertDialogStyle);
                    dialog1.setTitle(R.string.stop_timer_title);
                    // OK hands the activity to CancelTimerListener; Cancel uses the shared
                    // DismissDialogListener instance.
                    dialog1.setPositiveButton(R.string.ok, new CancelTimerListener(dialogOwner));
                    dialog1.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE);
                    dialog1.create();
                    dialog1.show();
                } else {
                    if (MainActivity.premium) {
                        MainActivity.showTimerDialog((MainActivity) this.host);
                    } else if (((MainActivity) this.host).adView != null) {
                        // Show the interstitial first when one is loaded
                        boolean isLoaded = ((MainActivity) this.host).getInterstitialAd().isLoaded();

                        // When the interstitial is shown, this click does not open the timer
                        // dialog itself.
                        if (isLoaded) {
                            ((MainActivity) this.host).getInterstitialAd().show();
                        } else {
                            MainActivity.showTimerDialog((MainActivity) this.host);
                        }
                    } else {
                        MainActivity.showTimerDialog((MainActivity) this.host);
                    }

                }
                break;
            case 3:
                // Voting up dims the thumbs-down icon to half opacity and restores thumbs-up to
                // full, so the brighter icon marks the current vote.
                MainActivity.getViewModel((MainActivity) this.host).vote(true);
                ImageView thumbView = MainActivity.getBinding((MainActivity) this.host).ivThumbsDown;
                thumbView.setAlpha(0.5F);
                thumbView = MainActivity.getBinding((MainActivity) this.host).ivThumbsUp;
                thumbView.setAlpha(1.0F);
                mainActivity = (MainActivity) this.host;
                activity = mainActivity;
                str = mainActivity.getString(R.string.liked);
                // 0 is Toast.LENGTH_SHORT.
                duration = 0;
                Toast.makeText(activity, str, duration).show();
                break;
            case 4:
                // Mirror of mode 3: voting down brightens thumbs-down and dims thumbs-up to 0.5.
                MainActivity.getViewModel((MainActivity) this.host).vote(false);
                ImageView thumbIcon = MainActivity.getBinding((MainActivity) this.host).ivThumbsDown;
                thumbIcon.setAlpha(1.0F);
                thumbIcon = MainActivity.getBinding((MainActivity) this.host).ivThumbsUp;
                thumbIcon.setAlpha(0.5F);
                mainActivity = (MainActivity) this.host;
                activity = mainActivity;
                str = mainActivity.getString(R.string.disliked);
                duration = 0;
                Toast.makeText(activity, str, duration).show();
                break;
            default:
                // Throwing null raises a NullPointerException for any mode outside 0 to 4.
                throw null;
        }

    }

}
