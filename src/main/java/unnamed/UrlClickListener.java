/*
 * Opens a Library's author, project or licence web address in whatever app handles ACTION_VIEW,
 * started from the stored context. Any exception from parsing or starting, such as a missing URL
 * or no matching app, is caught and dropped, so the click then does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mikepenz.aboutlibraries.entity.Library;

import java.util.Objects;

// Handles a click on a library entry; mode selects which action is taken.
public final class UrlClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; read only when a click arrives.
     */
    public final int mode;
    public final Object host;
    public final Object context;

    /**
     * mode picks the action: 0 opens the author's website, 1 the library's website, 2 its licence's
     * website. Other modes throw a NullPointerException. host must be a Library and context a Context.
     */
    public UrlClickListener(int mode, Object host, Object context) {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Library hostObj;
        switch (this.mode) {
            case 0:
                hostObj = (Library) this.host;
                Context ctx = (Context) this.context;
                // This check runs before the try, so a null context throws instead of being
                // dropped silently.
                Objects.requireNonNull(ctx, "ctx");
                String eventSite = ((Library) this.host).getAuthorWebsite();
                Objects.requireNonNull(hostObj);
                // Uri.parse rejects a null address with an exception, which is caught here like a
                // missing handler.
                try {
                    ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventSite)));
                } catch (Exception e) { }
                break;
            case 1:
                hostObj = (Library) this.host;
                Context ctx2 = (Context) this.context;
                Objects.requireNonNull(ctx2, "ctx");
                String eventTickets = ((Library) this.host).getLibraryWebsite();
                Objects.requireNonNull(hostObj);
                try {
                    ctx2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventTickets)));
                } catch (Exception e) { }
                break;
            case 2:
                hostObj = (Library) this.host;
                Context ctx3 = (Context) this.context;
                Objects.requireNonNull(ctx3, "ctx");
                try {
                    // A library without licence data fails at getLicense() inside the try, so the
                    // click does nothing.
                    ctx3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hostObj.getLicense().getLicenseWebsite())));
                } catch (Exception e) { }
                break;
            default:
                // Throwing null raises a NullPointerException for any mode outside 0 to 2.
                throw null;
        }

    }

}
