package P0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (shrunken to P0.j_2): the layout
 * node's constructor (b) and its setters for modifier (d), composition locals (e), measure policy
 * (f) and composite key hash (g).
 */
public final class j_2 {
    private j_2() {
    }

    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, ?, ?> d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, ?, ?> e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, ?, ?> f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, ?, ?> g = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
