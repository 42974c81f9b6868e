/*
 * Wraps three private SharedPreferences files, "setting", "prepaid" and "job", behind typed
 * getters and setters for the driver app's stored state: user settings, session key material, the
 * logged-in driver, config, last location and per-job prepaid records. Most methods are a single
 * read with a default or a single write saved through apply(). A few add logic on top: an age
 * check on the stored key set, password encryption around the Gson-serialized driver, and fallback
 * coordinates for the last location. Config and the task-query-window flag are also cached in
 * fields of the instance, so they must be changed through their save methods to keep the cache and
 * the file in step. Prepaid records are kept for one job at a time under a single key.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.enums.Environment
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.Config
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.ForceVersionInfo
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.PrepaidInfo
import tw.com.v8.twtaxidriver.model.PrepaidRecord
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class PreferenceHelper(private val context: Context) {
    /**
     * Settings file behind nearly every method here; the prepaid and job files below hold only one
     * or two keys each.
     */
    private val settingPreferences: SharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
    private var prepaidPreferences: SharedPreferences = context.getSharedPreferences("prepaid", Context.MODE_PRIVATE)
    private var jobPreferences: SharedPreferences = context.getSharedPreferences("job", Context.MODE_PRIVATE)
    /**
     * In-memory copy of the "task_query_windows" flag; null until needTaskQueryWindowOpen first
     * reads it.
     */
    private var isNeedTaskQueryWindowOpen: Boolean? = null

    /**
     * Reads the value saveKeyIV wrote, "<millis>:::<session>:::<key>:::<iv>", and returns
     * [session, key, iv] only while it is under four hours old (1000 * 3600 * 4 = 14,400,000 ms).
     * Older data gives null. Example: saved at T and read at T + 5 h, the difference is 18,000,000
     * ms, which exceeds the limit, so the result is null.
     */
    fun getKeyIV(): Array<String>? {
        val lastKeys = settingPreferences.getString("keyiv_store", "")!!.split(":::".toRegex()).toTypedArray()

        if (lastKeys.isEmpty())
            return null

        if (lastKeys.size > 1) {
            // The first field is the save time in epoch milliseconds, prefixed by saveKeyIV.
            val savedTime = java.lang.Long.parseLong(lastKeys[0])
            if (Date().time - savedTime > (1000 * 3600 * 4)) {
                log.debug("expire iv keys")
                return null
            } else {
                return arrayOf(lastKeys[1], lastKeys[2], lastKeys[3])
            }
        } else
            return null
    }


    /**
     * Filled lazily by getConfig and replaced by saveConfig, so later reads skip JSON parsing.
     */
    private var configCache: Config? = null


    fun getJWTToken(): String? {
        return settingPreferences.getString("jwt_token", null)
    }

    fun setJWTToken(token: String) {
        settingPreferences.edit().putString("jwt_token", token).apply()
    }

    fun getEmergency(): Boolean {
        return settingPreferences.getBoolean("emergency", false)
    }

    fun setEmergency(emergency: Boolean) {
        val editor = settingPreferences.edit()
        log.debug("setEmergency = $emergency")
        editor.putBoolean("emergency", emergency).apply()
    }

    fun isEnableCarHotspot(): Boolean {
        return settingPreferences.getBoolean("enable_car_hotspot", true)
    }

    fun setEnableCarHotspot(enable: Boolean) {
        settingPreferences.edit().putBoolean("enable_car_hotspot", enable).apply()
    }

    fun isShowReservationDesPage(): Boolean {
        return settingPreferences.getBoolean("show_reservation_des_page", true)
    }

    /**
     * Sets the flag to false, and nothing in this class sets it back to true.
     */
    fun showReservationDesPageDisable() {
        settingPreferences.edit().putBoolean("show_reservation_des_page", false).apply()
    }

    /**
     * 取得目前的顯示模式時間
     */
    val isNightMode: Boolean
        get() {
            // 未改變為暗黑模式
            val nightModeV2 = getMapDisplayMode()
            // Mode 0 never uses night style, mode 2 (the default from getMapDisplayMode) follows
            // the clock, and mode 1 forces night. Any other value falls through to false.
            if (nightModeV2 == 0) {
                return false
            } else {
                val calendar = Calendar.getInstance()
                val hour = calendar[Calendar.HOUR_OF_DAY]
                return if (nightModeV2 == 2) {
                    // Night spans 17:00 to 05:59 local time: hour 17 or 23 gives true, hour 6 or
                    // 16 gives false.
                    hour >= 17 || hour < 6 // 暗黑模式
                } else nightModeV2 == 1 // 強制暗黑模式

            }
        }

    fun isHasShowMonkeyIndicator(): Boolean {
        return settingPreferences.getBoolean("HAS_SHOW_MONKEY_INDICATOR", false)
    }

    fun setHasShowMonkeyIndicator() {
        settingPreferences.edit().putBoolean("HAS_SHOW_MONKEY_INDICATOR", true).apply()
    }

    private fun setBooleanPreferences(key: String, value: Boolean) {
        settingPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Shared by the location-permission and firmware flags below, which both live in the settings
     * file.
     */
    private fun getBooleanPreferences(key: String, defaultValue: Boolean): Boolean {
        return settingPreferences.getBoolean(key, defaultValue)
    }

    fun needShowInfoAskLocationPermission(): Boolean {
        return getBooleanPreferences("NEED_SHOW_INFO_ASK_LOCATION_PERMISSION", true)
    }

    fun setNeedShowInfoAskLocationPermission(x: Boolean) {
        setBooleanPreferences("NEED_SHOW_INFO_ASK_LOCATION_PERMISSION", x)
    }

    fun needUpdateRallarioFirmware(): Boolean {
        return getBooleanPreferences("need_update_rallario_firmware", false)
    }

    fun setNeedUpdateRallarioFirmware(needUpdate: Boolean) {
        setBooleanPreferences("need_update_rallario_firmware", needUpdate)
    }

    fun isRemember(): Boolean {
        return settingPreferences.getBoolean("remember", true)
    }

    fun isPushSound(): Boolean {
        return settingPreferences.getBoolean("push_sound", true)
    }

    fun isAnimation(): Boolean {
        return settingPreferences.getBoolean("animation", false)
    }

    fun isAutoDisplayProcessPage(): Boolean {
        return settingPreferences.getBoolean("auto_display_process", false)
    }

    fun isMapHeadUp(): Boolean {
        return settingPreferences.getBoolean("map_head_up", true)
    }

    /**
     * Returns null when the key was never written, so callers can tell an untouched default of
     * true apart from a saved choice.
     */
    fun getMapHeadUpOrNull(): Boolean? {
        return if (settingPreferences.contains("map_head_up"))
            isMapHeadUp()
        else
            null
    }

    /** 是否啟用震動  */
    fun enableVibrator(): Boolean {
        return settingPreferences.getBoolean("s_vibrator", true)
    }

    fun saveEnableVibrator(enableVibrator: Boolean) {
        settingPreferences.edit().putBoolean("s_vibrator", enableVibrator).apply()
    }

    /** 是否啟用空車鎖機訊息鈴聲 */
    fun enableLackCarMsgRingtone(): Boolean {
        return settingPreferences.getBoolean("lack_car_msg_ringtone", true)
    }

    fun saveEnableLackCarMsgRingtone(enable: Boolean) {
        settingPreferences.edit().putBoolean("lack_car_msg_ringtone", enable).apply()
    }

    /** 是否啟用預約項目語音  */
    fun enableRemarkVoice(): Boolean {
        return settingPreferences.getBoolean("remark_voice", true)
    }

    fun saveEnableRemarkVoice(enable: Boolean) {
        settingPreferences.edit().putBoolean("remark_voice", enable).apply()
    }

    fun getMessageSoundType(): MessageSoundType {
        return MessageSoundType.getMessageSoundType(settingPreferences.getInt("message_sound_type", 1))
    }

    fun saveMessageSoundType(soundType: MessageSoundType) {
        settingPreferences.edit().putInt("message_sound_type", soundType.type).apply()
    }

    fun getReservationSoundType(): ReservationSoundType {
        return ReservationSoundType.getReservationSoundType(settingPreferences.getInt("reservation_sound_type", 0))
    }

    fun saveReservationSoundType(soundType: ReservationSoundType) {
        settingPreferences.edit().putInt("reservation_sound_type", soundType.type).apply()
    }

    /** 是否螢幕為橫向  */
    fun isScreenLandscape(): Boolean {
        return settingPreferences.getBoolean("s_screen_landscape", false)
    }

    /** 地圖是否顯示在右邊  */
    fun isLandscapeMapRight(): Boolean {
        return settingPreferences.getBoolean("landscape_map_is_right", false)
    }

    /** 是否左右滑動來接任務  */
    fun isMissionSlide(): Boolean {
        return settingPreferences.getBoolean("mission_slide", false)
    }

    /** 未設定時使用 App 預設的充電器類型 */
    fun getChargerType(): Int? {
        // When nothing was saved, the application's default type is returned as is. The -1
        // fallback below is never used, because this branch runs only when the key exists.
        return if (!settingPreferences.contains("charger_source"))
            TaxiApplication.getDefaultChargerType()
        else
            settingPreferences.getInt("charger_source", -1)
    }

    fun saveChargerType(defaultType: Int) {
        settingPreferences.edit().putInt("charger_source", defaultType).apply()
    }

    /** 類型 1 與 2 為藍芽充電器 */
    fun isBleCharger(): Boolean {
        // Example: a saved type of 2 gives true, and an unset type with a null application default
        // gives false.
        val type = getChargerType()
        return type != null && (type == 1 ||
                type == 2)
    }

    /** 是否啟用藍芽電表自動連線  */
    fun isBLEAutoConnect(): Boolean {
        return settingPreferences.getBoolean("ble_auto_connect", true)
    }

    fun saveEnableBLEAutoConnect(enable: Boolean) {
        settingPreferences.edit().putBoolean("ble_auto_connect", enable).apply()
    }

    /** 是否使用大字體  */
    fun isFontSizeBig(): Boolean {
        return settingPreferences.getBoolean("font_size_big", false)
    }

    fun saveEnableFontSizeBig(enable: Boolean) {
        settingPreferences.edit().putBoolean("font_size_big", enable).apply()
    }

    /**
     * Unset data yields null. Otherwise the Gson-parsed driver has its stored password decrypted
     * with the same SimpleEncryption parameters that saveDriver uses. If decryption throws, the
     * error goes to Crashlytics and the log, and the driver is returned with the password as
     * stored.
     */
    fun getDriver(): Driver? {
        val driverSerialized = settingPreferences.getString("drv_info", "")

        if ("" == driverSerialized)
            return null

        val driver: Driver = Gson().fromJson(driverSerialized, Driver::class.java)

        try {
            val encryption = SimpleEncryption.getDefault("driver_pwd", "driver_salt", ByteArray(16))
            val passwordDecrypted: String = encryption.decrypt(driver.password)
            driver.password = passwordDecrypted
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            log.error("getDriver:", throwable)
        }

        return driver
    }

    fun saveDriver(driver: Driver?) {

        val editor = settingPreferences.edit()

        // A null driver removes the stored entry, so getDriver then returns null.
        if (driver == null) {
            editor.remove("drv_info").apply()
            return
        }

        // A null password is treated as empty, and after the restore at the end the caller's
        // object holds "" instead of null.
        val passwordDecrypted = driver.password ?: ""

        try {
            val encryption = SimpleEncryption.getDefault("driver_pwd", "driver_salt", ByteArray(16))
            val passwordEncrypted: String = encryption.encrypt(passwordDecrypted)
            driver.password = passwordEncrypted
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            log.error("saveDriver:", throwable)
        }

        val driverSerialized = Gson().toJson(driver)

        editor.putString("drv_info", driverSerialized).apply()

        // Puts the plain password back on the caller's object, so only the serialized copy holds
        // the encrypted form.
        driver.password = passwordDecrypted
    }

    /**
     * Each access creates a new Editor, so several puts belong in one chained call, as in
     * saveScreenLandscapeAndMapIsRight. Separate accesses, as in saveLocation, each need their own
     * apply().
     */
    private val settingPreferencesEdit: SharedPreferences.Editor
        get() = settingPreferences.edit()

    fun saveAutoLogin(isAutoLogin: Boolean) {
        settingPreferencesEdit.putBoolean("auto_login", isAutoLogin).apply()
    }

    fun saveRemember(isRemember: Boolean) {
        settingPreferencesEdit.putBoolean("remember", isRemember).apply()
    }

    fun savePushSound(isPushSound: Boolean) {
        settingPreferencesEdit.putBoolean("push_sound", isPushSound).apply()
    }

    /**
     * @param screenLandscape true:Landscape, false:Portrait
     * @param isRight         landscape 時，true顯示在右, false顯示在左
     */
    fun saveScreenLandscapeAndMapIsRight(screenLandscape: Boolean, isRight: Boolean) {
        settingPreferencesEdit.putBoolean("s_screen_landscape", screenLandscape)
                .putBoolean("landscape_map_is_right", isRight).apply()
    }

    fun saveMissionAcceptSlide(isSlide: Boolean) {
        settingPreferencesEdit.putBoolean("mission_slide", isSlide).apply()
    }

    /**
     * Holds 0, 1 or 2 as interpreted by isNightMode, and reads 2 when unset.
     */
    fun getMapDisplayMode(): Int {
        return settingPreferences.getInt("night_mode_v2", 2)
    }

    fun saveMapDisplayMode(mapDisplayMode: Int) {
        settingPreferencesEdit.putInt("night_mode_v2", mapDisplayMode).apply()
    }

    fun getTrafficEnable(): Boolean {
        return settingPreferences.getBoolean("traffic_enable", false)
    }

    fun saveTrafficEnable(isEnable: Boolean) {
        settingPreferencesEdit.putBoolean("traffic_enable", isEnable).apply()
    }

    fun saveAnimationEnable(isEnable: Boolean) {
        settingPreferencesEdit.putBoolean("animation", isEnable).apply()
    }

    fun saveAutoDisplayProcessEnable(isEnable: Boolean) {
        settingPreferencesEdit.putBoolean("auto_display_process", isEnable).apply()
    }

    fun saveMapHeadUpEnable(isEnable: Boolean) {
        settingPreferencesEdit.putBoolean("map_head_up", isEnable).apply()
    }

    fun getMusicMode(): Int {
        return settingPreferences.getInt("SETTING_MISSION_MUSIC_MODE", 0)
    }

    fun saveMusicMode(mapDisplayMode: Int) {
        settingPreferencesEdit.putInt("SETTING_MISSION_MUSIC_MODE", mapDisplayMode).apply()
    }


    /**
     * Reads back "" rather than null when no address was saved. Assigning null through the setter
     * passes null to putString, which SharedPreferences treats as removing the key.
     */
    var bluetoothAddress: String?
        get() = settingPreferences.getString("bluetooth_address", "")
        set(bluetoothAddress) {
            settingPreferencesEdit.putString("bluetooth_address", bluetoothAddress).apply()
        }


    /**
     * A null session deletes the stored entry. Otherwise the current time is prefixed so getKeyIV
     * can expire the entry, and null key or IV values are written as the text "null" by string
     * concatenation.
     */
    fun saveKeyIV(session: String?, keyBase64: String?, ivBase64: String?) {
        if (session == null) {
            log.debug("clean iv keys")
            settingPreferencesEdit.remove("keyiv_store").apply()
        } else {
            settingPreferencesEdit.putString("keyiv_store", "" + Date().time + ":::" + session + ":::" + keyBase64 + ":::" + ivBase64).apply()
        }
    }

    /**
     * Gson returns null for an empty stored string, so with no saved config the cache stays null
     * and every call parses again.
     */
    fun getConfig(): Config? {
        if (configCache == null) {
            configCache = Gson().fromJson(settingPreferences.getString("config", ""), Config::class.java)
        }
        return configCache
    }

    /**
     * Updates the cache first so getConfig returns this object at once. A null config is written
     * as the JSON text "null".
     */
    fun saveConfig(config: Config?) {
        configCache = config
        settingPreferencesEdit.putString("config", Gson().toJson(config)).apply()
    }

    /**
     * Reads the file once per instance. After that, only saveNeedTaskQueryWindowOpen on this same
     * instance changes the cached answer.
     */
    val needTaskQueryWindowOpen: Boolean
        get() {
            if (null == isNeedTaskQueryWindowOpen) {
                isNeedTaskQueryWindowOpen = settingPreferences.getBoolean("task_query_windows", false)
            }
            return isNeedTaskQueryWindowOpen ?: false
        }

    fun saveNeedTaskQueryWindowOpen(isNeed: Boolean) {
        isNeedTaskQueryWindowOpen = isNeed
        settingPreferencesEdit.putBoolean("task_query_windows", isNeed).apply()
    }

    fun saveMsgPushToken(msgPushToken: String?) {
        settingPreferencesEdit.putString("msg_push_token", msgPushToken).apply()
    }

    fun getMsgPushToken(): String? {
        return settingPreferences.getString("msg_push_token", "")
    }

    /**
     * Throws JSONException when nothing has been saved, since the empty default is not valid JSON.
     */
    val message: JSONObject
        @Throws(JSONException::class)
        get() = JSONObject(settingPreferences.getString("message", "") ?: "")

    fun saveMessages(message: JSONObject) {
        settingPreferencesEdit.putString("message", message.toString()).apply()
    }

    fun saveSocketEnvironment(environment: Environment?) {
        if (environment == null) {
            settingPreferencesEdit.remove("socket_environment").apply()
            return
        }
        // Uses commit(), which writes to disk before returning, unlike the apply() calls
        // elsewhere, so the address is persisted by the time this method returns.
        settingPreferencesEdit.putString("socket_environment", environment.address).commit()
    }

    fun getSocketEnvironment(): Environment? {
        // An unset value falls back to the FORMAL environment's address before the lookup.
        val address = settingPreferences.getString("socket_environment", Environment.FORMAL.address)
        return Environment.getEnvironmentByAddress(address)
    }

    /**
     * Coordinates are stored as strings and parsed back by the location getter.
     */
    fun saveLocation(loc: Location) {
        val latitude = loc.latitude.toString()
        val longitude = loc.longitude.toString()
        val time = loc.time
        settingPreferencesEdit.putString("last_loc_latitude", latitude).apply()
        settingPreferencesEdit.putString("last_loc_longitude", longitude).apply()
        settingPreferencesEdit.putLong("last_loc_time", time).apply()
    }

    fun clearLocation() {
        // Empty strings make the location getter fall back to its default coordinates, and the
        // time is set to now rather than cleared.
        settingPreferencesEdit.putString("last_loc_latitude", "").apply()
        settingPreferencesEdit.putString("last_loc_longitude", "").apply()
        val timeInMillis = Calendar.getInstance().timeInMillis
        settingPreferencesEdit.putLong("last_loc_time", timeInMillis).apply()
    }

    fun setUpdateReminderTime() {
        val timeInMillis = Calendar.getInstance().timeInMillis
        settingPreferencesEdit.putLong("update_reminder_time", timeInMillis).apply()
    }

    /**
     * True when no reminder time was ever saved, or when at least 86,400,000 ms (24 hours) have
     * passed since setUpdateReminderTime. Example: saved at 10:00, a check at 09:59 the next day
     * gives false and a check at 10:00 gives true.
     */
    fun getNeedUpdateReminder(): Boolean {
        val lastUpdateReminderTime = settingPreferences.getLong("update_reminder_time", -1)
        if (lastUpdateReminderTime == -1L) {
            return true
        }
        val timeInMillis = Calendar.getInstance().timeInMillis
        val diff = timeInMillis - lastUpdateReminderTime
        return diff >= 86400000
    }

    /**
     * Rebuilds a Location under the passive provider name from the saved values. Empty coordinates
     * use the fixed defaults below, and a missing time (-1) becomes 1 ms. A stored coordinate that
     * is not a number makes parseDouble throw NumberFormatException.
     */
    val location: Location
        get() {
            val latitude = settingPreferences.getString("last_loc_latitude", "")
            val longitude = settingPreferences.getString("last_loc_longitude", "")
            val time = settingPreferences.getLong("last_loc_time", -1)
            log.debug("""## getLocation : $latitude | $longitude""")
            val defaultLat = 24.389361
            val defaultLng = 121.231815
            val lat = if ("" == latitude) defaultLat else java.lang.Double.parseDouble(latitude!!)
            val lng = if ("" == longitude) defaultLng else java.lang.Double.parseDouble(longitude!!)
            val t = if (time == -1L) 1L else time
            val location = Location(LocationManager.PASSIVE_PROVIDER)
            location.latitude = lat
            location.longitude = lng
            location.time = t
            return location
        }

    var hasShownMorePayTypeTip: Boolean
        get() = settingPreferences.getBoolean("has_shown_more_pay_type_tip", false)
        set(shown) {
            settingPreferencesEdit.putBoolean("has_shown_more_pay_type_tip", shown).apply()
        }


    /** The city and district list (JSON) of the registration pages and when it was saved. */
    fun getCityList(): String? = settingPreferences.getString("city_list", null)

    fun saveCityList(json: String?) {
        // Text and timestamp go in one edit, so getCityListLastUpdate changes only when the list
        // is saved.
        settingPreferencesEdit.putString("city_list", json)
            .putLong("city_list_last_update", Calendar.getInstance().timeInMillis)
            .apply()
    }

    /**
     * Reads 0 when the list was never saved.
     */
    fun getCityListLastUpdate(): Long = settingPreferences.getLong("city_list_last_update", 0L)

    fun saveBLEMeterBinded(connctedOrNot: Boolean) {
        settingPreferencesEdit.putBoolean("ble_meter_connected", connctedOrNot).apply()
    }

    fun savePayTypes(payTypes: String?) {
        settingPreferencesEdit.putString("pay_types", payTypes).apply()
    }

    fun getPayTypes(): String? {
        return settingPreferences.getString("pay_types", null)
    }

    /**
     * Stores prepaid info for only one job at a time. getPrepaidInfo returns null for any other
     * job ID, so adding a record for a new job starts a fresh PrepaidInfo that overwrites the
     * previous job's data. A null record is ignored.
     */
    fun addPrepaidInfo(jobID: String?, record: PrepaidRecord?) {
        if (null == record) {
            log.debug("record is null,ignored.")
            return
        }
        var prePaidInfo: PrepaidInfo? = getPrepaidInfo(jobID)
        if (null == prePaidInfo || !TextUtils.equals(prePaidInfo.jobID, jobID)) {
            prePaidInfo = PrepaidInfo()
            prePaidInfo.jobID = jobID
        }

        val newRecords = ArrayList<PrepaidRecord>()
        var replaced = false
        // A stored record with the same non-null transationSN is replaced in place, keeping list
        // order; with no match the new record is appended. Example: existing A (sn 1) and B (sn 2)
        // plus new C (sn 2) gives A, C, while adding D (sn null) instead gives A, B, D.
        for (r in prePaidInfo.records) {
            if (r != null &&
                    r.transationSN != null &&
                    record.transationSN != null &&
                    TextUtils.equals(r.transationSN, record.transationSN)) {
                log.debug("the record is already in,use new instead. ", record)
                replaced = true
                newRecords.add(record)
            } else {
                newRecords.add(r)
            }
        }
        if (!replaced) {
            newRecords.add(record)
        }

        prePaidInfo.records = newRecords

        savePrepaidInfo(prePaidInfo)
    }

    fun savePrepaidInfo(info: PrepaidInfo?) {
        if (null == info) {
            log.debug("save prepaid info: null")
            // Writing null removes the key, so getPrepaidInfo then sees its empty default and
            // returns null.
            prepaidPreferences.edit().putString("prepaid_info", null).apply()
            return
        }
        val str = Gson().toJson(info)
        log.debug("save prepaid info :$str")
        prepaidPreferences.edit().putString("prepaid_info", str).apply()
    }

    /**
     * Returns null when nothing is saved or when the saved info belongs to another job.
     * TextUtils.equals treats two null IDs as equal.
     */
    fun getPrepaidInfo(jobId: String?): PrepaidInfo? {
        val str = prepaidPreferences.getString("prepaid_info", "")
        return if ("" == str)
            null
        else {
            val info: PrepaidInfo = Gson().fromJson(str, PrepaidInfo::class.java) ?: return null
            if (!TextUtils.equals(info.jobID, jobId)) {
                return null
            } else {
                return info
            }
        }
    }

    fun getJobWaitingTime(): Job.WaitingTime? {
        // Gson parses empty stored text to null, so this returns null when nothing was saved.
        return Gson().fromJson<Job.WaitingTime>(jobPreferences.getString("job_waiting_time", ""), Job.WaitingTime::class.java)
    }

    fun saveJobWaitingTime(waitingTime: Job.WaitingTime?) {
        jobPreferences.edit().putString("job_waiting_time", Gson().toJson(waitingTime)).apply()
    }

    /**
     * Comes from getConfig, so it is null when no config is stored.
     */
    val forceVersionInfo: ForceVersionInfo?
        get() = getConfig()?.forceVersionInfo

    companion object
}
