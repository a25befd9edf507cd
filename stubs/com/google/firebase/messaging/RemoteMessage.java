// Stand-in for Firebase Cloud Messaging (firebase-messaging, not served by any registry here; the real one also
// needs a Firebase project and Play services). The message is read from a Bundle with FCM's keys.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

/**
 * Only the notification part is read; the SDK's RemoteMessage also exposes getData, getFrom and
 * getMessageId.
 */
public class RemoteMessage {
    private static final String TITLE = "gcm.n.title";
    private static final String BODY = "gcm.n.body";
    private static final String IMAGE = "gcm.n.image";

    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        boolean hasNotification = bundle.containsKey(TITLE) || bundle.containsKey(BODY) || bundle.containsKey(IMAGE);
        notification = hasNotification ? new Notification(bundle) : null;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        private Notification(Bundle bundle) {
            title = bundle.getString(TITLE);
            body = bundle.getString(BODY);
            imageUrl = bundle.getString(IMAGE);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }
    }
}
