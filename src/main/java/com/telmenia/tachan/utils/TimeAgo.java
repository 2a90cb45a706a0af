/*
 * Turns a past epoch-millisecond time into an English phrase ending in ago. It counts the whole
 * minutes between that time and the current clock, then maps ranges of minutes to wording, from
 * less than a minute up to a number of years.
 */
package com.telmenia.tachan.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeAgo {
    public static String getTimeAgo(long past) {
        // A future time or a value of zero or below returns null instead of a phrase, so callers
        // must handle null.
        if (past > new Date().getTime() || past <= 0) {
            return null;
        }
        String timeAgo;

        int minuteDistance = getTimeDistanceInMinutes(past);
        if (minuteDistance == 0) {
            timeAgo = "less than a minute";
        } else if (minuteDistance == 1) {
            timeAgo = "1 minute";
        } else if (minuteDistance >= 2 && minuteDistance <= 44) {
            timeAgo = minuteDistance + " minutes";
        } else if (minuteDistance >= 45 && minuteDistance <= 89) {
            timeAgo = "about an hour";
        } else if (minuteDistance >= 90 && minuteDistance <= 1439) {
            // The division is integer division done before Math.round, so it truncates: 170
            // minutes gives about 2 hours, not 3.
            timeAgo = "about " + (Math.round(minuteDistance / 60)) + " hours";
        } else if (minuteDistance >= 1440 && minuteDistance <= 2519) {
            timeAgo = "1 day";
        } else if (minuteDistance >= 2520 && minuteDistance <= 43199) {
            timeAgo = (Math.round(minuteDistance / 1440)) + " days";
        } else if (minuteDistance >= 43200 && minuteDistance <= 86399) {
            timeAgo = "about a month";
        } else if (minuteDistance >= 86400 && minuteDistance <= 525599) {
            timeAgo = (Math.round(minuteDistance / 43200)) + " months";
        } else if (minuteDistance >= 525600 && minuteDistance <= 655199) {
            timeAgo = "about a year";
        } else if (minuteDistance >= 655200 && minuteDistance <= 914399) {
            timeAgo = "over a year";
        } else if (minuteDistance >= 914400 && minuteDistance <= 1051199) {
            timeAgo = "almost 2 years";
        } else {
            timeAgo = "about " + (Math.round(minuteDistance / 525600)) + " years";
        }

        return timeAgo + " ago";
    }

    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    private static int getTimeDistanceInMinutes(long time) {
        long timeDistance = currentDate().getTime() - time;
        // Integer division truncates to whole minutes, e.g. 119999 ms counts as 1 minute; abs
        // would make a future time positive, but getTimeAgo rejects those first.
        return Math.round((Math.abs(timeDistance) / 1000) / 60);
    }

}
