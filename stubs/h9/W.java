package h9;

import kotlin.reflect.KClass;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;

/**
 * Stands in for kotlinx.serialization.internal's throwSubtypeNotRegistered, an internal function
 * (no source form in Kotlin); hands on to it.
 */
public final class W {
    private W() {
    }

    /** Throws the library's SerializationException for a subtype of baseClass with no serializer. */
    public static <T> T i(String subClassName, KClass<?> baseClass) {
        AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(subClassName, baseClass);
        throw new AssertionError();
    }
}
