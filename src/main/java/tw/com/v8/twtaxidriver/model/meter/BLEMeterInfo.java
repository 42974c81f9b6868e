/*
 * Decodes framed meter packets into public trip fields and carries them between Android components
 * as a Parcelable. A frame starts with STX and a command byte. Meter-on frames are 20 bytes, end
 * with ETX and DLE at indexes 18–19, and change only cmd besides being logged. Heartbeat and
 * dump-fare frames are 56 bytes, end at 54–55, and overwrite the trip fields. Multi-byte numbers
 * are read big-endian, ByteBuffer's default. Both parse methods are synchronized per instance, and
 * logging goes through logParse, which compares against the static lastLog shared by all
 * instances.
 */
package tw.com.v8.twtaxidriver.model.meter;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BLE計費表
 */
public class BLEMeterInfo implements Parcelable, MeterInfo {
	private static final Logger Log = LoggerFactory.getLogger(BLEMeterInfo.class);

	public static final Byte STX = (byte)0x02;
	public static final Byte ETX = (byte)0x03;
	public static final Byte DLE = (byte)0x10;
	/**
	 * As a byte, -0x3F is 0xC1, -0x3E below is 0xC2 and -0x4C is 0xB4. The command byte at index 1
	 * of a frame must hold one of these values.
	 */
	public static final Byte CMD_HEARTBEAT = -0x3F;
	public static final Byte CMD_METER_ON = -0x3E;
	/** Dump計價器資料 */
	public static final Byte CMD_DUMP_FARE = -0x4C;

	private String source;
	/** 原始資料 */
	public byte[] getOriginalByte;
	/** 接收資料Command */
	public byte cmd = 0x00;
	/** 開表時間 */
	public long meterTime = 0;
	/** 車牌號碼 */
	public String viNum = "";
	/** 司機體番 */
	public String driverType = "";
	/** 上車時間 */
	public long getOnTime = 0;
	/** 下車時間 */
	public long getOffTime = 0;
	/** 乘車距離 */
	public long distance = 0;
	/** 乘車時間 */
	public int ridingTime = 0;
	/** 等待時間 */
	public int waitingTime = 0;
	/** 乘車費用 */
	public int fare = 0;
	/** 過路費 */
	public int passFee = 0;
	/** 上車經度 */
	public float getOnLong = 0;
	/** 上車緯度 */
	public float getOnLat = 0;
	/** 下車經度 */
	public float getOffLong = 0;
	/** 下車緯度 */
	public float getOffLat = 0;

	/**
	 * Static, so every instance compares against the last message logged by any instance.
	 */
	public static String lastLog = "";

	@SuppressLint("SimpleDateFormat")
	private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	public BLEMeterInfo(String source) {
		this.source = source;
	}

	public BLEMeterInfo(String source, byte cmd, int fare, String carNo) {
		this.cmd = cmd;
		this.fare = fare;
		this.viNum = carNo;
		this.source = source;
	}

	/**
	 * endIndex is inclusive: startIndex 4 and endIndex 59 copy 56 bytes, exactly one heartbeat or
	 * dump-fare frame. The copy is then validated by parse(byte[]).
	 */
	public synchronized boolean parse(byte[] datas, int startIndex, int endIndex) {
		int dataLengh = endIndex - startIndex + 1;
		byte[] bytes = new byte[dataLengh];

		System.arraycopy(datas, startIndex, bytes, 0, dataLengh);

		return parse(bytes);
	}

	private void logParse(String msg, String ident) {
		// 與上一筆相同時只輸出識別
		if(msg.equals(lastLog) == false) {
			// 存檔
			lastLog = msg;
			// 顯示訊息
			Log.debug(msg);
		} else {
			Log.debug(ident + " same");
		}
	}

	public synchronized boolean parse(byte[]datas) {
		// Two bytes are needed to read STX and the command before any length check that depends on
		// the command.
		if (datas == null || datas.length < 2) return false;
		if (datas[0] != STX.byteValue()) return false;

		// cmd is assigned before the command and length checks, so a frame rejected later still
		// leaves its command byte here.
		cmd = datas[1];
		if (cmd != CMD_METER_ON.byteValue() &&
				cmd != CMD_DUMP_FARE.byteValue() &&
				cmd != CMD_HEARTBEAT.byteValue()) {
			return false;
		}
		if (cmd == CMD_METER_ON.byteValue()) {
			// Meter-on frames need indexes up to 19; a shorter array would throw on the ETX/DLE
			// read.
			if (datas.length < 20) return false;
			if (datas[18] != ETX.byteValue()
					|| datas[19] != DLE.byteValue())
				return false;
			// 開表資料僅輸出記錄，不更新欄位
			int onMeterTime = ByteBuffer.wrap(datas, 6, 4).getInt();
			String onViNum = new String(datas, 10, 7).trim();
			String onDriverType = new String(datas, 17, 1).trim();
			logParse(String.format("\n << METER-ON >> \n meterTime  = %s \n viNum      = %s \n driverType = %s ",
					sdf.format(new Date(onMeterTime * 1000L)),
					onViNum,
					onDriverType),
					"<< METER-ON >>");
		} else {
			// Heartbeat and dump-fare frames share one 56-byte layout. Fields are assigned only
			// after the terminator check passes, so a bad frame leaves the earlier values intact.
			if (datas.length < 56) return false;
			if (datas[54] != ETX.byteValue() || datas[55] != DLE.byteValue())
				return false;

			// 原始資料
			if (cmd ==CMD_DUMP_FARE.byteValue()) {
				getOriginalByte = datas;
			}

			meterTime = ByteBuffer.wrap(datas, 6, 4).getInt();
			viNum = new String(datas, 10, 7).trim();
			driverType = new String(datas, 17, 1).trim();
			getOnTime = ByteBuffer.wrap(datas, 18, 4).getInt();
			getOffTime = ByteBuffer.wrap(datas, 22, 4).getInt();
			distance = ByteBuffer.wrap(datas, 26, 4).getInt();
			// getShort is signed, so these two-byte values range from -32768 to 32767 once widened
			// to int.
			ridingTime = ByteBuffer.wrap(datas, 30, 2).getShort();
			waitingTime = ByteBuffer.wrap(datas, 32, 2).getShort();
			fare = ByteBuffer.wrap(datas, 34, 2).getShort();
			passFee = ByteBuffer.wrap(datas, 36, 2).getShort();
			getOnLong = ByteBuffer.wrap(datas, 38, 4).getFloat();
			getOnLat = ByteBuffer.wrap(datas, 42, 4).getFloat();
			getOffLong = ByteBuffer.wrap(datas, 46, 4).getFloat();
			getOffLat = ByteBuffer.wrap(datas, 50, 4).getFloat();

			String ident = "";
			if (cmd == CMD_DUMP_FARE.byteValue()) {
				ident = "<< METER-DUMP-FARE >>";
			} else if (cmd == CMD_HEARTBEAT.byteValue()) {
				ident = "<< METER-HEARTBEAT >>";
			}

			logParse(String.format("\n " +  ident +
							"\n meterTime   = %s " +
							"\n viNum       = %s " +
							"\n driverType  = %s " +
							"\n getOnTime   = %s " +
							"\n getOffTime  = %s " +
							"\n distance    = %d " +
							"\n ridingTime  = %s " +
							"\n waitingTime = %s " +
							"\n fare        = %d " +
							"\n passFee     = %d " +
							"\n getOnLong   = %f " +
							"\n getOnLat    = %f " +
							"\n getOffLong  = %f " +
							"\n getOffLat   = %f ",
					sdf.format(new Date(meterTime * 1000)),
					viNum,
					driverType,
					sdf.format(new Date(getOnTime * 1000)),
					sdf.format(new Date(getOffTime * 1000)),
					distance,
					ridingTime,
					waitingTime,
					fare,
					passFee,
					getOnLong,
					getOnLat,
					getOffLong,
					getOffLat),
					ident
			);
		}
		return true;
	}

	/**
	 * Reads in exactly the order writeToParcel writes. source and getOriginalByte are not in the
	 * parcel, so they are null on the copy.
	 */
	protected BLEMeterInfo(Parcel in) {
		cmd = in.readByte();
		meterTime = in.readLong();
		viNum = in.readString();
		driverType = in.readString();
		getOnTime = in.readLong();
		getOffTime = in.readLong();
		distance = in.readLong();
		ridingTime = in.readInt();
		waitingTime = in.readInt();
		fare = in.readInt();
		passFee = in.readInt();
		getOnLong = in.readFloat();
		getOnLat = in.readFloat();
		getOffLong = in.readFloat();
		getOffLat = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(cmd);
		dest.writeLong(meterTime);
		dest.writeString(viNum);
		dest.writeString(driverType);
		dest.writeLong(getOnTime);
		dest.writeLong(getOffTime);
		dest.writeLong(distance);
		dest.writeInt(ridingTime);
		dest.writeInt(waitingTime);
		dest.writeInt(fare);
		dest.writeInt(passFee);
		dest.writeFloat(getOnLong);
		dest.writeFloat(getOnLat);
		dest.writeFloat(getOffLong);
		dest.writeFloat(getOffLat);
	}

	public static final Parcelable.Creator<BLEMeterInfo> CREATOR = new Parcelable.Creator<BLEMeterInfo>() {
		@Override
		public BLEMeterInfo createFromParcel(Parcel source) {
			return new BLEMeterInfo(source);
		}

		@Override
		public BLEMeterInfo[] newArray(int size) {
			return new BLEMeterInfo[size];
		}
	};

	
	@Override
	public String getSource() {
		return source;
	}

	@Override
	public int getCommand() {
		// Maps cmd back to the same constant values sign-extended to int, so 0xC1 becomes -63. Any
		// other byte gives 0.
		if (CMD_DUMP_FARE.byteValue() == cmd) {
			return -0x4C;
		} else if (CMD_METER_ON.byteValue() == cmd) {
			return -0x3E;
		} else if (CMD_HEARTBEAT.byteValue() == cmd){
			return -0x3F;
		} else {
			return 0x00;
		}
	}

	@Override
	public int getFare() {
		return fare;
	}

	@Override
	public byte[] getOriginalByte() {
		return getOriginalByte;
	}

	@Override
	public String getCarNumber() {
		return viNum;
	}

	@Override
	public String getCMDDesc() {
		return GetCMDDesc(cmd);
	}

	/**
	 * Takes an int so that both the byte cmd field and getCommand results can be passed. -0x3E,
	 * -0x3F and -0x4C are the three command values it names.
	 */
	public static String GetCMDDesc(int cmd) {
		if (cmd == -0x3E) {
			return "載客";
		}
		if (cmd == -0x3F) {
			return "空車";
		}
		if (cmd == -0x4C) {
			return "列印車資";
		}

		return "未知";
	}
}
