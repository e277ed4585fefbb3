/*
 * Handles clicks on SettingsActivity's rows by a mode number fixed at construction. Most cases
 * build an Intent and start it through the activity: store and developer pages, a submission page,
 * an email chooser and a share chooser. Where a try block guards the start, a missing handler
 * leads to either a web fallback or a short toast. Other modes start a purchase of the first SKU
 * in the view model's skuDetailsList, open a color picker whose result goes back to the activity,
 * or open the AboutLibraries screen built from a LibsBuilder.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import billing.PlaybackService;

import com.android.billingclient.api.SkuDetails;
import com.galbetec.lofi.ui.settings.SettingsActivity;
import com.galbetec.lofi.ui.settings.colorPicker.ColorPickerFragment;
import com.galbetec.lofiradio.R;

import com.mikepenz.aboutlibraries.LibsBuilder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Only 0 to 8 are handled; every case casts host to SettingsActivity.
     */
    public final int mode;
    public final Object host;

    public SettingsClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Intent secondIntent = null;
        String str = null;
        Uri storeUri;
        Intent storeIntent;
        CharSequence message;
        int duration;
        switch (this.mode) {
            case 0:
                /* Open the app's Play Store page, falling back to the web store */
                storeUri = Uri.parse("market://details?id=" + ((SettingsActivity) this.host).getPackageName());
                // The market scheme is handled by a store app; when none is installed
                // startActivity throws ActivityNotFoundException and the web store URL is tried
                // instead.
                storeIntent = new Intent("android.intent.action.VIEW", storeUri);

                try {
                    ((SettingsActivity) this.host).startActivity(storeIntent);
                } catch (ActivityNotFoundException e) {
                    // This fallback start sits outside any try, so an ActivityNotFoundException
                    // here propagates out of onClick.
                    secondIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="
                            + ((SettingsActivity) this.host).getPackageName()));
                    ((SettingsActivity) this.host).startActivity(secondIntent);
                }

                return;
            case 1:
                /* Open the music submission page in a browser */
                secondIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://studio.example/music-submission/"));

                // With no app to handle the web link, the catch shows a short toast with the
                // R.string.sin_navegador text instead.
                try {
                    ((SettingsActivity) this.host).startActivity(secondIntent);
                } catch (ActivityNotFoundException e) {
                    message = ((SettingsActivity) this.host).getString(R.string.sin_navegador);
                    duration = 0;
                    Toast.makeText((Context) this.host, message, duration).show();
                }

                return;
            case 2: {
                // Cases 2 and 3 run the same code: they read the SKU list from the view model and
                // buy its first entry.
                PlaybackService viewModel = SettingsActivity.getViewModel((SettingsActivity) this.host);
                SettingsActivity activity = (SettingsActivity) this.host;
                Object skus = SettingsActivity.getViewModel(activity).skuDetailsList.getValue();
                // A list that has not been loaded yet (null) raises a NullPointerException; an
                // empty list fails at get(0) with IndexOutOfBoundsException.
                if (skus == null) {
                    throw null;
                }
                viewModel.purchase(activity, (SkuDetails) ((List) skus).get(0));
                break;
            }
            case 3: {
                // Identical to case 2, including the failures on a null or empty SKU list.
                PlaybackService viewModel = SettingsActivity.getViewModel((SettingsActivity) this.host);
                SettingsActivity activity = (SettingsActivity) this.host;
                Object skus = SettingsActivity.getViewModel(activity).skuDetailsList.getValue();
                if (skus == null) {
                    throw null;
                }
                viewModel.purchase(activity, (SkuDetails) ((List) skus).get(0));
                break;
            }
            case 4:
                // A fragment already registered under the tag means the picker is open, so a
                // further click adds no second one.
                if (((SettingsActivity) this.host).getSupportFragmentManager().findFragmentByTag("colorpickerdialog") == null) {
                    ColorPickerFragment colorDialogFragment = new ColorPickerFragment();
                    colorDialogFragment.setArguments(new Bundle());
                    // The activity is passed as the color listener, so SettingsActivity must
                    // implement the listener type and receives the chosen color.
                    colorDialogFragment.setColorListener((SettingsActivity) this.host);
                    colorDialogFragment.show(((SettingsActivity) this.host).getSupportFragmentManager(), "colorpickerdialog");
                }
                break;
            case 5:
                LibsBuilder librariesBuilder;
                // The builder holds every About-screen option; its fields are copied into the
                // Intent extras further down, so options must be set before that point.
                librariesBuilder = new LibsBuilder();
                librariesBuilder.setShowLoadingProgress(true);
                librariesBuilder.setAboutShowIcon(true);
                librariesBuilder.setAboutShowVersion(true);
                librariesBuilder.setAboutShowVersionName(true);
                librariesBuilder.setAboutShowVersionCode(true);
                String label = ((SettingsActivity) this.host).getString(R.string.menu_titulo_acerca_de);
                // getString never returns null for an existing resource; the check only guards the
                // builder from a null title.
                Objects.requireNonNull(label, "getString(R.string.menu_titulo_acerca_de)");
                librariesBuilder.setActivityTitle(label);
                label = ((SettingsActivity) this.host).getString(R.string.app_name);
                Objects.requireNonNull(label, "getString(R.string.app_name)");
                librariesBuilder.setAboutAppName(label);
                librariesBuilder.setEdgeToEdge(true);
                // The app's string resource field names go into the builder so the library can detect its
                // entries. An empty result only logs the warning below, and the screen still
                // opens.
                Field[] fields = com.galbetec.lofi.R.string.class.getFields();
                Objects.requireNonNull(fields, "R.string::class.java.fields");
                // withFields returns the same builder, and getFields gives back the names it
                // stored from the Field array.
                String[] fieldNames = librariesBuilder.withFields(fields).getFields();
                Context ctx = (SettingsActivity) this.host;
                // ctx is null only when host is null, and that case stops here with a
                // NullPointerException.
                if (ctx == null) {
                    throw null;
                }
                Class activityClass = librariesBuilder.getOwnLibsActivityClass();
                if (activityClass == null) {
                    throw null;
                }
                // Without string resource fields the library entries cannot be detected automatically
                if (fieldNames.length == 0) {
                    Log.w("AboutLibraries",
                            "Have you missed to call withFields(R.string.class.getFields())? - autoDetect won't work - https://github.com/mikepenz/AboutLibraries/wiki/HOWTO:-Fragment");
                }
                // The intent is assembled by hand: the builder goes under "data", plus the title
                // when set and the edge-to-edge flag.
                Intent aboutIntent = new Intent(ctx, activityClass);
                aboutIntent.putExtra("data", librariesBuilder);
                String title = librariesBuilder.getActivityTitle();
                if (title != null) {
                    aboutIntent.putExtra("ABOUT_LIBRARIES_TITLE", title);
                }
                aboutIntent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", librariesBuilder.getEdgeToEdge());
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not itself an
                // activity.
                aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(aboutIntent);
                break;
            case 6:
                Intent emailIntent;
                /* Send email from app */
                String uriText = "mailto:" + ((SettingsActivity) this.host).getString(R.string.correo_empresa) +
                        "?subject=" + Uri.encode("") + "&body=" + Uri.encode(((SettingsActivity) this.host).getString(R.string.app_name));
                Uri emailUri = Uri.parse(uriText);
                // SENDTO with mailto data limits the choices to email apps; the chooser title
                // comes from R.string.enviar_email.
                emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(emailUri);
                try {
                    ((SettingsActivity) this.host).startActivity(Intent.createChooser(emailIntent, ((SettingsActivity) this.host).getString(R.string.enviar_email)));
                } catch (ActivityNotFoundException e) {
                    // Reached only when startActivity throws; the toast then shows the
                    // R.string.sin_clientes_email text.
                    message = ((SettingsActivity) this.host).getString(R.string.sin_clientes_email);
                    duration = 0;
                    Toast.makeText((Context) this.host, message, duration).show();
                }
                return;
            case 7:
                // The shared text is the R.string.mensaje_compartir message followed by this app's
                // web store link, built from the package name.
                str = ((SettingsActivity) this.host).getString(R.string.mensaje_compartir)
                        + " - https://play.google.com/store/apps/details?id=" + ((SettingsActivity) this.host).getPackageName();

                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                // The same message also becomes the subject, for targets that use one, such as
                // email apps.
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        ((SettingsActivity) this.host).getString(R.string.mensaje_compartir));
                shareIntent.putExtra("android.intent.extra.TEXT", str);

                ((SettingsActivity) this.host).startActivity(Intent.createChooser(shareIntent,
                        ((SettingsActivity) this.host).getString(R.string.descripcion_compartir_aplicacion)));
                return;
            case 8:
                /* Show PlayStore URL of the developer */
                final Uri uri = Uri.parse("market://dev?id=DEVELOPER_ID");
                // Same store-then-web pattern as mode 0, aimed at a developer page instead of this
                // app.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    ((SettingsActivity) this.host).startActivity(marketIntent);
                } catch (ActivityNotFoundException anfe) {
                    // As in mode 0, the web fallback is not guarded, so a failure to start it
                    // leaves onClick with the exception.
                    Intent intentGoogle = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    ((SettingsActivity) this.host).startActivity(intentGoogle);
                }
                return;
            default:
                // Throwing null raises a NullPointerException for any mode outside 0 to 8.
                throw null;
        }

    }

}
