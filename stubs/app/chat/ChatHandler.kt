package app.chat

import android.app.Activity
import android.widget.Toast

/**
 * Stand-in for the chat service's SDK, whose conversation screen the chat links open.
 * No chat service is linked in: it only says so in a toast.
 */
class ChatHandler {
    fun showConversation(activity: Activity) {
        Toast.makeText(activity, "Chat conversation", Toast.LENGTH_SHORT).show()
    }
}
