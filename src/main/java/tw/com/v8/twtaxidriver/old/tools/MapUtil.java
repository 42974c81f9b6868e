/*
 * Prepares a Google map for display and picks day or night styling from a stored preference and
 * the clock. initMapReady turns the traffic layer off and loads a raw style resource chosen by
 * isNightMode. A style that fails to parse or is missing is logged through the caller's logger,
 * and a missing one is also reported to Crashlytics. The map is then wrapped in a MapHelper, which
 * is given the same night flag.
 */
package tw.com.v8.twtaxidriver.old.tools;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.utils.MapHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public class MapUtil {
    private static Logger Log = LoggerFactory.getLogger(MapUtil.class);

    /**
     * The Log parameter shadows the class field, so these messages go to the logger the caller
     * passed in.
     */
    public static MapHelper initMapReady(Context context, GoogleMap googleMap, Logger Log, PreferenceHelper pref) {

        //不開啟底圖路況
        googleMap.setTrafficEnabled(false);

        //地圖樣式
        boolean nightMode = isNightMode(pref);
        int resId = nightMode ? R.raw.map_night_mode : R.raw.map_day_mode;
        try {
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(context, resId));

            if (!success)
                Log.debug("Style parsing failed.");

        } catch (Resources.NotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.error("Can't find style. Error: ", e);
        }

        return new MapHelper(googleMap, nightMode, context);
    }

    /**
     * Mode 0 is always day and 1 always night. Mode 2 follows the device clock: night from 17:00
     * up to but not including 06:00, so 18:30 is night and 06:00 is day. Any other value gives
     * day.
     */
    public static boolean isNightMode(PreferenceHelper pref) {
        if(pref.getMapDisplayMode() == 0) return false;

        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        return
                (pref.getMapDisplayMode() == 2 && (hourOfDay >= 17 || hourOfDay < 6)) //nightMode
                        || pref.getMapDisplayMode() == 1; //night
    }

}
