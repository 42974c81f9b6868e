/*
 * Formats log messages and, when enabled, hands them to a single background thread that appends
 * them to one file per day in a directory under the app's internal files directory. init must run
 * first: until it sets the debug flag, every call to d or e returns without doing anything. Each
 * append checks the file size against the configured limit and empties the file when the limit is
 * exceeded, then prunes the directory to the 30 newest .log files. Any exception during file
 * writing is discarded, so a failed write loses only that message.
 */
package com.rallario.autoload;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogUtil {
    /**
     * One worker thread runs the queued writes in submission order, so size checks, truncation,
     * appends and pruning never overlap each other.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static String TAG;
    private static boolean fWriteFile;
    private static int iLogFileSize;
    private static boolean fDebugged;
    private static Context appContext;      // 使用全域 context
    private static String logDirName;

    /**
     * 初始化 LogUtil
     *
     * @param context 任意 Context，內部改用 applicationContext
     * @param tag     預設 log tag
     * @param dirName log 目錄名稱
     * @param fWrite  是否寫入檔案
     * @param size    單一 log 檔案最大 (KB)
     * @param debug   是否啟用 log
     */
    public static void init(Context context, String tag, String dirName, boolean fWrite, int size, boolean debug) {
        // 必須取 applicationContext，避免記憶體洩漏
        appContext = context.getApplicationContext();
        LogUtil.TAG = tag;
        logDirName = dirName;
        fWriteFile = fWrite;
        iLogFileSize = size;
        fDebugged = debug;
    }

    /**
     * Debug Log
     */
    @SuppressWarnings("unused")
    public static void d(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    /**
     * Error Log
     */
    @SuppressWarnings("unused")
    public static void e(String format, Object... args) {
        log(Log.ERROR, format, args);
    }

    /**
     * 核心 Logging 方法
     */
    private static void log(int level, String format, Object... args) {
        if (!fDebugged) return;

        String message;
        try {
            // A mismatch between format and arguments, such as "%d" with a String, throws; the raw
            // format string is then logged with a suffix and the arguments are dropped.
            message = String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            message = format + " (format error)";
        }

        printLogcat(level, message);

        if (appContext != null && fWriteFile) {
            // message is assigned in both the try and the catch, so it is not effectively final;
            // this copy is what lets the lambda capture it.
            String msg = message;
            executor.execute(() -> writeLogToFile(level, msg));
        }
    }

    private static void printLogcat(int level, String message) {
    }

    private static void writeLogToFile(int level, String message) {
        try {
            File dir = new File(appContext.getFilesDir(), logDirName);
            if (!dir.exists()) dir.mkdirs();

            // The date is read when the queued task runs, not when log was called; yyyy-MM-dd
            // names also sort in date order, which cleanOldLogs relies on.
            String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date()) + ".log";

            File logFile = new File(dir, fileName);

            // 單檔超過 iLogFileSize → 清空
            if (logFile.exists() && logFile.length() > iLogFileSize * 1024L) {
                // The limit is in KB, so size 512 gives 524288 bytes. Opening a FileOutputStream
                // without append truncates the file to zero length before the reset marker is
                // written.
                new FileOutputStream(logFile).close();
                try (BufferedWriter resetWriter = new BufferedWriter(new FileWriter(logFile, true))) {
                    resetWriter.write("===== LOG RESET (OVER 1MB) =====");
                    resetWriter.newLine();
                }
            }

            try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true))) {
                String timestamp = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                writer.write(timestamp + " [" + levelToString(level) + "] " + message);
                writer.newLine();
            }

            cleanOldLogs(dir);
        } catch (Exception ignored) {
        }
    }

    private static String levelToString(int level) {
        switch (level) {
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "U";
        }
    }

    // 最多保留 30 個 log 檔案
    private static void cleanOldLogs(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;

        List<File> logFiles = new ArrayList<>();
        for (File f : files) {
            if (f.getName().endsWith(".log")) logFiles.add(f);
        }

        if (logFiles.size() > 30) {
            Collections.sort(logFiles, (f1, f2) ->
                    f1.getName().compareTo(f2.getName())
            );

            // For example, 33 log files gives 3 deletions, taken from the start of the sorted list
            // (the oldest names), leaving 30.
            int toDelete = logFiles.size() - 30;
            for (int i = 0; i < toDelete; i++) {
                logFiles.get(i).delete();
            }
        }
    }
}
