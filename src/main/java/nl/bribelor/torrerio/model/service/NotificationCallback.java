/*
 * One success listener class serves three NotificationService topic operations. The mode given at
 * construction picks which static handler receives the stored service, the topic and the result.
 * The result is cast to Void before it is passed on.
 */
package nl.bribelor.torrerio.model.service;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NotificationCallback implements OnSuccessListener {
    public final int mode;
    public final NotificationService notificationService;
    public final String topic;

    public NotificationCallback(NotificationService notificationService, String topic,
                                int mode) {
        this.mode = mode;
        this.notificationService = notificationService;
        this.topic = topic;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.mode;
        Void result = (Void) obj;
        // Mode 0 removes the topic and 1 saves a type topic. Any other value, 2 or 7 alike, saves
        // a country topic.
        switch (i) {
            case 0:
                NotificationService.removeTopicOnSuccess(this.notificationService, this.topic, result);
                break;
            case 1:
                NotificationService.saveTypeTopicOnSuccess(this.notificationService, this.topic, result);
                break;
            default:
                NotificationService.saveCountryTopicOnSuccess(this.notificationService, this.topic, result);
                break;
        }
    }
}
