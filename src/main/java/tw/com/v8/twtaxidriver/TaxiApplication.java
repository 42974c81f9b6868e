package tw.com.v8.twtaxidriver;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import dagger.hilt.android.HiltAndroidApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import javax.inject.Inject;

import tw.com.v8.twtaxidriver.analytics.AnalyticsService;
import tw.com.v8.twtaxidriver.dagger.DispatchServer;
import tw.com.v8.twtaxidriver.enums.Environment;
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager;
import tw.com.v8.twtaxidriver.model.Driver;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

/**
 * The application class. Besides the Hilt graph it keeps the process-wide flags the screens and
 * services share, creates the notification channels the app posts to, and hands WorkManager the
 * Hilt worker factory.
 */
@HiltAndroidApp
public class TaxiApplication extends Hilt_TaxiApplication implements Configuration.Provider {

    /** 金額格式，例如 $ 1,250 */
    public static final DecimalFormat MONEY_FORMAT = new DecimalFormat("$ ###,###,###");

    /** Channels that NotificationUtil posts to without creating them. */
    private static final String[] CHANNEL_IDS = {"default_channel", "msg", "connection"};

    public static boolean isScreenOff = false;

    public static boolean isChargerConnected = false;

    /** 已送出 P4008 付款請求，等待結果 */
    public static boolean p4008Dsent = false;

    /** Time in ms of the last message sent to dispatch, shared by every SendMessageActivity. */
    public static long LAST_SEND = 0;

    /** Job id put on payment records made by the app itself; nothing in the app assigns it. */
    public static String JobIDForAppUse;

    public static Environment environment;

    private static int gpsSatelliteCount = 0;

    private static boolean soundNotificationSetting = true;

    private static boolean enableVibrator = true;

    private static TaxiApplication instance;

    @Inject
    ApplicationStateManager state;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    AnalyticsService eventManager;

    @Inject
    HiltWorkerFactory workerFactory;

    /** Activities between onStart and onStop; none means the app is in the background. */
    private int startedActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DispatchServer.INSTANCE.init(this);
        // The environment survives a process restart through the saved socket environment.
        environment = preferenceHelper.getSocketEnvironment();
        soundNotificationSetting = preferenceHelper.isPushSound();
        enableVibrator = preferenceHelper.enableVibrator();
        createNotificationChannels(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    public ApplicationStateManager getState() {
        return state;
    }

    public AnalyticsService getEventManager() {
        return eventManager;
    }

    public boolean isAppBackground() {
        return startedActivityCount <= 0;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(Environment environment) {
        TaxiApplication.environment = environment;
    }

    public static int getGpsSatelliteCount() {
        return gpsSatelliteCount;
    }

    public static void setGpsSatelliteCount(int count) {
        gpsSatelliteCount = count;
    }

    public static void setP4008Dsent(boolean sent) {
        p4008Dsent = sent;
    }

    /** 司機車機是否配有 MID */
    public static boolean isEquipMID() {
        Driver driver = ApplicationStateManager.driver;
        return driver != null && driver.isEquipMID();
    }

    /** 司機是否有空機媒合授權 */
    public static boolean hasAirFeature() {
        Driver driver = ApplicationStateManager.driver;
        return driver != null && driver.getHasAirFeature();
    }

    /**
     * The app presets no meter connection, so until the driver picks one in the settings no
     * charger type is selected.
     */
    public static Integer getDefaultChargerType() {
        return null;
    }

    /**
     * Sound on the app's channels. Android keeps a channel's sound and vibration as first
     * created, so the flag shapes channels made from now on, such as those made again here after
     * cancelAllNotificationChannel.
     */
    public static void setSoundNotificationSetting(boolean enable) {
        soundNotificationSetting = enable;
        if (instance != null) {
            createNotificationChannels(instance);
        }
    }

    /** Vibration on the app's channels, under the same rule as the sound. */
    public static void setEnableVibrator(boolean enable) {
        enableVibrator = enable;
        if (instance != null) {
            createNotificationChannels(instance);
        }
    }

    /** Deletes the app's channels; the login page makes them again through the setters. */
    public static void cancelAllNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String id : CHANNEL_IDS) {
            manager.deleteNotificationChannel(id);
        }
    }

    /** Creating a channel that already exists changes nothing but its name. */
    private static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing status notification is silent.
        manager.createNotificationChannel(new NotificationChannel("default_channel", "Status", NotificationManager.IMPORTANCE_LOW));
        for (String id : new String[]{"msg", "connection"}) {
            NotificationChannel channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            if (!soundNotificationSetting) {
                channel.setSound(null, null);
            }
            channel.enableVibration(enableVibrator);
            manager.createNotificationChannel(channel);
        }
    }

    /** The asset as UTF-8 text, or "" when it can't be read. */
    public static String getStringFromAsset(Context context, String fileName) {
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
