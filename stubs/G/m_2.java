package G;

import androidx.compose.foundation.layout.Arrangement;

/** Stands in for androidx.compose.foundation.layout.Arrangement (shrunken to G.m_2): f is Top. */
public final class m_2 {
    private m_2() {
    }

    public static final Arrangement.Vertical f = Arrangement.INSTANCE.getTop();
}
