/*
 * Detects rooted devices and emulators and caches each verdict in a three-state field that
 * checkLogout reads. Each check method runs its probes only while its field is UnCheck. It
 * combines several heuristics with a short-circuit OR, so later probes are skipped after the first
 * hit, and it logs the probe that matched. The checks must be called before checkLogout or
 * getDeviceStateString; otherwise both fields report UnCheck and checkLogout returns false.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log

//檢查裝置是否是模擬器，或是否是Root裝置
object DeviceStateUtil {
    //Yes : root，No : 未root，UnCheck : 未檢查
    var isRooted: DeviceStateEnum = DeviceStateEnum.UnCheck
        /**
         * Written only by checkDeviceRooted, so once set to Yes or No the value does not change
         * for the life of the object.
         */
        private set
    //Yes : 模擬器，No : 不是模擬器，UnCheck : 未檢查
    var isEmulator: DeviceStateEnum = DeviceStateEnum.UnCheck
        private set

    //是否要登出
    fun checkLogout(): Boolean {
        // UnCheck counts as not flagged, so this returns false until a check has set Yes.
        return isRooted == DeviceStateEnum.Yes || isEmulator == DeviceStateEnum.Yes
    }

    /**
     * Fills the string resource with the enum names, such as Yes, No or UnCheck, for root and
     * emulator state.
     */
    fun getDeviceStateString(context: Context) =
        context.getString(R.string.device_state_str, isRooted.toString(), isEmulator.toString())

    //檢查手機是否root過
    fun checkDeviceRooted() {
        // The guard makes the check run once; later calls keep the cached value.
        if (isRooted == DeviceStateEnum.UnCheck) {
            isRooted = if (checkRootCondition1() || checkRootCondition2() || checkRootCondition3()) DeviceStateEnum.Yes
            else DeviceStateEnum.No
        }
    }

    private fun checkRootCondition1(): Boolean {
        val buildTags = Build.TAGS
        // Build tags containing test-keys mean the system image was signed with test keys rather
        // than release keys.
        return (buildTags != null && buildTags.contains("test-keys")).apply {
            if (this) {
                this@DeviceStateUtil.log.debug("isRoot1 buildTags: $buildTags")
            }
        }
    }

    private fun checkRootCondition2(): Boolean {
        // True when any listed su or Superuser path exists; any stops at the first existing file.
        return listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        ).any {
            File(it).exists().apply {
                if (this) {
                    this@DeviceStateUtil.log.debug("isRoot2 $it")
                }
            }
        }
    }

    private fun checkRootCondition3(): Boolean {
        var process: Process? = null
        return try {
            // Runs which su, and a non-null first line of output counts as an su binary found. Any
            // throwable, such as a failure to run the command, yields false, and finally destroys
            // the process whenever one was started.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            (BufferedReader(InputStreamReader(process!!.inputStream)).readLine() != null).apply {
                if (this) {
                    this@DeviceStateUtil.log.debug("isRoot3")
                }
            }
        } catch (throwable: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    fun checkEmulatorDevice(context: Context) {
        if (isEmulator == DeviceStateEnum.UnCheck) {
            // The telephony probe needs a context and runs only if the build-property and file
            // probes both fail.
            isEmulator = if (isEmulatorBuildProperties() || isEmulatorFiles() || isEmulatorTelephony(context)) DeviceStateEnum.Yes
            else DeviceStateEnum.No
        }
    }

    //檢查是否是模擬器
    fun isEmulatorBuildProperties(): Boolean {
        // Because && binds tighter than ||, brand and device must both start with generic, while
        // each other single property match is enough to flag an emulator.
        return (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator"))
                .apply {
                    if (this) {
                        this@DeviceStateUtil.log.debug(
                            "isEmulator1 true" +
                                    " brand: ${Build.BRAND}" +
                                    " device: ${Build.DEVICE}" +
                                    " fingerprint: ${Build.FINGERPRINT}" +
                                    " hardware: ${Build.HARDWARE}" +
                                    " model: ${Build.MODEL}" +
                                    " manufacturer: ${Build.MANUFACTURER}" +
                                    " product: ${Build.PRODUCT}"
                        )
                    }
                }
    }

    fun isEmulatorFiles(): Boolean {
        // Checks for QEMU-specific paths; either one existing flags an emulator.
        return listOf("/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace")
            .any {
                File(it).exists().apply {
                    if (this) {
                        this@DeviceStateUtil.log.debug("isEmulator2 $it")
                    }
                }
            }
    }

    fun isEmulatorTelephony(context: Context): Boolean {
        // Only an operator name of exactly Android counts as an emulator; any other name,
        // including an empty one, gives false.
        return ((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName == "Android")
            .apply {
                if (this) {
                    this@DeviceStateUtil.log.debug("isEmulator3")
                }
            }
    }
}
