/*
 * Tests CompositeDispatcher, which builds its three event sources from a DispatchSpec, registers
 * them with a SourceRegistry, subscribes to each and passes every change on to its own listeners.
 * maker returns a SourceMaker that logs its create and subscribe steps and keeps each source's
 * listener in subscribed, so a test can fire any source by hand and read the build order from log.
 */
package app.dispatch

import events.ChangeListener
import events.EventSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import registry.SourceRegistry
import spec.DispatchSpec

class CompositeDispatcherTest {
    /**
     * JUnit makes a new instance per test, so log and subscribed start empty.
     */
    private val log = mutableListOf<String>()
    private val subscribed = mutableMapOf<String, ChangeListener>()
    private val registry = SourceRegistry { log += "register $it" }

    private fun maker(name: String) = DispatchSpec.SourceMaker {
        log += "create $name"
        object : EventSource {
            override fun addListener(listener: ChangeListener) { log += "subscribe $name"; subscribed[name] = listener }
            override fun toString() = name
        }
    }

    private fun dispatcher() = CompositeDispatcher(registry, DispatchSpec(true, 3, maker("p"), maker("s"), maker("t")))

    @Test
    fun changeOnAnySourceReachesListenersInOrder() {
        val dispatcher = dispatcher()
        assertEquals("create p, create s, create t, register p, register s, register t, subscribe p, subscribe s, subscribe t",
            log.joinToString())
        val heard = mutableListOf<String>()
        dispatcher.addListener { heard += "a" }
        dispatcher.addListener { heard += "b" }
        // Each source fires once and each change reaches a then b, three times over.
        listOf("p", "s", "t").forEach { subscribed.getValue(it).onChanged() }
        assertEquals("a, b, a, b, a, b", heard.joinToString())
    }

    @Test
    fun failuresAndListenerChangesDuringDispatch() {
        // A failing create() aborts before anything is registered.
        val failing = DispatchSpec.SourceMaker { throw IllegalStateException() }
        // secondary throws, so p is made, t never is, and nothing is subscribed.
        assertThrows(IllegalStateException::class.java) { CompositeDispatcher(registry, DispatchSpec(false, 0, maker("p"), failing, maker("t"))) }
        assertEquals(listOf("create p"), log)

        // Added twice hears twice; added during dispatch hears the same change; a throwing listener stops the rest.
        val dispatcher = dispatcher()
        val heard = mutableListOf<String>()
        val late = ChangeListener { heard += "late" }
        val twice = ChangeListener { heard += "twice" }
        dispatcher.addListener(twice)
        dispatcher.addListener(twice)
        // This listener adds late during the first change, and late runs in that same pass after
        // it, giving twice, twice, late; the membership check stops a second copy on later
        // changes.
        dispatcher.addListener { if (late !in dispatcher.listeners) dispatcher.addListener(late) }
        dispatcher.onChanged()
        assertEquals("twice, twice, late", heard.joinToString())
        heard.clear()
        // Index 0 puts the throwing listener ahead of all the others.
        dispatcher.listeners.add(0, ChangeListener { throw IllegalArgumentException() })
        // The change enters through source s and the exception reaches the caller of onChanged.
        assertThrows(IllegalArgumentException::class.java) { subscribed.getValue("s").onChanged() }
        assertEquals(emptyList<String>(), heard)
    }
}
