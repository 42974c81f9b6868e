/*
 * Builds a request envelope whose three Gson-serialized parts are AdditionalData, ReqData and
 * Header. The constructor fills the header from the caller's ids, the construction time, From and
 * To values built by character loops, and the app and message versions from T2PConstant. Reads,
 * and the one write to reqData, go through a private access method whose selector is reduced
 * modulo a runtime value; dispatch exposes that same path publicly. setAdditionalData stores the
 * payload, then sets the header's tranType, msgId and sometimes transSource by testing the
 * payload's runtime class and, for several types, its method enum or wallet id. The header exists
 * only after construction, and each later setAdditionalData call overwrites whatever header values
 * its branch sets.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.base.T2PConstant;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.DualKeyDecoder;
import app.loader.KeyPairDecoder;
import app.loader.KeyTable;
import app.loader.MiscUtil;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.ReflectionBridge;
import app.loader.ReflectionHelper2;
import app.loader.ReflectionUtil;
import app.loader.ReflectiveHelper;
import app.loader.SecureRandomSource;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.StringUnmasker;
import app.loader.StringUnscrambler;
import app.loader.TextDecoder;
import app.loader.TwisterRandom;

/**
 * T limits the AdditionalData payload to WSDLAdditionalDataBaseRequest subtypes, which
 * setAdditionalData tells apart with instanceof. R has no bound and is only stored and returned.
 */
public class WSDLMPS10Request<T extends WSDLAdditionalDataBaseRequest, R> {

	/**
	 * Serialized under the AdditionalData key. Only setAdditionalData assigns it, and that method
	 * also rewrites header fields, so assigning the field any other way would leave the header out
	 * of step with the payload.
	 */
	@SerializedName("AdditionalData")
	private T additionalData;

	/**
	 * Serialized as ReqData. It is written only through case 5 of access, which setReqData reaches
	 * by passing the value as the single vararg.
	 */
	@SerializedName("ReqData")
	private R reqData;

	/**
	 * Final and assigned once at the end of the constructor, so setAdditionalData later mutates
	 * this same WSDLHeaderRequest instance rather than replacing it.
	 */
	@SerializedName("Header")
	private final WSDLHeaderRequest header;

	public WSDLMPS10Request(String universalUniqueId, String userId, String mid) {
		// Several steps in this file are written with bit identities. a & ~b | ~a & b, and (~a |
		// ~b) & (a | b), are both a ^ b. (a & b) + (a | b) equals a + b: for 6 and 3 that is 2 + 7
		// = 9.
		int formatSeed = KeyTable.getSeed();
		// formatKey equals formatSeed XOR 0xf7321e69. The form (~s | c) & (s | ~c) keeps the bits
		// where s matches c, and 0x8cde196 is the bitwise complement of 0xf7321e69.
		int formatKey = (~formatSeed | 0x8cde196) & (0xf7321e69 | formatSeed);
		int formatMask = TwisterRandom.nextInt();
		int formatSecondMask = TwisterRandom.nextInt();
		// The pattern comes from ReflectionHelper2.decodeString with two 16-bit XOR keys. A new
		// formatter is created on each call, so no SimpleDateFormat instance is shared between
		// threads. The long passed to format is boxed to Long, which DateFormat.format(Object)
		// accepts as epoch milliseconds, and Locale.TAIWAN governs any locale-sensitive fields in
		// the pattern.
		String header_sendTime = new SimpleDateFormat(ReflectionHelper2.decodeString("", (short) (formatKey & ~formatMask | ~formatKey & formatMask), (short) (~formatSecondMask & 0x3fa7 | ~0x3fa7 & formatSecondMask)), Locale.TAIWAN).format(System.currentTimeMillis());
		WSDLHeaderRequest header = new WSDLHeaderRequest();
		header.setUniversalUniqueId(universalUniqueId);
		header.setMid(mid);
		header.setUserId(userId);
		// sendTime records the moment of construction, not the moment of sending, so an object
		// that is kept and sent later still carries the earlier time.
		header.setSendTime(header_sendTime);

		// decode the header's From value
		short fromKey = (short) (SecureRandomSource.nextInt2() ^ 0x301a);
		// The array holds at most three code points. If the cursor yielded a fourth value, the
		// store below would throw ArrayIndexOutOfBoundsException, so the capacity must cover the
		// source text.
		int[] fromCodes = new int[3];
		CharCursor fromCursor = new CharCursor("");
		int fromLength = 0;
		// Each step reads one value and lets ByteTransform.of pick a codec for it. It expands the
		// value to an int, subtracts a key that depends on the position, and converts the result
		// back. fromLength serves as both the write index and the count later passed to the String
		// constructor.
		while (fromCursor.hasNext()) {
			int next = fromCursor.nextChar();
			ByteTransform codec = ByteTransform.of(next);
			// The subtracted amount is fromKey ^ fromLength, so it changes at each position. For a
			// fromKey of 5, position 0 subtracts 5 and position 1 subtracts 4.
			fromCodes[fromLength] = codec.transform(codec.expand(next) - (~fromLength & fromKey | ~fromKey & fromLength));
			fromLength++;
		}
		// new String(int[], offset, count) reads the entries as Unicode code points and throws
		// IllegalArgumentException for any value outside the valid range, so every transformed
		// value must be a valid code point.
		header.setFrom(new String(fromCodes, 0, fromLength));

		// decode the header's To value
		int toSeed = TwisterRandom.nextInt();
		// toKey is the low 16 bits of toSeed XOR 0x1526. 0xffffead9 and 0x1526 are complements,
		// and the (short) cast drops the upper half.
		short toKey = (short) ((~toSeed | 0xffffead9) & (toSeed | 0x1526));
		int[] toCodes = new int[4];
		CharCursor toCursor = new CharCursor("");
		int toLength = 0;
		while (toCursor.hasNext()) {
			int next = toCursor.nextChar();
			ByteTransform codec = ByteTransform.of(next);
			int code = codec.expand(next);
			// The per-position mask comes from StringDecoder.keyTable, indexed modulo its length,
			// so the table wraps for text longer than itself. An empty table would make the modulo
			// throw ArithmeticException.
			short[] keyTable = StringDecoder.keyTable;
			short mask = keyTable[toLength % keyTable.length];
			// shift is 2 * toKey + toLength, computed in int, so it does not wrap at 16 bits. For
			// a toKey of 3 at position 2 it is 8.
			int shift = toKey + toKey + toLength;
			// The mask-XOR form is mask ^ shift, and it is added to the expanded value here, where
			// the From loop subtracts its key.
			toCodes[toLength] = codec.transform((~mask & shift | ~shift & mask) + code);
			toLength++;
		}
		header.setTo(new String(toCodes, 0, toLength));
		// readerId is set to null explicitly. By default Gson omits null fields, so ReaderId is
		// absent from the JSON unless the Gson instance is set to serialize nulls.
		header.setReaderId(null);
		header.setAppVersion(T2PConstant.APP_VERSION);
		header.setMsgVersion(T2PConstant.MSG_VERSION);
		// The final field is assigned last, so the header is fully populated by the time it is
		// reachable through this object.
		this.header = header;
	}

	// Field access is routed through a selector reduced by a runtime value.
	private Object access(int selector, Object... args) {
		// The divisor is RandomSource.nextInt() XORed with 0x7c4c1f39 and is read on every call,
		// so which field a selector reaches depends on that value at call time. A divisor of zero
		// throws ArithmeticException. Java's % takes the sign of the selector, so the positive
		// selectors used below give non-negative remainders.
		int field = selector % (RandomSource.nextInt() ^ 0x7c4c1f39);
		// Cases 1 to 3 return the current field object itself. Case 5 is the only write, and it
		// needs args[0] to exist. Any other remainder, including 4 and 0, returns null and changes
		// nothing.
		switch (field) {
			case 1:
				return additionalData;
			case 2:
				return header;
			case 3:
				return reqData;
			case 5:
				// The (R) cast is unchecked because of erasure. A value of the wrong type is
				// stored without error and fails only where a caller uses it as R.
				reqData = (R) args[0];
				return null;
			default:
				return null;
		}
	}

	/**
	 * Passes the selector and the same args array straight to access. Outside code with a matching
	 * selector can therefore read any of the three fields, or write reqData, without the typed
	 * accessors.
	 */
	public Object dispatch(int selector, Object... args) {
		return access(selector, args);
	}

	/**
	 * The cast throws ClassCastException if the remainder lands on a field holding another type,
	 * and the method returns null for a remainder with no case. setAdditionalData calls this many
	 * times and invokes setters directly on the result.
	 */
	public WSDLHeaderRequest getHeader() {
		return (WSDLHeaderRequest) access(196579);
	}


	/**
	 * The (R) cast is unchecked, so whatever access returns, null included, goes to the caller,
	 * and a type mismatch surfaces only where the caller uses the value.
	 */
	public R getReqData() {
		return (R) access(133527);
	}

	/**
	 * The value is stored only when the selector's remainder is 5. Any other remainder discards
	 * it, at most reading a field instead.
	 */
	public void setReqData(R reqData) {
		access(252217, reqData);
	}

	/**
	 * As with getReqData, the (T) cast is unchecked and the stored object is returned as is.
	 */
	public T getAdditionalData() {
		return (T) access(114980);
	}

	// Each request type selects the header's tranType, msgId and, for some, transSource.
	public void setAdditionalData(T additionalData) {
		// The payload is stored before any test, so it is kept even when no branch matches. In
		// that case tranType, msgId and transSource stay as they were.
		this.additionalData = additionalData;
		// baseTranType is read once here and is used by the 1001, 1002, 1003, 3001 and 3002
		// branches. The branches for the 0200, 0400 and 0500920000 types set tranType to 1
		// instead, and the seven 2001 to 2007 branches use walletTranType.
		int baseTranType = SeedState.getCachedInt() ^ 0x59a603a8;
		// The three simple types set only tranType and msgId, whatever their contents, and return
		// before transSource is computed.
		if (additionalData instanceof WSDLAdditionalData1001Request) {
			getHeader().setTranType(baseTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = SecureRandomSource2.nextInt3();
			// firstKey is seed XOR 0x654eb3ca, because 0x9ab14c35 is the complement of 0x654eb3ca.
			int firstKey = ~seed & 0x654eb3ca | 0x9ab14c35 & seed;
			int firstMask = TwisterRandom.nextInt();
			int secondMask = TwisterRandom.nextInt();
			// Both keys are XORs with TwisterRandom values. The second is the low half of
			// secondMask XOR 0x77b8, since 0xffff8847 and 0x77b8 are complementary in the low 16
			// bits.
			requestHeader.setMsgId(MiscUtil.decodeString("", (short) (firstKey & ~firstMask | ~firstKey & firstMask), (short) ((~secondMask | 0xffff8847) & (secondMask | 0x77b8))));
			return;
		}
		if (additionalData instanceof WSDLAdditionalData1002Request) {
			getHeader().setTranType(baseTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = SeedState.getCachedInt();
			short key = (short) ((~seed | 0xffffe152) & (seed | 0x1ead));
			// Four slots cap this msgId at four code points.
			int[] codes = new int[4];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				ByteTransform codec = ByteTransform.of(next);
				// The subtracted amount key + length rises by one per position: with a key of 10,
				// the first three values lose 10, 11 and 12.
				codes[length] = codec.transform(codec.expand(next) - (key + length));
				length++;
			}
			requestHeader.setMsgId(new String(codes, 0, length));
			return;
		}
		if (additionalData instanceof WSDLAdditionalData1003Request) {
			getHeader().setTranType(baseTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = TwisterRandom.nextInt();
			// A single key is passed here: seed XOR 0x1e0e, truncated to 16 bits.
			requestHeader.setMsgId(ReflectionUtil.decodeString("", (short) (~seed & 0x1e0e | ~0x1e0e & seed)));
			return;
		}
		// transSource is computed for every payload that gets past the three simple types. That
		// includes types whose branch never applies it, such as 3001, 3002, 0200220000 and the
		// wallet types, and payloads that match no branch.
		int sourceSeed = RandomSource2.nextInt();
		// sourceKey equals sourceSeed XOR 0xb45afc4d, since 0x4ba503b2 is the complement of that
		// constant.
		int sourceKey = (~sourceSeed | 0x4ba503b2) & (0xb45afc4d | sourceSeed);
		int sourceSecondKey = SecureRandomSource2.nextInt3() ^ 0x654eb853;
		int sourceMask = TwisterRandom.nextInt();
		int sourceSecondMask = TwisterRandom.nextInt();
		// Each (short) cast keeps only the low 16 bits of its XOR, so the upper halves of the
		// random values never affect the keys.
		String transSource = MiscUtil.decodeStringAlt("", (short) (sourceKey & ~sourceMask | ~sourceKey & sourceMask), (short) (sourceSecondKey & ~sourceSecondMask | ~sourceSecondKey & sourceSecondMask));
		if (additionalData instanceof WSDLAdditionalData0200000000Request) {
			// A switch on a null method enum throws NullPointerException. A method with no case
			// keeps its old msgId but still gets tranType 1 and transSource below.
			switch (((WSDLAdditionalData0200000000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = KeyTable.getSeed();
					// The XOR with TwisterRandom.nextInt() happens before the short cast, so only
					// its low 16 bits count.
					requestHeader.setMsgId(StringDecoder.decodeWithSum("", (short) ((~seed & 0xf7326b97 | 0x8cd9468 & seed) ^ TwisterRandom.nextInt())));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = TwisterRandom.nextInt();
					short key = (short) ((~seed | 0xffffec4f) & (seed | 0x13b0));
					// Eleven slots allow up to eleven code points. No buffer in this method is
					// larger.
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						// shift is 3 * key + length in int arithmetic, added to the expanded
						// value. With a key of 2 at position 1 it is 7.
						int shift = key + key + key + length;
						codes[length] = codec.transform(shift + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = KeyTable.getSeed();
					// key is the low 16 bits of seed XOR 0x494f, because 0xb6b0 and 0x494f are
					// complementary.
					short key = (short) ((~seed | 0xffffb6b0) & (seed | 0x494f));
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = key ^ length;
						// By the AND-plus-OR identity this is shift + code, where shift is key ^
						// length.
						codes[length] = codec.transform((shift & code) + (code | shift));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = RandomSource.nextInt();
					// The single key is the low 16 bits of seed XOR 0x15a5.
					requestHeader.setMsgId(StringDecoder.decodeWithKey("", (short) (~seed & 0x15a5 | ~0x15a5 & seed)));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					// The XOR with 0xffffbc29 also flips the upper 16 bits, but the cast discards
					// them, so only 0xbc29 reaches the key.
					short key = (short) (RandomSource2.nextInt() ^ 0xffffbc29);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						// (key & length) + (key | length) is key + length, so the next line adds
						// key + length + code.
						int shift = (key & length) + (key | length);
						codes[length] = codec.transform((shift & code) + (code | shift));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case QRPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetBase = SecureRandomSource2.nextInt3() ^ 0x654edbb2;
					int offsetMask = RandomSource.nextInt();
					// offset is offsetBase ^ offsetMask. The left factor rules out bits set in
					// both values, and the right factor requires the bit to be set in one of them.
					short offset = (short) ((~offsetBase | ~offsetMask) & (offsetMask | offsetBase));
					int stepSeed = RandomSource.nextInt();
					short step = (short) ((~stepSeed | 0xffffe098) & (stepSeed | 0x1f67));
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						// The position term scales with step. At position 3, with an offset of 4
						// and a step of 5, shift is 8 + 15 = 23 before the mask is XORed in.
						int shift = offset + offset + length * step;
						// The mask-XOR form is mask ^ shift, and the result is added to the
						// expanded value.
						codes[length] = codec.transform(((~mask | ~shift) & (mask | shift)) + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				default:
					break;
			}
			// tranType 1 is set after the switch, so it applies to every method, including those
			// with no case. The transSource computed earlier is attached after that.
			getHeader().setTranType(1);
			getHeader().setTransSource(transSource);
			return;
		}
		if (additionalData instanceof WSDLAdditionalData0400000000Request) {
			switch (((WSDLAdditionalData0400000000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = SecureRandomSource2.nextInt3();
					// offsetBase is offsetSeed XOR 0x9ab13eee, and 0x654ec111 is its complement.
					int offsetBase = ~offsetSeed & 0x9ab13eee | 0x654ec111 & offsetSeed;
					int stepSeed = SecureRandomSource.nextInt2();
					// stepBase is stepSeed XOR 0x19f2f88a, by the same complement pattern.
					int stepBase = (~stepSeed | 0xe60d0775) & (0x19f2f88a | stepSeed);
					int offsetMask = SeedGenerator.getIntValue();
					short offset = (short) (offsetBase & ~offsetMask | ~offsetBase & offsetMask);
					int stepMask = SeedGenerator.getIntValue();
					short step = (short) ((~stepBase | ~stepMask) & (stepMask | stepBase));
					// Ten slots here, one fewer than every other method of this type.
					int[] codes = new int[10];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						// The value loses offset + length through the identity, and then step.
						// With an offset of 4 and a step of 1 at position 2, it drops by 7 in
						// total.
						codes[length] = codec.transform(codec.expand(next) - ((offset & length) + (offset | length)) - step);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int stepSeed = SeedState.getCachedInt();
					int stepBase = (~stepSeed | 0x59a64e63) & (0xa659b19c | stepSeed);
					short offset = (short) (RandomSource2.nextInt() ^ 0xffffb488);
					int stepMask = RandomSource2.nextInt();
					short step = (short) ((~stepBase | ~stepMask) & (stepMask | stepBase));
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = (offset & length) + (offset | length);
						// shift + code is formed with the identity before step is subtracted, so
						// each value moves by offset + length - step.
						codes[length] = codec.transform((shift & code) + (code | shift) - step);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int stepSeed = RandomSource.nextInt();
					int stepBase = ~stepSeed & 0x83b3ae4a | 0x7c4c51b5 & stepSeed;
					int offsetSeed = RandomSource2.nextInt();
					// ~s & ~k | k & s is the complement of s ^ k, so offset is the low 16 bits of
					// ~(offsetSeed ^ 0x65b0).
					short offset = (short) (~offsetSeed & ~0x65b0 | 0x65b0 & offsetSeed);
					int stepMask = RandomSource2.nextInt();
					short step = (short) (stepBase & ~stepMask | ~stepBase & stepMask);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						// Because shift is length * step, position 0 subtracts only offset, and
						// the later positions XOR offset with a growing product.
						int shift = length * step;
						codes[length] = codec.transform(code - ((~shift | ~offset) & (shift | offset)));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = KeyTable.getSeed();
					int offsetBase = ~offsetSeed & 0xf7325a6e | 0x8cda591 & offsetSeed;
					int stepSeed = SeedGenerator.getIntValue();
					int stepBase = (~stepSeed | 0xcec64e71) & (0x3139b18e | stepSeed);
					int offsetMask = SecureRandomSource.nextInt2();
					short offset = (short) ((~offsetBase | ~offsetMask) & (offsetMask | offsetBase));
					int stepMask = SecureRandomSource.nextInt2();
					short step = (short) (stepBase & ~stepMask | ~stepBase & stepMask);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						// Here code is folded into shift, and step is then added through the
						// identity, giving code + offset + length + step per position.
						int shift = (offset & length) + (offset | length) + code;
						codes[length] = codec.transform((shift & step) + (shift | step));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					// key is the low 16 bits of the RandomSource value XOR 0x21fc.
					short key = (short) (RandomSource.nextInt() ^ 0x21fc);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						int shift = key + length;
						// mask ^ (key + length) is subtracted here, the reverse of the additive
						// key-table loops above.
						codes[length] = codec.transform(code - (mask ^ shift));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case QRPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = TwisterRandom.nextInt();
					int offsetBase = ~offsetSeed & 0x2fa50ba3 | 0xd05af45c & offsetSeed;
					int offsetMask = SecureRandomSource.nextInt2();
					short offset = (short) ((~offsetBase | ~offsetMask) & (offsetMask | offsetBase));
					short step = (short) (SecureRandomSource.nextInt2() ^ 0x28ea);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						// shift is length * step + offset. The mask XOR has the same form as in
						// the 0200000000 QRPayment loop, but here the result is subtracted.
						int shift = length * step + offset;
						codes[length] = codec.transform(code - ((~mask | ~shift) & (mask | shift)));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				default:
					break;
			}
			// The same tail as the 0200000000 branch: tranType 1, then transSource, for every
			// method.
			getHeader().setTranType(1);
			getHeader().setTransSource(transSource);
			return;
		}
		// 3001 methods set only msgId in the switch. tranType comes from baseTranType afterwards,
		// and transSource is left untouched.
		if (additionalData instanceof WSDLAdditionalData3001Request) {
			switch (((WSDLAdditionalData3001Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					// The SeedGenerator value, 0xcec614a5 and the RandomSource2 value are XORed
					// together before the cast, so only their combined low 16 bits reach
					// decodeString.
					requestHeader.setMsgId(ReflectionUtil.decodeString("", (short) (SeedGenerator.getIntValue() ^ 0xcec614a5 ^ RandomSource2.nextInt())));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					short key = (short) (KeyTable.getSeed() ^ 0xbf4);
					int[] codes = new int[5];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						// Five slots. key + length is subtracted per position, the same rule as in
						// the 1002 branch.
						codes[length] = codec.transform(codec.expand(next) - (key + length));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstKey = KeyTable.getSeed() ^ 0xf732113c;
					int secondSeed = SecureRandomSource2.nextInt3();
					// The second key is secondSeed XOR 0x654eb5a7, built by the identity and then
					// XORed with another SecureRandomSource value. Because ^ binds more loosely
					// than &, that XOR applies to the whole AND expression.
					requestHeader.setMsgId(MiscUtil.decodeString("", (short) (firstKey ^ SecureRandomSource.nextInt2()), (short) ((~secondSeed | 0x9ab14a58) & (0x654eb5a7 | secondSeed) ^ SecureRandomSource.nextInt2())));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = TwisterRandom.nextInt();
					int key = (~seed | 0xd05a91bf) & (0x2fa56e40 | seed);
					int mask = SecureRandomSource.nextInt2();
					// key is seed XOR 0x2fa56e40. It is XORed with mask, and the cast keeps the
					// low 16 bits.
					requestHeader.setMsgId(StringUnscrambler.unscramble("", (short) ((~key | ~mask) & (mask | key))));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					requestHeader.setMsgId(TextDecoder.decode("", (short) (SecureRandomSource.nextInt2() ^ 0x5237)));
					break;
				}
				default:
					break;
			}
			// 3001 and 3002 set baseTranType and leave transSource unset, even though transSource
			// was computed before these tests.
			getHeader().setTranType(baseTranType);
			return;
		}
		if (additionalData instanceof WSDLAdditionalData3002Request) {
			switch (((WSDLAdditionalData3002Request) additionalData).getMethodEnum()) {
				// Four labels fall through to one block, so Payment, UPayment, IPayment and
				// RPayment get the same msgId. Only AEPayment and SPayment get their own.
				case Payment:
				case UPayment:
				case IPayment:
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = KeyTable.getSeed();
					int base = ~seed & 0x8cd9a9b | 0xf7326564 & seed;
					int mask = SecureRandomSource2.nextInt3();
					short key = (short) (base & ~mask | ~base & mask);
					int[] codes = new int[4];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						// key + length + code is summed in int, so each position shifts one more
						// than the last.
						codes[length] = codec.transform(key + length + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int stepSeed = SeedGenerator.getIntValue();
					int stepBase = (~stepSeed | 0xcec64e12) & (0x3139b1ed | stepSeed);
					short offset = (short) (KeyTable.getSeed() ^ 0xd9a);
					int stepMask = KeyTable.getSeed();
					short step = (short) ((~stepBase | ~stepMask) & (stepMask | stepBase));
					int[] codes = new int[5];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						// masked is mask ^ (2 * offset + length * step), and the identity then
						// adds it to code.
						int shift = offset + offset + length * step;
						int masked = mask ^ shift;
						codes[length] = codec.transform((masked & code) + (code | masked));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case SPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstSeed = TwisterRandom.nextInt();
					int secondSeed = TwisterRandom.nextInt();
					// Each key comes from its own TwisterRandom call XORed with a low-half
					// constant: 0x7a0e for the first and 0x7460 for the second.
					requestHeader.setMsgId(MiscUtil.decodeStringAlt("", (short) ((~firstSeed | 0xffff85f1) & (firstSeed | 0x7a0e)), (short) ((~secondSeed | 0xffff8b9f) & (secondSeed | 0x7460))));
					break;
				}
				default:
					break;
			}
			// Same as 3001: baseTranType is set and transSource is not.
			getHeader().setTranType(baseTranType);
			return;
		}
		// walletTranType is computed only once all the earlier branches have failed to match. Each
		// of the seven wallet branches below uses it.
		int walletTranType = RandomSource2.nextInt() ^ 0xb45ad543;
		// tranType is set before the wallet id check, so both msgId paths get it. None of the
		// wallet branches sets transSource.
		if (additionalData instanceof WSDLAdditionalData2001Request) {
			getHeader().setTranType(walletTranType);
			if (((WSDLAdditionalData2001Request) additionalData).getWalletId() != null) {
				WSDLHeaderRequest requestHeader = getHeader();
				int base = RandomSource.nextInt() ^ 0x7c4c7295;
				int mask = TwisterRandom.nextInt();
				short key = (short) ((~base | ~mask) & (mask | base));
				int[] codes = new int[5];
				CharCursor cursor = new CharCursor("");
				int length = 0;
				while (cursor.hasNext()) {
					int next = cursor.nextChar();
					ByteTransform codec = ByteTransform.of(next);
					int code = codec.expand(next);
					int shift = key + key + key + length;
					// 3 * key + length is subtracted, the mirror of the additive form used for
					// 0200000000 UPayment.
					codes[length] = codec.transform(code - shift);
					length++;
				}
				requestHeader.setMsgId(new String(codes, 0, length));
				return;
			}
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = SeedGenerator.getIntValue();
			// This single-call msgId is used only when getWalletId() returns null.
			requestHeader.setMsgId(StringUnmasker.unmask("", (short) (~seed & ~0x3934 | 0x3934 & seed)));
			return;
		}
		if (additionalData instanceof WSDLAdditionalData0200020000Request) {
			switch (((WSDLAdditionalData0200020000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = KeyTable.getSeed();
					// offset is the low 16 bits of offsetSeed XOR 0x10dc. offset and step each
					// read KeyTable.getSeed() separately.
					short offset = (short) ((~offsetSeed | 0xffffef23) & (offsetSeed | 0x10dc));
					int stepSeed = KeyTable.getSeed();
					short step = (short) (~stepSeed & 0x1588 | ~0x1588 & stepSeed);
					int[] codes = new int[10];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = (offset & length) + (offset | length);
						// Two identity sums give code + offset + length + step at each position.
						int sum = (shift & code) + (code | shift);
						codes[length] = codec.transform((sum & step) + (sum | step));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = RandomSource2.nextInt();
					// (~s | 0x1343) & (s | 0xffffecbc) equals s XOR 0xffffecbc, of which only
					// 0xecbc survives the cast.
					requestHeader.setMsgId(ReflectiveHelper.decodeLiteral("", (short) ((~seed | 0x1343) & (seed | 0xffffecbc))));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstKey = KeyTable.getSeed() ^ 0x8cdfc61;
					int secondSeed = SecureRandomSource.nextInt2();
					int firstMask = SecureRandomSource2.nextInt3();
					// The first key is firstKey XOR firstMask. The second is secondSeed XOR
					// 0x19f2b115, XORed again with a fresh SecureRandomSource2 value.
					requestHeader.setMsgId(ReflectionBridge.decodeString("", (short) ((~firstKey | ~firstMask) & (firstMask | firstKey)), (short) ((~secondSeed | 0xe60d4eea) & (0x19f2b115 | secondSeed) ^ SecureRandomSource2.nextInt3())));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = TwisterRandom.nextInt();
					requestHeader.setMsgId(StringDecoder.decodeWithSum("", (short) (~seed & 0x3a39 | ~0x3a39 & seed)));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = RandomSource2.nextInt();
					requestHeader.setMsgId(ReflectionHelper2.decodeWithShift("", (short) (~seed & ~0x2f16 | 0x2f16 & seed)));
					break;
				}
				default:
					break;
			}
			// Every method, with or without a case, ends with tranType 1 and transSource.
			getHeader().setTranType(1);
			getHeader().setTransSource(transSource);
			return;
		}
		// Only Payment, UPayment and AEPayment have cases here, so other methods keep their old
		// msgId. This branch never sets transSource.
		if (additionalData instanceof WSDLAdditionalData0200220000Request) {
			switch (((WSDLAdditionalData0200220000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int secondSeed = KeyTable.getSeed();
					int secondKey = ~secondSeed & 0xf732365a | 0x8cdc9a5 & secondSeed;
					int firstSeed = SecureRandomSource.nextInt2();
					int secondMask = SecureRandomSource.nextInt2();
					requestHeader.setMsgId(ReflectionHelper2.decodeString("", (short) (~firstSeed & 0x6de1 | ~0x6de1 & firstSeed), (short) (secondKey & ~secondMask | ~secondKey & secondMask)));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = RandomSource.nextInt();
					// offset XORs offsetSeed XOR 0x83b382cb, built by the identity, with a
					// SeedGenerator value before the cast.
					short offset = (short) ((~offsetSeed | 0x7c4c7d34) & (0x83b382cb | offsetSeed) ^ SeedGenerator.getIntValue());
					short step = (short) (SeedGenerator.getIntValue() ^ 0xffffbb08);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = offset + length;
						// offset + length is added to code through the identity, and then step is
						// subtracted.
						codes[length] = codec.transform((shift & code) + (code | shift) - step);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstSeed = SecureRandomSource.nextInt2();
					int firstKey = ~firstSeed & 0xe60d7ea7 | 0x19f28158 & firstSeed;
					int secondSeed = RandomSource.nextInt();
					int secondKey = (~secondSeed | 0x83b3807b) & (0x7c4c7f84 | secondSeed);
					int firstMask = TwisterRandom.nextInt();
					int secondMask = TwisterRandom.nextInt();
					requestHeader.setMsgId(KeyPairDecoder.decode("", (short) (firstKey & ~firstMask | ~firstKey & firstMask), (short) ((~secondKey | ~secondMask) & (secondMask | secondKey))));
					break;
				}
				default:
					break;
			}
			// Only tranType 1 is set, with no transSource.
			getHeader().setTranType(1);
			return;
		}
		// Like 0200220000, this handles only Payment, UPayment and AEPayment, and sets tranType 1
		// without transSource.
		if (additionalData instanceof WSDLAdditionalData0400220000Request) {
			switch (((WSDLAdditionalData0400220000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = KeyTable.getSeed();
					int offsetBase = (~offsetSeed | 0x8cdc85a) & (0xf73237a5 | offsetSeed);
					int offsetMask = SeedState.getCachedInt();
					short offset = (short) (offsetBase & ~offsetMask | ~offsetBase & offsetMask);
					int stepSeed = SeedState.getCachedInt();
					short step = (short) (~stepSeed & 0x5042 | ~0x5042 & stepSeed);
					int[] codes = new int[10];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = length * step;
						// offset ^ (length * step) is added to the expanded value.
						codes[length] = codec.transform(((~shift | ~offset) & (shift | offset)) + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					short key = (short) (SecureRandomSource.nextInt2() ^ 0x45ba);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						int shift = key + key + length;
						// masked is mask ^ (2 * key + length), added to code.
						int masked = (~mask | ~shift) & (mask | shift);
						codes[length] = codec.transform(masked + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = RandomSource2.nextInt();
					requestHeader.setMsgId(TextDecoder.decode("", (short) (~seed & ~0x927 | 0x927 & seed)));
					break;
				}
				default:
					break;
			}
			getHeader().setTranType(1);
			return;
		}
		// This type has no QRPayment case, and it ends with tranType 1 plus transSource.
		if (additionalData instanceof WSDLAdditionalData0400020000Request) {
			switch (((WSDLAdditionalData0400020000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					short key = (short) (KeyTable.getSeed() ^ 0x2469);
					int[] codes = new int[10];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = (key & length) + (key | length);
						// The identity is applied twice, giving key + length + code.
						codes[length] = codec.transform((shift & code) + (code | shift));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = SeedState.getCachedInt();
					int offsetBase = ~offsetSeed & 0xa659ec29 | 0x59a613d6 & offsetSeed;
					int stepBase = SeedState.getCachedInt() ^ 0xa659f6e2;
					int offsetMask = SeedGenerator.getIntValue();
					short offset = (short) (offsetBase & ~offsetMask | ~offsetBase & offsetMask);
					int stepMask = SeedGenerator.getIntValue();
					short step = (short) ((~stepBase | ~stepMask) & (stepMask | stepBase));
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						int shift = offset + offset + length * step;
						int masked = (~mask | ~shift) & (mask | shift);
						codes[length] = codec.transform(masked + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstKey = TwisterRandom.nextInt() ^ 0x2fa51728;
					int secondKey = KeyTable.getSeed() ^ 0xf732774a;
					int firstMask = SeedState.getCachedInt();
					int secondMask = SeedState.getCachedInt();
					// Four separate calls supply two keys and two masks. Each key XOR mask is cut
					// to 16 bits.
					requestHeader.setMsgId(MiscUtil.decodeStringAlt("", (short) (firstKey & ~firstMask | ~firstKey & firstMask), (short) ((~secondKey | ~secondMask) & (secondMask | secondKey))));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = SecureRandomSource.nextInt2();
					requestHeader.setMsgId(ReflectionUtil.decodeString("", (short) ((~seed | 0xfffff689) & (seed | 0x976))));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = SecureRandomSource2.nextInt3();
					short key = (short) (~seed & ~0x35bb | 0x35bb & seed);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						// key + length is subtracted, the same rule as in 1002 and 3001 UPayment
						// but with a different key.
						codes[length] = codec.transform(codec.expand(next) - (key + length));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				default:
					break;
			}
			getHeader().setTranType(1);
			getHeader().setTransSource(transSource);
			return;
		}
		// 2006 sets walletTranType and always builds msgId with the loop, with no wallet id check.
		if (additionalData instanceof WSDLAdditionalData2006Request) {
			getHeader().setTranType(walletTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = SeedGenerator.getIntValue();
			int base = (~seed | 0xcec649f9) & (0x3139b606 | seed);
			int mask = SeedState.getCachedInt();
			// key is base XOR mask, where base is seed XOR 0x3139b606.
			short key = (short) ((~base | ~mask) & (mask | base));
			int[] codes = new int[4];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				ByteTransform codec = ByteTransform.of(next);
				int code = codec.expand(next);
				int shift = key + key + key + length;
				codes[length] = codec.transform(code - shift);
				length++;
			}
			requestHeader.setMsgId(new String(codes, 0, length));
			return;
		}
		// Six methods have cases here, and all of them get transSource afterwards.
		if (additionalData instanceof WSDLAdditionalData0200200000Request) {
			switch (((WSDLAdditionalData0200200000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = SecureRandomSource2.nextInt3();
					short offset = (short) ((~offsetSeed | 0x4a34) & (offsetSeed | 0xffffb5cb));
					int stepSeed = SecureRandomSource2.nextInt3();
					short step = (short) (~stepSeed & ~0x7cff | 0x7cff & stepSeed);
					int[] codes = new int[10];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = offset + length;
						int sum = (shift & code) + (code | shift);
						// Same as 0200020000 Payment, except that the offset term is a plain
						// offset + length.
						codes[length] = codec.transform((sum & step) + (sum | step));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = SeedGenerator.getIntValue();
					short key = (short) ((~seed & 0xcec65ff9 | 0x3139a006 & seed) ^ SeedGenerator.getIntValue());
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						int shift = key + length;
						// mask ^ (key + length) is subtracted from each value.
						codes[length] = codec.transform(code - (~mask & shift | ~shift & mask));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int offsetSeed = RandomSource.nextInt();
					int offsetBase = ~offsetSeed & 0x7c4c1352 | 0x83b3ecad & offsetSeed;
					int offsetMask = RandomSource.nextInt();
					short offset = (short) (offsetBase & ~offsetMask | ~offsetBase & offsetMask);
					short step = (short) (RandomSource.nextInt() ^ 0x429a);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						// product + offset is formed through the identity, then XORed with the
						// mask and subtracted.
						int product = length * step;
						int shift = (product & offset) + (product | offset);
						codes[length] = codec.transform(code - (~mask & shift | ~shift & mask));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = KeyTable.getSeed();
					short key = (short) (~seed & 0x7176 | ~0x7176 & seed);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						// 2 * key + length is subtracted at each position.
						codes[length] = codec.transform(codec.expand(next) - (key + key + length));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = SeedState.getCachedInt();
					short key = (short) ((~seed | 0xfffff09f) & (seed | 0xf60));
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						int shift = key + key + key + length;
						// 3 * key + length is added at each position.
						codes[length] = codec.transform(shift + code);
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case QRPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = RandomSource2.nextInt();
					int base = ~seed & 0xb45ab913 | 0x4ba546ec & seed;
					int mask = SeedState.getCachedInt();
					requestHeader.setMsgId(StringUnmasker.unmask("", (short) (base & ~mask | ~base & mask)));
					break;
				}
				default:
					break;
			}
			// The same tail as the other 0200 and 0400 branches that carry transSource.
			getHeader().setTranType(1);
			getHeader().setTransSource(transSource);
			return;
		}
		// Five methods have cases here, and all of them get tranType 1 and transSource.
		if (additionalData instanceof WSDLAdditionalData0400200000Request) {
			switch (((WSDLAdditionalData0400200000Request) additionalData).getMethodEnum()) {
				case Payment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = SeedGenerator.getIntValue();
					short key = (short) ((~seed | 0x34d0) & (seed | 0xffffcb2f));
					int[] codes = new int[10];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						int code = codec.expand(next);
						short[] keyTable = StringDecoder.keyTable;
						short mask = keyTable[length % keyTable.length];
						int shift = key + key + length;
						// mask ^ (2 * key + length) is added to code through the identity.
						int masked = ~mask & shift | ~shift & mask;
						codes[length] = codec.transform((masked & code) + (code | masked));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case UPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					short key = (short) (KeyTable.getSeed() ^ 0x6720);
					int[] codes = new int[11];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int next = cursor.nextChar();
						ByteTransform codec = ByteTransform.of(next);
						// (key | length) & (~key | ~length) is key ^ length. With a key of 6 at
						// position 3, 5 is subtracted.
						codes[length] = codec.transform(codec.expand(next) - ((key | length) & (~key | ~length)));
						length++;
					}
					requestHeader.setMsgId(new String(codes, 0, length));
					break;
				}
				case IPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstKey = SeedState.getCachedInt() ^ 0xa659c551;
					int firstMask = RandomSource2.nextInt();
					int secondSeed = RandomSource2.nextInt();
					requestHeader.setMsgId(ReflectionHelper2.decodeString("", (short) (firstKey & ~firstMask | ~firstKey & firstMask), (short) (~secondSeed & ~0x4e08 | 0x4e08 & secondSeed)));
					break;
				}
				case RPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int seed = SecureRandomSource.nextInt2();
					// DualKeyDecoder receives seed XOR 0x73c9 and another SecureRandomSource value
					// XOR 0x64a5, both cut to 16 bits.
					requestHeader.setMsgId(DualKeyDecoder.decode("", (short) ((~seed | 0xffff8c36) & (seed | 0x73c9)), (short) (SecureRandomSource.nextInt2() ^ 0x64a5)));
					break;
				}
				case AEPayment: {
					WSDLHeaderRequest requestHeader = getHeader();
					int firstSeed = SecureRandomSource2.nextInt3();
					int secondSeed = SecureRandomSource2.nextInt3();
					requestHeader.setMsgId(KeyPairDecoder.decode("", (short) ((~firstSeed | 0x7623) & (firstSeed | 0xffff89dc)), (short) (~secondSeed & ~0x1071 | 0x1071 & secondSeed)));
					break;
				}
				default:
					break;
			}
			getHeader().setTranType(1);
			getHeader().setTransSource(transSource);
			return;
		}
		// walletTranType is set, and offset ^ (length * step) is added to each value.
		if (additionalData instanceof WSDLAdditionalData2005Request) {
			getHeader().setTranType(walletTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int offsetSeed = RandomSource.nextInt();
			short offset = (short) (~offsetSeed & 0x3597 | ~0x3597 & offsetSeed);
			int stepSeed = RandomSource.nextInt();
			short step = (short) ((~stepSeed | 0xffffecfc) & (stepSeed | 0x1303));
			int[] codes = new int[4];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				ByteTransform codec = ByteTransform.of(next);
				int code = codec.expand(next);
				int shift = length * step;
				codes[length] = codec.transform((~shift & offset | ~offset & shift) + code);
				length++;
			}
			requestHeader.setMsgId(new String(codes, 0, length));
			return;
		}
		// Unlike the other branches that use tranType 1, this one sets it before msgId. It never
		// sets transSource.
		if (additionalData instanceof WSDLAdditionalData0500920000Request) {
			getHeader().setTranType(1);
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = KeyTable.getSeed();
			int base = (~seed | 0xf7326dc9) & (0x8cd9236 | seed);
			int mask = SeedGenerator.getIntValue();
			requestHeader.setMsgId(StringDecoder.decodeWithSeed("", (short) ((~base | ~mask) & (mask | base))));
			return;
		}
		if (additionalData instanceof WSDLAdditionalData2004Request) {
			getHeader().setTranType(walletTranType);
			// As in 2001, a non-null wallet id selects a single-call msgId, and a null one selects
			// the loop below.
			if (((WSDLAdditionalData2004Request) additionalData).getWalletId() != null) {
				WSDLHeaderRequest requestHeader = getHeader();
				int seed = SecureRandomSource2.nextInt3();
				requestHeader.setMsgId(ReflectionUtil.decodeString("", (short) ((~seed | 0x52ff) & (seed | 0xffffad00))));
				return;
			}
			WSDLHeaderRequest requestHeader = getHeader();
			int offsetSeed = SeedGenerator.getIntValue();
			short offset = (short) ((~offsetSeed | 0x79ed) & (offsetSeed | 0xffff8612));
			int stepSeed = SeedGenerator.getIntValue();
			short step = (short) (~stepSeed & ~0x3bf6 | 0x3bf6 & stepSeed);
			int[] codes = new int[4];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				ByteTransform codec = ByteTransform.of(next);
				// shifted is the expanded value minus offset + length. Step is then added through
				// the identity.
				int shifted = codec.expand(next) - ((offset & length) + (offset | length));
				codes[length] = codec.transform((shifted & step) + (shifted | step));
				length++;
			}
			requestHeader.setMsgId(new String(codes, 0, length));
			return;
		}
		if (additionalData instanceof WSDLAdditionalData2003Request) {
			getHeader().setTranType(walletTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int offsetBase = SeedGenerator.getIntValue() ^ 0x3139befb;
			int offsetMask = SeedState.getCachedInt();
			short offset = (short) ((~offsetBase | ~offsetMask) & (offsetMask | offsetBase));
			short step = (short) (SeedState.getCachedInt() ^ 0x1eb4);
			int[] codes = new int[4];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				ByteTransform codec = ByteTransform.of(next);
				int code = codec.expand(next);
				short[] keyTable = StringDecoder.keyTable;
				short mask = keyTable[length % keyTable.length];
				// shift is 2 * offset + length * step, combined through the identity. It is then
				// XORed with the mask and added.
				int doubled = offset + offset;
				int product = length * step;
				int shift = (doubled & product) + (doubled | product);
				int masked = (~mask | ~shift) & (mask | shift);
				codes[length] = codec.transform(masked + code);
				length++;
			}
			requestHeader.setMsgId(new String(codes, 0, length));
			return;
		}
		if (additionalData instanceof WSDLAdditionalData2007Request) {
			getHeader().setTranType(walletTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int seed = SecureRandomSource.nextInt2();
			int base = ~seed & 0xe60d59ed | 0x19f2a612 & seed;
			int mask = SeedState.getCachedInt();
			requestHeader.setMsgId(StringUnscrambler.unscrambleAlt("", (short) (base & ~mask | ~base & mask)));
			return;
		}
		// 2002 is the last test. A payload of any unlisted type reaches the end with only the
		// additionalData field changed.
		if (additionalData instanceof WSDLAdditionalData2002Request) {
			getHeader().setTranType(walletTranType);
			WSDLHeaderRequest requestHeader = getHeader();
			int base = SeedState.getCachedInt() ^ 0xa659cbd0;
			int mask = SeedGenerator.getIntValue();
			requestHeader.setMsgId(StringDecoder.decodeWithKey("", (short) (base & ~mask | ~base & mask)));
		}
	}

}
