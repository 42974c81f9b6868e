package com.brisatec.t2p.sdk.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogResponse;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's action log: one timestamped line per screen action and per outside-SDK event, appended on a background
 * thread to a file in the app's files folder (t2p_log/t2p.log). sendLog shares that file through the app's
 * FileProvider (the authority the request names) and answers result 1; with no log, or when the provider does not
 * serve the log's folder, it answers result 0 (T099) with a message.
 */
public class CTBCLog {
    private static final String LOG_DIR = "t2p_log";
    private static final String LOG_FILE = "t2p.log";

    private static CTBCLog instance;

    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private File logFile;

    private CTBCLog() {
    }

    public static synchronized CTBCLog getInstance() {
        if (instance == null) {
            instance = new CTBCLog();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (logFile == null && context != null) {
            File dir = new File(context.getApplicationContext().getFilesDir(), LOG_DIR);
            dir.mkdirs();
            logFile = new File(dir, LOG_FILE);
        }
    }

    public void printAction(String action) {
        print("ACTION", action);
    }

    public void printThirdSDK(String sdkName, String message) {
        print(sdkName, message);
    }

    public void printThirdSDKError(String sdkName, String error) {
        print(sdkName, "ERROR " + error);
    }

    private void print(String tag, String message) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.TAIWAN).format(new Date())
                + " [" + tag + "] " + message;
        writer.execute(() -> append(line));
    }

    private synchronized void append(String line) {
        if (logFile == null) return;
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(line);
            out.write('\n');
        } catch (IOException e) {
            CTBCDebugLog.printLine("CTBCLog", "append", e.getMessage());
        }
    }

    public void sendLog(Context context, T2PSendLogRequest request, CTBCTapToPhoneSDK.OnCTBCSDKCallback<T2PSendLogResponse> callback) {
        T2PSendLogResponse response = new T2PSendLogResponse();
        File file = logFile;
        if (file == null || !file.exists() || file.length() == 0) {
            fail(response, context.getString(R.string.no_data_now), callback);
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, request.getFileProvider(), file);
        } catch (IllegalArgumentException e) {
            fail(response, e.getMessage(), callback);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        response.setResult(1);
        if (callback != null) callback.onResult(response);
    }

    private static void fail(T2PSendLogResponse response, String message, CTBCTapToPhoneSDK.OnCTBCSDKCallback<T2PSendLogResponse> callback) {
        response.setResult(0);
        response.setCode(T2PError.T099.getCode());
        response.setMsg(message != null ? message : "");
        if (callback != null) callback.onResult(response);
    }

    /** The compiled body of CTBCLog$$ExternalSyntheticLambda0: the log dialog's button answers the caller. */
    public static void $r8$lambda$dwxTESAiXF7ieH4jx_l7JAYq_xc(CTBCLog log, CTBCTapToPhoneSDK.OnCTBCSDKCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        T2PSendLogResponse response = new T2PSendLogResponse();
        response.setResult(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
        if (callback != null) callback.onResult(response);
    }

    /** The compiled body of CTBCLog$$ExternalSyntheticLambda1: one line appended. */
    public static void $r8$lambda$T07hrK9U5Vx2QtXl76GDjuCvwAo(CTBCLog log, String line) {
        log.append(line);
    }

    /** The compiled body of CTBCLog$$ExternalSyntheticLambda2: the log emptied. */
    public static void $r8$lambda$zY70Nnv_G1_gAxDIkvvzRHoPRcA(CTBCLog log) {
        synchronized (log) {
            if (log.logFile != null) log.logFile.delete();
        }
    }
}
