// Stand-in for the Google host (Firebase Cloud Messaging).
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A message as it arrives in the
 * MESSAGING_EVENT intent's extras. The notification part is read from the keys gcm.n.title and
 * gcm.n.body (or gcm.notification.title and gcm.notification.body).
 */
public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /**
     * Null when the message carries no notification part.
     */
    public Notification getNotification() {
        if (notification == null && isNotification(bundle)) {
            notification = new Notification(read(bundle, "title"), read(bundle, "body"));
        }
        return notification;
    }

    private static boolean isNotification(Bundle bundle) {
        // Any title or body makes a notification here; the library instead checks that the gcm.n.e
        // key holds "1".
        return read(bundle, "title") != null || read(bundle, "body") != null;
    }

    private static String read(Bundle bundle, String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
