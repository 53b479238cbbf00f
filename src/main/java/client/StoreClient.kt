package client

import entries.EntryKey
import entries.EntryStore

/** A client of an entry [store] that looks up the entry under [key]. */
open class StoreClient(@JvmField val store: EntryStore, @JvmField val key: EntryKey) {
    /** Readies the store before a lookup ([force]: even if it looks ready); an in-memory store needs nothing. */
    open fun prepare(force: Boolean) {
    }
}
