/*
 * Builds an attestation payload by gathering hardware, software, application and sensor details
 * from the Android context into one JSON object, then gzipping and Base64-encoding its text. Only
 * the static getPayload is public. It constructs an instance, whose constructor creates the four
 * collectors and starts sensor gathering, and then serializes that instance. A JSON or I/O failure
 * is logged rather than thrown.
 */
package my.com.elnefen.sspog.attest;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import sspog.SimpleLogger;

public class AttestInfo {
   private final HardwareInfo hardware;
   private final SoftwareInfo software;
   private final ApplicationInfo application;
   private final SensorInfo sensor;

   /**
    * Sensor gathering is started only after all four collectors exist, and before toJSONObject can
    * read from them.
    */
   private AttestInfo(Context context, boolean isDebug, boolean listPackage, byte[] nonce, boolean detailDebug) {
      this.hardware = new HardwareInfo(context);
      this.software = new SoftwareInfo(context, isDebug, listPackage);
      this.application = new ApplicationInfo(context, nonce, isDebug, detailDebug);
      this.sensor = new SensorInfo(context);
      this.sensor.startGettingSensorInfo();
   }

   private JSONObject toJSONObject() {
      JSONObject jsonObject = new JSONObject();

      // A JSONException skips the remaining keys, so the caller gets whatever was put before the
      // failure rather than null.
      try {
         jsonObject.put("hardware", this.hardware.toJSONObject());
         jsonObject.put("software", this.software.toJSONObject());
         jsonObject.put("application", this.application.toJSONObject());
         jsonObject.put("sensor", this.sensor.toJSONObject());
      } catch (JSONException e) {
         SimpleLogger.e("AttestInfo", "", e);
      }

      return jsonObject;
   }

   public static String getPayload(Context context, boolean isDebug, boolean listPackage, byte[] nonce, boolean detailDebug) {
      AttestInfo attestInfo = new AttestInfo(context, isDebug, listPackage, nonce, detailDebug);
      JSONObject attestInfoJSON = attestInfo.toJSONObject();
      String attestInfoString = attestInfoJSON.toString();

      // Gzip the JSON and encode it as Base64 without line wraps
      try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
           GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
         gzipOutputStream.write(attestInfoString.getBytes(StandardCharsets.UTF_8));
         // Closing the gzip stream writes its remaining compressed data and trailer into the byte
         // buffer; calling toByteArray before this would yield an incomplete gzip stream.
         gzipOutputStream.close();
         return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
      } catch (IOException e) {
         SimpleLogger.e("AttestInfo", "", e);
         // Callers must handle null, which is returned when compression fails.
         return null;
      }
   }
}
