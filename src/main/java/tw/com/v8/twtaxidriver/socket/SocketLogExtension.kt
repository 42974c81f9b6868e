/*
 * Collects device log files for a time window and streams them to the server over the socket. The
 * parameterless uploadLogFile builds a window ending now and passes it to the ranged overload.
 * That overload asks MIDProtocolHelper for a log upload on a background thread. It then resolves
 * the window to files with getLogFiles and sends each one through uploadIVELog3 as a PA010 package
 * on the calling thread. getLogFiles parses both ends with the pattern yyyy/MM/dd HH:mm:ss, so
 * callers must pass strings in that form.
 */
package tw.com.v8.twtaxidriver.socket

import android.content.Context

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
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import tw.com.v8.twtaxidriver.model.AllowPayMethod
import tw.com.v8.twtaxidriver.model.Config
import tw.com.v8.twtaxidriver.utils.ErrorHandler
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

// Uploads the logs of the last two and a half hours
fun SocketHelper.uploadLogFile(errorHandler: ErrorHandler ) {
    val df: Format = DateUtil.FULL
    val c = Calendar.getInstance()
    val e = c.timeInMillis
    // Two and a half hours before now: 2·3,600,000 + 1,800,000 = 9,000,000 ms.
    val s = e - 2 * 60 * 60 * 1000 - 30 * 60 * 1000
    val startTime = df.format(s)
    val endTime = df.format(e)
    SocketHelper.log.debug("UploadLogFile startTime and endTime: $startTime, $endTime")
    uploadLogFile(startTime, endTime, errorHandler)
}

fun SocketHelper.uploadLogFile( sT: String, eT: String, errorHandler: ErrorHandler) {

    // The request runs on its own thread and is not awaited, so it may finish before or after the
    // file uploads below.
    Thread {
        MIDProtocolHelper.requestLogUpload(this, sT, eT)
    }.start()
    for (logFile in getLogFiles(sT, eT, context)) {
        if (logFile.exists()) {
            try {
                val filename = logFile.name
                // use closes the stream once the send returns or throws; a failure here skips only
                // this file, and the loop continues.
                FileInputStream(logFile).use { uploadIVELog3(filename, it, errorHandler) }
                SocketHelper.log.debug("UploadedIVE:" + logFile.name)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                SocketHelper.log.error("fail to upload IVELog2 ", e)
            }
        }
    }
}

private fun SocketHelper.uploadIVELog3(filename: String, rawData: InputStream, errorHandler: ErrorHandler) {
    // Without a session the file is skipped silently, and errorHandler is not told.
    if (!socketClient.checkSession()) {
        SocketHelper.log.error("PA010 no session, abort")
        return
    }
    SocketHelper.log.error("PA010-uploadIVELog $filename")
    try {
        val headerJSON = JSONObject()
        headerJSON.put("Flag", 2)
        headerJSON.put("FileName", filename)

        val pac = StreamSocketPackage("PA010", socketClient.sessionID, headerJSON.toString(),
            IVEStreamSocketPackageContent(filename, rawData, socketClient.aesKey, socketClient.aesIV, false))

        send(pac)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        // Send errors go to errorHandler rather than to the caller's catch, so the upload loop
        // keeps going.
        errorHandler.setException(e)
    }
}

private fun getLogFiles(sTime: String, eTime: String, context: Context):List<File> {
    val preferenceHelper = PreferenceHelper(context)
    val datetimeFormat: DateFormat =
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    val logFilenameFormat: DateFormat =
        SimpleDateFormat("yyyyMMdd_HH", Locale.getDefault())
    val logNameList = ArrayList<String>()
    val logFileList = ArrayList<File>()
    val current = Date()
    val now = Date()
    try {
        var dateStart = datetimeFormat.parse(sTime)
        var dateEnd = datetimeFormat.parse(eTime)
        if (dateStart == null || dateEnd == null) {
            return emptyList()
        }

        // 開始與結束時間不能差超過7日
        if (now < dateEnd) dateEnd = Date(now.time)
        if (now < dateStart) dateStart = Date(now.time)
        val intervalHours = TimeUnit.MILLISECONDS.toHours(dateEnd.time - dateStart.time)
        // 24·60·60·1000·7 = 604,800,000 ms still fits in an Int, so no overflow occurs before the
        // subtraction.
        if (intervalHours >= 24 * 7) dateStart.time = dateEnd.time - 24 * 60 * 60 * 1000 * 7
        // Floors the start to a whole hour of epoch time, e.g. 16:59:23 becomes 16:00:00, so each
        // step lands on one hourly file name.
        var temp = dateStart.time - dateStart.time % (60 * 60 * 1000)
        val endTime = dateEnd.time
        while (temp <= endTime) {
            // 避免出現分鐘與秒 ex: 20200325_16592345.txt
            now.time = temp - temp % (60 * 60 * 1000)
            logNameList.add("log_v8_" + logFilenameFormat.format(now) + ".txt")
            temp += 60 * 60 * 1000
        }

        // 若要取得的是本小時的log時，不會出現於logNameList，須另加"log_v8.txt"
        val currentHour = current.time - current.time % (60 * 60 * 1000)
        // The window must end in the same epoch hour as now for the live file to be included.
        if (endTime - endTime % (60 * 60 * 1000) == currentHour) logNameList.add("log_v8.txt")

        for (i in logNameList.indices) {
            // Names that have no file on disk are dropped silently.
            val logFile = File(context.filesDir.toString() + "/ive7/logs/" + logNameList[i])
            if (logFile.exists()) {
                logFileList.add(logFile)
            }
        }

        // 若允許 rallario / ipass 付款，則將該時段的交易紀錄一併上傳
        val config: Config? = preferenceHelper.config
        val allowPayMethod = config?.allowPayMethod
        // AllowPayMethod is built from the stored integer, and only its contains(2) check enables
        // the card logs; a missing config skips them.
        if (allowPayMethod != null && AllowPayMethod(allowPayMethod.toInt()).contains(2)) {
            val icer = Icer.get(context.applicationContext)
            val rallaRioAutoUpload = icer.getLogList(dateStart.time, dateEnd.time, ETicket.RALLARIO)
            val iPassAutoUpload = icer.getLogList(dateStart.time, dateEnd.time, ETicket.IPASS)
            logFileList.addAll(rallaRioAutoUpload)
            logFileList.addAll(iPassAutoUpload)

            // 將dump 檔也要一併上傳
            val dumpFiles = icer.dumpDao(dateStart.time, dateEnd.time)
            logFileList.addAll(dumpFiles)
        }
    } catch (e: ParseException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        SocketHelper.log.error("ParseException@doUploadLogFile: $e")
    }
    return logFileList
}
