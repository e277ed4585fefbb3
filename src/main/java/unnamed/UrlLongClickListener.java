/*
 * The long-press counterpart of the click listener on library entries: it opens the author,
 * library or licence address with ACTION_VIEW from the stored context. Any failure is dropped.
 * Every handled mode reports the long press as consumed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mikepenz.aboutlibraries.entity.Library;

import java.util.Objects;

// Handles a long click on a library entry; mode selects which action is taken.
public final class UrlLongClickListener implements View.OnLongClickListener {
    /**
     * Fixed at construction; only 0, 1 and 2 are handled.
     */
    public final int mode;
    public final Object host;
    public final Object context;

    /**
     * mode picks the action: 0 opens the author's website, 1 the library's website, 2 its licence's
     * website. host must be a Library and context a Context, since every long click casts them.
     */
    public UrlLongClickListener(int mode, Object host, Object context) {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    /**
     * Returning true marks the long press as consumed, so the view does not also fire a normal
     * click when the finger lifts.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                Library hostObj = (Library) this.host;
                Context context = (Context) this.context;
                // Checked outside the try, so a null context throws while a bad or null address is
                // caught below.
                Objects.requireNonNull(context, "ctx");
                String eventSite = ((Library) host).getAuthorWebsite();
                Objects.requireNonNull(hostObj);
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventSite)));
                } catch (Exception e) { }
                return true;
            case 1:
                Library hostObj2 = (Library) this.host;
                Context context2 = (Context) this.context;
                Objects.requireNonNull(context2, "ctx");
                // Mode 1 reads the library's own website rather than the author's.
                String eventTickets = ((Library) host).getLibraryWebsite();
                Objects.requireNonNull(hostObj2);
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventTickets)));
                } catch (Exception e) { }
                return true;
            case 2:
                Library hostObj3 = (Library) this.host;
                Context context3 = (Context) this.context;
                Objects.requireNonNull(context3, "ctx");
                try {
                    // A missing licence makes getLicense() fail inside the try, so nothing opens,
                    // yet the long press still counts as consumed.
                    context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hostObj3.getLicense().getLicenseWebsite())));
                } catch (Exception e) { }
                return true;
            default: {
                // Throwing null raises a NullPointerException for any mode outside 0 to 2.
                throw null;
            }
        }
    }
}
