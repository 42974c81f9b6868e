/*
 * Drives a firmware update of a card reader attached through Android USB, using
 * UsbConnectionManager directly or, as a fallback, a usb-serial port. init loads loaderConfig.json
 * and checks that each listed firmware asset can be read. taxiDownload then connects, reads the
 * reader's 238-byte information block, picks a matching config entry by company and reader code,
 * and runs one of three loaders. freeLoader releases everything afterwards. Two wire formats are
 * used: length-prefixed APDU frames with an XOR check byte through SendReaderCMD, and DLE-framed
 * packets answered by one status byte through sendCommandExpectAck; both share connectType, the
 * timeouts, readBuffer and the reported progress, and init must succeed before taxiDownload runs.
 */
package com.rallario.autoload;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoLoadClass {
	/**
	 * Direct USB transport; SendReaderCMD and sendCommandExpectAck use it whenever connectType is
	 * not DEV_RS232, which includes DEV_NONE.
	 */
	private final UsbConnectionManager usbPort = new UsbConnectionManager();
	/**
	 * Parsed loaderConfig.json, null until init parses it; its fwFilePath prefixes every firmware,
	 * CAP and list asset that is opened.
	 */
	private Config config = null;
	private Context myContext;
	/**
	 * Set to true only at the end of a successful init and cleared by freeLoader; taxiDownload
	 * refuses to run with code 19 while it is false.
	 */
	private volatile boolean isReady;
	/**
	 * Data length of the CAP file being sent; cmdFileData stores it and cmdFileSignature reads it
	 * to find the signature, so the two must run in that order on the same file.
	 */
	private long capDataLen = 0;
	/**
	 * Chosen by ComRS232; ComClose resets it to null, which the RS232 checks in SendReaderCMD and
	 * sendCommandExpectAck then report as port not open.
	 */
	private UsbSerialPort usbSerialPort;
	/**
	 * Set by ckReaderConnect and read by every send, receive and restart routine to choose between
	 * the serial port and usbPort.
	 */
	private ConnectType connectType = ConnectType.DEV_NONE;
	/**
	 * Write and per-read timeouts in milliseconds; both stay 0 until ckReaderConnect sets 3000 and
	 * 6000 on a successful connect.
	 */
	private int comWriteTimeout = 0;
	private int comReadTimeout = 0;
	/**
	 * Last percent passed to the callback, kept so setFirmwareUpdatPercent can drop repeats.
	 */
	private int updatPercentValue = 0;
	/**
	 * Receive scratch area shared by both transports; each read copies out only the bytes it got
	 * before the next read reuses it.
	 */
	private final byte[] readBuffer = new byte[8192];
	private UsbDeviceConnection usbDeviceConnection;

	/**
	 * Lines of the CAP list asset, filled by CTOSGetDownloadCAPList and read by getDownloadFiles.
	 */
	private String[] loadingPrmLine;
	// =========================================================================
	// ================ API ====================================================

	public interface FirmwareUpdateCallback {
		/**
		 * Receives each distinct progress value, from 10 up to 100, during taxiDownload.
		 */
		void onProgress(int percent);
	}

	/**
	 * Taken from the taxiDownload argument; when null, progress is still tracked but not reported.
	 */
	private FirmwareUpdateCallback firmwareUpdateCallback;

	// =========================================================================

	enum ConnectType {
		/**
		 * Stays DEV_NONE until the first successful connect; nothing resets it afterwards.
		 */
		DEV_NONE,
		DEV_USB,
		DEV_RS232
	}

	private static class Config {
		/**
		 * Fields mirror the top-level keys read by parseConfig; baudRate is used only when the
		 * serial fallback is opened.
		 */
		int baudRate;
		String fwFilePath;
		boolean debugged;
		boolean writelogFile;
		int logFileSize;
		List<FWInfo> fwList;
	}

	private static class FWInfo {
		/**
		 * One FWInfo array entry; getFWFileIndex matches company and readerName against the name
		 * strings FirmwareInformation produces, together with multiCardFunc and fwFileEncrypt, and
		 * ckVersionUpdate with version drive ckReaderFWVersionCanUpdate.
		 */
		String company;
		String readerName;
		String fileName;
		boolean ckFileHashValue;
		String fileHashValue;
		boolean fwFileEncrypt;
		boolean multiCardFunc;
		boolean ckVersionUpdate;
		String version;
	}

	/**
	 * Reads the asset in a single read sized by available(); an empty asset or any exception gives
	 * null, which init reports as code 11.
	 */
	private String loadJsonFromAssets(String jsonFileName) {
		String json = null;
		try {
			InputStream is = myContext.getAssets().open(jsonFileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			int ret = is.read(buffer);
			if (ret < 1) {
				return null;
			}
			is.close();
			json = new String(buffer, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
		return json;
	}

	/**
	 * Same single-read approach for a firmware file under config.fwFilePath; init calls it only to
	 * prove each file is readable, and taxiDownload calls it again to get the bytes.
	 */
	private byte[] loadBinFromAssets(String binFileName) {
		byte[] buffer;
		try {
			InputStream is = myContext.getAssets().open(config.fwFilePath + binFileName);
			int size = is.available();
			buffer = new byte[size];
			int ret = is.read(buffer);
			if (ret < 1) {
				return null;
			}
			is.close();
		} catch (Exception e) {
			LogUtil.d("ERR : loadBinFromAssets = " + binFileName + e);
			return null;
		}
		return buffer;
	}

	/**
	 * Decoded form of the 238-byte reply to PR_GetFirmwareInformation, built only by fwInfoparse;
	 * the public fields follow the reply's byte order.
	 */
	private static class FirmwareInformation {
		public byte Company;
		public byte ReaderName;
		public byte[] FW_Version = new byte[2];
		public byte SecurityType;
		public int DevicesType;
		public byte[] DevMsg = new byte[50];
		public byte UseSAMType;
		public byte[] FWCompilerDate = new byte[50];
		public byte[] EngineerName = new byte[10];
		public byte[] RC531Sum = new byte[4];
		public byte[] iDeviceID = new byte[4];
		public byte cAppletVersion;
		public byte cSAMType;
		public byte cSAMCardStatus;
		public long iGetKingKeyTimes;
		public long iMaxKingKeyCounts;
		public byte VersionType;
		public byte REV;
		public byte[] SAMVersionNumber = new byte[1];
		public byte[] SID = new byte[8];
		public byte[] SAMUsageControl = new byte[3];
		public byte[] CPUDeviceID = new byte[6];
		public byte LibDefine_flag;
		public byte[] RFU = new byte[80];

		private FirmwareInformation() {
		}

		/**
		 * Code-to-name tables; taxiDownload turns the reader's company and reader bytes into these
		 * strings, and getFWFileIndex compares them with the Company and ReaderName values of the
		 * config.
		 */
		private final Map<Integer, String> readerCompanyMap = new HashMap<>();

		{
			// Initialize the reader company map
			readerCompanyMap.put(2, "NE_MICROPROGRAM");
			readerCompanyMap.put(3, "NE_CASTLES");
			readerCompanyMap.put(4, "NE_BAORUH");
			readerCompanyMap.put(5, "NE_POSIFLEX");
			readerCompanyMap.put(6, "NE_PAXSXX");
			readerCompanyMap.put(7, "NE_MICROPROGRAM_NEW");
			readerCompanyMap.put(8, "NE_CASTLES_SYSTEX");
			readerCompanyMap.put(9, "NE_VX520");
			readerCompanyMap.put(10, "NE_SYMLINK");
			readerCompanyMap.put(11, "NE_CYBERSOFT_PROLIN");
			readerCompanyMap.put(12, "NE_AIRLINK_PROLIN");
			readerCompanyMap.put(15, "NE_CASTLES_API");
			readerCompanyMap.put(16, "NE_MITAC");
			readerCompanyMap.put(17, "NE_UIC");
			readerCompanyMap.put(18, "NE_ACER");
			readerCompanyMap.put(19, "NE_WECAN");
			readerCompanyMap.put(20, "NE_ANDROID");
			readerCompanyMap.put(21, "NE_YOKE");
			readerCompanyMap.put(22, "NE_NEC");
			readerCompanyMap.put(23, "NE_INGENICO");
			readerCompanyMap.put(24, "NE_PAX_NEXSYS");
			readerCompanyMap.put(25, "NE_KEYXENTIC");
		}

		private final Map<Integer, String> readerNameMap = new HashMap<>();

		{
			// Initialize the reader name map
			readerNameMap.put(0, "NE_MP_507");
			readerNameMap.put(1, "NE_MP_508");
			readerNameMap.put(2, "NE_QP1000");
			readerNameMap.put(3, "NE_TS1000");
			readerNameMap.put(4, "NE_CTOS_VEGA5000S");
			readerNameMap.put(5, "NE_CTOS_QP3000S");
			readerNameMap.put(6, "NE_MP1201");
			readerNameMap.put(7, "NE_MP1401");
			readerNameMap.put(8, "NE_CTOS_VEGA3000");
			readerNameMap.put(9, "NE_BR_8200");
			readerNameMap.put(10, "NE_QP3000E");
			readerNameMap.put(11, "NE_MP1402");
			readerNameMap.put(12, "NE_MP1424");
			readerNameMap.put(13, "NE_CC2000");
			readerNameMap.put(14, "NE_QP3000EK");
			readerNameMap.put(15, "NE_BR_82010");
			readerNameMap.put(16, "NE_PAX_S300");
			readerNameMap.put(17, "NE_MP1512");
			readerNameMap.put(18, "NE_SYSTEX_QP3000S");
			readerNameMap.put(19, "NE_SYMLINK_AS350");
			readerNameMap.put(20, "NE_API_VEGA3000");
			readerNameMap.put(21, "NE_UIC_TS890");
			readerNameMap.put(22, "NE_ACER_AM_R100");
			readerNameMap.put(23, "NE_API_VEGA5000S");
			readerNameMap.put(24, "NE_SYMLINK_AS350_E14CW");
			readerNameMap.put(25, "NE_API_UPT1000");
			readerNameMap.put(26, "NE_MP1708");
			readerNameMap.put(27, "NE_YOKE_MR400BK");
			readerNameMap.put(28, "NE_CS_A920");
			readerNameMap.put(29, "NE_SYMLINK_AS210");
			readerNameMap.put(30, "NE_YOKE_MR801");
			readerNameMap.put(31, "NE_MP1907");
			readerNameMap.put(32, "NE_DESK5000");
			readerNameMap.put(33, "NE_PAX_S920");
			readerNameMap.put(34, "NE_ACER_ARD_200");
			readerNameMap.put(35, "NE_SPECTRA_APOLLO");
			readerNameMap.put(36, "NE_CTOS_S1");
			readerNameMap.put(37, "NE_KX905");
			readerNameMap.put(38, "NE_INGENICO_A8");
			readerNameMap.put(39, "NE_ELNEFEN_K9");
			readerNameMap.put(40, "NE_SELF2000");
			readerNameMap.put(41, "NE_XAC_AT150");
			readerNameMap.put(42, "NE_SYMLINK_K9");
			readerNameMap.put(43, "NE_NEXSYS_A910");
			readerNameMap.put(44, "NE_YOKE_MR811");
			readerNameMap.put(45, "NE_BR_B82");
			readerNameMap.put(46, "NE_NEXSYS_X990");
			readerNameMap.put(47, "NE_AIRLINK_L9");
			readerNameMap.put(48, "NE_API_QP3000EUL");
		}

		/**
		 * Callers pass byte fields widened with sign, so a code of 0x80 or above becomes negative
		 * and maps to UNKNOWN, as does any code missing from the table.
		 */
		public String getreaderCompanyName(int companyCode) {
			return readerCompanyMap.getOrDefault(companyCode, "UNKNOWN");
		}

		public String getreaderName(int readerNameCode) {
			return readerNameMap.getOrDefault(readerNameCode, "UNKNOWN");
		}
	}

	/**
	 * Holds one DES cipher per direction in ECB mode without padding, so each call works on
	 * exactly one 8-byte block; makeMPHashFile is its only user.
	 */
	private static class CryptoUtil {
		private final Cipher encCipher;
		private final Cipher decCipher;

		public CryptoUtil(byte[] key) {
			try {
				// Keys longer than 8 bytes are cut to their first 8; any setup failure surfaces as
				// an unchecked RuntimeException.
				if (key == null || key.length < 8) {
					throw new IllegalArgumentException("DES key must be 8 bytes");
				}
				byte[] desKey = Arrays.copyOf(key, 8);
				SecretKeySpec keySpec = new SecretKeySpec(desKey, "DES");
				encCipher = Cipher.getInstance("DES/ECB/NoPadding");
				decCipher = Cipher.getInstance("DES/ECB/NoPadding");
				encCipher.init(Cipher.ENCRYPT_MODE, keySpec);
				decCipher.init(Cipher.DECRYPT_MODE, keySpec);
			} catch (Exception e) {
				throw new RuntimeException("Crypto init failed", e);
			}
		}

		// mode 1 encrypts one 8-byte block, any other value decrypts it
		public void cryptoDES_ECB(byte mode, byte[] input, int inOffset, byte[] output, int outOffset) {
			// Copies the 8 bytes at inOffset, runs them through the chosen cipher and writes the 8
			// result bytes at outOffset; any cipher or copy failure is rethrown as
			// RuntimeException.
			try {
				byte[] block = Arrays.copyOfRange(input, inOffset, inOffset + 8);
				byte[] result = mode == 1 ? encCipher.doFinal(block) : decCipher.doFinal(block);
				System.arraycopy(result, 0, output, outOffset, 8);
			} catch (Exception e) {
				throw new RuntimeException("CryptoDES_ECB failed", e);
			}
		}
	}

	/**
	 * Decodes with the platform charset, and trim also strips NUL padding because it removes every
	 * char at or below U+0020. A 50-byte DevMsg holding ABC followed by 47 zero bytes therefore
	 * logs as ABC.
	 */
	private static String toAscii(byte[] data) {
		return new String(data).trim();
	}

	/**
	 * Two uppercase hex digits per byte; for example, {0x0A, 0xFF} gives 0AFF.
	 */
	private static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data)
			sb.append(String.format("%02X", b));
		return sb.toString();
	}

	/**
	 * Fires the callback only when the value changes, so a loop that repeats the same percent
	 * reports it once.
	 */
	private void setFirmwareUpdatPercent(int percent) {
		if (updatPercentValue != percent) {
			updatPercentValue = percent;
			if (firmwareUpdateCallback != null) {
				firmwareUpdateCallback.onProgress(percent);
			}
		}
	}

	/**
	 * Walks a fixed layout: company 0, reader 1, version 2-3, security 4, device type 5-6, message
	 * 7-56, SAM type 57, compile date 58-107, name 108-117, sum 118-121, device ID 122-125, status
	 * bytes 126-128, two 32-bit counters 129-136, version type 137, REV 138, fields through 157,
	 * then 80 reserved bytes at 158-237, which is why 238 bytes are required.
	 */
	private FirmwareInformation fwInfoparse(byte[] data) {
		if (data == null || data.length < 238) {
			throw new IllegalArgumentException("Invalid data length");
		}

		FirmwareInformation fwInfo = new FirmwareInformation();
		int offset = 0;

		fwInfo.Company = data[offset++];
		fwInfo.ReaderName = data[offset++];
		System.arraycopy(data, offset, fwInfo.FW_Version, 0, 2);
		offset += 2;
		fwInfo.SecurityType = data[offset++];
		// Low byte first: bytes 0x34 0x12 give 0x1234.
		fwInfo.DevicesType = (data[offset++] & 0xFF) | ((data[offset++] & 0xFF) << 8);
		System.arraycopy(data, offset, fwInfo.DevMsg, 0, 50);
		offset += 50;
		fwInfo.UseSAMType = data[offset++];
		System.arraycopy(data, offset, fwInfo.FWCompilerDate, 0, 50);
		offset += 50;
		System.arraycopy(data, offset, fwInfo.EngineerName, 0, 10);
		offset += 10;
		System.arraycopy(data, offset, fwInfo.RC531Sum, 0, 4);
		offset += 4;
		System.arraycopy(data, offset, fwInfo.iDeviceID, 0, 4);
		offset += 4;
		fwInfo.cAppletVersion = data[offset++];
		fwInfo.cSAMType = data[offset++];
		fwInfo.cSAMCardStatus = data[offset++];
		// Each byte is masked before widening to long, so the counter stays unsigned; bytes FF FF
		// FF FF give 4294967295, not -1.
		fwInfo.iGetKingKeyTimes = (long) (data[offset++] & 0xFF) | ((long) (data[offset++] & 0xFF) << 8)
				| ((long) (data[offset++] & 0xFF) << 16) | ((long) (data[offset++] & 0xFF) << 24);
		fwInfo.iMaxKingKeyCounts = (long) (data[offset++] & 0xFF) | ((long) (data[offset++] & 0xFF) << 8)
				| ((long) (data[offset++] & 0xFF) << 16) | ((long) (data[offset++] & 0xFF) << 24);
		fwInfo.VersionType = data[offset++];
		fwInfo.REV = data[offset++];
		System.arraycopy(data, offset, fwInfo.SAMVersionNumber, 0, 1);
		offset += 1;
		System.arraycopy(data, offset, fwInfo.SID, 0, 8);
		offset += 8;
		System.arraycopy(data, offset, fwInfo.SAMUsageControl, 0, 3);
		offset += 3;
		System.arraycopy(data, offset, fwInfo.CPUDeviceID, 0, 6);
		offset += 6;
		fwInfo.LibDefine_flag = data[offset++];
		System.arraycopy(data, offset, fwInfo.RFU, 0, 80);
		return fwInfo;
	}

	/**
	 * Every key is required; a missing key or a wrong type throws inside the try and the whole
	 * config becomes null, which init reports as code 12. Entries keep their array order, and that
	 * order decides which entry getFWFileIndex finds first.
	 */
	private Config parseConfig(String jsonData) {
		Config config = new Config();
		try {
			JSONObject jobj = new JSONObject(jsonData);

			config.baudRate = jobj.getInt("baudRate");
			config.fwFilePath = jobj.getString("fwFilePath");
			config.debugged = jobj.getBoolean("debugged");
			config.writelogFile = jobj.getBoolean("writelogFile");
			config.logFileSize = jobj.getInt("logFileSize");

			JSONArray fwinfo = jobj.getJSONArray("FWInfo");
			config.fwList = new ArrayList<>();

			for (int i = 0; i < fwinfo.length(); i++) {
				JSONObject fwObj = fwinfo.getJSONObject(i);
				FWInfo fwInfo = new FWInfo();

				fwInfo.company = fwObj.getString("Company");
				fwInfo.readerName = fwObj.getString("ReaderName");
				fwInfo.fileName = fwObj.getString("FileName");
				fwInfo.ckFileHashValue = fwObj.getBoolean("CkFileHashValue");
				fwInfo.fileHashValue = fwObj.getString("FileHashValue");
				fwInfo.fwFileEncrypt = fwObj.getBoolean("FWFileEncrypt");
				fwInfo.multiCardFunc = fwObj.getBoolean("MultiCardFunc");
				fwInfo.ckVersionUpdate = fwObj.getBoolean("CKVersionUpdate");
				fwInfo.version = fwObj.getString("Version");

				config.fwList.add(fwInfo);
			}
		} catch (Exception e) {
			return null;
		}
		return config;
	}

	/**
	 * Return codes are 11 when the config asset is unreadable, 12 when it cannot be parsed, 10
	 * when a listed firmware file is unreadable, and 23 for any other exception. LogUtil is
	 * initialised only after parsing because its file and debug settings come from the config. Any
	 * failure leaves isReady false.
	 */
	public int init(Context context) {
		int retval = 0;
		try {
			isReady = false;
			myContext = context.getApplicationContext();
			// 初始化log
			String configData = loadJsonFromAssets("loaderConfig.json");
			if (configData == null) {
				retval = 11;
				throw new Exception("ERR : Load Config File Fail = loaderConfig.json");
			}

			config = parseConfig(configData);
			if (config == null) {
				retval = 12;
				throw new Exception("ERR : Parse Json File Fail");
			}

			LogUtil.init(myContext, "AUTO_LOADER", "aLoaderlog", config.writelogFile, config.logFileSize, config.debugged);

			// 讀取bin檔
			for (FWInfo fwFileName : config.fwList) {
				// The first unreadable firmware file stops init with code 10.
				if (loadBinFromAssets(fwFileName.fileName) == null) {
					retval = 10;
					throw new Exception("ERR : FW_FILE_READ_FAIL = " + fwFileName.fileName);
				}
			}

			// 註冊usb訊號
			usbPort.usbInit(myContext);
			LogUtil.d("Func Init-----------------");
			LogUtil.d("SDK Ver = %s", "1.00");
			isReady = true;

		} catch (Exception e) {
			// freeUsbRevReg runs on every failure, including failures that happen before usbInit
			// was reached.
			usbPort.freeUsbRevReg();
			LogUtil.d("%s, Return Code = %d", e.toString(), retval);
			if (retval == 0) {
				LogUtil.d("Exception ret code Error = 0 ");
				retval = 23;
			}
		}
		return retval;
	}

	/**
	 * Tries direct USB first and returns its code 104 unchanged so a missing permission can be
	 * reported. Any other USB failure falls back to the first usb-serial driver. A failure to find
	 * or prepare that driver is reported as 100 rather than its own code, while a failed ComOpen
	 * returns its own code 202.
	 */
	public int ckReaderConnect() {
		int retval = 0;
		try {
			LogUtil.d("ckReaderConnect");
			LogUtil.d("Try USB");
			retval = usbPort.open(true);
			if (retval == 104) {
				LogUtil.d("ERR : USB No Permission");
				return retval;
			}
			if (retval == 0) {
				LogUtil.d("Reader Device Type = USB");
				connectType = ConnectType.DEV_USB;
				SetRWTimerout(3000, 6000);
				return retval;
			}
			// Retry Rs232
			LogUtil.d("Try Rs232");
			retval = ComRS232();

			if (retval != 0) {
				LogUtil.d("ERR : ComRS232 Init Fail Return Usb Device Not Found = %d", retval);
				return 100;
			}

			// 8 data bits, no parity and 1 stop bit at the configured baud rate; ComOpen hands
			// them to setParameters in that library's argument order.
			retval = ComOpen(config.baudRate, 8, 0, 1, UsbSerialPort.FlowControl.NONE);
			if (retval != 0) {
				LogUtil.d("ERR : Open Com Fail");
				return retval;
			}
			LogUtil.d("Reader Connect Device Type = RS232");
			connectType = ConnectType.DEV_RS232;
			SetRWTimerout(3000, 6000);
		} catch (Exception e) {
			LogUtil.d("%s, Return Code = %d", e.toString(), retval);

		}
		return retval;
	}

	/**
	 * Returns 0 on success and 19 if init has not succeeded. It returns 3 when the reader is
	 * already up to date, 12 for a malformed config version, 13 when no config entry matches, 14
	 * for an unsupported company or reader, and 10 for an unreadable firmware file. Otherwise it
	 * returns a status word or transport code from the failing step, or 23 if an exception left
	 * the code at 0. The finally block closes both transports whatever the outcome.
	 */
	public int taxiDownload(FirmwareUpdateCallback callback) {
		int retval = 0;
		try {
			LogUtil.d("taxiDownload-----------------");
			LogUtil.d("SDK Ver = %s", "1.00");
			if (!isReady) {
				retval = 19;
				throw new Exception("ERR : isReady = false");
			}

			this.firmwareUpdateCallback = callback;
			long startTime = System.currentTimeMillis();

			retval = ckReaderConnect();
			if (0 != retval) {
				throw new Exception("ERR : ckReaderConnect Fail");
			}

			setFirmwareUpdatPercent(10);

			byte[] getMRFC = new byte[256];
			int[] getMRFCLen = new int[1];

			// MESSAGE_READ_RC531_SNUMBER
			retval = PR_ReadRC531Snumber(getMRFC, getMRFCLen);
			// Reader commands report success as status word 0x9000, not 0.
			if (retval != 0x9000) {
				throw new Exception("ERR : PR_ReadRC531Snumber Fail");
			}

			// only the first 4 bytes form the serial number
			byte[] mrfc = new byte[8];
			System.arraycopy(getMRFC, 0, mrfc, 0, 4);
			ByteBuffer bb;
			// The upper four bytes stay zero, so the little-endian long is the unsigned 32-bit
			// serial; received bytes 78 56 34 12 log as 305419896.
			bb = ByteBuffer.wrap(mrfc).order(ByteOrder.LITTLE_ENDIAN);
			LogUtil.d("Reader MRFC = %d", bb.getLong());
			Arrays.fill(getMRFC, (byte) 0x00);

			// CMD_GET_FIRMWARE_INFOMATION
			retval = PR_GetFirmwareInformation(getMRFC, getMRFCLen);
			if (retval != 0x9000) {
				throw new Exception("ERR : PR_GetFirmwareInformation");
			}

			// Trims the 256-byte buffer to the length the reader actually returned; fwInfoparse
			// throws if that is under 238.
			byte[] recv = Arrays.copyOf(getMRFC, getMRFCLen[0]);
			FirmwareInformation fwInfo = fwInfoparse(recv);

			if(fwInfo.Company == 0 && fwInfo.ReaderName == 0){	// no company / reader reported: treat as NE_CASTLES_API / NE_API_QP3000EUL
				fwInfo.Company = 0x0F;
				fwInfo.ReaderName = 0x30;
			}


			LogUtil.d("Company = %s", fwInfo.getreaderCompanyName(fwInfo.Company));
			LogUtil.d("ReaderName = %s", fwInfo.getreaderName(fwInfo.ReaderName));
			// Major is the low nibble of the first version byte printed in hex, minor is the
			// second byte in decimal, and revision is REV in hex. Bytes 0x01 0x05 with REV 0x0A
			// log as 1.05 R0A, the same form parseVersion reads from the config.
			LogUtil.d("FW_Version = %X.%02d R%02X", fwInfo.FW_Version[0] & 0x0F, fwInfo.FW_Version[1] & 0xFF, fwInfo.REV & 0xFF);
			LogUtil.d("LibDefine_flag = %d", fwInfo.LibDefine_flag);
			LogUtil.d("DeviceID = %s", toHex(fwInfo.iDeviceID));
			LogUtil.d("AppletVersion = %02X", fwInfo.cAppletVersion);
			LogUtil.d("DevMsg = %s", toAscii(fwInfo.DevMsg));

			setFirmwareUpdatPercent(20);
			int index;
			FWInfo fwinfo;
			// Dispatch is by company code, then reader code. The supported pairs are company 0x02
			// with reader 0x01 or 0x0C, company 0x0F with reader 0x30, and company 0x03 with
			// reader 10. Each first looks up the entry with fwFileEncrypt true for the reader's
			// multi-card flag.
			if (fwInfo.Company == 0x02) {
				switch (fwInfo.ReaderName) {
				case 0x01:
					index = getFWFileIndex(fwInfo.getreaderCompanyName(fwInfo.Company), fwInfo.getreaderName(fwInfo.ReaderName), fwInfo.LibDefine_flag, true);
					if (index >= 0) {
							fwinfo = config.fwList.get(index);
							// With ckVersionUpdate set, a file version that is not newer than the
							// reader's stops the run with code 3, or 12 if the version string is
							// malformed.
							if(fwinfo.ckVersionUpdate){
								retval = ckReaderFWVersionCanUpdate(fwInfo, fwinfo);
								if (retval != 0) {
									throw new Exception("ERR : Reader FW Is Up To Date");
								}
							}
						LogUtil.d("FW File Match Index = %d", index);
						LogUtil.d("FW File Name = %s", fwinfo.fileName);
						byte[] fwFileCont = loadBinFromAssets(fwinfo.fileName);
						if (fwFileCont != null) {
							// The true argument means the file already carries its 64-byte header,
							// so no header is built here.
							retval = MicroProgramNewLoadFW(fwInfo, true, fwFileCont);
							if (retval != 0) {
								throw new Exception("ERR : MicroProgramNewLoadFW");
							}
							break;
						}
						retval = 10;
						throw new Exception("ERR : FW File Read Fail = " + fwinfo.fileName);
					}
					retval = 13;
					throw new Exception("ERR : FW File No Match");
				// Reader 0x0C follows the same steps; MicroProgramNewLoadFW handles its different
				// restart answer.
				case 0x0C:
					index = getFWFileIndex(fwInfo.getreaderCompanyName(fwInfo.Company), fwInfo.getreaderName(fwInfo.ReaderName), fwInfo.LibDefine_flag, true);
					if (index >= 0) {
							fwinfo = config.fwList.get(index);
							if(fwinfo.ckVersionUpdate){
								retval = ckReaderFWVersionCanUpdate(fwInfo, fwinfo);
								if (retval != 0) {
									throw new Exception("ERR : Reader FW Is Up To Date");
								}
							}
						LogUtil.d("FW File Match Index = %d", index);
						LogUtil.d("FW File Name = %s", fwinfo.fileName);
						byte[] fwFileCont = loadBinFromAssets(fwinfo.fileName);
						if (fwFileCont != null) {
							retval = MicroProgramNewLoadFW(fwInfo, true, fwFileCont);
							if (retval != 0) {
								throw new Exception("ERR : MicroProgramNewLoadFW");
							}
							break;
						}
						retval = 10;
						throw new Exception("ERR : FW File Read Fail = " + fwinfo.fileName);
					}
					retval = 13;
					throw new Exception("ERR : FW File No Match");
				default:
					retval = 14;
					throw new Exception("ERR : Loader No Support");
				}
			} else if (fwInfo.Company == 0x0F) {
				switch (fwInfo.ReaderName) {
				// Here the whole file is sent as raw 200-byte blocks by CTOS_QP3000EUL_LoadFW
				// rather than in 512-byte frames.
				case 0x30:
					index = getFWFileIndex(fwInfo.getreaderCompanyName(fwInfo.Company), fwInfo.getreaderName(fwInfo.ReaderName), fwInfo.LibDefine_flag, true);
					if (index >= 0) {
						fwinfo = config.fwList.get(index);
						if(fwinfo.ckVersionUpdate){
							retval = ckReaderFWVersionCanUpdate(fwInfo, fwinfo);
							if (retval != 0) {
								throw new Exception("ERR : Reader FW Is Up To Date");
							}
						}
						LogUtil.d("FW File Match Index = %d", index);
						LogUtil.d("FW File Name = %s", fwinfo.fileName);
						byte[] fwFileCont = loadBinFromAssets(fwinfo.fileName);
						if (fwFileCont != null) {
							retval = CTOS_QP3000EUL_LoadFW(fwFileCont);
							if (retval != 0) {
								throw new Exception("ERR : CTOS_QP3000EUL_LoadFW");
							}
							break;
						}
						retval = 10;
						throw new Exception("ERR : FW File Read Fail = " + fwinfo.fileName);
					}
					retval = 13;
					throw new Exception("ERR : FW File No Match");
				default:
					retval = 14;
					throw new Exception("ERR : Loader No Support");
				}
			} else if (fwInfo.Company == 0x03) {
				switch (fwInfo.ReaderName) {
				// For this reader the entry's fileName names a list of CAP assets rather than an
				// image; the bytes loaded just below only prove that list is readable.
				case 10:
					index = getFWFileIndex(fwInfo.getreaderCompanyName(fwInfo.Company), fwInfo.getreaderName(fwInfo.ReaderName), fwInfo.LibDefine_flag, true);
					if (index >= 0) {
						fwinfo = config.fwList.get(index);
						if(fwinfo.ckVersionUpdate){
							retval = ckReaderFWVersionCanUpdate(fwInfo, fwinfo);
							if (retval != 0) {
								throw new Exception("ERR : Reader FW Is Up To Date");
							}
						}
						LogUtil.d("FW File Match Index = %d", index);
						LogUtil.d("FW File Name = %s", fwinfo.fileName);
						byte[] fwFileCont = loadBinFromAssets(fwinfo.fileName);
						if (fwFileCont != null) {
							retval = CTOS_QP3000E_LoadFW(fwinfo.fileName, true);
							// Code 0x14 from the first attempt switches to the entry whose
							// fwFileEncrypt is false and loads it without entering download mode
							// again. Any other failure except 0x12 and 0x68 sends a reset and
							// waits 4 s before the error is reported.
							if (retval != 0x14) {
								if (retval == 0) {
									break;
								} else if (retval != 0x12 && retval != 0x68) {
									cmdReset();
									try {
										Thread.sleep(4000);
									} catch (InterruptedException e) {
									}
								}
								throw new Exception("ERR : CTOS_QP3000E_LoadFW");
							} else {
								index = getFWFileIndex(fwInfo.getreaderCompanyName(fwInfo.Company), fwInfo.getreaderName(fwInfo.ReaderName), fwInfo.LibDefine_flag, false);
								if (index >= 0) {
									fwinfo = config.fwList.get(index);
									LogUtil.d("FW File Match Index = %d", index);
									LogUtil.d("FW File Name = %s", fwinfo.fileName);
									fwFileCont = loadBinFromAssets(fwinfo.fileName);
									if (fwFileCont != null) {
										retval = CTOS_QP3000E_LoadFW(fwinfo.fileName, false);
										if (retval != 0) {
											// 0x12 covers list and asset read failures; every
											// other failure of the second attempt is followed by a
											// reset and a 4 s wait.
											if (retval != 0x12) {
												cmdReset();
												try {
													Thread.sleep(4000);
												} catch (InterruptedException e) {
												}
											}
											throw new Exception("ERR : CTOS_QP3000E_LoadFW");
										}
										break;
									} else {
										retval = 10;
										throw new Exception("ERR : FW File Read Fail = " + fwinfo.fileName);
									}
								}
								retval = 13;
								throw new Exception("ERR : FW File No Match");
							}
						}
						retval = 10;
						throw new Exception("ERR : FW File Read Fail = " + fwinfo.fileName);
					}
					retval = 13;
					throw new Exception("ERR : FW File No Match");
				default:
					retval = 14;
					throw new Exception("ERR : Loader No Support");
				}
			} else {
				retval = 14;
				throw new Exception("ERR : Loader No Support");
			}

			long endTime = System.currentTimeMillis();
			LogUtil.d("Firmware Update OPERATION OK = %d ms", (endTime - startTime));
		} catch (Exception e) {
			LogUtil.d("%s, Return Code = %d", e.toString(), retval);
			if (retval == 0) {
				LogUtil.d("Exception ret code Error = 0 ");
				retval = 23;
			}
		} finally {
			usbPort.close();
			ComClose();
		}
		return retval;
	}

	/**
	 * Splits on '.' and 'R', so the string must be MAJOR.MINOR then R then REV with no spaces;
	 * '1.05R0A' gives [1, 5, 10]. Any other shape or a non-number gives null.
	 */
	public int[] parseVersion(String version) {
		// Split by '.' and 'R'
		String[] parts = version.split("[.R]");

		if (parts.length != 3) return null; // invalid format

		int[] result = new int[3];
		try {
			result[0] = Integer.parseInt(parts[0], 16); // hex
			result[1] = Integer.parseInt(parts[1]);     // dec
			result[2] = Integer.parseInt(parts[2], 16); // hex
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * Returns 0 when the file may be loaded, 3 when not, 12 for a bad version string. Checks run
	 * major, minor, revision in turn, and the first field that differs decides: a greater file
	 * field returns 0. File 1.05R0A against reader 1.04R0B returns 0.
	 */
	private int ckReaderFWVersionCanUpdate(FirmwareInformation readerFWInfo, FWInfo fwinfo){
		int[] fwVer = parseVersion(fwinfo.version);
		if (fwVer == null) {
			return 12;
		}
		LogUtil.d("File FW_Version = %X.%02d R%02X", fwVer[0], fwVer[1], fwVer[2]);
		LogUtil.d("FW_Version = %X.%02d R%02X", readerFWInfo.FW_Version[0] & 0x0F, readerFWInfo.FW_Version[1] & 0xFF, readerFWInfo.REV & 0xFF);

		if(fwVer[0] > (readerFWInfo.FW_Version[0] & 0x0F)){
			return 0;
		}else if(fwVer[0] == (readerFWInfo.FW_Version[0] & 0x0F) && fwVer[1] > (readerFWInfo.FW_Version[1] & 0xFF)){
			return 0;
		}else if(fwVer[0] == (readerFWInfo.FW_Version[0] & 0x0F) && fwVer[1] == (readerFWInfo.FW_Version[1] & 0xFF)
				&& fwVer[2] > (readerFWInfo.REV & 0xFF)){
			return 0;
		}else{
			LogUtil.d("READER_FW_IS_UP_TO_DATE");
			return 3;
		}
	}

	/**
	 * Clears isReady before releasing, so a later taxiDownload fails with 19 until init is called
	 * again.
	 */
	public void freeLoader() {
		try {
			LogUtil.d("freeLoader-----------------");
			isReady = false;
			usbPort.freeUsbRevReg();
			usbPort.close();
			ComClose();
		} catch (Exception e) {
			LogUtil.d("freeLoader Exception" + e);
		}
	}

	// ==========================================================================================
	// FUNC QP3000EUL
	// ==========================================================================================
	private int CTOS_QP3000EUL_LoadFW(byte[] fwFileCont) {

		// Sends an init command with the total length, then each block numbered from 0 with up to
		// five tries 2 s apart, then an update command. The reader is then given 35 s to restart
		// and answer. A 1050-byte file gives 6 blocks, the last of 50 bytes.
		final int BLOCK_SIZE = 200;
		int retval;

		int fileLen = fwFileCont.length;
		// CEIL(fileLen / blockSize)
		int blockNo = fileLen / BLOCK_SIZE;
		if ((fileLen % BLOCK_SIZE) != 0) {
			blockNo++;
		}

		setFirmwareUpdatPercent(30);

		retval = PR_CTOS_QP3000EUL_LoadFW_Init(fileLen);
		if (retval != 0x9000) {
			LogUtil.d("ERR : PR_MCTOS_QP3000EUL_LoadFW_Init = %d", retval);
			return retval;
		}

		for (int i = 0; i < blockNo; i++) {

			// 取出自 offset = i*BLOCK_SIZE 開始，長度至多為 BLOCK_SIZE 的子陣列
			int start = i * BLOCK_SIZE;
			int end = fileLen < start + BLOCK_SIZE ? fileLen : start + BLOCK_SIZE;
			byte[] chunk = Arrays.copyOfRange(fwFileCont, start, end);

			// 重試機制
			for (int retryCount = 0; retryCount < 5; retryCount++) {
				retval = PR_CTOS_QP3000EUL_LoadFW_WDate(i, chunk);
				if (retval == 0x9000) {
					// Maps block progress onto 30 to 80 percent; block 3 of 6 reports
					// 3*100/6*0.5+30 = 55.
					setFirmwareUpdatPercent((int) (((i * 100) / (double) blockNo) * 0.5 + 30));
					break; // 成功後跳出重試迴圈
				} else {
					LogUtil.d("ERR: LoadFW block=%d ret=%04X", i, retval);
					try {
						Thread.sleep(2000);
					} catch (InterruptedException ignored) {
					}
				}
			}

			if (retval != 0x9000) {
				// 重試多次後仍失敗，則中斷流程
				LogUtil.d("ERR: LoadFW block=%d ret=%04X", i, retval);
				return retval;
			}
		}

		retval = PR_CTOS_QP3000EUL_LoadFW_Update();
		if (retval != 0x9000) {
			LogUtil.d("ERR : PR_CTOS_QP3000EUL_LoadFW_Update = %d", retval);
			// 不往下處理，直接交給後續 waitRestart 驗證
		}

		setFirmwareUpdatPercent(90);
		retval = waitRestart(35 * 1000);

		if (retval != 0) {
			LogUtil.d("ERR : waitRestart ret = %d", retval);
			return retval;
		}

		setFirmwareUpdatPercent(100);
		return 0;
	}

	/**
	 * Init command 80 F7 00 01 with a 4-byte little-endian length; 1050 bytes goes out as 1A 04 00
	 * 00.
	 */
	private int PR_CTOS_QP3000EUL_LoadFW_Init(int fileLen) {
		byte[] cmd = new byte[256];
		byte[] recv = new byte[256];
		int[] recvSize = new int[1];

		// LOAD_FW_INIT
		cmd[0] = (byte) ((fileLen) & 0xFF);
		cmd[1] = (byte) ((fileLen >> 8) & 0xFF);
		cmd[2] = (byte) ((fileLen >> 16) & 0xFF);
		cmd[3] = (byte) ((fileLen >> 24) & 0xFF);

		return SendReaderCMD(false,
				(byte) 0x80,
				(byte) 0xF7, (byte) 0x00,
				(byte) 0x01, (byte) 0x04,
				cmd, (byte) 0x00,
				recv, recvSize, 1000);
	}

	/**
	 * A full block makes Lc 204, which fits the single length byte and the 256-byte command
	 * buffer. SendReaderCMD masks Lc with 0xFF, so values above 127 are not read as negative.
	 */
	private int PR_CTOS_QP3000EUL_LoadFW_WDate(int blockNo, byte[] fwdata) {
		byte[] recv = new byte[256];
		byte[] cmd = new byte[256];
		int[] recvSize = new int[1];

		// LOAD_FW_WDATE: 4-byte block number (LSB first) followed by the block data
		cmd[0] = (byte) (blockNo & 0xFF);           // LSB
		cmd[1] = (byte) ((blockNo >> 8) & 0xFF);
		cmd[2] = (byte) ((blockNo >> 16) & 0xFF);
		cmd[3] = (byte) ((blockNo >> 24) & 0xFF);

		System.arraycopy(fwdata, 0, cmd, 4, fwdata.length);

		return SendReaderCMD(false,
				(byte) 0x80,
				(byte) 0xF7,
				(byte) 0x00,
				(byte) 0x02,
				(byte) (fwdata.length + 4),
				cmd,
				(byte) 0x00,
				recv, recvSize, 3000);
	}

	/**
	 * Update command 80 F7 00 03 carries no data and asks for none, so SendReaderCMD appends a
	 * single 00 byte.
	 */
	private int PR_CTOS_QP3000EUL_LoadFW_Update() {
		byte[] reqData = new byte[256];
		byte[] recvCmd = new byte[256];
		int[] recvLen = new int[1];
		// LOAD_FW_UPDATE

		return SendReaderCMD(false,
				(byte) 0x80,
				(byte) 0xF7,
				(byte) 0x00,
				(byte) 0x03,
				(byte) 0,
				reqData,
				(byte) 0x00,
				recvCmd,
				recvLen,
				1000);
	}

	// ==========================================================================================
	// FUNC MMICRO Program Downlaod FW
	// ==========================================================================================
	private int MicroProgramNewLoadFW(FirmwareInformation readerFWInfo, boolean fWFileEncrypt, byte[] fwFileCont) {
		// The image is a 64-byte header followed by a body whose length must be a multiple of 64,
		// or the result is 15; 17 means building the header failed. The frame count is announced
		// first, the body goes out in 512-byte frames, a query must answer 0x9000, and sending the
		// header starts the update. A 1152-byte file has a 1088-byte body and needs 3 frames of
		// 512, 512 and 64 bytes.
		byte[] desKey = new byte[8];
		int retval;
		setFirmwareUpdatPercent(30);

		if(!fWFileEncrypt)
		{
			try {
				fwFileCont = makeMPHashFile(fwFileCont,desKey);
			} catch (Exception e) {
				return 17;
			}
		}

		int fwSize = fwFileCont.length - 64;
		if ((fwSize % 64) != 0) {
			return 15;
		}

		final int TRANS_LEN = 512;
		int times = fwSize / TRANS_LEN;
		int remainder = fwSize % TRANS_LEN;
		if (remainder > 0) {
			times += 1;
		}

		retval = PR_MicroProgramNewTransmitFWTimes(times);
		if (retval != 0x9000) {
			LogUtil.d("ERR : PR_MicroProgramNewTransmitFWTimes = %d", retval);
			return retval;
		}

		retval = MicroProgramNewTransmitFW(fwFileCont);
		if (retval != 0) {
			LogUtil.d("ERR : microProgramNewTransmitFW = (%d)", retval);
			return retval;
		}

		retval = MicroProgramNewTransmitFWQuery();
		if (retval != 0x9000) {
			LogUtil.d("ERR : MicroProgramNewTransmitFWQuery = %d", retval);
			return retval;
		}

		// For reader 0x0C, a 0x9000 answer returns at once and 0x6802 fails. Any other answer is
		// followed by a 25 s restart wait; success then depends on the reader reconnecting, and a
		// failed reconnect returns 2.
		if (readerFWInfo.ReaderName == 0x0C) {
			retval = MicroProgramNewUpdateFW(fwFileCont,5000);
			if (retval == 0x6802) {
				LogUtil.d("ERR : MicroProgramNewUpdateFW = %d", retval);
				return retval;
			} else if (retval != 0x9000) {
				LogUtil.d("ERR : MicroProgramNewUpdateFW = %d", retval);
				setFirmwareUpdatPercent(90);
				retval = waitRestart(25000);
				setFirmwareUpdatPercent(100);
				if (retval != 0) {
					LogUtil.d("ERR : waitRestart ret = %d", retval);
					return 2;
				}
			}
		} else {
			// Other readers must answer 0x9000 and then reconnect within 20 s.
			retval = MicroProgramNewUpdateFW(fwFileCont,5000);
			if (0x00009000 != retval) {
				LogUtil.d("ERR : MicroProgramNewUpdateFW = %d", retval);
				return retval;
			}
			setFirmwareUpdatPercent(90);
			retval = waitRestart(20000);
			if (retval != 0) {
				LogUtil.d("ERR : waitRestart ret = %d", retval);
				return retval;
			}
			setFirmwareUpdatPercent(100);
		}
		return 0;
	}

	/**
	 * Builds the header form MicroProgramNewLoadFW expects. The body is padded with 0xFF to a
	 * multiple of 512, and the first 64 bytes hold the SHA-512 of the padded body, encrypted as
	 * eight DES-ECB blocks with desKey. A 1000-byte file pads by 24 to 1024, giving 1088 bytes in
	 * all.
	 */
	private byte[] makeMPHashFile(byte[] fwFileCont,byte[] desKey)
	{
		// 讀取檔案
		byte[] fwSrc = fwFileCont;

		// 計算補齊後長度
		int remainder = fwSrc.length % 512;
		// The outer modulo makes an exact multiple of 512 need no padding instead of a full extra
		// 512.
		int padding = (512 - remainder) % 512;
		int totalLength = fwSrc.length + 64 + padding;

		// 建立目標 byte array 並初始化為 0xFF
		byte[] fwRawData = new byte[totalLength];
		Arrays.fill(fwRawData, 64, fwRawData.length, (byte) 0xFF);

		// 空出 64 byte，從 offset=64 開始寫入資料
		System.arraycopy(fwSrc, 0, fwRawData, 64, fwSrc.length);

		byte[] dataToHash = Arrays.copyOfRange(fwRawData, 64, fwRawData.length);

		// 對 dataToHash 做 SHA-512 Hash
		byte[] sha512Hash;
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			sha512Hash = md.digest(dataToHash);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}

		CryptoUtil crypto = new CryptoUtil(desKey);

		byte[] encryptedHash = new byte[66];

		for (int i = 0; i < 64; i += 8)
		{
			crypto.cryptoDES_ECB((byte)1, sha512Hash, i, encryptedHash, i);
		}

		System.arraycopy(encryptedHash, 0, fwRawData, 0, 64);

		return fwRawData;
	}


	/**
	 * Returns the first entry whose company and reader names equal the given ones, whose
	 * multiCardFunc equals libDefine == 1, and whose fwFileEncrypt equals canAPI; -1 when none
	 * matches. Any libDefine other than 1 looks for multiCardFunc false.
	 */
	private int getFWFileIndex(String readerCompanyName, String readerName, int libDefine, boolean canAPI) {
		boolean multiCardFlag = libDefine == 1;
		for (int i = 0; i < config.fwList.size(); i++) {
			FWInfo fwFileInfo = config.fwList.get(i);
			if (readerCompanyName.equals(fwFileInfo.company) && readerName.equals(fwFileInfo.readerName) && (fwFileInfo.multiCardFunc == multiCardFlag) && (fwFileInfo.fwFileEncrypt == canAPI)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Uses only the first usb-serial driver found and its first port, returning 205 when none is
	 * found and 201 when the device cannot be opened. It only prepares usbDeviceConnection and
	 * usbSerialPort; ComOpen must follow to open the port.
	 */
	private int ComRS232() {
		LogUtil.d("ComRS232");

		UsbManager usbManager = (UsbManager) myContext.getSystemService(Context.USB_SERVICE);
		List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);

		if (availableDrivers.isEmpty()) {
			LogUtil.d("ERR : Usb Serial Port Not Found");
			return 205;
		}

		UsbSerialDriver driver = availableDrivers.get(0);
		usbDeviceConnection = usbManager.openDevice(driver.getDevice());

		if (usbDeviceConnection == null) {
			LogUtil.d("ERR : USB_DEVICE_CONNECTION_FAIL");
			return 201;
		}

		usbSerialPort = driver.getPorts().get(0);
		if (usbSerialPort == null) {
			LogUtil.d("ERR : USB_SERIAL_PORT_GET_FAIL");
			return 206;
		}

		if (usbSerialPort.isOpen()) {
			LogUtil.d("ERR : usbSerialPort init is Open");
			ComClose();
		}

		return 0;
	}

	/**
	 * Opens the port on the connection prepared by ComRS232, so that call must come first; any
	 * failure gives 202.
	 */
	private int ComOpen(int baudRate, int dataBits, int parity, int stopBits, UsbSerialPort.FlowControl flowControl) {
		LogUtil.d("ComOpen");
		try {
			usbSerialPort.open(usbDeviceConnection);
			usbSerialPort.setParameters(baudRate, dataBits, stopBits, parity);
			usbSerialPort.setFlowControl(flowControl);
			return 0;
		} catch (Exception e) {
			LogUtil.d("ERR : USB_SERIAL_PORT_OPEN_FAIL");
			return 202;
		}
	}

	/**
	 * Nulls the port after closing so later sends see it as not open; 203 is returned only when
	 * close throws.
	 */
	private int ComClose() {
		try {
			if (usbSerialPort != null) {
				usbSerialPort.close();
				usbSerialPort = null;
			}
			return 0;
		} catch (IOException e) {
			LogUtil.d("ERR : USB_SERIAL_PORT_CLOSE_FAIL");
			return 203;
		}
	}

	private void SetRWTimerout(int writeTime, int readTime) {
		comWriteTimeout = writeTime;
		comReadTimeout = readTime;
	}

	/**
	 * Returns 202 if the port is missing or closed, 204 if the write throws, and 0 otherwise.
	 */
	private int ComWrite(byte[] sendBuffer) {
		if (usbSerialPort == null || !usbSerialPort.isOpen()) {
			LogUtil.d("ERR : USB_SERIAL_PORT_OPEN_FAIL");
			return 202;
		}

		try {
			usbSerialPort.write(sendBuffer, comWriteTimeout);
			return 0;
		} catch (IOException e) {
			LogUtil.d("ERR : USB_SERIAL_PORT_WRITE_EXCEPTION_FAIL", e);
			return 204;
		}
	}

	/**
	 * Returns an empty array when nothing arrived within comReadTimeout and null on IOException;
	 * SendReaderCMD and sendCommandExpectAck treat both as no data yet.
	 */
	private byte[] ComRead() {
		try {
			int len = usbSerialPort.read(readBuffer, comReadTimeout);
			if (len <= 0) {
				return new byte[0];
			}
			return Arrays.copyOf(readBuffer, len);
		} catch (IOException e) {
			LogUtil.d("ERR : ComRead IOException", e);
			return null;
		}
	}

	// ==========================================================================================
	// FUNC MMICRO Program Downlaod FW New
	// ==========================================================================================
	private int PR_MicroProgramNewTransmitFWTimes(int times) {
		// Announces the frame count in P1/P2, low byte first, so 3 frames go out as 03 00. There
		// is no data and no expected length, so a trailing 00 is added.
		byte[] recvData = new byte[256];
		int[] recvLen = new int[1];
		int retVal;

		retVal = SendReaderCMD(false, (byte) 0x83, (byte) 0x70, (byte) (times & 0xFF), (byte) ((times >> 8) & 0xFF), (byte) 0, null, (byte) (0), recvData, recvLen, 1000);

		return retVal;
	}

	/**
	 * Asks for 4 bytes and copies the reply into data only on 0x9000; len is set by SendReaderCMD
	 * either way.
	 */
	private int PR_ReadRC531Snumber(byte[] data, int[] len) {
		byte reqData[] = new byte[256];
		byte recvData[] = new byte[256];
		int retVal;

		retVal = SendReaderCMD(false, (byte) 0x84, (byte) 0x0A, (byte) 0x00, (byte) 0x00, (byte) 0x00, reqData, (byte) 4, recvData, len, 1000);
		if (retVal == 0x9000) {
			System.arraycopy(recvData, 0, data, 0, len[0]);
		}

		return retVal;
	}

	/**
	 * Two-byte version query; waitRestart polls it to tell when the reader answers again.
	 */
	private int PR_ReadCodeVerison(byte[] retVer, int[] len) {
		byte reqData[] = new byte[256];
		byte recvData[] = new byte[256];
		int retVal;

		retVal = SendReaderCMD(false, (byte) 0x84, (byte) 0x10, (byte) 0x00, (byte) 0x00, (byte) 0x00, reqData, (byte) 2, recvData, len, 1000);
		if (retVal == 0x9000) {
			System.arraycopy(recvData, 0, retVer, 0, len[0]);
		}

		return retVal;
	}

	/**
	 * Le 0xEE asks for the 238 bytes fwInfoparse needs, and the 8 s timeout is the longest of the
	 * SendReaderCMD calls.
	 */
	private int PR_GetFirmwareInformation(byte[] data, int[] len) {
		byte recvData[] = new byte[256];
		int retVal;

		retVal = SendReaderCMD(false, (byte) 0x68, (byte) 0x54, (byte) 0x00, (byte) 0x01, (byte) 0x00, null, (byte) 0xEE, recvData, len, 8000);
		if (retVal == 0x9000) {
			System.arraycopy(recvData, 0, data, 0, len[0]);
		}

		return retVal;
	}

	private int MicroProgramNewTransmitFWQuery() {
		byte[] recvData = new byte[256];
		int[] recvLen = new int[1];
		int retVal;

		// Sent after all frames; MicroProgramNewLoadFW stops unless it answers 0x9000.
		retVal = SendReaderCMD(false, (byte) 0x83, (byte) 0x73, (byte) 0x0F, (byte) 0x00, (byte) 0x00, null, (byte) (0), recvData, recvLen, 1000);

		return retVal;
	}

	/**
	 * Sends the 64-byte header from the start of the image as data; only the first 64 bytes of the
	 * 256-byte buffer are used.
	 */
	private int MicroProgramNewUpdateFW(byte[] fwData, int timeout) {
		byte[] recvData = new byte[256];
		byte[] sendData = new byte[256];
		int[] recvLen = new int[1];
		int retVal;

		System.arraycopy(fwData, 0, sendData, 0, 64);

		retVal = SendReaderCMD(false, (byte) 0x83, (byte) 0x72, (byte) 0x0F, (byte) 0x00, (byte) 64, sendData, (byte) (0), recvData, recvLen, timeout);

		return retVal;
	}

	/**
	 * Frame index counts from 0 over the body after the header, and each frame is a large transmit
	 * that SendReaderCMD pads to 512 with 0xFF. Progress divides by the floor of body/512: a
	 * 1088-byte body (times 2) reports 30, 55 and 80 over its three frames.
	 */
	private int MicroProgramNewTransmitFW(byte[] fwData) {
		final int TRANS_LEN = 512;
		int fwSize = (fwData.length - 64);
		int times = fwSize / 512;
		int loopTimes = 0;
		int retVal;

		for (int i = 64; i < fwData.length; i += 512) {
			int offset = i - 64;
			int frameIdx = offset / TRANS_LEN;
			int curLen = Math.min(fwData.length - i, TRANS_LEN);
			byte[] sendBuff = new byte[512];
			byte[] recvData = new byte[256];
			int[] recvLen = new int[1];

			System.arraycopy(fwData, i, sendBuff, 0, curLen);

			retVal = SendReaderCMD(true, (byte) 0x83, (byte) 0x71, (byte) (frameIdx & 0xFF), (byte) ((frameIdx >> 8) & 0xFF),
					curLen, sendBuff, (byte) (0), recvData, recvLen, 7000);
			if (retVal != 0x9000) {
				LogUtil.d("ERR : microProgramNewTransmitFW Send CMD = %d", retVal);
				return retVal;
			}

			double percent = (double) (loopTimes * 100) / times * 0.5 + 30;
			setFirmwareUpdatPercent((int) percent);
			loopTimes++;
		}

		return 0;
	}

	// ==========================================================================================
	// FUNC CAP Firmware Download
	// ==========================================================================================
	private int CTOS_EnterDownloadMode() {
		// SendReaderCMD frames this as 00 00 05 86 02 00 00 00 81. Length 5 counts the bytes after
		// the prefix, a 00 stands in for the absent Lc and Le, and 81 is the XOR of all preceding
		// bytes. recoverUsbAfterQpImgSuld writes these same bytes by hand.
		return SendReaderCMD(false, (byte) 0x86, (byte) 0x02, (byte) 0x00, (byte) 00, (byte) 0, null, (byte) (0), new byte[256], new int[1], 1000);
	}

	/**
	 * Builds one APDU frame, writes it on the current transport and polls for the reply until
	 * timeoutMs. It returns the reply's status word, or a local code: 202 port not open, 27 bad
	 * send data, a write error, 207 buffer failure, 22 check-byte mismatch, 21 timeout.
	 * recvDataLen is zeroed first, so failed calls report 0.
	 */
	private int SendReaderCMD(boolean largTransmit,
							  byte random_number_HB, byte random_number_LB, byte messageIndex, byte packetIndex,
							  int sendDataLen, byte[] sendData, byte receiveDataLen,
							  byte[] recvData, int[] recvDataLen, int timeoutMs) {
		byte[] buffer = new byte[728];

		recvDataLen[0] = 0;

		if (connectType == ConnectType.DEV_RS232) {
			if (usbSerialPort == null || !usbSerialPort.isOpen()) {
				LogUtil.d("ERR : USB_SERIAL_PORT_OPEN_FAIL");
				return 202;
			}
		}

		int idx = 0;
		// Large frames always carry 512 data bytes behind a fixed 00 02 length, so the third byte
		// is FF instead of a length; without Le the frame is 9 + 512 + 1 = 522 bytes.
		if (largTransmit) {
			buffer[idx++] = 0x00; // CLA
			buffer[idx++] = 0x00; // INS
			buffer[idx++] = (byte) 0xFF;
			buffer[idx++] = random_number_HB;
			buffer[idx++] = random_number_LB;
			buffer[idx++] = messageIndex;
			buffer[idx++] = packetIndex;
			buffer[idx++] = (byte) 0x00;
			buffer[idx++] = (byte) 0x02;

			// A shorter payload is padded with 0xFF up to 512, so the reader always receives a
			// full-size frame.
			if (sendDataLen == 0x200)
			{
				System.arraycopy(sendData, 0, buffer, idx, sendDataLen);
				idx += sendDataLen;
			} else {
				System.arraycopy(sendData, 0, buffer, idx, sendDataLen);
				Arrays.fill(buffer, idx + sendDataLen, idx + 512, (byte) 0xFF);
				idx += 512;
			}

			if (receiveDataLen != 0) {
				buffer[idx++] = receiveDataLen;
			}

			byte lrc = 0;
			for (int i = 0; i < idx; i++) {
				lrc ^= buffer[i];
			}
			buffer[idx++] = lrc;
		} else {
			buffer[idx++] = 0x00; // CLA
			buffer[idx++] = 0x00; // INS
			buffer[idx++] = 0x00; // Dummy
			buffer[idx++] = random_number_HB;
			buffer[idx++] = random_number_LB;
			buffer[idx++] = messageIndex;
			buffer[idx++] = packetIndex;

			// Lc is one byte, so sendDataLen is masked to 0-255; a null or too short sendData
			// fails with 27 before anything is sent.
			if (sendDataLen != 0) {
				buffer[idx++] = (byte) sendDataLen;

				if (sendData == null) {
					LogUtil.d("ERR : ERR_APDU_LC_INPUT_DATA_LENGTH");
					return 27;
				}

				if (sendData.length < (sendDataLen & 0xFF)) {
					LogUtil.d("ERR : ERR_APDU_LC_INPUT_DATA_LENGTH");
					return 27;
				}
				System.arraycopy(sendData, 0, buffer, idx, sendDataLen & 0xFF);
				idx += (sendDataLen & 0xFF);
			}

			if (receiveDataLen != 0) {
				buffer[idx++] = receiveDataLen;
			}

			// A command with neither data nor expected length still gets a single 00 byte.
			if ((sendDataLen == 0) && (receiveDataLen == 0)) {
				buffer[idx++] = 0x00;
			}

			// The length byte counts everything after the three-byte prefix and excludes the LRC
			// added next.
			buffer[2] = (byte) (idx - 3);

			// LRC is the XOR of every byte before it, the prefix included.
			byte lrc = 0;
			for (int i = 0; i < idx; i++) {
				lrc ^= buffer[i];
			}
			buffer[idx++] = lrc;
		}

		// SEND
		byte[] sendBuffer = Arrays.copyOf(buffer, idx);

		// Serial sends pause 50 ms and purge both hardware buffers first so stale bytes are not
		// read as this reply; the USB path clears its receive side too.
		if (connectType == ConnectType.DEV_RS232) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				LogUtil.d("ERR : Thread.sleep" + e);
			}
			ComClearBuffer();
			int ret = ComWrite(sendBuffer);
			if (ret != 0) {
				LogUtil.d("ERR : ComWrite" + ret);
				return ret;
			}
		} else {
			usbPort.clearRx();
			int ret = usbPort.safeWrite(sendBuffer, comWriteTimeout);
			if (ret != 0) {
				LogUtil.d("ERR : USBWrite = %d", ret);
				return ret;
			}
		}

		// RECEIVE
		MyTimer timeout = new MyTimer();
		timeout.set(timeoutMs, true);
		ByteArrayOutputStream recvBuffer = new ByteArrayOutputStream();

		// Appends each chunk and re-parses the whole buffer, so a reply split over several reads
		// is found once it is complete. The reply is 00 00 LEN, then LEN bytes of data plus SW1
		// SW2, then an XOR byte. For 00 00 02 90 00 92, LEN 2 needs 6 bytes, 92 equals 02^90^00,
		// no data is copied and 0x9000 is returned.
		do {
			byte[] tmp = new byte[0];
			if (connectType == ConnectType.DEV_RS232) {
				tmp = ComRead();
			} else {
				int[] len = new int[1];
				int r = usbPort.read(readBuffer, comReadTimeout, len);
				if (r == 0) {
					tmp = Arrays.copyOf(readBuffer, len[0]);
				}
			}
			if (tmp != null && tmp.length > 0) {
				try {
					recvBuffer.write(tmp);
				} catch (Exception e) {
					LogUtil.d("ERR : recvBuffer write", e);
					return 207;
				}

				byte[] apduBytes = recvBuffer.toByteArray();
				if (apduBytes.length >= 6) {
					int apduLen = apduBytes[2] & 0xFF;
					int expectedTotalLen = apduLen + 4; // header(3) + APDU + EDC

					// A bad prefix or a length under 2 drops everything received so far and
					// flushes the transport; continue jumps straight to the timeout check and
					// skips the 100 ms pause.
					if (apduBytes[0] != 0x00 || apduBytes[1] != 0x00 || apduLen < 0x02) {
						if (connectType == ConnectType.DEV_RS232) {
							recvBuffer.reset();
							ComClearBuffer();
						} else {
							recvBuffer.reset();
							usbPort.clearRx();
						}
						LogUtil.d("ERR : APDU Header Byte != 0 or apduLen < 2(%d)", apduLen);
						LogUtil.d(toHex(apduBytes));
						continue; // wait for more
					}

					if (apduBytes.length >= expectedTotalLen) {
						byte edcRecv = apduBytes[3 + apduLen]; // EDC byte

						byte edcCalc = 0;
						int ln = 3 + apduLen;
						for (int i = 0; i < ln; i++)
							edcCalc ^= apduBytes[i];

						if (edcRecv != edcCalc) {
							if (connectType == ConnectType.DEV_RS232)
								ComClearBuffer();
							else
								usbPort.clearRx();
							LogUtil.d("ERR : EDC mismatch rsp=%02X calc=%02X", edcRecv, edcCalc);
							return 22;
						}

						if (apduLen - 2 > 0 && recvData != null) {
							System.arraycopy(apduBytes, 3, recvData, 0, apduLen - 2);
						}
						recvDataLen[0] = apduLen - 2;
						int sw1 = apduBytes[apduLen + 1] & 0xFF;
						int sw2 = apduBytes[apduLen + 2] & 0xFF;
						int swValue = (sw1 << 8) | sw2;
						return swValue; // packet complete → stop loop
					}
				}
			}
			// Pauses 100 ms between polls while no complete reply has arrived; 21 is returned once
			// the deadline passes.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				LogUtil.d("ERR : Thread.sleep" + e);
			}
		} while (!timeout.checkTimeout());

		return 21;
	}

	/**
	 * Reached only on the RS232 path after the caller has checked that usbSerialPort is open.
	 */
	private void ComClearBuffer() {
		try {
			usbSerialPort.purgeHwBuffers(true, true);
		} catch (IOException e) {
			LogUtil.d("ERR : usbSerialPort.purgeHwBuffers" + e);
		}
	}

	/**
	 * Loads the CAP files named in the list asset, in list order. With firstFWUpdate it first
	 * switches the reader into download mode and reopens USB, then sends each file through
	 * loadCapFile, reconnects after a qpimgsuld group, and finally resets the reader and waits up
	 * to 20 s. List and asset problems give 0x12, a NAK on the first file gives 20, other failures
	 * pass through, and an exception gives 23.
	 */
	public int CTOS_QP3000E_LoadFW(String loadingPrmPath, boolean firstFWUpdate) {
		try {
			setFirmwareUpdatPercent(30);

			int ret = CTOSGetDownloadCAPList(myContext, loadingPrmPath);
			if (ret != 0) {
				LogUtil.d("ERR : CTOSGetDownloadCAPList = %d", ret);
				return 0x12;
			}

			List<String> capFiles = getDownloadFiles();
			if (capFiles.size() == 0) {
				LogUtil.d("ERR : No CAP file found in CTOSGetDownloadCAPList");
				return 0x12;
			}

			if (firstFWUpdate) {
				LogUtil.d("Enter Download Mode");
				ret = CTOS_EnterDownloadMode();
				if (ret != 0x9000) {
					LogUtil.d("ERR : CTOS_EnterDownloadMode");
					return ret;
				}

				// On USB the port is closed across the switch, given 5 s, then reopened with
				// retries every 100 ms for up to 4 s; the serial link stays open throughout.
				if (connectType == ConnectType.DEV_USB) {
					usbPort.close();
				}

				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					LogUtil.d("ERR : Thread.sleep");
				}

				if (connectType == ConnectType.DEV_USB) {

					MyTimer timeout = new MyTimer();
					timeout.set(4000, true);
					while ((ret = usbPort.open(false)) != 0) {
						if (timeout.checkTimeout()) {
							return ret;
						}
						try {
							Thread.sleep(100);
						} catch (Exception e) {
							LogUtil.d("ERR : Thread.sleep" + e);
						}
					}
				}

			}

			int loadIdx = 0;
			for (String capName : capFiles) {
				loadIdx++;

				// Progress moves from 30 toward 80 as each file starts; the first of 4 files
				// reports 1*100/4*0.5+30 = 42.
				setFirmwareUpdatPercent((int) (((loadIdx * 100.0) / (double) capFiles.size()) * 0.5 + 30.0));

				byte[] capFile = readAsset(myContext, capName);
				if (capFile == null) {
					return 0x12;
				}

				// checkCapFile throws on a short or unrecognised file, which ends the whole load
				// with 23 through the outer catch.
				byte loadMode = checkCapFile(capFile);
				byte blockType = computeMoreCap(capFiles, loadIdx - 1);
				CapInfo capInfo = inspectCap(capFile);


				LogUtil.d(
						"CAP file=" + capName
								+ ", size=" + capFile.length
								+ ", dataLen=" + capInfo.dataLen
								+ ", blocks=" + capInfo.blocks
								+ ", lastBlock=" + capInfo.lastBlockLen
								+ ", signLen=" + capInfo.signLen
								+ ", loadMode=" + String.format("%02X", loadMode & 0xFF)
								+ ", moreCap=" + String.format("%02X", blockType & 0xFF)
								+ ", realName=" + realName(capName)
								+ ((loadIdx < capFiles.size())
								? (", next=" + normalizeFileName(capFiles.get(loadIdx)))
								: ", next=<END>")
				);


				ret = loadCapFile(capFile, loadMode, blockType, loadIdx, capFiles.size(),capName);

				if (ret != 0) {
					LogUtil.d("ERR : loadCapFile fail file=" + capName + ", ret=" + ret);

					// NAK on the first CAP file is reported as AP key loss
					if ((ret == 0x1A) && (loadIdx == 1)) {
						LogUtil.d("ERR : loadCapFile fail file QP3000E AP KEY LOSS =" + capName + ", ret=" + ret);
						return 20;
					}


					return ret;
				}

				// After the last CAP of a QPIMGSULD group, reopen USB and re-enter loader mode
				if (isQpImgSuldGroupEnd(capName, blockType) && loadIdx < capFiles.size()) {
					ret = recoverUsbAfterQpImgSuld(myContext);

					if (ret != 0) {
						LogUtil.d("ERR : recover after qpimgsuld fail ret=" + ret);
						return ret;
					}
				}

			}


			// The reset and restart wait run only after every file has loaded.
			ret = cmdReset();
			if (ret != 0) {
				LogUtil.d("ERR : cmdReset ret = %d", ret);
				return ret;
			}
			setFirmwareUpdatPercent(90);
			ret = waitRestart(20 * 1000);

			if (ret != 0) {
				LogUtil.d("ERR : waitRestart ret = %d", ret);
				return ret;
			}

			setFirmwareUpdatPercent(100);
			return 0;

		} catch (Exception e) {
			LogUtil.d("QP3000E CAP start exception", e);
			return 23;
		}
	}

	/**
	 * On USB the port is closed, then the full timeoutMs is slept, then the port is reopened
	 * within 5 s with retries every 500 ms. A final permission failure (104) returns 1 and any
	 * other failure returns 103. On both transports the version command is then polled once a
	 * second for up to 10 s, returning 0x10 if the reader never answers.
	 */
	private int waitRestart(int timeoutMs) {
		LogUtil.d("Wait Restart %d ms........", timeoutMs);
		if (connectType == ConnectType.DEV_USB) {
			usbPort.close();
		}
		try {
			Thread.sleep(timeoutMs);
		} catch (Exception e) {
			LogUtil.d("ERR : Thread.sleep" + e);
		}

		if (connectType == ConnectType.DEV_USB) {
			LogUtil.d("Wait Reopen Usb");
			MyTimer timeout = new MyTimer();
			timeout.set(5000, true);
			int retval;
			while ((retval = usbPort.open(false)) != 0) {
				if (timeout.checkTimeout()) {
					if (retval == 104) {
						LogUtil.d("QP3000E 更新完，會USB PERMISSION LOSS 因此視為更新成功");
						return 1;
					}
					return 103;
				}

				try {
					Thread.sleep(500);
				} catch (Exception e) {
					LogUtil.d("ERR : Thread.sleep" + e);
				}
			}
		}

		byte[] buffer = new byte[256];
		int[] resLen = new int[1];
		int ret = 0;
		MyTimer timeout = new MyTimer();
		timeout.set(10000, true);

		LogUtil.d("Wait Reconnect Reader");
		while ((ret = PR_ReadCodeVerison(buffer, resLen)) != 0x9000) {
			if (timeout.checkTimeout()) {
				return 0x10;
			}
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				LogUtil.d("ERR : Thread.sleep" + e);
			}
		}
		LogUtil.d("FW_Version = %X.%02d", buffer[0] & 0x0F, buffer[1] & 0xFF);
		return 0;
	}

	/**
	 * Log-only summary filled by inspectCap.
	 */
	private static class CapInfo {
		long dataLen;
		int signLen;
		int blocks;
		int lastBlockLen;
	}

	/**
	 * checkTimeout is true once strictly more than timeout ms have passed since set was called
	 * with startNow; without startNow, start stays 0 and the timer reports expired at once.
	 */
	private static class MyTimer {
		private long timeout;
		private long start;

		public void set(long timeout, boolean startNow) {
			this.timeout = timeout;
			if (startNow) start = System.currentTimeMillis();
		}

		public boolean checkTimeout() {
			return (System.currentTimeMillis() - start) > timeout;
		}
	}

	/**
	 * Keeps only lines ending in .cap, case-insensitively, trimmed and in file order, skipping
	 * blank lines. The list is empty if no list file was read.
	 */
	private List<String> getDownloadFiles() {
		List<String> out = new ArrayList<>();

		if (loadingPrmLine == null) return out;

		for (int i = 0; i < loadingPrmLine.length; i++) {
			String f = loadingPrmLine[i];
			if (f == null) break;

			f = f.trim();
			if (f.length() == 0) continue;

			String lower = f.toLowerCase(Locale.US);
			if (lower.endsWith(".cap")) {
				out.add(f);
				LogUtil.d("Add CAP[" + out.size() + "] from LoadingPrmLine[" + i + "] = " + f);
			}
		}

		LogUtil.d("Total CAP files = " + out.size());
		return out;
	}

	/**
	 * Reads the whole asset in 4 KiB chunks, so unlike loadBinFromAssets it does not depend on
	 * available(). It returns null on any error, which the caller turns into 0x12.
	 */
	private byte[] readAsset(Context context, String name) {
		try {
			InputStream is = context.getAssets().open(config.fwFilePath + name);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			byte[] buffer = new byte[4096];
			int n;

			while ((n = is.read(buffer)) > 0) {
				bos.write(buffer, 0, n);
			}

			is.close();
			return bos.toByteArray();
		} catch (Exception e) {
			LogUtil.d("readAsset fail: " + name, e);
			return null;
		}
	}

	/**
	 * Needs at least 128 bytes and one of the two three-byte signatures named in the error
	 * message. Bit 7 of byte 3 then selects load mode 0x01, otherwise 0x03, and cmdStartDW sends
	 * that mode.
	 */
	private byte checkCapFile(byte[] cap) {

		if (cap == null || cap.length < 128) {
			throw new IllegalArgumentException("CAP too small");
		}

		boolean vendor = (cap[0] == 0x53 && cap[1] == 0x43 && cap[2] == 0x50);
		boolean normal = (cap[0] == 0x43 && cap[1] == 0x41 && cap[2] == 0x50);

		if (!vendor && !normal) {
			throw new IllegalArgumentException(
					"CAP header is not SCP/CAP: " +
							String.format("%02X %02X %02X",
									cap[0] & 0xFF,
									cap[1] & 0xFF,
									cap[2] & 0xFF));
		}

		return (cap[3] & 0x80) != 0 ? (byte) 0x01 : (byte) 0x03;
	}

	/**
	 * Returns 1 when the next entry's name, path stripped, begins with the current name cut before
	 * '.s19'. For example, 'app.s19.1.cap' followed by 'app.s19.2.cap' gives the prefix 'app' and
	 * the result 1. The last entry always gives 0.
	 */
	private byte computeMoreCap(List<String> caps, int currentIndex) {

		if (currentIndex >= (caps.size() - 1)) {
			return 0;
		}

		String current = realName(caps.get(currentIndex));
		String next = normalizeFileName(caps.get(currentIndex + 1));

		if (current.length() > 0 && next.startsWith(current)) {
			return 1;
		}

		return 0;
	}

	/**
	 * Cuts at the first '.s19'; a name that starts with it, or lacks it, is returned whole.
	 */
	private String realName(String capStartImg) {

		String name = normalizeFileName(capStartImg);
		int pos = name.indexOf(".s19");

		if (pos > 0) {
			return name.substring(0, pos);
		}

		return name;
	}

	/**
	 * Strips any directory part up to the last '/' or '\'; a trailing separator leaves the string
	 * unchanged, and null becomes an empty string.
	 */
	private String normalizeFileName(String s) {

		if (s == null) return "";

		String t = s.trim();

		int p = Math.max(t.lastIndexOf('/'), t.lastIndexOf('\\'));

		if (p >= 0 && (p + 1) < t.length()) {
			t = t.substring(p + 1);
		}

		return t;
	}

	/**
	 * True for the last file of a group whose name starts with qpimgsuld, ignoring case.
	 */
	private boolean isQpImgSuldGroupEnd(String capName, byte usMoreCapCfg) {

		return usMoreCapCfg == 0
				&& normalizeFileName(capName).toLowerCase(Locale.US).startsWith("qpimgsuld");
	}

	/**
	 * Works only through usbPort, whatever connectType is. It closes, waits 16 s, reopens, writes
	 * the raw enter-download-mode frame without reading a reply, waits 5 s, closes, waits 1 s and
	 * reopens. A failed reopen returns its own code, a failed write 0x6A, and an exception 23.
	 */
	private int recoverUsbAfterQpImgSuld(Context context) {
		int ret;

		try {
			usbPort.close();
			Thread.sleep(16000);

			ret = usbPort.open(false);
			LogUtil.d("qpimgsuld reopen #1 ret=" + ret);
			if (ret != 0) {
				return ret;
			}

			byte[] enterLoader = new byte[]{
					0x00, 0x00,
					0x05,
					(byte) 0x86, 0x02,
					0x00, 0x00, 0x00,
					(byte) 0x81
			};

			ret = usbPort.safeWrite(enterLoader, comWriteTimeout);
			LogUtil.d("qpimgsuld enter loader send ret=" + ret);
			if (ret != 0) {
				return 0x6A;
			}

			Thread.sleep(5000);

			usbPort.close();
			Thread.sleep(1000);

			ret = usbPort.open(false);
			LogUtil.d("qpimgsuld reopen #2 ret=" + ret);
			if (ret != 0) {
				return ret;
			}

			return 0;
		} catch (Exception e) {
			LogUtil.d("recoverUsbAfterQpImgSuld exception", e);
			return 23;
		}
	}

	/**
	 * Only feeds the log. The data length is big-endian at 128, data starts at 132, and the
	 * signature length byte follows the data. A length of 600 gives 3 blocks with 88 bytes in the
	 * last; missing or short input leaves zeros.
	 */
	private CapInfo inspectCap(byte[] cap) {
		CapInfo info = new CapInfo();

		if (cap != null && cap.length >= 132) {
			info.dataLen = readU32BE(cap, 128);

			int signOff = 132 + (int) info.dataLen;

			if (info.dataLen > 0) {
				info.blocks = (int) ((info.dataLen + 255) / 256);
				info.lastBlockLen = (int) (info.dataLen % 256);

				if (info.lastBlockLen == 0) {
					info.lastBlockLen = 256;
				}
			}

			if (signOff >= 0 && signOff < cap.length) {
				info.signLen = cap[signOff] & 0xFF;
			}
		}

		return info;
	}


	/**
	 * Runs one file through start, time stamp, data blocks, signature and end in that order,
	 * stopping at the first failure; only the start is retried, up to five times back to back.
	 */
	private int loadCapFile(byte[] cap, byte loadMode, byte blockType, int index, int total, String capName) {
		String fileName = normalizeFileName(capName);
		int ret = 0;

		for (int i = 0; i < 5; i++) {

			ret = cmdStartDW(loadMode);
			if (ret == 0) {
				break;
			}

		}

		if (ret != 0) {
			LogUtil.d("ERR : cmdStartDW = %d", ret);
			return ret;
		}

		ret = cmdFileTime();
		if (ret != 0) {
			LogUtil.d("ERR : cmdFileTime = %d", ret);
			return ret;
		}

		ret = cmdFileData(cap, index, total, fileName);
		if (ret != 0) {
			LogUtil.d("ERR : cmdFileData = %d", ret);
			return ret;
		}

		ret = cmdFileSignature(cap);
		if (ret != 0) {
			LogUtil.d("ERR : cmdFileSignature = %d", ret);
			return ret;
		}

		ret = cmdEndDW(blockType);
		if (ret != 0) {
			LogUtil.d("ERR : cmdEndDW = %d", ret);
		}

		return ret;
	}

	/**
	 * Start packet 80 01 carries the load mode from checkCapFile; for mode 01 its DLE frame is 10
	 * 02 80 01 01 00 80 10 03.
	 */
	private int cmdStartDW(byte loadMode) {
		byte[] pkt = new byte[]{
				(byte) 0x80,
				(byte) 0x01,
				loadMode,
				(byte) 0x00
		};

		return sendCommandExpectAck("CMDStartDW", pkt, pkt.length, 5000);
	}

	/**
	 * Payload is 80 22 followed by 13 ASCII characters: the local time as yyMMddHHmmss plus a
	 * literal 0.
	 */
	private int cmdFileTime() {
		String ss = new SimpleDateFormat("yyMMddHHmmss", Locale.US)
				.format(new Date()) + "0";

		byte[] data = new byte[15];
		data[0] = (byte) 0x80;
		data[1] = 0x22;

		byte[] ssb = ss.getBytes();
		System.arraycopy(ssb, 0, data, 2, 13);

		return sendCommandExpectAck("CMDFileTime", data, data.length, 20000);
	}

	/**
	 * Splits the data section into 256-byte blocks. The header 80 03 01 00 marks a full block with
	 * more to follow, while the last block uses 00 and its length. A 600-byte section goes out as
	 * 256, 256 and 88 bytes, the last headed 80 03 00 58. The result is 0x18 when the file is
	 * shorter than its declared length.
	 */
	private int cmdFileData(byte[] cap, int index, int total, String capName) {

		if (cap.length < 132) {
			return 0x18;
		}

		// Stored in the field because cmdFileSignature reads it next.
		capDataLen = readU32BE(cap, 128);

		if (capDataLen < 0 || (132 + capDataLen) > cap.length) {

			LogUtil.d(
					"Invalid capDataLen=" + capDataLen +
							", capSize=" + cap.length
			);

			return 0x18;
		}

		int blocks = (int) ((capDataLen + 255) / 256);
		long doneLen = 0;

		for (int n = 1; n <= blocks; n++) {

			int dataLen = (int) Math.min(256, capDataLen - doneLen);

			byte[] data = new byte[4 + dataLen];

			data[0] = (byte) 0x80;
			data[1] = 0x03;

			if (n != blocks) {
				data[2] = 0x01;
				data[3] = 0x00;
			} else {
				data[2] = 0x00;
				data[3] = (byte) (dataLen & 0xFF);
			}

			System.arraycopy(cap, 132 + (int) doneLen, data, 4, dataLen);

			doneLen += dataLen;

			int ret = sendCommandExpectAck(
					"CMDFileData " + capName + " : " + doneLen + "/" +capDataLen,
					data,
					data.length,
					20000
			);

			if (ret != 0) {
				return ret;
			}

		}

		return 0;
	}

	/**
	 * After the data comes one length byte at 132 + capDataLen, then that many signature bytes;
	 * 0x18 if either runs past the file. The packet is 80 05 00, the length, then the signature.
	 */
	private int cmdFileSignature(byte[] cap) {

		// signature length byte follows the data, signature bytes follow it
		int sigStart = 132 + (int) capDataLen + 1;

		if (sigStart > cap.length) {

			return 0x18;
		}

		int sigLen = cap[sigStart - 1] & 0xFF;

		if (sigStart + sigLen > cap.length) {
			LogUtil.d(
					"Invalid signLen=" + sigLen +
							", pos=" + (sigStart) +
							", capSize=" + cap.length
			);

			return 0x18;
		}

		byte[] data = new byte[4 + sigLen];

		data[0] = (byte) 0x80;
		data[1] = 0x05;
		data[2] = 0x00;
		data[3] = (byte) (sigLen & 0xFF);

		System.arraycopy(cap, sigStart, data, 4, sigLen);

		return sendCommandExpectAck(
				"CMDFileSignature",
				data,
				data.length,
				20000
		);
	}

	/**
	 * blockType carries the computeMoreCap flag, 1 when the next list file continues this one.
	 */
	private int cmdEndDW(byte blockType) {

		byte[] pkt = new byte[]{
				(byte) 0x80,
				0x02,
				blockType,
				0x00
		};

		int ret = sendCommandExpectAck("CMDEndDW", pkt, pkt.length, 20000);
		if (ret != 0) {


			return ret;
		}

		return 0;
	}

	/**
	 * Reset packet 80 31 90 00. It is sent under the name CMDEndDW, so a 63 reply counts as
	 * acknowledged here as well.
	 */
	private int cmdReset() {

		LogUtil.d("Reboot");

		byte[] pkt = new byte[]{
				(byte) 0x80,
				(byte) 0x31,
				(byte) 0x90,
				0x00
		};

		int ret = sendCommandExpectAck("CMDEndDW", pkt, pkt.length, 20000);
		if (ret != 0) {


			return ret;
		}

		return 0;
	}

	/**
	 * Bytes 00 00 02 58 at o give 600; the masks keep the result between 0 and 2^32-1.
	 */
	private long readU32BE(byte[] b, int o) {
		return ((b[o] & 0xFFL) << 24) |
				((b[o + 1] & 0xFFL) << 16) |
				((b[o + 2] & 0xFFL) << 8) |
				(b[o + 3] & 0xFFL);
	}

	/**
	 * Frames vcl with buildDlePacket, sends it, and waits for a one-byte answer. 62 means ACK and
	 * returns 0, 67 means NAK and returns 0x1A, 63 is also ACK for names starting with CMDEndDW,
	 * and anything else returns 0x19. Local codes are 0xCA port not open, a serial write code,
	 * 0x6A a USB write failure, 0xCF buffer failure, and 0x15 timeout.
	 */
	private int sendCommandExpectAck(String name, byte[] vcl, int lowestCmdLen, int timeoutMs) {

		int ret;

		byte[] dlePkt = buildDlePacket(vcl, lowestCmdLen);

		if (connectType == ConnectType.DEV_RS232) {

			if (usbSerialPort == null || !usbSerialPort.isOpen()) {
				LogUtil.d("ERR : USB_SERIAL_PORT_OPEN_FAIL");
				return 0xCA;
			}

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				LogUtil.d("ERR : Thread.sleep" + e);
			}

			ComClearBuffer();

			ret = ComWrite(dlePkt);
			if (ret != 0) {
				LogUtil.d("ERR : ComWrite" + ret);
				return ret;
			}

		} else {

			usbPort.clearRx();

			ret = usbPort.safeWrite(dlePkt, comWriteTimeout);

			if (ret != 0) {
				LogUtil.d(name + " DLE send fail ret = " + ret);
				return 0x6A;
			}
		}

		MyTimer timeout = new MyTimer();
		timeout.set(timeoutMs, true);

		ByteArrayOutputStream recvBuffer = new ByteArrayOutputStream();
		byte[] decoded = new byte[512];

		do {

			byte[] tmp = new byte[0];

			if (connectType == ConnectType.DEV_RS232) {
				tmp = ComRead();
			} else {
				int[] len = new int[1];
				int r = usbPort.read(readBuffer, comReadTimeout, len);

				if (r == 0) {
					tmp = Arrays.copyOf(readBuffer, len[0]);
				}
			}

			if (tmp != null && tmp.length > 0) {

				try {
					recvBuffer.write(tmp);
				} catch (Exception e) {
					LogUtil.d("ERR : recvBuffer write", e);
					return 0xCF;
				}

				byte[] recv = recvBuffer.toByteArray();

				if (recv.length > 0) {

					// The whole buffer is decoded on each pass, so a frame split across reads
					// decodes once its end marker arrives; a failed decode just keeps waiting.
					int out = decodeDlePacket(recv, recv.length, decoded);

					if (out <= 0) {
						LogUtil.d(name + " DLE decode fail");

					} else {
						int first = decoded[0] & 0xFF;

						if (first == 0x67) {

							LogUtil.d(name + " NAK received");

							return 0x1A;

						} else if (first == 0x62 ||
								(name != null &&
										name.startsWith("CMDEndDW") &&
										first == 0x63)) {

							// ACK
							return 0x0;

						} else {

							LogUtil.d(name +
									" not ACK, first=" +
									String.format("%02X", first));

							return 0x19;
						}
					}
				}
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				LogUtil.d("ERR : Thread.sleep" + e);
			}

		} while (!timeout.checkTimeout());

		return 0x15;
	}

	/**
	 * The frame is 10 02, the payload with each 10 doubled, the XOR of the unescaped payload
	 * (doubled too if it is 10), then 10 03. The 8 + 2*len buffer covers the case where every byte
	 * is doubled. Payload 80 10 gives LRC 90 and the frame 10 02 80 10 10 90 10 03.
	 */
	private byte[] buildDlePacket(byte[] src, int len) {

		byte lrc = 0;

		for (int i = 0; i < len; i++) {
			lrc ^= src[i];
		}

		byte[] out = new byte[8 + len * 2];

		int p = 0;

		out[p++] = 0x10;
		out[p++] = 0x02;

		for (int i = 0; i < len; i++) {

			out[p++] = src[i];

			if ((src[i] & 0xFF) == 0x10) {
				out[p++] = 0x10;
			}
		}

		out[p++] = lrc;

		if ((lrc & 0xFF) == 0x10) {
			out[p++] = 0x10;
		}

		out[p++] = 0x10;
		out[p++] = 0x03;

		byte[] pkt = new byte[p];
		System.arraycopy(out, 0, pkt, 0, p);

		return pkt;
	}

	/**
	 * State 0 skips bytes until 10 02. Inside a frame, 10 10 yields one 10, 10 03 ends the frame,
	 * and 10 followed by anything else fails. At the end, the last payload byte must equal the XOR
	 * of the bytes before it, and the length without it is returned.
	 */
	private int decodeDlePacket(byte[] recv, int recvLen, byte[] payload) {

		int state = 0;
		boolean escape = false;
		int out = 0;

		for (int i = 0; i < recvLen; i++) {

			int one = recv[i] & 0xFF;

			if (state == 0) {

				if (escape && one == 0x02) {
					escape = false;
					state = 1;
					out = 0;
					continue;
				}

				if (one == 0x10) {
					escape = true;
				} else {
					escape = false;
				}

				continue;
			}

			if (!escape) {

				if (one == 0x10) {
					escape = true;
					continue;
				}

				// Returns -1 once the frame would overflow the 512-byte decoded buffer.
				if (out >= payload.length) {
					return -1;
				}

				payload[out++] = (byte) one;

				continue;
			}

			if (one == 0x10) {

				if (out >= payload.length) {
					return -1;
				}

				payload[out++] = 0x10;
				escape = false;

				continue;
			}

			if (one == 0x03) {

				if (out < 1) {
					return -1;
				}

				byte recvL = payload[out - 1];
				byte calcL = 0;

				for (int j = 0; j < out - 1; j++) {
					calcL ^= payload[j];
				}

				if (recvL != calcL) {

					LogUtil.d("DLE LRC error recv=" +
							String.format("%02X", recvL & 0xFF) +
							", calc=" +
							String.format("%02X", calcL & 0xFF));

					return -1;
				}

				return out - 1;
			}

			return -1;
		}

		// Reached when the buffer ends without 10 03; a reply made of a bare 62, 63 or 67 is then
		// copied raw and accepted, and anything else gives -1.
		if (recvLen > 0) {

			int c = recv[0] & 0xFF;

			if (c == 0x62 || c == 0x63 || c == 0x67) {

				int n = Math.min(recvLen, payload.length);
				System.arraycopy(recv, 0, payload, 0, n);
				return n;
			}
		}

		return -1;
	}

	/**
	 * Reads the list file line by line with the platform charset into loadingPrmLine, replacing
	 * any earlier list; any failure gives 0x12.
	 */
	public int CTOSGetDownloadCAPList(Context appContext, String filepath) {

		List<String> lines = new ArrayList<>();

		try {

			InputStream in = appContext.getAssets().open(config.fwFilePath + filepath);

			BufferedReader br = new BufferedReader(new InputStreamReader(in));

			String line;

			while ((line = br.readLine()) != null) {
				lines.add(line);
			}

			br.close();

			loadingPrmLine = lines.toArray(new String[0]);

			return 0;

		} catch (Exception e) {

			LogUtil.d("Read LoadingPrm.tm Fail", e);

			return 0x12;
		}
	}


}
