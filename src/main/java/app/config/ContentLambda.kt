/*
 * Renders one of several composable screens for a SurveyHostFragment, chosen by kind, through a
 * single Function2 type. Most kinds cast the first argument to d0.l, ignore the Int argument, and
 * call one screen function with flags from d0.b_2.z(1). Kind 9 builds the main layout. It creates
 * or reuses a full-screen effect and a start effect, and when the host is not full screen it emits
 * a full-size layout node. That node holds a q3_2.a call whose two slots are ContentLambda
 * instances of kinds 11 and 12, drawing the bar spacers, and whose content is HostContentLambda
 * kind 1.
 */
package app.config

import a0.q3_2
import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.attachments.FullScreenEffect
import app.attachments.HostContentLambda
import app.attachments.HostScreens
import app.attachments.HostStartEffect
import app.util.NavBundles
import app.util.NoticeScreens
import app.util.OverlayScreens
import app.util.PromptScreens
import com.web2native.R

/**
 * The kind fixed at construction selects the branch in invoke, and any value outside 0 to 14 falls
 * to the else branch, which renders DataObjectScreen.
 */
class ContentLambda(val host: SurveyHostFragment, val kind: Int) : Function2<Any?, Any?, Any?> {

        // The first argument is ignored.
        constructor(unused: Int, kind: Int, host: SurveyHostFragment) : this(host, kind)

        /**
         * Every branch ends by returning Unit. The arguments are cast per kind, so a caller that
         * passes a type not matching the kind gets a ClassCastException.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? {
            when (kind) {
                0 -> {
                    p1 as d0.l
                    p2 as Int
                    // p2 is only cast and never read in these branches; the flags always come from
                    // d0.b_2.z(1), whatever Int the caller passed.
                    val flags = d0.b_2.z(1)
                    OverlayScreens.Overlay(host, p1, flags)
                }
                1 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostPanel(host, p1, flags)
                }
                2 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostSheet(host, p1, flags)
                }
                3 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostDialog(host, p1, flags)
                }
                4 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostBanner(host, p1, flags)
                }
                5 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostToolbar(host, p1, flags)
                }
                6 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostDrawer(host, p1, flags)
                }
                7 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostMenu(host, p1, flags)
                }
                8 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostFooter(host, p1, flags)
                }
                9 -> {
                    p1 as d0.p_2
                    p2 as Int
                    // p1.K gets bit 0 of p2 and whether the low two bits differ from 2; if it
                    // returns false, only p1.N runs. Example: p2 = 2 gives K(0, false) and p2 = 3
                    // gives K(1, true).
                    if (!p1.K(p2 and 1, p2 and 3 != 2)) {
                        p1.N()
                    } else {
                        val empty = Composer.Empty
                        // With layoutMode 0 the effects and bar spacers are skipped and
                        // FullScreenContent is rendered directly; any other value takes the full
                        // path below.
                        if (host.layoutMode == 0) {
                            p1.T(1697683065)
                            p1.p(false)
                            HostScreens.FullScreenContent(host)
                        } else {
                            p1.T(1698003667)
                            // The state is read twice: its value at this point goes with the
                            // full-screen effect, and the later read decides whether the bar
                            // layout is emitted.
                            val fullScreenState = d0.b_2.k(host.viewModel.fullScreen, p1, 0)
                            val fullScreen = fullScreenState.value as Boolean
                            // The stored effect from p1.H is reused unless the state or the host
                            // changed or the slot still holds Composer.Empty; only then is a new
                            // FullScreenEffect built and stored with p1.e0.
                            val stateChanged = p1.g(fullScreenState) or p1.i(host)
                            var fullScreenEffect = p1.H()
                            if (stateChanged || fullScreenEffect === empty) {
                                fullScreenEffect = FullScreenEffect(host, fullScreenState, null)
                                p1.e0(fullScreenEffect)
                            }
                            d0.b_2.f(fullScreenEffect as Function2<*, *, *>, p1, fullScreen)
                            val hostChanged = p1.i(host)
                            var startEffect = p1.H()
                            if (hostChanged || startEffect === empty) {
                                startEffect = HostStartEffect(host, null)
                                p1.e0(startEffect)
                            }
                            // The start effect is passed with the constant true, and it is rebuilt
                            // only when p1.i(host) reports a change or nothing is stored yet.
                            d0.b_2.f(startEffect as Function2<*, *, *>, p1, true)
                            // When full screen is on, this whole layout is left out and only the
                            // marker p1.T(1695163137) is recorded.
                            if (!(fullScreenState.value as Boolean)) {
                                p1.T(1702222147)
                                val fillModifier = Modifier.fillMaxSize()
                                val measurePolicy = G.r_2.d(Alignment.TopStart, false)
                                val keyHash = p1.P
                                val localMap = p1.m()
                                val modifier = q0.a_2.c(p1, fillModifier)
                                val constructor = P0.j_2.b
                                p1.X()
                                // p1.O picks between p1.l with the constructor from P0.j_2.b and
                                // p1.h0; after that, the d0.b_2.w calls set the measure policy,
                                // the local map and the modifier.
                                if (p1.O) {
                                    p1.l(constructor)
                                } else {
                                    p1.h0()
                                }
                                d0.b_2.w(P0.j_2.f, p1, measurePolicy)
                                d0.b_2.w(P0.j_2.e, p1, localMap)
                                val setKeyHash = P0.j_2.g
                                // The key hash goes through q4.e_2.o only when p1.O is set or the
                                // stored value differs from p1.P.
                                if (p1.O || p1.H() != keyHash) {
                                    q4.e_2.o(keyHash, p1, keyHash, setKeyHash)
                                }
                                d0.b_2.w(P0.j_2.d, p1, modifier)
                                // This color resource is the same one that kinds 11 and 12
                                // format for the bar spacers.
                                val background = androidx.compose.foundation.a_2.b(fillModifier, N5.k5_2.a(p1, R.color.system_bar_background), RectangleShape)
                                // Besides the background modifier and the three slot lambdas, the
                                // remaining arguments are passed as null, 0 or 0L, followed by the
                                // flag ints 805306800 and 504.
                                q3_2.a(background, l0.d_2.d(-74066198, ContentLambda(host, 11), p1), l0.d_2.d(1398212395, ContentLambda(host, 12), p1), null, null, 0, 0L, 0L, null, l0.d_2.d(406822517, HostContentLambda(host, 1), p1), p1, 805306800, 504)
                                p1.p(true)
                            } else {
                                p1.T(1695163137)
                            }
                            p1.p(false)
                            p1.p(false)
                        }
                        // The disposable callback is built once, when the slot is Composer.Empty,
                        // and the cached object is reused on later passes.
                        var disposable = p1.H()
                        if (disposable === empty) {
                            disposable = io.intercom.android.sdk.survey.ui.components.i_2(4)
                            p1.e0(disposable)
                        }
                        d0.b_2.c(Unit, disposable as Function1<*, *>, p1)
                    }
                    return Unit
                }
                10 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    HostScreens.HostPopup(host, p1, flags)
                }
                11 -> {
                    p1 as d0.p_2
                    p2 as Int
                    if (!p1.K(p2 and 1, p2 and 3 != 2)) {
                        p1.N()
                    } else {
                        // The status bar spacer is emitted only on Android 15 (VANILLA_ICE_CREAM)
                        // and newer; older versions only record p1.T(1099351896).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            p1.T(1836832222)
                            val barColor = host.context.getColor(R.color.system_bar_background)
                            // %08X prints the ARGB int as eight uppercase hex digits with alpha
                            // first; for example, an opaque white of 0xFFFFFFFF gives #FFFFFFFF,
                            // and a negative int prints as its unsigned bit pattern.
                            val hexColor = String.format("#%08X", barColor)
                            HostScreens.StatusBarSpacer(0, hexColor, false, p1, 0, 5)
                        } else {
                            p1.T(1099351896)
                        }
                        p1.p(false)
                    }
                }
                12 -> {
                    p1 as d0.p_2
                    p2 as Int
                    if (!p1.K(p2 and 1, p2 and 3 != 2)) {
                        p1.N()
                    } else {
                        // Unlike kind 11, this branch has no API level check, so the navigation
                        // bar spacer is emitted on every version.
                        val barColor = host.context.getColor(R.color.system_bar_background)
                        val hexColor = String.format("#%08X", barColor)
                        HostScreens.NavigationBarSpacer(hexColor, false, p1, 0, 2)
                    }
                }
                13 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    PromptScreens.Prompt(host, p1, flags)
                }
                14 -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    NoticeScreens.Notice(host, p1, flags)
                }
                else -> {
                    p1 as d0.l
                    p2 as Int
                    val flags = d0.b_2.z(1)
                    NavBundles.DataObjectScreen(host, p1, flags)
                }
            }
            return Unit
        }
    }
