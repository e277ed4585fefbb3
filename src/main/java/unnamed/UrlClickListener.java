package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import o.o.c.h_2;

// Handles a click on a library entry; mode selects which action is taken.
public final class UrlClickListener implements View.OnClickListener {

    public final int mode;
    public final Object host;
    public final Object context;

    /**
     * mode picks the action: 0 opens host.b.k, 1 opens host.b.o_3, 2 calls d.m with host.c and
     * host.b. Other modes throw a NullPointerException. host must be a d and context a Context.
     */
    public UrlClickListener(int mode, Object host, Object context) {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        h.g.a.e.a.d hostObj;
        switch (this.mode) {
            case 0:
                hostObj = (h.g.a.e.a.d) this.host;
                Context ctx = (Context) this.context;
                h_2.b(ctx, "ctx");
                String eventSite = ((h.g.a.e.a.d) this.host).b.k;
                Objects.requireNonNull(hostObj);
                // Exceptions from parsing the link or starting the activity are swallowed, so a
                // missing or unopenable link leaves the click without effect.
                try {
                    ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventSite)));
                } catch (Exception e) { }
                break;
            case 1:
                hostObj = (h.g.a.e.a.d) this.host;
                Context ctx2 = (Context) this.context;
                h_2.b(ctx2, "ctx");
                String eventTickets = ((h.g.a.e.a.d) this.host).b.o_3;
                Objects.requireNonNull(hostObj);
                try {
                    ctx2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventTickets)));
                } catch (Exception e) { }
                break;
            case 2:
                hostObj = (h.g.a.e.a.d) this.host;
                Context ctx3 = (Context) this.context;
                h_2.b(ctx3, "ctx");
                hostObj = (h.g.a.e.a.d) this.host;
                h.g.a.e.a.d.m(hostObj, ctx3, hostObj.c, hostObj.b);
                break;
            default:
                throw null;
        }

    }

}
