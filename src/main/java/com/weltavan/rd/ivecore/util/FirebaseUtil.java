/*
 * Sends Firebase Analytics events, getting the analytics instance from the application context on
 * each call. The Bundle overload catches and logs any failure. The varargs overload first turns
 * alternating key/value strings into a Bundle. Click events build their name from a title and
 * click parts and attach the team id stored by setTeamId. That id is one static shared by all
 * callers.
 */
package com.weltavan.rd.ivecore.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseUtil {
    private static Logger Log = LoggerFactory.getLogger(FirebaseUtil.class);
    private static String teamId;

    public static void logEvent(Context context, String firebaseEventName, Bundle params) {
        try {
            FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);
            firebaseAnalytics.logEvent(firebaseEventName, params);
        } catch (Exception e) {
            Log.error("log event_error", firebaseEventName, e);
        }
    }

    private static FirebaseAnalytics getFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static void logEvent(Context context, String firebaseEventName, String... params) {
        Log.debug("firebase log :" + firebaseEventName);

        Bundle b = new Bundle();
        // Params must come in key/value pairs: ("screen","home") stores screen=home. An odd count
        // throws ArrayIndexOutOfBoundsException here, before the guarded Bundle overload runs.
        for (int i = 0; i < params.length; i += 2) {
            b.putString(params[i], params[i + 1]);
        }

        logEvent(context, firebaseEventName, b);
    }

    public static void logEvent(Context context, String firebaseEventName) {
        logEvent(context, firebaseEventName, new Bundle());
    }

    public static void logEventForTitleAndClickName(Context context, String title, String[] clickName) {
        StringBuilder firebaseEventName = new StringBuilder(title);
        for (String name : clickName) {
            firebaseEventName.append("_");
            firebaseEventName.append(name);
        }

        String name = firebaseEventName.toString();
        // Title "a-b" with parts {"c","d"} gives "a-b_c_d" and then "ab_c_d". This path has no
        // try, so Firebase errors reach the caller.
        name = name.replaceAll("-", "");

        Log.debug("firebase click log : " + name);

        Bundle b = new Bundle();
        // Holds null until setTeamId has been called.
        b.putString("team_id", teamId);
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);
        firebaseAnalytics.logEvent(name, b);
    }

    public static void setTeamId(String teamId) {
        FirebaseUtil.teamId = teamId;
    }
}
