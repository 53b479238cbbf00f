package functions;

import kotlin.jvm.functions.Function0;

/** An action without arguments that gives back a value: a Kotlin () -> Any?, so lazy() takes it. */
public interface VoidAction extends Function0<Object> {
}
