/*
 * onResult takes Any?, so implementers cast the delivered object, for example to ResultData.
 */
package result

/** The result an activity sent back: resultCode and data (AndroidX's ActivityResult). */
typealias ResultData = androidx.activity.result.ActivityResult

/** Receives the result of an activity started for one (AndroidX's ActivityResultCallback). */
interface ResultCallback {
    fun onResult(result: Any?)
}
