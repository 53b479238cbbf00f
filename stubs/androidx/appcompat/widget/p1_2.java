package androidx.appcompat.widget;

import android.view.View;

/**
 * Stands in for androidx.appcompat.widget.TooltipCompatHandler (shrunken to p1_2), which is
 * package-private: constructing one hands the view and text on to TooltipCompatHandler, which keeps
 * its own pending and active handlers. So w (pending) and x (active) stay null here, and b and a
 * are never reached through them.
 */
public final class p1_2 {
    public static p1_2 w;
    public static p1_2 x;
    public final View m;

    public p1_2(View view, CharSequence text) {
        m = view;
        TooltipCompatHandler.setTooltipText(view, text);
    }

    /** setPendingHandler. */
    public static void b(p1_2 handler) {
        // Only stores it; TooltipCompatHandler also cancels the old show and schedules the new
        // one.
        w = handler;
    }

    /** hide. */
    public void a() {
        TooltipCompatHandler.setTooltipText(m, null);
    }
}
