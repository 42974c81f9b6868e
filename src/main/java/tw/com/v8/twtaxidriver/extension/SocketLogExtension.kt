/*
 * Uploads recent driver logs over the socket. The context-taking entry point raises
 * DriverState.isUploadingLog, shows start and done toasts on the main dispatcher, and asks for the
 * last two and a half hours. The time-range overload sends a log-upload request through
 * MIDProtocolHelper, collects files with getLogFiles, and streams each existing file as a PA010
 * package through uploadIVELog3. getLogFiles maps the range to hourly log files under
 * filesDir/ive7/logs, capped at seven days, and may add ticket logs and a dump from Icer. A
 * failure on one file is recorded and logged, and the loop moves on to the next file.
 */
package tw.com.v8.twtaxidriver.extension

import android.content.Context
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.easycardicer.ETicket
import com.weltavan.easycardicer.Icer
import com.weltavan.rd.ivecore.socket.ive7.IVEStreamSocketPackageContent
import com.weltavan.rd.ivecore.socket.ive7.StreamSocketPackage
import com.weltavan.rd.ivecore.util.DateUtil

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.AllowPayMethod
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.utils.ErrorHandler
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * 上傳Log
 *
 * */
suspend fun SocketHelper.uploadLogFile(
    errorHandler: ErrorHandler,
    context: Context,
) {
    // The flag is set before any work and cleared in finally, so it drops even when a toast or the
    // upload throws or the coroutine is cancelled.
    DriverState.isUploadingLog = true
    try {
    val mainDis = Dispatchers.Main
    withContext(mainDis) {
        Toast.makeText(context, context.getString(R.string.log_start_upload), Toast.LENGTH_SHORT)
            .show()
    }
    // 前兩個半小時到當前時間
    val dataFormat = DateUtil.FULL
    val currentTime = Calendar.getInstance().timeInMillis
    // 9000000 ms is 2.5 hours. getLogFiles parses these strings as yyyy/MM/dd HH:mm:ss, so this
    // format has to match that pattern.
    val startTime = dataFormat.format(currentTime - 9000000)
    val endTime = dataFormat.format(currentTime)

    log.debug("UploadLogFile startTime and endTime: $startTime, $endTime")

    uploadLogFile(startTime, endTime, errorHandler)

    withContext(mainDis) {
        Toast.makeText(context, context.getString(R.string.log_upload_done), Toast.LENGTH_SHORT)
            .show()
    }
    } finally {
        DriverState.isUploadingLog = false
    }
}

/**
 * 上傳 log
 *
 * */
suspend fun SocketHelper.uploadLogFile(
    sT: String,
    eT: String,
    errorHandler: ErrorHandler,
) {
    // The request is sent before any file, and it is sent even when no files are found.
    MIDProtocolHelper.requestLogUpload(this, sT, eT)

    val logFiles = getLogFiles(sT, eT, context)
    logFiles.forEach {
        // getLogFiles adds Icer files without an existence check, so this check also covers them.
        if (it.exists()) {
            try {
                // use closes the stream after the send. An exception from opening the file is
                // caught below, so the remaining files are still sent.
                FileInputStream(it).use { stream -> uploadIVELog3(it.name, stream, errorHandler) }
                log.debug("UploadedIVE:" + it.name)
            } catch (x: Exception) {
                FirebaseCrashlytics.getInstance().recordException(x)
                this.log.error("fail to upload IVELog2 ", x)
            }
        }
    }
}

private fun SocketHelper.uploadIVELog3(
    filename: String,
    rawData: InputStream,
    errorHandler: ErrorHandler,
) {

    // Without a session no package is built and the file is skipped.
    if (socketClient.checkSession() == false) {
        log.error("PA010 no session, abort")
        return
    }

    log.error("PA010-uploadIVELog $filename")
    try {
        val json = JSONObject()
        // The header JSON carries Flag 2 and the file name. The content wraps the stream with the
        // session's AES key and IV.
        val pk = StreamSocketPackage(
            "PA010",
            socketClient.sessionID,
            json.apply {
                put("Flag", 2)
                put("FileName", filename)
            }.toString(),
            IVEStreamSocketPackageContent(
                filename, rawData, socketClient.aesKey, socketClient.aesIV, false
            ))
        send(pk)

    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        // Errors go to errorHandler instead of propagating.
        errorHandler.setException(t)
    }
}


private fun getLogFiles(sTime: String, eTime: String, context: Context): List<File> {
    val preferenceHelper = PreferenceHelper(context)
    val logFiles = mutableListOf<File>()
    val files = ArrayList<String>()
    val sdf2: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    val formatter2: DateFormat = SimpleDateFormat("yyyyMMdd_HH", Locale.getDefault())
    val now = Date()
    val dt = Date()

    try {
        var startDate: Date? = sdf2.parse(sTime)
        var endDate: Date? = sdf2.parse(eTime)

        if (endDate == null || startDate == null) {
            return emptyList()
        }

        // Bounds in the future are clamped to now.
        if (dt.compareTo(endDate) < 0) {
            endDate = dt
        }
        if (dt.compareTo(startDate) < 0) {
            startDate = dt
        }

        val diff = endDate.time - startDate.time
        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        // 最多取 7 天
        if (hours >= 168) {
            // At 168 hours or more, the start is moved to exactly seven days before the end.
            startDate.time = endDate.time - 604800000
        }

        val startTime = startDate.time
        val endTime = endDate.time
        // Stepping starts from the hour floor so the start hour is included. For example, a start
        // at 10:25 and an end at 12:40 give 10:00, 11:00 and 12:00, which yields
        // log_v8_yyyyMMdd_10, 11 and 12.
        for (i in (startTime - startTime % 3600000)..endTime step 3600000L) {
            dt.time = i - i % 3600000
            files.add("log_v8_" + formatter2.format(dt) + ".txt")
        }
        val dt_now = now.time - now.time % 3600000
        val dt_real = endTime - endTime % 3600000
        // The undated log_v8.txt is added only when the range ends in the current hour.
        if (dt_real == dt_now) {
            files.add("log_v8.txt")
        }
        for (fileName in files) {
            val file = File(context.filesDir.toString() + "/ive7/logs/" + fileName)
            if (file.exists()) {
                logFiles.add(file)
            }
        }
        // 允許通用票證上傳
        val allowPayMethod = preferenceHelper.getConfig()?.allowPayMethod?.toInt()
        // A missing config or allowPayMethod skips all Icer logs.
        if (allowPayMethod != null) {
            val allowMethod = AllowPayMethod(allowPayMethod)
            // Only when the set contains 2 are RALLARIO and IPASS logs and the dumpDao files
            // added, all for the clamped range.
            if (allowMethod.contains(2)) {

                // 加入通用票證 上傳 log
                val icer = Icer.get(context.applicationContext)
                val rallaRioLog =
                    icer.getLogList(startDate.time, endDate.time, ETicket.RALLARIO)
                val iPassLog =
                    icer.getLogList(startDate.time, endDate.time, ETicket.IPASS)

                logFiles.addAll(rallaRioLog)
                logFiles.addAll(iPassLog)

                // 加入 備援 db
                val dumpDaoFiles = icer.dumpDao(startDate.time, endDate.time)
                logFiles.addAll(dumpDaoFiles)
            }
        }

        return logFiles
    } catch (x: ParseException) {

        FirebaseCrashlytics.getInstance().recordException(x)

        SocketHelper.log.error("ParseException@doUploadLogFile: $x")
        return logFiles
    }
}
