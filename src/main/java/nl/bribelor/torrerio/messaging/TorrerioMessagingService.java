package nl.bribelor.torrerio.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

import nl.bribelor.torrerio.R;

import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

/**
 * Messaging service for handling FCM push messages
 */
public class TorrerioMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Build the notification payload from the message bundle, check if this is a valid push and if so send a notification
        RemoteMessage.Notification message = remoteMessage.getNotification();

        // Messages that carry no notification and don't qualify are dropped without showing
        // anything.
        if(message != null) {
            sendNotification(message);
        }
    }

    /**
     * Send a notification to the notification manager
     * @param message Notification payload with title and body
     */
    protected void sendNotification(RemoteMessage.Notification message) {
        // Get the right manager
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // With no notification manager available, nothing is shown.
        if(manager != null) {
            // Create the builder and build it
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));

            builder.setContentTitle(message.getTitle());
            String body = message.getBody();
            builder.setContentText(body);
            builder.setSmallIcon(R.drawable.ic_notification);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            // The same body fills the collapsed text and the expanded big-text view.
            style.bigText(body);
            builder.setStyle(style);
            builder.setAutoCancel(true);

            // The builder's channel id at construction must equal the channel id created below, or
            // Android 8+ won't show the notification.
            Notification notification = builder.build();

            // If the device is 26 or higher we need to set up a notification channel
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Setup channel
                NotificationChannel channel = new NotificationChannel(
                        getString(R.string.default_notification_channel_id),
                        getString(R.string.channel_remote_push_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                // Creating a channel whose id already exists does not add a second one, so running
                // this on every push is harmless.
                channel.setDescription(getString(R.string.channel_remote_push_description));
                channel.enableLights(true);
                channel.enableVibration(true);

                // Create channel
                manager.createNotificationChannel(channel);
            }

            // Notify
            manager.notify(0, notification);
        }
    }
}
