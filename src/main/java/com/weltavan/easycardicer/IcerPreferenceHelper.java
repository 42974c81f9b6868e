/*
 * Persists ICER and iPass status strings, plus bookkeeping about the last sign-on, BLC file,
 * amount, job, member number, caller and device id, in one private SharedPreferences file named
 * icer_setting. Each value has a save method that writes one key with apply(). Most values also
 * have a get method that reads the key back with a fixed default: an empty string for text, 0 for
 * long values and -1 for the last amount. apply() updates the in-memory preferences before its
 * background disk write, so a get right after a save sees the new value.
 */
package com.weltavan.easycardicer;

import android.content.Context;
import android.content.SharedPreferences;

public class IcerPreferenceHelper {
    /**
     * Opened once in the constructor and used by every method. Android returns the same
     * SharedPreferences object for the same name within a process, so several helper instances
     * share one store.
     */
    private SharedPreferences settingPreferences;

    public IcerPreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        settingPreferences = context.getSharedPreferences("icer_setting", Context.MODE_PRIVATE);
    }

    public void saveIcerStatus(final String icerStatus) {
        settingPreferences.edit().putString("icer_status", icerStatus).apply();
    }

    public String getIcerStatus() {
        return settingPreferences.getString("icer_status", "");
    }

    /**
     * Stored as a raw long; the unit is whatever the caller passes, since no conversion happens
     * here.
     */
    public void saveLastIcerSignOnTime(final long time) {
        settingPreferences.edit().putLong("icer_last_sign_on_time", time).apply();
    }

    public void saveLastSignOnEnv(final String env) {
        settingPreferences.edit().putString("icer_last_sign_on_env", env).apply();
    }

    public void saveLastBlcFileUpdateTime(final long time) {
        settingPreferences.edit().putLong("icer_last_blc_file_update_time", time).apply();
    }

    public long getLastBlcFileUpdateTime() {
        // A result of 0 means no update time has been saved yet; getLastBlcFileSize uses the same
        // default.
        return settingPreferences.getLong("icer_last_blc_file_update_time", 0);
    }

    public void saveLastBlcFileName(final String name) {
        settingPreferences.edit().putString("icer_last_blc_file_name", name).apply();
    }

    public String getLastBlcFileName() {
        return settingPreferences.getString("icer_last_blc_file_name", "");
    }

    public void saveLastBlcFileSize(final long size) {
        settingPreferences.edit().putLong("icer_last_blc_file_size", size).apply();
    }

    public long getLastBlcFileSize() {
        return settingPreferences.getLong("icer_last_blc_file_size", 0);
    }

    public String getLastBlcFileEnv() {
        return settingPreferences.getString("icer_last_blc_file_env", "");
    }

    public void saveLastBlcFileEnv(final String env) {
        settingPreferences.edit().putString("icer_last_blc_file_env", env).apply();
    }

    public String getIcerTmLocationId() {
        return settingPreferences.getString("icer_tm_location_id", "");
    }

    public void saveIcerTmLocationId(final String id) {
        settingPreferences.edit().putString("icer_tm_location_id", id).apply();
    }

    public void saveLastAmount(final int amount) {
        settingPreferences.edit().putInt("icer_last_amount", amount).apply();
    }

    public int getLastAmount() {
        // -1 marks that no amount was ever saved, so it can be told apart from a stored amount of
        // 0.
        return settingPreferences.getInt("icer_last_amount", -1);
    }

    public String getLastJobId() {
        return settingPreferences.getString("icer_last_job_id", "");
    }

    public void saveLastJobId(final String jobId) {
        settingPreferences.edit().putString("icer_last_job_id", jobId).apply();
    }

    public String getLastMemNo() {
        return settingPreferences.getString("icer_last_mem_no", "");
    }

    public void saveLastMemNo(final String memNo) {
        settingPreferences.edit().putString("icer_last_mem_no", memNo).apply();
    }

    /**
     * icer_last_caller and icer_caller are different keys, so saving one leaves the other
     * unchanged.
     */
    public String getLastCaller() {
        return settingPreferences.getString("icer_last_caller", "");
    }

    public void saveLastCaller(final String caller) {
        settingPreferences.edit().putString("icer_last_caller", caller).apply();
    }

    public String getCaller() {
        return settingPreferences.getString("icer_caller", "");
    }

    public void saveCaller(final String caller) {
        settingPreferences.edit().putString("icer_caller", caller).apply();
    }

    public String getDeviceId() {
        return settingPreferences.getString("icer_device_id", "");
    }

    //icer_device_id
    public void saveDeviceId(final String deviceId) {
        settingPreferences.edit().putString("icer_device_id", deviceId).apply();
    }

    public void saveIpassStatus(final String ipassStatus) {
        settingPreferences.edit().putString("ipass_status", ipassStatus).apply();
    }

    public String getIpassStatus() {
        return settingPreferences.getString("ipass_status", "");
    }
}
