package entries

/** The key an entry is filed under. */
class EntryKey(@JvmField val value: Any?)

/** One stored entry. */
class Entry(@JvmField val value: Any?)

/** A found [entry] with its status code (0 = found). */
class EntryResult(@JvmField val status: Int, @JvmField val entry: Entry)

/** Entries by key; callers lock the store around a lookup. */
class EntryStore(private val entries: Map<Any?, Entry>) {
    /** The entry filed under [key], or null. */
    fun lookup(key: Any?): Entry? = entries[key]
}
