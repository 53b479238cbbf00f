package q0;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Stands in for androidx.compose.ui.ComposedModifierKt (shrunken to q0.a_2): c is materializeModifier. */
public final class a_2 {
    private a_2() {
    }

    public static Modifier c(d0.l composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer.c, modifier);
    }
}
