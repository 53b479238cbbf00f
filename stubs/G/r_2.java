package G;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Stands in for androidx.compose.foundation.layout.BoxKt (shrunken to G.r_2). */
public final class r_2 {
    private r_2() {
    }

    /** maybeCachedBoxMeasurePolicy: the Box measure policy of this alignment. */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
