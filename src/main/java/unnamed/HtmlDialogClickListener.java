/*
 * Shows a header item's HTML text in an alert dialog whose links can be tapped. The mode, fixed in
 * the constructor, picks which of three description getters on the HeaderItem's LibsBuilder is
 * read. Each case first checks that the text has content, then builds, shows and adjusts the
 * dialog inside a catch-all block. Failures inside that block leave the click with no visible
 * effect.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mikepenz.aboutlibraries.ui.item.HeaderItem;

import java.util.Objects;

// Shows one of the entry's HTML texts in a dialog with clickable links; mode selects the text.
public final class HtmlDialogClickListener implements View.OnClickListener {
    /**
     * Read only in onClick; only 0, 1 and 2 reach a case, and any other value fails at the first
     * click rather than at construction.
     */
    public final int mode;
    public final Object host;
    public final Object context;

    /**
     * host must be a HeaderItem and context a Context. Modes 0, 1 and 2 show its builder's first,
     * second and third special description; any other mode throws a NullPointerException.
     */
    public HtmlDialogClickListener(int mode, Object host, Object context) {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    /**
     * The three cases differ only in the getter they call, so a change to one case usually has to
     * be made in all three.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // TextUtils.isEmpty is true for both null and a zero-length string, so either one
                // skips the dialog without touching the context.
                if (!TextUtils.isEmpty(((HeaderItem) this.host).getLibsBuilder().getAboutAppSpecial1Description())) {
                    // Any exception from here on is caught and dropped, so a context that is not a
                    // Context or a failing dialog just produces no dialog.
                    try {
                        Context ctx = (Context) this.context;
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        HeaderItem item = (HeaderItem) this.host;
                        // The description is fetched again rather than reused from the check
                        // above; Html.fromHtml turns its tags into styled spans, including URL
                        // spans for anchors.
                        builder.setMessage(Html.fromHtml(item.getLibsBuilder().getAboutAppSpecial1Description()));
                        AlertDialog d = builder.create();
                        Objects.requireNonNull(d, "AlertDialog.Builder(ctx)\u2026                .create()");
                        // The dialog's views are installed when it is first shown, so the message
                        // view is looked up after show(); before it the lookup can return null.
                        d.show();
                        TextView messageView = d.findViewById(android.R.id.message);
                        if (messageView != null) {
                            // Without LinkMovementMethod the URL spans are drawn but taps on them
                            // do nothing.
                            messageView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 1:
                // Same flow as mode 0, reading the second special description.
                if (!TextUtils.isEmpty(((HeaderItem) this.host).getLibsBuilder().getAboutAppSpecial2Description())) {
                    try {
                        Context ctx = (Context) this.context;
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        HeaderItem item = (HeaderItem) this.host;
                        builder.setMessage(Html.fromHtml(item.getLibsBuilder().getAboutAppSpecial2Description()));
                        AlertDialog d = builder.create();
                        Objects.requireNonNull(d, "AlertDialog.Builder(ctx)\u2026                .create()");
                        d.show();
                        TextView messageView = d.findViewById(android.R.id.message);
                        if (messageView != null) {
                            messageView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 2:
                // Same flow as mode 0, reading the third special description.
                if (!TextUtils.isEmpty(((HeaderItem) this.host).getLibsBuilder().getAboutAppSpecial3Description())) {
                    try {
                        Context ctx = (Context) this.context;
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        HeaderItem item = (HeaderItem) this.host;
                        builder.setMessage(Html.fromHtml(item.getLibsBuilder().getAboutAppSpecial3Description()));
                        AlertDialog d = builder.create();
                        Objects.requireNonNull(d, "AlertDialog.Builder(ctx)\u2026                .create()");
                        d.show();
                        TextView messageView = d.findViewById(android.R.id.message);
                        if (messageView != null) {
                            messageView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                // Throwing null raises a NullPointerException for any mode outside 0 to 2.
                throw null;
        }

    }

}
