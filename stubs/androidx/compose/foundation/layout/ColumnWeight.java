package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Hands on to the internal ColumnScopeInstance's weight, for LayoutAdapters.LayoutWeightElement. */
final class ColumnWeight {
    private ColumnWeight() {
    }

    static Modifier weight(float weight, boolean fill) {
        return ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
