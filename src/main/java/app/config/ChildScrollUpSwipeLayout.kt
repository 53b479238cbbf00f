/*
 * Decides whether the content can still scroll up: when a callback is set, it reads the scrollY of
 * the SurveyHostFragment that is the callback's target; otherwise it asks m.
 */
package app.config

import android.widget.ListView
import app.callbacks.HostCallback
import com.web2native.MainActivity

class ChildScrollUpSwipeLayout(activity: MainActivity) : J3.n_2(activity) {
    var canChildScrollUpCallback: ScrollChildCallback? = null

    override fun a(): Boolean {
        val callback = canChildScrollUpCallback
        if (callback != null) {
            val hostCallback = callback as HostCallback
            // Only the cast of the target and the read run inside try: any exception there gives
            // false, and a null content view counts as scrollY 0, which is also false.
            return try {
                val host = hostCallback.target as SurveyHostFragment
                val contentView = host.contentView
                (contentView?.scrollY ?: 0) > 0
            } catch (e: Exception) {
                false
            }
        }
        val mView = m
        return if (mView is ListView) {
            // Direction -1 means upward; a ListView is checked with canScrollList, and any other
            // view with canScrollVertically.
            mView.canScrollList(-1)
        } else {
            mView.canScrollVertically(-1)
        }
    }
}
