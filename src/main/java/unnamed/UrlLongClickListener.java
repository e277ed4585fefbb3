package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import o.o.c.h_2;

// Handles a long click on a library entry; mode selects which action is taken.
public final class UrlLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final Object host;
    public final Object context;

    /**
     * mode picks the action: 0 opens the link in host.b.k, 1 the one in host.b.o_3, 2 hands off to
     * d.m. host must be a d and context a Context, since every long click casts them.
     */
    public UrlLongClickListener(int mode, Object host, Object context) {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                h.g.a.e.a.d hostObj = (h.g.a.e.a.d) this.host;
                Context context = (Context) this.context;
                h_2.b(context, "ctx");
                String eventSite = ((h.g.a.e.a.d) host).b.k;
                Objects.requireNonNull(hostObj);
                // Any exception from parsing the link or starting the view intent is swallowed, so
                // a missing or unopenable link does nothing.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventSite)));
                } catch (Exception e) { }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            case 1:
                h.g.a.e.a.d hostObj2 = (h.g.a.e.a.d) this.host;
                Context context2 = (Context) this.context;
                h_2.b(context2, "ctx");
                String eventTickets = ((h.g.a.e.a.d) host).b.o_3;
                Objects.requireNonNull(hostObj2);
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventTickets)));
                } catch (Exception e) { }
                return true;
            case 2:
                h.g.a.e.a.d hostObj3 = (h.g.a.e.a.d) this.host;
                Context context3 = (Context) this.context;
                h_2.b(context3, "ctx");
                h.g.a.e.a.d hostObj4 = (h.g.a.e.a.d) this.host;
                h.g.a.e.a.d.m(hostObj3, context3, hostObj4.c, hostObj4.b);
                return true;
            default: {
                // Any other mode throws a NullPointerException.
                throw null;
            }
        }
    }
}
