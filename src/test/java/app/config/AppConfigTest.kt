/*
 * Checks the config serializers on JSON in awkward shapes and on encoding. The default json leaves
 * out values equal to their defaults, while withDefaults writes every element, which shows each
 * default and the element count. IndexDecoder and assertUnknown push deserialize into the branch
 * for an index a serializer does not know, which must throw UnknownFieldException naming that
 * index.
 */
package app.config

import app.util.buildJson
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AppConfigTest {
    private val json = Json
    private val withDefaults = Json { encodeDefaults = true }

    /** A decoder that reports one element index, to reach the serializers' unknown-index branch. */
    private class IndexDecoder(val index: Int) : AbstractDecoder() {
        override val serializersModule: SerializersModule = EmptySerializersModule()
        /**
         * Returns the same index on every call; a known index would go on to read a value, which
         * AbstractDecoder's defaults do not support.
         */
        override fun decodeElementIndex(descriptor: SerialDescriptor): Int = index
    }

    private fun assertUnknown(serializer: KSerializer<*>, vararg indices: Int) {
        for (index in indices) {
            val e = assertThrows(UnknownFieldException::class.java) { serializer.deserialize(IndexDecoder(index)) }
            assertTrue(e.message, e.message!!.contains("$index"))
        }
    }

    @Test
    fun shippedConfigDecodesAsTheAppReadsIt() {
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        val text = File("src/main/assets/app_config.json").readText()
        // Decodes with the Json that buildJson makes with b set, not the plain json field used for
        // the round trip below.
        val config = buildJson { it.b = true }.decodeFromString(AppConfigSerializer.instance, text)
        assertEquals(2, config.onboarding?.pages?.size)
        assertEquals(3, config.onboarding?.showDays)
        assertTrue(config.iapScreenData?.potsUrl!!.startsWith("https://www.home-page.example"))
        assertEquals(false, config.enableCustomBackHandling?.enabled)
        assertEquals(true, config.connectData?.enabled)
        assertEquals(true, config.downloadFileManager?.enabled)
        assertEquals("Home", config.secondaryFooter?.settings?.tabs?.get(0)?.items?.get(0)?.title)
        // What it encodes decodes back to the same config.
        val again = json.encodeToString(AppConfigSerializer.instance, config)
        // The encoding left out every default, so this also proves each omitted element decodes
        // back to its default.
        assertEquals(config, json.decodeFromString(AppConfigSerializer.instance, again))
    }

    @Test
    fun appConfigMasksDefaultsAndOmissions() {
        val s = AppConfigSerializer.instance
        // Keys in any order, explicit nulls, a repeated key (the last one wins).
        val config = json.decodeFromString(s, """{"topAppBar":{},"cssValue":null,"splashTiming":1,
            "allowWithoutBiometric":null,"onboarding":{"showDays":3},"splashTiming":2,"restoreWebViewOnResume":true}""")
        // Explicit nulls are kept: cssValue defaults to an empty string, as the empty case below
        // shows, yet stays null here.
        assertNull(config.cssValue)
        assertNull(config.allowWithoutBiometric)
        assertEquals(2, config.splashTiming)
        assertEquals(3, config.onboarding?.showDays)
        assertEquals(true, config.restoreWebViewOnResume)
        assertEquals(TopAppBar(enable = false), config.topAppBar)
        // Missing keys take the defaults: "" and false for the elements compared with them, else null.
        val empty = json.decodeFromString(s, "{}")
        assertEquals(OnboardingState(), empty)
        assertEquals("", empty.cssValue)
        assertEquals(false, empty.onesignalNotificationOptInOptOut)
        assertNull(empty.enableCookieUpdate)
        // Defaults are left out; a null where the default is "" or false is written.
        assertEquals("{}", json.encodeToString(s, OnboardingState()))
        // Both strings appear because null differs from their defaults; beacon appears because
        // Beacon() differs from the default held for it, yet its enable is the default false, so
        // it is written as {}.
        assertEquals("""{"cssValue":null,"defaultVideoPoster":null,"beacon":{}}""",
            json.encodeToString(s, OnboardingState(cssValue = null, defaultVideoPoster = null, beacon = Beacon())))
        // The regex counts every key in the full encoding; 38 are expected, and 38 is then checked
        // as the first unknown index, together with a negative one.
        assertEquals(38, Regex("\"\\w+\":").findAll(withDefaults.encodeToString(s, OnboardingState())).count())
        assertUnknown(s, 38, -3)
    }

    @Test
    fun beaconAndPageIndicatorRules() {
        // enable defaults to false: {} decodes to false and false is left out, while an explicit
        // null survives both ways.
        assertEquals(Beacon(false), json.decodeFromString(BeaconSerializer, "{}"))
        assertEquals(Beacon(null), json.decodeFromString(BeaconSerializer, """{"enable":null}"""))
        assertEquals("{}", json.encodeToString(BeaconSerializer, Beacon(false)))
        assertEquals("""{"enable":null}""", json.encodeToString(BeaconSerializer, Beacon(null)))
        assertEquals("""{"enable":false}""", withDefaults.encodeToString(BeaconSerializer, Beacon(false)))
        // One element, index 0, so 1 is already unknown.
        assertUnknown(BeaconSerializer, 1)

        val p = PageIndicatorSerializer
        assertEquals(PageIndicator(inactiveColor = "#000", type = "line"),
            json.decodeFromString(p, """{"type":"dot","activeColor":null,"inactiveColor":"#000","type":"line"}"""))
        assertEquals("""{"activeColor":"red"}""", json.encodeToString(p, PageIndicator("red")))
        // Four elements, all null by default and written in this order, so 4 is the first unknown
        // index.
        assertEquals("""{"activeColor":null,"inactiveColor":null,"position":null,"type":null}""",
            withDefaults.encodeToString(p, PageIndicator()))
        assertUnknown(p, 4)
    }

    @Test
    fun topAppBarAndTopAppBarDataRules() {
        val t = TopAppBarSerializer
        assertEquals(TopAppBar(false), json.decodeFromString(t, "{}"))
        // One data entry with regex given twice, a then b, and a one-item mapping.
        val bar = json.decodeFromString(t, """{"data":[{"regex":"a","mapping":[{}],"regex":"b"}],"enable":null}""")
        assertNull(bar.enable)
        // The cast fails unless the decoder built a TopAppBarData for the list element.
        val data = bar.data!!.single() as TopAppBarData
        assertEquals("b", data.regex)
        assertEquals(1, data.mapping!!.size)
        assertNull(data.headerConfig)
        assertEquals("{}", json.encodeToString(t, TopAppBar()))
        // enable null differs from its false default, so it is written, ahead of data.
        assertEquals("""{"enable":null,"data":[{"regex":"r"}]}""",
            json.encodeToString(t, TopAppBar(null, listOf(TopAppBarData(regex = "r")))))
        assertUnknown(t, 2)

        val d = TopAppBarDataSerializer
        assertEquals("{}", json.encodeToString(d, TopAppBarData()))
        // The three elements, all null by default, in order, so 3 is the first unknown index.
        assertEquals("""{"regex":null,"headerConfig":null,"mapping":null}""", withDefaults.encodeToString(d, TopAppBarData()))
        assertEquals(TopAppBarData(), json.decodeFromString(d, """{"regex":null}"""))
        assertUnknown(d, 3)
    }
}
