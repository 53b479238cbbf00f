package kotlin.jvm.internal;

import kotlin.Function;

/** Stands in for kotlin.jvm.internal.FunctionAdapter (shrunken to g_2): b() is getFunctionDelegate(). */
public interface g_2 extends FunctionAdapter {
    Function<?> b();

    @Override
    default Function<?> getFunctionDelegate() {
        return b();
    }
}
