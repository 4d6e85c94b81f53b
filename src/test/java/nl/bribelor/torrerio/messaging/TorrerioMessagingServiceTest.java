/*
 * Drives TorrerioMessagingService through Robolectric with two messaging-event intents and then
 * inspects the shadow of the notification manager. The first intent has no notification extras.
 * The second carries a title and a body. The first start must leave the manager empty, so the
 * second start's notification is the only one and can be read at index 0. The checks cover the
 * title, the text, the expanded text, the small icon, auto-cancel and the channel. That channel
 * must exist on the manager with the name and description taken from the app's string resources.
 */
package nl.bribelor.torrerio.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import nl.bribelor.torrerio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message (the messaging stand-in's intent) becomes a notification on the app's channel. */
@RunWith(RobolectricTestRunner.class)
public class TorrerioMessagingServiceTest {

    @Test
    public void aPushMessageShowsItsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message with no notification part shows nothing.
        Robolectric.buildService(TorrerioMessagingService.class, new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT))
                .create().startCommand(0, 1);
        // Counting here, before any message carries a title, proves that a bare event posts
        // nothing at all rather than an empty notification.
        assertEquals(0, shadowOf(manager).size());

        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // The "gcm.n." extras are the notification part of a message as the messaging library
        // reads it; without them the service has nothing to show, as the first start proves.
        push.putExtra("gcm.n.title", "New feed prices");
        push.putExtra("gcm.n.body", "Maize bran is cheaper this week.");
        Robolectric.buildService(TorrerioMessagingService.class, push).create().startCommand(0, 2);

        // Index 0 holds this message only because the earlier start posted nothing.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals("New feed prices", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Maize bran is cheaper this week.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The body is checked again as big text, so a long message is expected to expand rather
        // than be cut to one line.
        assertEquals("Maize bran is cheaper this week.", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // With auto-cancel set, tapping the notification removes it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        String channelId = context.getString(R.string.default_notification_channel_id);
        assertEquals(channelId, notification.getChannelId());
        // The channel is looked up on the manager itself, so the service must have created it, not
        // only tagged the notification with its id.
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        assertEquals(context.getString(R.string.channel_remote_push_name), channel.getName().toString());
        assertEquals(context.getString(R.string.channel_remote_push_description), channel.getDescription());
    }
}
