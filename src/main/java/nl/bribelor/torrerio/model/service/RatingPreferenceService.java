/*
 * Counts app launches over a rolling window of three calendar days in its own private preferences
 * file, for deciding when to ask for a rating. The file holds a base date and three counters for
 * the oldest, middle and newest day. addRatingLaunchCount shifts or resets them according to how
 * many days have passed since the base date, then logs the state. didCompleteRatingLaunchCount
 * reports whether no counter is -1, and getRatingLaunchCount adds the three counters up. A
 * separate done flag is set by setRatingsDone and read by isRatingsNotDone.
 */
package nl.bribelor.torrerio.model.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static logging.AppLogger.logger;

public class RatingPreferenceService {

    private static final String PREFERENCE_RATINGS_PREFERENCES = "preference_ratings_preferences";

    private static final String PREFERENCE_KEY_RATING_CHECK_DATE = "preference_key_rating_check_date";
    private static final String PREFERENCE_KEY_RATING_CHECK_COUNT_0 = "preference_key_rating_check_count_0";
    private static final String PREFERENCE_KEY_RATING_CHECK_COUNT_1 = "preference_key_rating_check_count_1";
    private static final String PREFERENCE_KEY_RATING_CHECK_COUNT_2 = "preference_key_rating_check_count_2";
    private static final String PREFERENCE_KEY_RATINGS_DONE = "preference_key_ratings_done";

    private Context _context;

    public RatingPreferenceService(Context context) {
        _context = context;
    }

    public boolean isRatingsNotDone() {
        // Reads false until setRatingsDone(true) is stored, so ratings count as not done by
        // default.
        return !_getSharedPreferences().getBoolean(PREFERENCE_KEY_RATINGS_DONE, false);
    }

    public void setRatingsDone(boolean done) {
        final SharedPreferences.Editor editor = _getSharedPreferences().edit();
        editor.putBoolean(PREFERENCE_KEY_RATINGS_DONE, done);
        editor.apply();
    }

    public void addRatingLaunchCount() {
        // The stored date has day precision and parses back as local midnight, so the day
        // difference below is measured from that midnight to now.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SharedPreferences sharedPreferences = _getSharedPreferences();
        String firstDateString = sharedPreferences.getString(PREFERENCE_KEY_RATING_CHECK_DATE, null);

        // With no stored date, or with one that fails to parse, the counters are reset to the
        // first-launch state.
        if(firstDateString != null) {
            Date firstDate = null;
            try {
                firstDate = dateFormat.parse(firstDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(firstDate != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Missing counters read as -1, the same value a reset writes for the two older
                // days.
                int day1Count = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, -1);
                int day2Count = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, -1);
                int day3Count = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, -1);

                Calendar newDate = Calendar.getInstance();
                Calendar oldDate = Calendar.getInstance();
                oldDate.setTime(firstDate);

                long time1 = newDate.getTimeInMillis();
                long time2 = oldDate.getTimeInMillis();
                // Every write stores today minus three days, at day precision. A later launch on
                // the same calendar day therefore gives 3; for example 3 days 15 h truncates to 3.
                // A launch on the next day gives 4, two days later gives 5, and any other value
                // takes the default branch. Because of Math.abs, a stored date in the future
                // counts the same as one in the past.
                int diffInDays = (int) TimeUnit.MILLISECONDS.toDays(Math.abs(time1 - time2));

                // Example starting from a reset (-1, -1, 1): another launch the same day gives 3
                // and (-1, -1, 2). A launch the next day gives 4 and shifts the counters to (-1,
                // 2, 1). One more day later the shift gives (2, 1, 1), which has no -1 left.
                switch(diffInDays) {
                    case 5: {
                        //add day 2
                        newDate.add(Calendar.DAY_OF_YEAR, -3);
                        editor.putString(PREFERENCE_KEY_RATING_CHECK_DATE, dateFormat.format(newDate.getTime()));
                        // The day in between had no launch, so the old newest count becomes the
                        // oldest, the middle day gets 0 and today starts at 1.
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, day3Count);
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, 0);
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, 1);
                        break;
                    }
                    case 4: {
                        //add day 3
                        newDate.add(Calendar.DAY_OF_YEAR, -3);
                        editor.putString(PREFERENCE_KEY_RATING_CHECK_DATE, dateFormat.format(newDate.getTime()));
                        // Both counters move one day older and today starts at 1; the old oldest
                        // count is dropped.
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, day2Count);
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, day3Count);
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, 1);
                        break;
                    }
                    case 3: {
                        //add to day 3
                        day3Count++;
                        // Only the newest counter changes and the base date stays, so later
                        // launches today keep giving 3.
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, day3Count);
                        break;
                    }
                    default: {
                        //reset to first
                        newDate.add(Calendar.DAY_OF_YEAR, -3);
                        editor.putString(PREFERENCE_KEY_RATING_CHECK_DATE, dateFormat.format(newDate.getTime()));
                        // This case starts a fresh window with 0 for the two older days, whereas
                        // resetRatingToFirstCount writes -1 for them.
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, 0);
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, 0);
                        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, 1);
                        break;
                    }
                }

                // The date and the counters are applied together in one write.
                editor.apply();
            } else {
                resetRatingToFirstCount(sharedPreferences, dateFormat);
            }
        } else {
            resetRatingToFirstCount(sharedPreferences, dateFormat);
        }

        String firstDate = sharedPreferences.getString(PREFERENCE_KEY_RATING_CHECK_DATE, "");
        int day1 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, -1);
        int day2 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, -1);
        int day3 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, -1);

        // Logs the updated state through debugString.
        logger.e(debugString());
    }

    /**
     * Sets the base date to three days before now and marks the two older days -1, so
     * didCompleteRatingLaunchCount stays false until launches on later days have shifted real
     * counts into both slots.
     */
    private void resetRatingToFirstCount(SharedPreferences sharedPreferences, DateFormat dateFormat) {
        Calendar newDate = Calendar.getInstance();
        newDate.setTime(new Date());
        newDate.add(Calendar.DAY_OF_YEAR, -3);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREFERENCE_KEY_RATING_CHECK_DATE, dateFormat.format(newDate.getTime()));
        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, -1);
        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, -1);
        editor.putInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, 1);

        editor.apply();
    }

    public String debugString() {
        SharedPreferences sharedPreferences = _getSharedPreferences();

        String sharedDate = sharedPreferences.getString(PREFERENCE_KEY_RATING_CHECK_DATE, null);
        int sharedCount0 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, -1);
        int sharedCount1 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, -1);
        int sharedCount2 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, -1);

        // A missing date prints as "null" and missing counters print as -1.
        return String.format(Locale.US, "First Date (day 1): [%s]\nDay 1: %d\nDay 2: %d\nDay 3: %d", sharedDate, sharedCount0, sharedCount1, sharedCount2);
    }

    public boolean didCompleteRatingLaunchCount() {
        SharedPreferences sharedPreferences = _getSharedPreferences();
        int sharedCount0 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, -1); //is started when it's any value other than -1
        int sharedCount1 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, -1);
        int sharedCount2 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, -1);

        // Complete only when none of the three counters is -1, that is, once every day slot has
        // been filled by a shift or by the default case.
        if(sharedCount0 == -1 || sharedCount1 == -1 || sharedCount2 == -1) {
            return false;
        } else {
            return true;
        }
    }

    public int getRatingLaunchCount() {
        SharedPreferences sharedPreferences = _getSharedPreferences();
        // The defaults of 0 apply only to keys that were never written; stored -1 values are added
        // as they are.
        int sharedCount0 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_0, 0);
        int sharedCount1 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_1, 0);
        int sharedCount2 = sharedPreferences.getInt(PREFERENCE_KEY_RATING_CHECK_COUNT_2, 0);

        return sharedCount0 + sharedCount1 + sharedCount2;
    }

    private SharedPreferences _getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return _context.getSharedPreferences(PREFERENCE_RATINGS_PREFERENCES, 0);
    }

}
