/*
 * schedule arms one wake-up alarm whose broadcast reaches Receiver, which creates the channel and
 * posts a notification that opens MainActivity. Every call uses request code 0 and an equal
 * intent, so the same PendingIntent comes back, and scheduling again replaces the earlier alarm
 * instead of adding a second one.
 */
package app.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.web2native.MainActivity

/** Schedules a local notification that opens the app at a given time. */
class NotificationScheduler(private val context: Context) {
    // timeString is the time to notify, in milliseconds since the epoch.
    fun schedule(timeString: String) {
        val intent = Intent(context, Receiver::class.java)
        val pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // After trimming, toLong accepts only a plain integer: " 5000 " parses, "5e3" throws
        // NumberFormatException. set is inexact, so the alarm may be delivered later than the time
        // given.
        alarms.set(AlarmManager.RTC_WAKEUP, timeString.trim().toLong(), pending)
    }

    /** Posts the notification when the alarm fires. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists changes nothing, so this can run on every
            // alarm.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT))
            val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            // The app icon is used when it is set; an icon id of 0 falls back to the system
            // reminder drawable.
            val notification = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
            // The id is fixed at 1, so a newer reminder replaces one still showing; nothing is
            // posted while the user has notifications turned off.
            if (manager.areNotificationsEnabled()) manager.notify(1, notification)
        }
    }

    /**
     * One id serves both the channel and the builder.
     */
    companion object { const val CHANNEL = "reminders" }
}
