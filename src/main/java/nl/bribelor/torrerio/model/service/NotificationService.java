/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in step with the current user,
 * and records each topic it joins in the default shared preferences. subscribeUser first asks
 * Firebase to leave every recorded topic, then joins a country topic and a user-type topic.
 * subscribeToGeneralTopic joins a fixed topic that is never recorded, so unsubscribeTopics leaves
 * it alone. All Firebase calls are asynchronous, and the recorded set changes only inside success
 * listeners: a topic is added after Firebase confirms the join and dropped after it confirms the
 * leave.
 */
package nl.bribelor.torrerio.model.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Set;

import nl.bribelor.torrerio.model.entity.user.User;

import static logging.AppLogger.logger;

public class NotificationService {

    /**
     * Preference key under which the set of recorded topic names is stored.
     */
    private static final String PREFERENCE_KEY_TOPIC_SUBSCRIPTIONS = "topic_subscriptions";

    private static final String TOPIC_COUNTRY_PREFIX = "country_";
    private static final String TOPIC_USER_TYPE_PREFIX = "user_type_";
    private static final String TOPIC_GENERAL = "general";

    private final FirebaseMessaging _firebaseMessaging;
    private final SharedPreferences _preferences;

    public NotificationService(Context context) {
        _firebaseMessaging = FirebaseMessaging.getInstance();
        _preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // region Subscribe methods

    public void subscribeUser(User user) {
        // The leave requests are only started here, and their success callbacks may run after the
        // joins below have been issued.
        unsubscribeTopics();
        subscribeToCountryTopic(user.getCountry());
        subscribeToTypeTopic(user.getUserType());
    }

    public void subscribeToGeneralTopic() {
        _firebaseMessaging
                .subscribeToTopic(TOPIC_GENERAL)
                .addOnSuccessListener(NotificationService::onGeneralTopicSubscribed);
    }

    private static void onGeneralTopicSubscribed(Void unused) {
        logGeneralTopicSubscribed(unused);
    }

    private static void logGeneralTopicSubscribed(Void unused) {
        logger.e("Subscribed successfully to general topic");
    }

    private void subscribeToCountryTopic(String country) {
        // Built by plain string concatenation, so a country "NL" gives "country_NL" and a null
        // country gives "country_null".
        final String topic = TOPIC_COUNTRY_PREFIX + country;
        _firebaseMessaging
                .subscribeToTopic(topic)
                .addOnSuccessListener(unused -> saveCountryTopicOnSuccess(NotificationService.this, topic, unused));
    }

    /**
     * Static bridge used by the success listener; it forwards to the instance so the confirmed
     * topic gets recorded.
     */
    static void saveCountryTopicOnSuccess(NotificationService notificationService, String topic, Void unused) {
        notificationService.handleCountryTopicSaved(topic, unused);
    }

    private void subscribeToTypeTopic(String userType) {
        final String topic = TOPIC_USER_TYPE_PREFIX + userType;
        _firebaseMessaging
                .subscribeToTopic(topic)
                .addOnSuccessListener(unused -> saveTypeTopicOnSuccess(NotificationService.this, topic, unused));
    }

    static void saveTypeTopicOnSuccess(NotificationService notificationService, String topic, Void unused) {
        notificationService.handleTypeTopicSaved(topic, unused);
    }

    // endregion

    // region Utility methods

    private void handleCountryTopicSaved(String topic, Void unused) {
        saveSubscribedTopic(topic);
    }

    private void handleTypeTopicSaved(String topic, Void unused) {
        saveSubscribedTopic(topic);
    }

    private void handleTopicRemoved(String topic, Void unused) {
        removeSubscribedTopic(topic);
    }

    // endregion

    // region Topic preference saving

    public void unsubscribeTopics() {
        // Iterates a copy of the recorded set, so removeSubscribedTopic rewriting the preference
        // from a callback cannot disturb this loop. A topic whose leave fails stays recorded and
        // is tried again on the next call.
        for(final String topic : getSubscribedTopics()) {
            _firebaseMessaging
                    .unsubscribeFromTopic(topic)
                    .addOnSuccessListener(unused -> removeTopicOnSuccess(NotificationService.this, topic, unused));
        }
    }

    static void removeTopicOnSuccess(NotificationService notificationService, String topic, Void unused) {
        notificationService.handleTopicRemoved(topic, unused);
    }

    private Set<String> getSubscribedTopics() {
        // The set returned by getStringSet must not be modified, so a fresh HashSet copy is
        // returned; an absent key gives an empty set.
        final Set<String> currentTopics = _preferences.getStringSet(PREFERENCE_KEY_TOPIC_SUBSCRIPTIONS, new HashSet<>());
        return new HashSet<>(currentTopics);
    }

    /**
     * Read-modify-write of the whole set: the copy is changed and written back under the same key,
     * and apply persists it asynchronously.
     */
    private void removeSubscribedTopic(String topic) {
        final Set<String> topics = getSubscribedTopics();
        topics.remove(topic);

        final SharedPreferences.Editor editor = _preferences.edit();
        editor.putStringSet(PREFERENCE_KEY_TOPIC_SUBSCRIPTIONS, topics);
        editor.apply();
    }

    /**
     * Adding a topic that is already recorded leaves the stored set unchanged.
     */
    private void saveSubscribedTopic(String topic) {
        final Set<String> topics = getSubscribedTopics();
        topics.add(topic);

        final SharedPreferences.Editor editor = _preferences.edit();
        editor.putStringSet(PREFERENCE_KEY_TOPIC_SUBSCRIPTIONS, topics);
        editor.apply();
    }

    // endregion

}
