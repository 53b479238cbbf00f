/*
 * Maps a fixed element index to a list serializer, for use as the lazy child-serializer supplier
 * that TopAppBar's companion builds.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Supplies the list serializer of a config element by the element's index in its owner:
 * TopAppBar's data (1), TopAppBarData's mapping (2) and the app config's floatingActionButtonData
 * (8), appShortcuts (9) and urlRedirecting (35). Other indices hold no list.
 */
class SerializerProvider(val index: Int) : () -> KSerializer<Any> {
    /**
     * The cast is unchecked because each ListSerializer has its own element type, so a caller must
     * use the result only for the element its index names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = when (index) {
        // Index 1, as TopAppBar.lazyChildSerializers passes it, yields a List<TopAppBarData>
        // serializer.
        1 -> ListSerializer(TopAppBarData.serializer())
        2 -> ListSerializer(Mapping.serializer())
        8 -> ListSerializer(FloatingActionButtonDatum.serializer())
        9 -> ListSerializer(AppShortcutsDatum.serializer())
        35 -> ListSerializer(UrlRedirecting.serializer())
        else -> throw IllegalArgumentException("element $index holds no list")
    } as KSerializer<Any>
}
