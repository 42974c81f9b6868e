package com.brisatec.t2p.sdk.core.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;
import com.brisatec.t2p.sdk.util.CTBCLog;
import com.google.gson.Gson;

import java.util.List;

import app.loader.ReadCardTask;
import my.com.elnefen.ssfasstapsdk.SSFasstapSDK;
import my.com.elnefen.ssfasstapsdk.pog.AttestationPOG;

/**
 * The SDK's side of the card kernel and its attestation, for one screen (activity). Init and every card read first
 * attest the device (AttestationPOG): a refused attestation fails the job with S020 (the device does not pass the
 * PCI check) and nothing else runs. A card read then hands the amount to the kernel (ReadCardTask).
 */
public class SDKManagerImpl implements SDKManager {
    private static final String TAG = "SDKManager";
    private static final String KERNEL = "SSFasstap";

    final Activity activity;
    final PrefManager prefManager;
    final Gson gson;
    private int batteryPercent = -1;

    public SDKManagerImpl(Activity activity, PrefManager prefManager, Gson gson) {
        this.activity = activity;
        this.prefManager = prefManager;
        this.gson = gson;
    }

    /** The battery level the kernel last reported, or the battery's level now. */
    @Override
    public int getBatteryPercent() {
        if (batteryPercent >= 0) return batteryPercent;
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        return battery != null ? battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
    }

    public static void updateBatteryLevel(SDKManagerImpl manager, int percent) {
        manager.batteryPercent = percent;
    }

    @Override
    public void init(T2PInitRequest request, OnSDKLoginCallback callback) {
        $r8$lambda$tlOF_SgDF1hx54cpK4UmLbVfd4M(this, TAG, request, activity, callback);
    }

    @Override
    public void attest(OnSDKLoginCallback callback) {
        $r8$lambda$BBM9nzgLlcnvSwSODyNmAj3FGyg(this, activity, TAG, callback);
    }

    @Override
    public void readCard(int amount, OnReadCardCallback callback) {
        $r8$lambda$gdnFc5Lav_lc8VGRihSd8xK3_Mk(this, amount, callback);
    }

    @Override
    public void cancelRead() {
        SSFasstapSDK.getInstance().getTransaction().cancelTransaction();
    }

    /** Init: the kernel is ready once the device is attested. */
    public static void $r8$lambda$tlOF_SgDF1hx54cpK4UmLbVfd4M(SDKManagerImpl manager, String tag, T2PInitRequest request,
                                                            Activity activity, OnSDKLoginCallback callback) {
        CTBCLog.getInstance().printThirdSDK(KERNEL, tag + " init");
        $r8$lambda$BBM9nzgLlcnvSwSODyNmAj3FGyg(manager, activity, tag, callback);
    }

    /** Attestation: asks the kernel's attestation and waits for its answer. */
    public static void $r8$lambda$BBM9nzgLlcnvSwSODyNmAj3FGyg(SDKManagerImpl manager, Activity activity, String tag,
                                                            OnSDKLoginCallback callback) {
        AttestationPOG.getInstance().startAttestation(activity,
                (result, reasons) -> $r8$lambda$CyeKJFC8M_NRcN1reS_HXwsCZiE(manager, tag, callback, result, reasons));
    }

    /** The attestation's answer: 0 passes, anything else refuses the device (S020). */
    public static void $r8$lambda$CyeKJFC8M_NRcN1reS_HXwsCZiE(SDKManagerImpl manager, String tag, OnSDKLoginCallback callback,
                                                            int result, List reasons) {
        CTBCLog.getInstance().printThirdSDK(KERNEL, tag + " attestation " + result + " " + reasons);
        try {
            if (result == 0) {
                callback.onSuccess();
            } else {
                callback.onFail(T2PError.S020, reasons != null ? reasons.toString() : null);
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException e) {
            CTBCLog.getInstance().printThirdSDKError(KERNEL, e.getClass().getSimpleName());
        }
    }

    /** A card read: attests, then reads the card for the amount (ReadCardTask). */
    public static void $r8$lambda$gdnFc5Lav_lc8VGRihSd8xK3_Mk(SDKManagerImpl manager, int amount, OnReadCardCallback callback) {
        callback.startRead();
        manager.attest(new ReadCardTask(manager, TAG, amount, callback, manager.activity));
    }
}
