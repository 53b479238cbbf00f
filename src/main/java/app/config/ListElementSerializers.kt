/*
 * Each object delegates every KSerializer member to the plugin serializer of its class. Pairs that
 * name the same class, such as NodeSerializer and GroupSerializer, therefore share one descriptor
 * and encode and decode the same; only the name the list cases use differs.
 */
package app.config

import app.model.LinkItem
import app.model.MenuTab
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

// The element serializers that IconSupplier's list cases (5 to 28) name: each is the plugin
// serializer of a config element class that a config list holds.

object ItemSerializer : KSerializer<FloatingActionButtonDatum> by FloatingActionButtonDatum.serializer()
object EntrySerializer : KSerializer<AppShortcutsDatum> by AppShortcutsDatum.serializer()
object RecordSerializer : KSerializer<UrlRedirecting> by UrlRedirecting.serializer()
object ValueSerializer : KSerializer<TopAppBarData> by TopAppBarData.serializer()
/**
 * ElementSerializer and OptionSerializer, like the other same-class pairs below, are
 * interchangeable.
 */
object ElementSerializer : KSerializer<Page.Elements> by Page.Elements.serializer()
object NodeSerializer : KSerializer<Page> by Page.serializer()
object TagSerializer : KSerializer<Tab> by Tab.serializer()
object FieldSerializer : KSerializer<Mapping> by Mapping.serializer()
object LinkSerializer : KSerializer<LinkItem> by LinkItem.serializer()
object LabelSerializer : KSerializer<MenuTab> by MenuTab.serializer()
object GroupSerializer : KSerializer<Page> by Page.serializer()
object OptionSerializer : KSerializer<Page.Elements> by Page.Elements.serializer()
object PropertySerializer : KSerializer<Tab> by Tab.serializer()
object AttributeSerializer : KSerializer<Mapping> by Mapping.serializer()
object SectionSerializer : KSerializer<TopAppBarData> by TopAppBarData.serializer()
object ActionSerializer : KSerializer<LinkItem> by LinkItem.serializer()
object RuleSerializer : KSerializer<UrlRedirecting> by UrlRedirecting.serializer()
object FilterSerializer : KSerializer<MenuTab> by MenuTab.serializer()

/** IconSupplier's case 13, the one list serializer it does not wrap itself: the list of tabs. */
object DefaultSerializers {
    /**
     * Builds a new list serializer on every call. A JSON array decodes to a List<Tab>, each
     * element through Tab's plugin serializer, and an empty array gives an empty list.
     */
    @JvmStatic
    fun create(): KSerializer<List<Tab>> = ListSerializer(Tab.serializer())
}
