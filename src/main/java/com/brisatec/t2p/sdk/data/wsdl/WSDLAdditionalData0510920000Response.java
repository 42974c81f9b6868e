package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.TwisterRandom;
import app.loader.ReflectionUtil;
import app.loader.SeedGenerator;
import app.loader.CryptoUtil;
import app.loader.KeyTable;
import app.loader.ReflectiveHelper;
import app.loader.CharCursor;
import app.loader.FileUtil;
import app.loader.SecureRandomSource;
import app.loader.ByteTransform;
import app.loader.RandomSource;
import app.loader.ReflectionBridge;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.ReflectionHelper2;
import app.loader.MiscUtil;
import app.loader.SecureRandomSource2;
import app.loader.RandomSource2;

/**
 * Transaction statistics. When a value is empty, its getter returns a default
 * decoded from an obfuscated string instead.
 */
public class WSDLAdditionalData0510920000Response extends WSDLAdditionalDataBaseResponse {

	@SerializedName("SaleAmountCountSPay")
	private String saleAmountCountSPay;
	@SerializedName("RefundAmountCountSPay")
	private String refundAmountCountSPay;
	@SerializedName("SaleAmountCountAE")
	private String saleAmountCountAE;
	@SerializedName("RefundAmountCountAE")
	private String refundAmountCountAE;
	@SerializedName("SaleAmountCountRwd")
	private String saleAmountCountRwd;
	@SerializedName("RefundAmountCountRwd")
	private String refundAmountCountRwd;
	@SerializedName("SaleAmountCountCUP")
	private String saleAmountCountCUP;
	@SerializedName("RefundAmountCountCUP")
	private String refundAmountCountCUP;
	@SerializedName("SaleAmountCountInst")
	private String saleAmountCountInst;
	@SerializedName("RefundAmountCountInst")
	private String refundAmountCountInst;
	@SerializedName("SaleAmountCount")
	private String saleAmountCount;
	@SerializedName("RefundAmountCount")
	private String refundAmountCount;

	@SerializedName("SaleCountAE")
	private String saleCountAE;
	@SerializedName("RefundCountAE")
	private String refundCountAE;

	@SerializedName("SaleCountRwd")
	private String saleCountRwd;
	@SerializedName("RefundCountRwd")
	private String refundCountRwd;

	@SerializedName("SaleCountCUP")
	private String saleCountCUP;
	@SerializedName("RefundCountCUP")
	private String refundCountCUP;

	@SerializedName("SaleCountSPay")
	private String saleCountSPay;
	@SerializedName("RefundCountSPay")
	private String refundCountSPay;

	@SerializedName("SaleCountInst")
	private String saleCountInst;
	@SerializedName("RefundCountInst")
	private String refundCountInst;

	@SerializedName("SaleCount")
	private String saleCount;
	@SerializedName("RefundCount")
	private String refundCount;

	public String getSaleAmountCountSPay() {
		if (saleAmountCountSPay == null || saleAmountCountSPay.isEmpty()) {
			return FileUtil.unmask("\"", (short) (KeyTable.seed() ^ 0xf7320d4f ^ SecureRandomSource.seed()),
					(short) (SecureRandomSource.seed() ^ 0x4032));
		}
		return saleAmountCountSPay;
	}

	public String getRefundAmountCountSPay() {
		if (refundAmountCountSPay == null || refundAmountCountSPay.isEmpty()) {
			return ReflectionBridge.decode("\u000f", (short) (SeedState.seed() ^ 0x1f0),
					(short) (SeedState.seed() ^ 0x4e73));
		}
		return refundAmountCountSPay;
	}

	public String getSaleAmountCountAE() {
		if (saleAmountCountAE == null || saleAmountCountAE.isEmpty()) {
			int firstKey = SecureRandomSource.seed() ^ 0x19f2c724;
			int secondKey = SecureRandomSource.seed() ^ 0x19f2829b;
			int firstMask = SecureRandomSource2.seed();
			int secondMask = SecureRandomSource2.seed();
			return MiscUtil.decode("\u0001", (short) (firstKey ^ firstMask), (short) (secondKey ^ secondMask));
		}
		return saleAmountCountAE;
	}

	public String getRefundAmountCountAE() {
		if (refundAmountCountAE == null || refundAmountCountAE.isEmpty()) {
			return StringDecoder.decode("2", (short) (KeyTable.seed() ^ 0xf7327f29 ^ TwisterRandom.seed()));
		}
		return refundAmountCountAE;
	}

	public String getSaleAmountCountRwd() {
		if (saleAmountCountRwd == null || saleAmountCountRwd.isEmpty()) {
			int seed = SecureRandomSource2.seed();
			short key = (short) (seed ^ 0x9ab14c4d ^ RandomSource2.seed());
			short offset = (short) ~(RandomSource2.seed() ^ 0x378a);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("W");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (key + index) + offset);
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleAmountCountRwd;
	}

	public String getRefundAmountCountRwd() {
		if (refundAmountCountRwd == null || refundAmountCountRwd.isEmpty()) {
			short key = (short) ~(RandomSource2.seed() ^ 0x4652);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("A");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (key + key + index));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return refundAmountCountRwd;
	}

	public String getSaleAmountCountCUP() {
		if (saleAmountCountCUP == null || saleAmountCountCUP.isEmpty()) {
			short key = (short) (SecureRandomSource.seed() ^ 0x13c4);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("6");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (key + index));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleAmountCountCUP;
	}

	public String getRefundAmountCountCUP() {
		if (refundAmountCountCUP == null || refundAmountCountCUP.isEmpty()) {
			return CryptoUtil.decode("@", (short) (RandomSource.seed() ^ 0x18a));
		}
		return refundAmountCountCUP;
	}

	public String getSaleAmountCountInst() {
		if (saleAmountCountInst == null || saleAmountCountInst.isEmpty()) {
			int seed = SecureRandomSource2.seed() ^ 0x654e931c;
			return ReflectionUtil.unmask("y", (short) (seed ^ SeedState.seed()));
		}
		return saleAmountCountInst;
	}

	public String getRefundAmountCountInst() {
		if (refundAmountCountInst == null || refundAmountCountInst.isEmpty()) {
			short key = (short) ~(SeedGenerator.seed() ^ 0x76a2);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("Q");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(key + key + key + index + transform.toValue(codePoint));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return refundAmountCountInst;
	}

	public String getSaleAmountCount() {
		if (saleAmountCount == null || saleAmountCount.isEmpty()) {
			short key = (short) (SeedState.seed() ^ 0x1f52);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("K");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				short[] keys = StringDecoder.keys;
				int mask = keys[index % keys.length] ^ (key + key + index);
				codePoints[index] = transform.toCodePoint(mask + transform.toValue(codePoint));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleAmountCount;
	}

	public String getRefundAmountCount() {
		if (refundAmountCount == null || refundAmountCount.isEmpty()) {
			short key = (short) ~(RandomSource2.seed() ^ 0x24a9);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("}");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(key + index + transform.toValue(codePoint));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return refundAmountCount;
	}

	public String getSaleCountAE() {
		if (saleCountAE == null || saleCountAE.isEmpty()) {
			short key = (short) (RandomSource.seed() ^ 0x538c);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("\u001c");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (key + key + key + index));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleCountAE;
	}

	public String getRefundCountAE() {
		if (refundCountAE == null || refundCountAE.isEmpty()) {
			int seed = SecureRandomSource2.seed();
			return ReflectionUtil.decode("\u0012", (short) ~(seed ^ 0x5ce),
					(short) (SecureRandomSource2.seed() ^ 0xffffd1f0));
		}
		return refundCountAE;
	}

	public String getSaleCountRwd() {
		if (saleCountRwd == null || saleCountRwd.isEmpty()) {
			int seed = SecureRandomSource.seed() ^ 0xe60d4654;
			return StringDecoder.unmask("}", (short) (seed ^ SeedState.seed()));
		}
		return saleCountRwd;
	}

	public String getRefundCountRwd() {
		if (refundCountRwd == null || refundCountRwd.isEmpty()) {
			int stateKey = SeedState.seed() ^ 0x59a65114;
			int twisterKey = TwisterRandom.seed() ^ 0x2fa56091;
			int firstMask = SecureRandomSource.seed();
			int secondMask = SecureRandomSource.seed();
			return ReflectionHelper2.decode("\u0018", (short) (stateKey ^ firstMask), (short) (twisterKey ^ secondMask));
		}
		return refundCountRwd;
	}

	public String getSaleCountCUP() {
		if (saleCountCUP == null || saleCountCUP.isEmpty()) {
			int seed = RandomSource2.seed() ^ 0x4ba5142f;
			return CryptoUtil.decode("\r", (short) (seed ^ SecureRandomSource2.seed()));
		}
		return saleCountCUP;
	}

	public String getRefundCountCUP() {
		if (refundCountCUP == null || refundCountCUP.isEmpty()) {
			int generatorKey = SeedGenerator.seed() ^ 0x31399090;
			short key = (short) (RandomSource.seed() ^ 0xc8a);
			short step = (short) (generatorKey ^ RandomSource.seed());
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor(":");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (index * step ^ key));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return refundCountCUP;
	}

	public String getSaleCountSPay() {
		if (saleCountSPay == null || saleCountSPay.isEmpty()) {
			int tableKey = KeyTable.seed() ^ 0xf7322645;
			short key = (short) (KeyTable.seed() ^ 0x7a82);
			short step = (short) (tableKey ^ KeyTable.seed());
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("\n");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				short[] keys = StringDecoder.keys;
				short mask = keys[index % keys.length];
				int shift = index * step + key;
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (mask ^ shift));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleCountSPay;
	}

	public String getRefundCountSPay() {
		if (refundCountSPay == null || refundCountSPay.isEmpty()) {
			short key = (short) ~(SeedGenerator.seed() ^ 0x35dd);
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("U");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(transform.toValue(codePoint) - (index ^ key));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return refundCountSPay;
	}

	public String getSaleCountInst() {
		if (saleCountInst == null || saleCountInst.isEmpty()) {
			int seed = RandomSource.seed() ^ 0x83b38d20;
			short key = (short) (seed ^ SecureRandomSource2.seed());
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("\u0016");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(key + key + key + index + transform.toValue(codePoint));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleCountInst;
	}

	public String getRefundCountInst() {
		if (refundCountInst == null || refundCountInst.isEmpty()) {
			int firstSeed = SecureRandomSource2.seed();
			int secondSeed = SecureRandomSource2.seed();
			return FileUtil.decode("*", (short) ~(firstSeed ^ 0x2f81), (short) ~(secondSeed ^ 0x44b));
		}
		return refundCountInst;
	}

	public String getSaleCount() {
		if (saleCount == null || saleCount.isEmpty()) {
			int seed = RandomSource2.seed() ^ 0xb45aa635;
			short key = (short) (seed ^ KeyTable.seed());
			int[] codePoints = new int[1];
			CharCursor cursor = new CharCursor("]");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				ByteTransform transform = ByteTransform.forCodePoint(codePoint);
				codePoints[index] = transform.toCodePoint(key + index + transform.toValue(codePoint));
				index++;
			}
			return new String(codePoints, 0, index);
		}
		return saleCount;
	}

	public String getRefundCount() {
		if (refundCount == null || refundCount.isEmpty()) {
			int seed = RandomSource.seed();
			return ReflectiveHelper.decode("B", (short) (~(seed ^ 0x7c4c2c29) ^ SecureRandomSource2.seed()));
		}
		return refundCount;
	}
}
