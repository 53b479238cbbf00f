package G;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Stands in for androidx.compose.foundation.layout.ColumnKt (shrunken to G.y_2). */
public final class y_2 {
    private y_2() {
    }

    /** columnMeasurePolicy, run with the wrapped composer. */
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, d0.l composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.c, changed);
    }
}
