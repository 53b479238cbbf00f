/*
 * Writes an observed value into the host's layout mode.
 */
package app.config

/** Sets the host's layout mode from a value (FunctionObserver kinds 2 and 3); nothing in the app observes one yet. */
class ConfigAction(val host: SurveyHostFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The unchecked cast throws for null or for any value that is not an Int.
        host.layoutMode = value as Int
    }
}
