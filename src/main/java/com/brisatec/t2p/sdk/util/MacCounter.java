package com.brisatec.t2p.sdk.util;
import com.brisatec.t2p.sdk.util.buffer.T2PByteBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.loader.TwisterRandom;
import app.loader.ReflectionUtil;
import app.loader.SeedGenerator;
import app.loader.CryptoUtil;
import app.loader.KeyTable;
import app.loader.ReflectiveHelper;
import app.loader.CharCursor;
import app.loader.FileUtil;
import app.loader.TextDecoder;
import app.loader.SecureRandomSource;
import app.loader.ByteTransform;
import app.loader.RandomSource;
import app.loader.ReflectionBridge;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.ReflectionHelper2;
import app.loader.MiscUtil;
import app.loader.HelperUtil;
import app.loader.SecureRandomSource2;
import app.loader.RandomSource2;

public class MacCounter {

	private static final String DECODED_TEXT;
	private String currentValue = "";

	// Decodes the constant text once at class load.
	static {
		int seed = RandomSource.nextInt();
		int mask = (~seed | 0x83b3a4a4) & (0x7c4c5b5b | seed);
		int stepMask = SeedGenerator.getIntValue() ^ 0x3139a555;
		int salt = SecureRandomSource.nextInt2();
		short offset = (short) (mask & ~salt | ~mask & salt);
		int stepSalt = SecureRandomSource.nextInt2();
		short step = (short) (stepMask & ~stepSalt | ~stepMask & stepSalt);
		int[] codes = new int[10];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int point = cursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			int expanded = transform.expand(point);
			int product = length * step;
			codes[length] = transform.transform(expanded - (~product & offset | ~offset & product));
			length = (length | 1) + (length & 1);
		}
		DECODED_TEXT = new String(codes, 0, length);
	}

	private String[] getTagNames() {
		return (String[]) dispatch(315274);
	}

	// Selector 11 writes the element's fields into the buffer, selector 9 returns the tag names for the current type.
	private Object dispatch(int code, Object... args) {
		int selector = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
		int extraTagLength = 0;
		if (selector != 9) {
			if (selector != 11) {
				return dispatchOther(selector, args);
			}
			T2PByteBuffer buffer = (T2PByteBuffer) args[0];
			Element element = (Element) args[1];
			int currentSeed = RandomSource2.nextInt();
			currentValue = element.getElementsByTagName(StringDecoder.decodeWithShift("",
					(short) ((~currentSeed | 0xb45adf22) & (0x4ba520dd | currentSeed) ^ RandomSource2.nextInt()))).item(0).getTextContent();
			int nnTypeSeed = SeedState.getCachedInt();
			String nnType = element.getElementsByTagName(ReflectionUtil.decodeString("",
					(short) (~nnTypeSeed & 0x142 | ~0x142 & nnTypeSeed))).item(0).getTextContent();
			int mncSeed = KeyTable.getSeed();
			int mncMask = (~mncSeed | 0x8cd9189) & (0xf7326e76 | mncSeed);
			short mncKey = (short) (TwisterRandom.nextInt() ^ 0x6287);
			int mncSalt = TwisterRandom.nextInt();
			String mncStarage = element.getElementsByTagName(MiscUtil.decodeStringWithKey("", mncKey,
					(short) (mncMask & ~mncSalt | ~mncMask & mncSalt))).item(0).getTextContent();
			int nnIdMask = SeedState.getCachedInt() ^ 0x59a60ddb;
			int nnIdSeed = SecureRandomSource.nextInt2();
			int nnIdSalt = SecureRandomSource.nextInt2();
			String nnIdStarage = element.getElementsByTagName(FileUtil.decodeStringWithOffset("",
					(short) ((~nnIdSeed | 0xffffb388) & (nnIdSeed | 0x4c77)), (short) (nnIdMask & ~nnIdSalt | ~nnIdMask & nnIdSalt))).item(0)
					.getTextContent();
			int routerIpSeed = SecureRandomSource.nextInt2();
			int routerIpMask = ~routerIpSeed & 0xe60d5ddb | 0x19f2a224 & routerIpSeed;
			int routerIpSalt = RandomSource.nextInt();
			short routerIpKey = (short) (routerIpMask & ~routerIpSalt | ~routerIpMask & routerIpSalt);
			int[] routerIpCodes = new int[6];
			CharCursor routerIpCursor = new CharCursor("");
			int routerIpLength = 0;
			while (routerIpCursor.hasNext()) {
				int point = routerIpCursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int sum = routerIpKey;
				int carry = routerIpLength;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				routerIpCodes[routerIpLength] = transform.transform((sum & expanded) + (sum | expanded));
				routerIpLength++;
			}
			String routerIp = element.getElementsByTagName(new String(routerIpCodes, 0, routerIpLength)).item(0).getTextContent();
			int node12IpMask = SeedState.getCachedInt() ^ 0x59a6616b;
			int node12IpSalt = KeyTable.getSeed();
			String node12Ip = element.getElementsByTagName(StringDecoder.decodeWithIndex("", (short) ((~node12IpMask | ~node12IpSalt) & (node12IpSalt | node12IpMask))))
					.item(0).getTextContent();
			int node12TypeSeed = TwisterRandom.nextInt();
			NodeList nodeList = element.getElementsByTagName(CryptoUtil.decodeString("",
					(short) ((~node12TypeSeed | 0xd05a9273) & (0x2fa56d8c | node12TypeSeed) ^ TwisterRandom.nextInt())));
			int length = nodeList.getLength();
			String defaultValue = "";
			String node12IpType = length == 0 ? "" : nodeList.item(0).getTextContent();
			int extraSeed = SeedState.getCachedInt();
			short extraKey = (short) ((~extraSeed | 0xffffe54a) & (extraSeed | 0x1ab5));
			int[] extraTagCodes = new int[10];
			CharCursor extraTagCursor = new CharCursor("");
			while (extraTagCursor.hasNext()) {
				int point = extraTagCursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int doubled = extraKey + extraKey;
				int sum = (doubled & extraKey) + (doubled | extraKey);
				int carry = extraTagLength;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				extraTagCodes[extraTagLength] = transform.transform(sum + expanded);
				extraTagLength = (extraTagLength | 1) + (extraTagLength & 1);
			}
			NodeList extraNodeList = element.getElementsByTagName(new String(extraTagCodes, 0, extraTagLength));
			String node12IpType1 = extraNodeList.getLength() != 0 ? extraNodeList.item(0).getTextContent() : defaultValue;
			buffer.putBytes(currentValue.getBytes());
			buffer.putBytes(nnType.getBytes());
			buffer.putBytes(mncStarage.getBytes());
			buffer.putBytes(nnIdStarage.getBytes());
			buffer.putBytes(routerIp.getBytes());
			buffer.putBytes(node12Ip.getBytes());
			buffer.putBytes(node12IpType.getBytes());
			buffer.putBytes(node12IpType1.getBytes());
			return null;
		}
		int prefixSalt = SecureRandomSource.nextInt2();
		int prefixSeed = TwisterRandom.nextInt();
		boolean startsWith = currentValue.startsWith(FileUtil.decodeStringWithKey("", (short) ((~prefixSeed | 0xffff9999) & (prefixSeed | 0x6666)),
				(short) ((~prefixSalt & 0xe60d7c80 | 0x19f2837f & prefixSalt) ^ TwisterRandom.nextInt())));
		int indexMask = SeedGenerator.getIntValue() ^ 0xcec64491;
		short indexKey = (short) (SeedGenerator.getIntValue() ^ 0xffffbd61);
		short indexOffset = (short) (indexMask ^ SeedGenerator.getIntValue());
		int[] indexCodes = new int[11];
		CharCursor indexCursor = new CharCursor("");
		int indexLength = 0;
		while (indexCursor.hasNext()) {
			int point = indexCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			indexCodes[indexLength] = transform.transform(transform.expand(point) - ((indexKey & indexLength) + (indexKey | indexLength)) - indexOffset);
			indexLength = (indexLength | 1) + (indexLength & 1);
		}
		String indexTag = new String(indexCodes, 0, indexLength);
		int countMask = TwisterRandom.nextInt() ^ 0xd05afd13;
		int countSalt = RandomSource2.nextInt();
		short countKey = (short) (countMask & ~countSalt | ~countMask & countSalt);
		int[] countCodes = new int[10];
		CharCursor countCursor = new CharCursor("");
		int countLength = 0;
		while (countCursor.hasNext()) {
			int point = countCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			countCodes[countLength] = transform.transform(transform.expand(point) - (countKey ^ countLength));
			countLength++;
		}
		String countTag = new String(countCodes, 0, countLength);
		int indexFiveSeed = RandomSource.nextInt();
		int indexFive = ~indexFiveSeed & 0x7c4c1141 | 0x83b3eebe & indexFiveSeed;
		int sizeSeed = SeedState.getCachedInt();
		int sizeMask = (~sizeSeed | 0x59a64428) & (0xa659bbd7 | sizeSeed);
		int sizeSalt = SecureRandomSource2.nextInt3();
		String sizeTag = HelperUtil.decodeStringWithKey("", (short) (sizeMask & ~sizeSalt | ~sizeMask & sizeSalt));
		int typeSeed = RandomSource2.nextInt();
		int typeSalt = RandomSource2.nextInt();
		String typeTag = MiscUtil.decodeString("", (short) ((~typeSeed | 0xd8b) & (typeSeed | 0xfffff274)),
				(short) ((~typeSalt | 0x1c4d) & (typeSalt | 0xffffe3b2)));
		int indexThreeSeed = SecureRandomSource2.nextInt3();
		int indexThree = (~indexThreeSeed | 0x9ab13196) & (0x654ece69 | indexThreeSeed);
		String lengthTag = StringDecoder.decodeWithShift("", (short) (TwisterRandom.nextInt() ^ 0x1f90));
		int indexTwo = SecureRandomSource.nextInt2() ^ 0xe60d777d;
		int valueSeed = SecureRandomSource.nextInt2();
		int valueMask = ~valueSeed & 0xe60d751d | 0x19f28ae2 & valueSeed;
		int valueSalt = KeyTable.getSeed();
		short valueKey = (short) (valueMask & ~valueSalt | ~valueMask & valueSalt);
		int[] valueCodes = new int[4];
		CharCursor valueCursor = new CharCursor("");
		int valueLength = 0;
		while (valueCursor.hasNext()) {
			int point = valueCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			int expanded = transform.expand(point);
			int doubled = valueKey + valueKey;
			valueCodes[valueLength] = transform.transform((doubled & valueLength) + (doubled | valueLength) + expanded);
			valueLength++;
		}
		String valueTag = new String(valueCodes, 0, valueLength);
		if (startsWith) {
			String[] tags = new String[6];
			tags[0] = typeTag;
			tags[1] = valueTag;
			tags[indexTwo] = lengthTag;
			tags[indexThree] = sizeTag;
			tags[4] = indexTag;
			tags[indexFive] = countTag;
			return tags;
		}
		int exactMask = RandomSource2.nextInt() ^ 0x4ba5744f;
		int exactSeed = RandomSource2.nextInt();
		int exactSalt = RandomSource2.nextInt();
		if (currentValue.equals(MiscUtil.decodeStringWithKey("", (short) (exactMask & ~exactSalt | ~exactMask & exactSalt),
				(short) ((~exactSeed & 0x4ba51ef2 | 0xb45ae10d & exactSeed) ^ RandomSource2.nextInt())))) {
			String[] tags = new String[indexFive];
			tags[0] = typeTag;
			tags[1] = valueTag;
			tags[indexTwo] = lengthTag;
			int matchSeed = SecureRandomSource.nextInt2();
			int matchSalt = RandomSource.nextInt();
			tags[indexThree] = FileUtil.decodeStringWithOffset("", (short) (~matchSalt & 0x44c0 | ~0x44c0 & matchSalt),
					(short) ((~matchSeed | 0x19f29954) & (0xe60d66ab | matchSeed) ^ RandomSource.nextInt()));
			tags[4] = countTag;
			return tags;
		}
		int longSeed = SeedGenerator.getIntValue();
		short longKey = (short) ((~longSeed | 0x35ad) & (longSeed | 0xffffca52));
		int[] longCodes = new int[4];
		CharCursor longCursor = new CharCursor("");
		int longLength = 0;
		while (longCursor.hasNext()) {
			int point = longCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			longCodes[longLength] = transform.transform(longKey + longLength + transform.expand(point));
			longLength++;
		}
		if (currentValue.startsWith(new String(longCodes, 0, longLength))) {
			String[] tags = new String[RandomSource2.nextInt() ^ 0xb45ad55c];
			tags[0] = typeTag;
			int slot1Seed = SeedState.getCachedInt();
			tags[1] = StringDecoder.decodeWithIndex("", (short) ((~slot1Seed | 0xffffd186) & (slot1Seed | 0x2e79)));
			tags[indexTwo] = valueTag;
			int slot3Seed = RandomSource.nextInt();
			short slot3Key = (short) (~slot3Seed & 0x2b19 | ~0x2b19 & slot3Seed);
			int[] slot3Codes = new int[8];
			CharCursor slot3Cursor = new CharCursor("");
			int slot3Length = 0;
			while (slot3Cursor.hasNext()) {
				int point = slot3Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				slot3Codes[slot3Length] = transform.transform((~slot3Length & slot3Key | ~slot3Key & slot3Length) + transform.expand(point));
				int step = 1;
				while (step != 0) {
					int next = slot3Length ^ step;
					step = (slot3Length & step) << 1;
					slot3Length = next;
				}
			}
			tags[indexThree] = new String(slot3Codes, 0, slot3Length);
			int slot4Mask = RandomSource.nextInt() ^ 0x83b3f193;
			int slot4Salt = SecureRandomSource2.nextInt3();
			tags[4] = ReflectionHelper2.decodeWithRotate("", (short) (slot4Mask & ~slot4Salt | ~slot4Mask & slot4Salt));
			tags[indexFive] = lengthTag;
			tags[6] = sizeTag;
			int slot7Seed = SecureRandomSource2.nextInt3();
			tags[(~slot7Seed | 0x9ab13192) & (0x654ece6d | slot7Seed)] = countTag;
			int slot8Seed = SeedState.getCachedInt();
			int slot8Mask = ~slot8Seed & 0xa659b5f3 | 0x59a64a0c & slot8Seed;
			int slot8Salt = SeedGenerator.getIntValue();
			short slot8Key = (short) ((~slot8Mask | ~slot8Salt) & (slot8Salt | slot8Mask));
			int[] slot8Codes = new int[8];
			CharCursor slot8Cursor = new CharCursor("");
			int slot8Length = 0;
			while (slot8Cursor.hasNext()) {
				int point = slot8Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int carry = slot8Key;
				int sum = carry;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = partial;
				}
				slot8Codes[slot8Length] = transform.transform(expanded - (sum + slot8Length));
				int step = 1;
				while (step != 0) {
					int next = slot8Length ^ step;
					step = (slot8Length & step) << 1;
					slot8Length = next;
				}
			}
			tags[8] = new String(slot8Codes, 0, slot8Length);
			int slot9IndexSeed = RandomSource.nextInt();
			int slot9Index = ~slot9IndexSeed & 0x7c4c114d | 0x83b3eeb2 & slot9IndexSeed;
			int slot9Seed = RandomSource.nextInt();
			int slot9Mask = (~slot9Seed | 0x83b383e8) & (0x7c4c7c17 | slot9Seed);
			int slot9Salt = TwisterRandom.nextInt();
			short slot9Offset = (short) (slot9Mask & ~slot9Salt | ~slot9Mask & slot9Salt);
			int slot9StepSeed = TwisterRandom.nextInt();
			short slot9Step = (short) (~slot9StepSeed & 0x1592 | ~0x1592 & slot9StepSeed);
			int[] slot9Codes = new int[7];
			CharCursor slot9Cursor = new CharCursor("");
			int slot9Length = 0;
			while (slot9Cursor.hasNext()) {
				int point = slot9Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				short[] keys = StringDecoder.KEYS;
				short keyAt = keys[slot9Length % keys.length];
				int sum = slot9Length * slot9Step;
				int carry = slot9Offset;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				slot9Codes[slot9Length] = transform.transform(expanded - ((~keyAt | ~sum) & (keyAt | sum)));
				slot9Length++;
			}
			tags[slot9Index] = new String(slot9Codes, 0, slot9Length);
			int slot10Mask = KeyTable.getSeed() ^ 0xf7321610;
			int slot10Salt = KeyTable.getSeed();
			short slot10Key = (short) ((~slot10Mask | ~slot10Salt) & (slot10Salt | slot10Mask));
			int[] slot10Codes = new int[11];
			CharCursor slot10Cursor = new CharCursor("");
			int slot10Length = 0;
			while (slot10Cursor.hasNext()) {
				int point = slot10Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				short[] keys = StringDecoder.KEYS;
				slot10Codes[slot10Length] = transform.transform(expanded - (keys[slot10Length % keys.length] ^ (slot10Key & slot10Length) + (slot10Key | slot10Length)));
				slot10Length = (slot10Length | 1) + (slot10Length & 1);
			}
			tags[10] = new String(slot10Codes, 0, slot10Length);
			int slot11Seed = RandomSource.nextInt();
			short slot11Key = (short) ((~slot11Seed | 0xffffc439) & (slot11Seed | 0x3bc6));
			short slot11Offset = (short) (RandomSource.nextInt() ^ 0x56b9);
			int[] slot11Codes = new int[14];
			CharCursor slot11Cursor = new CharCursor("");
			int slot11Length = 0;
			while (slot11Cursor.hasNext()) {
				int point = slot11Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int sum = (slot11Key & slot11Length) + (slot11Key | slot11Length) + transform.expand(point);
				int carry = slot11Offset;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = partial;
				}
				slot11Codes[slot11Length] = transform.transform(sum);
				slot11Length = (slot11Length | 1) + (slot11Length & 1);
			}
			tags[11] = new String(slot11Codes, 0, slot11Length);
			int slot12Seed = SecureRandomSource2.nextInt3();
			int slot12Salt = KeyTable.getSeed();
			short slot12Key = (short) (~slot12Salt & 0x79cf | ~0x79cf & slot12Salt);
			short slot12Step = (short) ((~slot12Seed & 0x654e962b | 0x9ab169d4 & slot12Seed) ^ KeyTable.getSeed());
			int[] slot12Codes = new int[12];
			CharCursor slot12Cursor = new CharCursor("");
			int slot12Length = 0;
			while (slot12Cursor.hasNext()) {
				int point = slot12Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				slot12Codes[slot12Length] = transform.transform(transform.expand(point) - (slot12Length * slot12Step ^ slot12Key));
				int step = 1;
				while (step != 0) {
					int next = slot12Length ^ step;
					step = (slot12Length & step) << 1;
					slot12Length = next;
				}
			}
			tags[12] = new String(slot12Codes, 0, slot12Length);
			int slot13Mask = SeedGenerator.getIntValue() ^ 0xcec63c05;
			int slot13OtherMask = KeyTable.getSeed() ^ 0x8cd88ab;
			int slot13Salt = SeedGenerator.getIntValue();
			int slot13OtherSalt = SeedGenerator.getIntValue();
			tags[13] = FileUtil.decodeStringWithKey("", (short) (slot13Mask & ~slot13Salt | ~slot13Mask & slot13Salt),
					(short) ((~slot13OtherMask | ~slot13OtherSalt) & (slot13OtherSalt | slot13OtherMask)));
			int slot14IndexSeed = RandomSource2.nextInt();
			int slot14Seed = KeyTable.getSeed();
			int slot14Salt = SeedState.getCachedInt();
			tags[~slot14IndexSeed & 0xb45ad54e | 0x4ba52ab1 & slot14IndexSeed] = ReflectionHelper2.decodeWithShift("",
					(short) ((~slot14Seed & 0xf732397a | 0x8cdc685 & slot14Seed) ^ RandomSource.nextInt()),
					(short) ((~slot14Salt & 0x59a6561f | 0xa659a9e0 & slot14Salt) ^ RandomSource.nextInt()));
			int slot15IndexSeed = KeyTable.getSeed();
			tags[~slot15IndexSeed & 0xf7325f03 | 0x8cda0fc & slot15IndexSeed] = TextDecoder.decode("", (short) (RandomSource.nextInt() ^ 0x6e4c));
			int slot16Seed = RandomSource2.nextInt();
			short slot16Key = (short) (~slot16Seed & ~0x6fd | 0x6fd & slot16Seed);
			int[] slot16Codes = new int[13];
			CharCursor slot16Cursor = new CharCursor("");
			int slot16Length = 0;
			while (slot16Cursor.hasNext()) {
				int point = slot16Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				short[] keys = StringDecoder.KEYS;
				short keyAt = keys[slot16Length % keys.length];
				int carry = slot16Key;
				int sum = carry;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = partial;
				}
				int offset = slot16Length;
				while (offset != 0) {
					int partial = sum ^ offset;
					offset = (offset & sum) << 1;
					sum = partial;
				}
				int mixed = (~keyAt | ~sum) & (keyAt | sum);
				while (expanded != 0) {
					int partial = mixed ^ expanded;
					expanded = (expanded & mixed) << 1;
					mixed = partial;
				}
				slot16Codes[slot16Length] = transform.transform(mixed);
				int step = 1;
				while (step != 0) {
					int next = slot16Length ^ step;
					step = (slot16Length & step) << 1;
					slot16Length = next;
				}
			}
			tags[16] = new String(slot16Codes, 0, slot16Length);
			int slot17Mask = TwisterRandom.nextInt() ^ 0x2fa5616f;
			int slot17Seed = TwisterRandom.nextInt();
			short slot17Offset = (short) ((~slot17Seed | 0xfffffb2f) & (slot17Seed | 0x4d0));
			int slot17Salt = TwisterRandom.nextInt();
			short slot17Step = (short) ((~slot17Mask | ~slot17Salt) & (slot17Salt | slot17Mask));
			int[] slot17Codes = new int[5];
			CharCursor slot17Cursor = new CharCursor("");
			int slot17Length = 0;
			while (slot17Cursor.hasNext()) {
				int point = slot17Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int product = slot17Length * slot17Step;
				int mixed = (~product | ~slot17Offset) & (product | slot17Offset);
				slot17Codes[slot17Length] = transform.transform((mixed & expanded) + (expanded | mixed));
				slot17Length++;
			}
			tags[17] = new String(slot17Codes, 0, slot17Length);
			short slot18Key = (short) (SecureRandomSource2.nextInt3() ^ 0xffff827a);
			int[] slot18Codes = new int[11];
			CharCursor slot18Cursor = new CharCursor("");
			int slot18Length = 0;
			while (slot18Cursor.hasNext()) {
				int point = slot18Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				slot18Codes[slot18Length] = transform.transform(transform.expand(point) - (slot18Key + slot18Length));
				slot18Length++;
			}
			tags[18] = new String(slot18Codes, 0, slot18Length);
			int slot19Seed = RandomSource.nextInt();
			int slot19Mask = ~slot19Seed & 0x7c4c0793 | 0x83b3f86c & slot19Seed;
			int slot19Salt = KeyTable.getSeed();
			tags[19] = ReflectionUtil.decodeString("",
					(short) ((~slot19Mask | ~slot19Salt) & (slot19Salt | slot19Mask)));
			int slot20Seed = TwisterRandom.nextInt();
			short slot20Key = (short) (~slot20Seed & 0x4a9b | ~0x4a9b & slot20Seed);
			short slot20Offset = (short) (TwisterRandom.nextInt() ^ 0x98f);
			int[] slot20Codes = new int[11];
			CharCursor slot20Cursor = new CharCursor("");
			int slot20Length = 0;
			while (slot20Cursor.hasNext()) {
				int point = slot20Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int sum = slot20Key;
				int carry = slot20Length;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = partial;
				}
				int shifted = expanded - sum;
				int offset = slot20Offset;
				while (offset != 0) {
					int partial = shifted ^ offset;
					offset = (shifted & offset) << 1;
					shifted = partial;
				}
				slot20Codes[slot20Length] = transform.transform(shifted);
				slot20Length++;
			}
			tags[20] = new String(slot20Codes, 0, slot20Length);
			short slot21Key = (short) (RandomSource.nextInt() ^ 0x770c);
			int slot21Seed = RandomSource.nextInt();
			short slot21Step = (short) (~slot21Seed & 0x5431 | ~0x5431 & slot21Seed);
			int[] slot21Codes = new int[11];
			CharCursor slot21Cursor = new CharCursor("");
			int slot21Length = 0;
			while (slot21Cursor.hasNext()) {
				int point = slot21Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				short[] keys = StringDecoder.KEYS;
				short keyAt = keys[slot21Length % keys.length];
				int mixed = slot21Key + slot21Key + slot21Length * slot21Step;
				slot21Codes[slot21Length] = transform.transform(((~keyAt | ~mixed) & (keyAt | mixed)) + expanded);
				slot21Length = (slot21Length | 1) + (slot21Length & 1);
			}
			tags[21] = new String(slot21Codes, 0, slot21Length);
			int slot22Seed = SecureRandomSource2.nextInt3();
			short slot22Key = (short) ((~slot22Seed | 0x314b) & (slot22Seed | 0xffffceb4));
			int[] slot22Codes = new int[12];
			CharCursor slot22Cursor = new CharCursor("");
			int slot22Length = 0;
			while (slot22Cursor.hasNext()) {
				int point = slot22Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int sum = (slot22Key & slot22Length) + (slot22Key | slot22Length);
				slot22Codes[slot22Length] = transform.transform((sum & expanded) + (expanded | sum));
				int step = 1;
				while (step != 0) {
					int next = slot22Length ^ step;
					step = (slot22Length & step) << 1;
					slot22Length = next;
				}
			}
			tags[22] = new String(slot22Codes, 0, slot22Length);
			int slot23Seed = SeedGenerator.getIntValue();
			int slot23Mask = ~slot23Seed & 0xcec60c4f | 0x3139f3b0 & slot23Seed;
			int slot23Salt = SecureRandomSource2.nextInt3();
			short slot23Key = (short) ((~slot23Mask | ~slot23Salt) & (slot23Salt | slot23Mask));
			int[] slot23Codes = new int[12];
			CharCursor slot23Cursor = new CharCursor("");
			int slot23Length = 0;
			while (slot23Cursor.hasNext()) {
				int point = slot23Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				int carry = slot23Key;
				int sum = carry;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = partial;
				}
				slot23Codes[slot23Length] = transform.transform(expanded - ((sum & slot23Key) + (sum | slot23Key) + slot23Length));
				slot23Length = (slot23Length | 1) + (slot23Length & 1);
			}
			tags[23] = new String(slot23Codes, 0, slot23Length);
			int slot24Index = SecureRandomSource.nextInt2() ^ 0xe60d7767;
			int slot24Seed = SecureRandomSource2.nextInt3();
			int slot24Mask = ~slot24Seed & 0x9ab12795 | 0x654ed86a & slot24Seed;
			int slot24Salt = SeedGenerator.getIntValue();
			tags[slot24Index] = CryptoUtil.decodeString("", (short) (slot24Mask & ~slot24Salt | ~slot24Mask & slot24Salt));
			int slot25Seed = RandomSource2.nextInt();
			tags[25] = ReflectionHelper2.decodeWithRotate("", (short) ((~slot25Seed | 0x6390) & (slot25Seed | 0xffff9c6f)));
			int slot26IndexSeed = TwisterRandom.nextInt();
			int slot26Seed = SecureRandomSource.nextInt2();
			tags[(~slot26IndexSeed | 0xd05ab616) & (0x2fa549e9 | slot26IndexSeed)] = StringDecoder.decodeWithMask("",
					(short) ((~slot26Seed | 0xffffc3c7) & (slot26Seed | 0x3c38)));
			int slot27Index = SecureRandomSource2.nextInt3() ^ 0x654ece71;
			int slot27Mask = SecureRandomSource2.nextInt3() ^ 0x654ed21a;
			short slot27Key = (short) (SecureRandomSource.nextInt2() ^ 0x17d8);
			int slot27Salt = SecureRandomSource.nextInt2();
			tags[slot27Index] = ReflectionBridge.decodeWithSum("", slot27Key, (short) (slot27Mask & ~slot27Salt | ~slot27Mask & slot27Salt));
			return tags;
		}
		int lastSeed = RandomSource2.nextInt();
		if (currentValue.equals(ReflectiveHelper.mapKeys("", (short) (~lastSeed & ~0x3668 | 0x3668 & lastSeed)))) {
			String[] tags = new String[4];
			tags[0] = valueTag;
			tags[1] = lengthTag;
			tags[indexTwo] = sizeTag;
			tags[indexThree] = indexTag;
			return tags;
		}
		return null;
	}
}
