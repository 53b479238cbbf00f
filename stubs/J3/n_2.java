package J3;

import android.content.Context;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (shrunken to J3.n_2): a() is
 * canChildScrollUp() and m (getM()) its target, the first child that is not the refresh circle.
 */
public class n_2 extends SwipeRefreshLayout {
    private final View circle;

    public n_2(Context context) {
        super(context);
        // The layout adds its refresh circle as its first child while it is constructed.
        circle = getChildAt(0);
    }

    /**
     * Searches the children on every call, whereas SwipeRefreshLayout keeps the first target it
     * finds.
     */
    public View getM() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != circle) {
                return child;
            }
        }
        return null;
    }

    public boolean a() {
        return super.canChildScrollUp();
    }

    @Override
    public boolean canChildScrollUp() {
        return a();
    }
}
