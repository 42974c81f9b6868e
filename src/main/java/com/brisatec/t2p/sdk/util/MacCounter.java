/*
 * Computes a hex MAC over values pulled from an XML document, and chooses at run time the tag
 * names whose values go into it. Every public and protected entry point sends a numeric code and
 * its arguments to dispatch. dispatch serves two selectors itself and passes any other remainder
 * to the switch in dispatchOther. The XML case parses the string, collects bytes from three
 * elements into one buffer, and hands the buffer to the case that logs it and returns the
 * upper-case hex of the keystore's encryption. The currentValue field links the steps: the
 * field-writing branch sets it, and the two tag-list builders compare it against decoded strings
 * to decide which tags load appends next.
 */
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
import app.loader.ByteUtil;
import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import app.loader.KeyedDecoder;
import app.loader.LabelDecoder;
import app.loader.MaskSource;
import app.loader.OffsetSource;
import app.loader.PairDecoder;
import app.loader.ShiftSource;
import app.loader.TagDecoder;

/**
 * Each instance carries state in currentValue between calls, so calls on one instance are not
 * independent. The tag lists chosen by getTagNames and buildStrings follow whatever currentValue
 * the field-writing branch stored last. The field is a plain instance field with no locking, so
 * threads sharing one instance can see each other's stored value while a list is being chosen.
 */
public class MacCounter {

	/**
	 * Assigned exactly once, by the static initialiser below. Because it is static final, it is
	 * computed when the class is first initialised and is then shared by every instance.
	 */
	private static final String DECODED_TEXT;
	/**
	 * Written only by the field-writing branch of dispatch, which stores the first of the eight
	 * values it appends. It is read by the list branch of dispatch and by buildStrings, which run
	 * startsWith and equals tests against it to pick the tag names that load then processes.
	 */
	private String currentValue = "";

	// Decodes the constant text once at class load.
	static {
		// Derives two 16-bit keys for the loop below: offset from mask ^ salt and step from
		// stepMask ^ stepSalt. All four inputs come from RandomSource, SeedGenerator and
		// SecureRandomSource calls made while the class initialises, so the decoded text depends
		// on what those calls return at that point.
		int seed = RandomSource.nextInt();
		// Reduces to seed ^ 0x7c4c5b5b. The constants 0x83b3a4a4 and 0x7c4c5b5b are bitwise
		// complements, and (~s | C) & (s | ~C) has a 1 exactly where s and C agree, which is ~(s ^
		// C) and so s ^ ~C.
		int mask = (~seed | 0x83b3a4a4) & (0x7c4c5b5b | seed);
		int stepMask = SeedGenerator.getIntValue() ^ 0x3139a555;
		int salt = SecureRandomSource.nextInt2();
		// mask & ~salt | ~mask & salt is mask ^ salt. The short cast keeps the low 16 bits, and
		// the value re-enters int arithmetic sign-extended, so a set bit 15 makes offset negative.
		short offset = (short) (mask & ~salt | ~mask & salt);
		int stepSalt = SecureRandomSource.nextInt2();
		// Uses the same XOR pattern as offset, here on stepMask and a second
		// SecureRandomSource.nextInt2() value. These are two separate calls, so salt and stepSalt
		// need not be equal.
		short step = (short) (stepMask & ~stepSalt | ~stepMask & stepSalt);
		// Holds ten code points. If the cursor yields more, the store at codes[length] throws
		// ArrayIndexOutOfBoundsException inside the static initialiser. That surfaces as
		// ExceptionInInitializerError, and the class is then unusable for the rest of the run.
		int[] codes = new int[10];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		// For each code point, select picks a ByteTransform for it, expand gives the int the key
		// arithmetic works on, and transform turns the adjusted int back into the code point that
		// is stored. Only the position index and the two keys change from one iteration to the
		// next.
		while (cursor.hasNext()) {
			int point = cursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			int expanded = transform.expand(point);
			int product = length * step;
			// ~product & offset | ~offset & product is product ^ offset, so the stored value is
			// transform(expanded - ((length * step) ^ offset)). With step 2 and offset 5 at length
			// 3, product is 6 and 6 ^ 5 = 3 is subtracted. At length 0 the product is 0, so offset
			// alone is subtracted.
			codes[length] = transform.transform(expanded - (~product & offset | ~offset & product));
			// (length | 1) + (length & 1) equals length + 1 for every int. An even value gains its
			// 1 through the OR and adds 0 through the AND; an odd value keeps its bits through the
			// OR and adds 1 through the AND. So length is both the next write index and, at the
			// end, the count of stored entries.
			length = (length | 1) + (length & 1);
		}
		// Only the first length entries are turned into characters. String(int[], int, int) reads
		// them as code points, so an entry above the basic plane becomes two chars in the result.
		DECODED_TEXT = new String(codes, 0, length);
	}

	private String[] getTagNames() {
		// The cast assumes the code reaches the list branch, which returns either a String[] or
		// null. Case 5 of dispatchOther receives this result, tests it for null, and loads nothing
		// when it is null.
		return (String[]) dispatch(315274);
	}

	// Selector 11 writes the element's fields into the buffer, selector 9 returns the tag names for the current type.
	private Object dispatch(int code, Object... args) {
		// The branch is the remainder of code divided by RandomSource.nextInt() ^ 0x7c4c1f39.
		// Every fixed code the entry points pass is positive, so its remainder is zero or
		// positive. execute forwards a caller's code unchanged, and a negative code gives a
		// remainder of zero or below. A zero divisor throws ArithmeticException before any branch
		// runs.
		int selector = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
		// Write index and final length for the last decode loop of the field-writing branch. It is
		// a new local on every call, so no count carries over from an earlier call.
		int extraTagLength = 0;
		// Selectors 9 and 11 are served in this method. Every other remainder goes to
		// dispatchOther along with the original args array, and dispatchOther reduces it once more
		// by the same expression before its switch.
		if (selector != 9) {
			if (selector != 11) {
				// Passes the already-reduced selector rather than the original code, so
				// dispatchOther switches on a value that has been through the modulus twice.
				return dispatchOther(selector, args);
			}
			// The argument order is fixed: args[0] must be the buffer and args[1] the Element,
			// which is how readElement passes them. Any other order fails with ClassCastException
			// before anything is read or written.
			T2PByteBuffer buffer = (T2PByteBuffer) args[0];
			Element element = (Element) args[1];
			int currentSeed = RandomSource2.nextInt();
			// Stores the first lookup's text in currentValue before anything is appended, so
			// currentValue already holds the new text even if a later lookup throws.
			// getElementsByTagName searches all descendants and item(0) takes the first match in
			// document order. item returns null when nothing matches, so an absent tag makes
			// getTextContent throw NullPointerException.
			currentValue = element.getElementsByTagName(StringDecoder.decodeWithShift("",
					(short) ((~currentSeed | 0xb45adf22) & (0x4ba520dd | currentSeed) ^ RandomSource2.nextInt()))).item(0).getTextContent();
			// The key is nnTypeSeed ^ 0x142 (the ~a & C | ~C & a form), cut to a short. This
			// lookup and the four after it are required in the same way as the first: a missing
			// tag throws.
			int nnTypeSeed = SeedState.getCachedInt();
			String nnType = element.getElementsByTagName(ReflectionUtil.decodeString("",
					(short) (~nnTypeSeed & 0x142 | ~0x142 & nnTypeSeed))).item(0).getTextContent();
			int mncSeed = KeyTable.getSeed();
			// 0x8cd9189 and 0xf7326e76 are bitwise complements, so mncMask is mncSeed ^
			// 0xf7326e76. Its XOR with mncSalt gives the second key, while mncKey comes straight
			// from a TwisterRandom value XOR 0x6287.
			int mncMask = (~mncSeed | 0x8cd9189) & (0xf7326e76 | mncSeed);
			short mncKey = (short) (TwisterRandom.nextInt() ^ 0x6287);
			int mncSalt = TwisterRandom.nextInt();
			String mncStarage = element.getElementsByTagName(MiscUtil.decodeStringWithKey("", mncKey,
					(short) (mncMask & ~mncSalt | ~mncMask & mncSalt))).item(0).getTextContent();
			int nnIdMask = SeedState.getCachedInt() ^ 0x59a60ddb;
			int nnIdSeed = SecureRandomSource.nextInt2();
			int nnIdSalt = SecureRandomSource.nextInt2();
			// (~nnIdSeed | 0xffffb388) & (nnIdSeed | 0x4c77) reduces to nnIdSeed ^ 0x4c77, because
			// the two constants are complements. The second key is nnIdMask ^ nnIdSalt, and
			// nnIdMask is itself a SeedState value XOR a constant.
			String nnIdStarage = element.getElementsByTagName(FileUtil.decodeStringWithOffset("",
					(short) ((~nnIdSeed | 0xffffb388) & (nnIdSeed | 0x4c77)), (short) (nnIdMask & ~nnIdSalt | ~nnIdMask & nnIdSalt))).item(0)
					.getTextContent();
			int routerIpSeed = SecureRandomSource.nextInt2();
			// Takes the constant's bit where the seed bit is 0 and the complementary bit where it
			// is 1, which is routerIpSeed ^ 0xe60d5ddb. The key then XORs this with a RandomSource
			// value.
			int routerIpMask = ~routerIpSeed & 0xe60d5ddb | 0x19f2a224 & routerIpSeed;
			int routerIpSalt = RandomSource.nextInt();
			short routerIpKey = (short) (routerIpMask & ~routerIpSalt | ~routerIpMask & routerIpSalt);
			// This tag name is built in place instead of through a decoder helper. Its six slots
			// limit how many code points the cursor may yield before a store goes out of bounds.
			int[] routerIpCodes = new int[6];
			CharCursor routerIpCursor = new CharCursor("");
			int routerIpLength = 0;
			while (routerIpCursor.hasNext()) {
				int point = routerIpCursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				// The carry loop adds routerIpLength to routerIpKey using only XOR and AND. XOR
				// gives the sum without carries, AND shifted left gives the carries, and the loop
				// stops when no carry is left. For key 5 and index 3 the steps are 6 with carry 2,
				// 4 with carry 4, 0 with carry 8, and 8 with carry 0, so sum is 8.
				int sum = routerIpKey;
				int carry = routerIpLength;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				// (sum & expanded) + (sum | expanded) equals sum + expanded: the OR counts every
				// set bit once and the AND counts the shared bits a second time. The stored value
				// is therefore transform(expanded + key + index).
				routerIpCodes[routerIpLength] = transform.transform((sum & expanded) + (sum | expanded));
				routerIpLength++;
			}
			// The string built by the loop above is the tag name. As with the lookups before it,
			// no match means item(0) is null and getTextContent throws.
			String routerIp = element.getElementsByTagName(new String(routerIpCodes, 0, routerIpLength)).item(0).getTextContent();
			int node12IpMask = SeedState.getCachedInt() ^ 0x59a6616b;
			int node12IpSalt = KeyTable.getSeed();
			// (~node12IpMask | ~node12IpSalt) & (node12IpSalt | node12IpMask) is node12IpMask ^
			// node12IpSalt. node12Ip is the last field whose tag must be present.
			String node12Ip = element.getElementsByTagName(StringDecoder.decodeWithIndex("", (short) ((~node12IpMask | ~node12IpSalt) & (node12IpSalt | node12IpMask))))
					.item(0).getTextContent();
			int node12TypeSeed = TwisterRandom.nextInt();
			// The two remaining fields are optional. The NodeList is kept so its length can be
			// checked before item(0) is read. Because & binds tighter than ^, the key is ((seed ^
			// 0x2fa56d8c) computed from the complement pair) XOR a second TwisterRandom value.
			NodeList nodeList = element.getElementsByTagName(CryptoUtil.decodeString("",
					(short) ((~node12TypeSeed | 0xd05a9273) & (0x2fa56d8c | node12TypeSeed) ^ TwisterRandom.nextInt())));
			int length = nodeList.getLength();
			String defaultValue = "";
			// An empty NodeList gives the empty string instead of throwing, so an element without
			// this child still produces all eight appends.
			String node12IpType = length == 0 ? "" : nodeList.item(0).getTextContent();
			int extraSeed = SeedState.getCachedInt();
			// 0xffffe54a and 0x1ab5 are complements, so extraKey is extraSeed ^ 0x1ab5 cut to a
			// short.
			short extraKey = (short) ((~extraSeed | 0xffffe54a) & (extraSeed | 0x1ab5));
			int[] extraTagCodes = new int[10];
			CharCursor extraTagCursor = new CharCursor("");
			while (extraTagCursor.hasNext()) {
				int point = extraTagCursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				// doubled is 2k, and (doubled & k) + (doubled | k) adds k once more, giving 3k;
				// the carry loop then adds the index. For key 4 at index 2 the sum goes 8, then
				// 12, then 14, so the stored value is transform(14 + expanded).
				int doubled = extraKey + extraKey;
				int sum = (doubled & extraKey) + (doubled | extraKey);
				int carry = extraTagLength;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				extraTagCodes[extraTagLength] = transform.transform(sum + expanded);
				// The same length + 1 step as in the static block. extraTagLength is both the
				// write index and the final string length.
				extraTagLength = (extraTagLength | 1) + (extraTagLength & 1);
			}
			NodeList extraNodeList = element.getElementsByTagName(new String(extraTagCodes, 0, extraTagLength));
			// Second optional field: an absent tag falls back to defaultValue, the same empty
			// string used for node12IpType.
			String node12IpType1 = extraNodeList.getLength() != 0 ? extraNodeList.item(0).getTextContent() : defaultValue;
			// Appends the eight values in this fixed order, each through String.getBytes() in the
			// platform default charset. No separator or length prefix is written here, so
			// reordering these calls or changing the encoding changes the bytes that later reach
			// the MAC calculation.
			buffer.putBytes(currentValue.getBytes());
			buffer.putBytes(nnType.getBytes());
			buffer.putBytes(mncStarage.getBytes());
			buffer.putBytes(nnIdStarage.getBytes());
			buffer.putBytes(routerIp.getBytes());
			buffer.putBytes(node12Ip.getBytes());
			buffer.putBytes(node12IpType.getBytes());
			buffer.putBytes(node12IpType1.getBytes());
			// This branch only fills the buffer; readElement discards the null it returns.
			return null;
		}
		// The list branch first checks whether currentValue starts with a decoded prefix; that
		// answer picks the first of four list shapes below. The tags shared between shapes, up to
		// valueTag, are all built before any shape is chosen, whichever shape wins.
		int prefixSalt = SecureRandomSource.nextInt2();
		int prefixSeed = TwisterRandom.nextInt();
		// (~prefixSeed | 0xffff9999) & (prefixSeed | 0x6666) is prefixSeed ^ 0x6666, since the two
		// constants are complements; that is the first key. The second is (prefixSalt ^
		// 0xe60d7c80) XOR a TwisterRandom value.
		boolean startsWith = currentValue.startsWith(FileUtil.decodeStringWithKey("", (short) ((~prefixSeed | 0xffff9999) & (prefixSeed | 0x6666)),
				(short) ((~prefixSalt & 0xe60d7c80 | 0x19f2837f & prefixSalt) ^ TwisterRandom.nextInt())));
		int indexMask = SeedGenerator.getIntValue() ^ 0xcec64491;
		short indexKey = (short) (SeedGenerator.getIntValue() ^ 0xffffbd61);
		// indexOffset is indexMask ^ a fresh SeedGenerator value. Three getIntValue calls feed
		// indexMask, indexKey and indexOffset, in that order.
		short indexOffset = (short) (indexMask ^ SeedGenerator.getIntValue());
		int[] indexCodes = new int[11];
		CharCursor indexCursor = new CharCursor("");
		int indexLength = 0;
		while (indexCursor.hasNext()) {
			int point = indexCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			// (indexKey & indexLength) + (indexKey | indexLength) is indexKey + indexLength, so
			// each value is transform(expanded - (key + index) - offset). With key 10 and offset 3
			// at index 2, 15 is subtracted.
			indexCodes[indexLength] = transform.transform(transform.expand(point) - ((indexKey & indexLength) + (indexKey | indexLength)) - indexOffset);
			indexLength = (indexLength | 1) + (indexLength & 1);
		}
		String indexTag = new String(indexCodes, 0, indexLength);
		int countMask = TwisterRandom.nextInt() ^ 0xd05afd13;
		int countSalt = RandomSource2.nextInt();
		// countKey is countMask ^ countSalt, by the a & ~b | ~a & b pattern; countMask is a
		// TwisterRandom value XOR a constant.
		short countKey = (short) (countMask & ~countSalt | ~countMask & countSalt);
		int[] countCodes = new int[10];
		CharCursor countCursor = new CharCursor("");
		int countLength = 0;
		while (countCursor.hasNext()) {
			int point = countCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			// Subtracts key ^ index rather than key + index. With key 6 at index 3, 6 ^ 3 = 5 is
			// subtracted, and at index 0 the key alone is subtracted.
			countCodes[countLength] = transform.transform(transform.expand(point) - (countKey ^ countLength));
			countLength++;
		}
		String countTag = new String(countCodes, 0, countLength);
		int indexFiveSeed = RandomSource.nextInt();
		// The constants are complements, so indexFive is indexFiveSeed ^ 0x7c4c1141. The same
		// value is a slot index in the first and third lists and the array length in the second,
		// so it has to suit both uses.
		int indexFive = ~indexFiveSeed & 0x7c4c1141 | 0x83b3eebe & indexFiveSeed;
		int sizeSeed = SeedState.getCachedInt();
		// sizeMask reduces to sizeSeed ^ 0xa659bbd7, since 0x59a64428 is its complement. Its XOR
		// with sizeSalt is the only key for sizeTag.
		int sizeMask = (~sizeSeed | 0x59a64428) & (0xa659bbd7 | sizeSeed);
		int sizeSalt = SecureRandomSource2.nextInt3();
		String sizeTag = HelperUtil.decodeStringWithKey("", (short) (sizeMask & ~sizeSalt | ~sizeMask & sizeSalt));
		int typeSeed = RandomSource2.nextInt();
		int typeSalt = RandomSource2.nextInt();
		// Both keys are XORs with complement pairs: typeSeed ^ 0xfffff274 and typeSalt ^
		// 0xffffe3b2, each cut to a short.
		String typeTag = MiscUtil.decodeString("", (short) ((~typeSeed | 0xd8b) & (typeSeed | 0xfffff274)),
				(short) ((~typeSalt | 0x1c4d) & (typeSalt | 0xffffe3b2)));
		int indexThreeSeed = SecureRandomSource2.nextInt3();
		// indexThree reduces to indexThreeSeed ^ 0x654ece69. Like indexTwo just below, it places a
		// tag at a position that is fixed only at run time, in all four lists.
		int indexThree = (~indexThreeSeed | 0x9ab13196) & (0x654ece69 | indexThreeSeed);
		String lengthTag = StringDecoder.decodeWithShift("", (short) (TwisterRandom.nextInt() ^ 0x1f90));
		int indexTwo = SecureRandomSource.nextInt2() ^ 0xe60d777d;
		int valueSeed = SecureRandomSource.nextInt2();
		// valueMask is valueSeed ^ 0xe60d751d, and valueKey is that value XORed with a KeyTable
		// seed.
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
			// doubled is 2k and the AND/OR pair adds the index, so the value is transform(2k +
			// index + expanded). For key 7 at index 1, 15 is added.
			valueCodes[valueLength] = transform.transform((doubled & valueLength) + (doubled | valueLength) + expanded);
			valueLength++;
		}
		String valueTag = new String(valueCodes, 0, valueLength);
		// First shape, for a prefix match: six slots. Slots 0, 1 and 4 are fixed, and three more
		// are placed by indexTwo, indexThree and indexFive. Those indexes must fall between 0 and
		// 5. Where two of them are equal, the later store replaces the earlier one, and any slot
		// that no store reaches stays null.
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
		// Second shape, for an exact match: the array length is indexFive. Slot indexThree gets a
		// newly decoded string instead of sizeTag, and countTag moves to slot 4.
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
			// The first key is matchSalt ^ 0x44c0, cut to a short. Since & binds tighter than ^,
			// the second is (matchSeed ^ 0xe60d66ab) XOR a RandomSource value.
			tags[indexThree] = FileUtil.decodeStringWithOffset("", (short) (~matchSalt & 0x44c0 | ~0x44c0 & matchSalt),
					(short) ((~matchSeed | 0x19f29954) & (0xe60d66ab | matchSeed) ^ RandomSource.nextInt()));
			tags[4] = countTag;
			return tags;
		}
		int longSeed = SeedGenerator.getIntValue();
		// 0x35ad and 0xffffca52 are complements, so longKey is the low half of longSeed ^
		// 0xffffca52.
		short longKey = (short) ((~longSeed | 0x35ad) & (longSeed | 0xffffca52));
		int[] longCodes = new int[4];
		CharCursor longCursor = new CharCursor("");
		int longLength = 0;
		while (longCursor.hasNext()) {
			int point = longCursor.nextChar();
			ByteTransform transform = ByteTransform.select(point);
			// Plain addition: transform(key + index + expanded). For key 9 at index 2, 11 is
			// added.
			longCodes[longLength] = transform.transform(longKey + longLength + transform.expand(point));
			longLength++;
		}
		// Third shape, for a second prefix. The length is RandomSource2.nextInt() ^ 0xb45ad55c,
		// and fixed stores go up to slot 25, so that length must be at least 26 or a store throws
		// ArrayIndexOutOfBoundsException. Several more slots are placed by indexes computed at run
		// time, on top of the fixed ones.
		if (currentValue.startsWith(new String(longCodes, 0, longLength))) {
			String[] tags = new String[RandomSource2.nextInt() ^ 0xb45ad55c];
			tags[0] = typeTag;
			int slot1Seed = SeedState.getCachedInt();
			// The key is slot1Seed ^ 0x2e79, by the complement rule. In this shape slot 1 gets a
			// new string, and valueTag, which held slot 1 in the first two shapes, moves to
			// indexTwo.
			tags[1] = StringDecoder.decodeWithIndex("", (short) ((~slot1Seed | 0xffffd186) & (slot1Seed | 0x2e79)));
			tags[indexTwo] = valueTag;
			int slot3Seed = RandomSource.nextInt();
			// ~slot3Seed & 0x2b19 | ~0x2b19 & slot3Seed is slot3Seed ^ 0x2b19.
			short slot3Key = (short) (~slot3Seed & 0x2b19 | ~0x2b19 & slot3Seed);
			int[] slot3Codes = new int[8];
			CharCursor slot3Cursor = new CharCursor("");
			int slot3Length = 0;
			while (slot3Cursor.hasNext()) {
				int point = slot3Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				// ~slot3Length & slot3Key | ~slot3Key & slot3Length is index ^ key, so the value
				// is transform((index ^ key) + expanded). For key 12 at index 5, 9 is added.
				slot3Codes[slot3Length] = transform.transform((~slot3Length & slot3Key | ~slot3Key & slot3Length) + transform.expand(point));
				// Adds 1 to slot3Length by carry propagation. With length 3, XOR gives 2 with
				// carry 2, then 0 with carry 4, then 4 with carry 0. The loop ends once no carry
				// is left, after at most 32 passes.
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
			// lengthTag, sizeTag and countTag were built before the shape was chosen and are
			// reused here at this list's own positions.
			tags[indexFive] = lengthTag;
			tags[6] = sizeTag;
			int slot7Seed = SecureRandomSource2.nextInt3();
			// The slot is slot7Seed ^ 0x654ece6d, set only at run time like the other computed
			// indexes.
			tags[(~slot7Seed | 0x9ab13192) & (0x654ece6d | slot7Seed)] = countTag;
			int slot8Seed = SeedState.getCachedInt();
			int slot8Mask = ~slot8Seed & 0xa659b5f3 | 0x59a64a0c & slot8Seed;
			int slot8Salt = SeedGenerator.getIntValue();
			// slot8Key is slot8Mask ^ slot8Salt, where slot8Mask is slot8Seed ^ 0xa659b5f3.
			short slot8Key = (short) ((~slot8Mask | ~slot8Salt) & (slot8Salt | slot8Mask));
			int[] slot8Codes = new int[8];
			CharCursor slot8Cursor = new CharCursor("");
			int slot8Length = 0;
			while (slot8Cursor.hasNext()) {
				int point = slot8Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				// Starting both sum and carry at the key doubles it. For key 3, XOR gives 0 with
				// carry 6, then 6 with carry 0, so sum is 6.
				int carry = slot8Key;
				int sum = carry;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = partial;
				}
				// The stored value is transform(expanded - (2k + index)). For key 3 at index 4, 10
				// is subtracted.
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
			// slot9Index is slot9IndexSeed ^ 0x7c4c114d. slot9Offset and slot9Step below are XORs
			// of RandomSource and TwisterRandom values.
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
				// StringDecoder.KEYS is indexed modulo its length, so the table repeats for
				// strings longer than it. An empty table would make the modulo throw
				// ArithmeticException.
				short[] keys = StringDecoder.KEYS;
				short keyAt = keys[slot9Length % keys.length];
				// sum starts at index * step and the carry loop adds the offset, giving index *
				// step + offset. For step 4 and offset 1 at index 2, sum is 9.
				int sum = slot9Length * slot9Step;
				int carry = slot9Offset;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				// (~keyAt | ~sum) & (keyAt | sum) is keyAt ^ sum, so the value is
				// transform(expanded - (keyAt ^ (index * step + offset))).
				slot9Codes[slot9Length] = transform.transform(expanded - ((~keyAt | ~sum) & (keyAt | sum)));
				slot9Length++;
			}
			tags[slot9Index] = new String(slot9Codes, 0, slot9Length);
			int slot10Mask = KeyTable.getSeed() ^ 0xf7321610;
			int slot10Salt = KeyTable.getSeed();
			// slot10Key is slot10Mask ^ slot10Salt. The mask is KeyTable.getSeed() ^ 0xf7321610
			// and the salt comes from a second getSeed call.
			short slot10Key = (short) ((~slot10Mask | ~slot10Salt) & (slot10Salt | slot10Mask));
			int[] slot10Codes = new int[11];
			CharCursor slot10Cursor = new CharCursor("");
			int slot10Length = 0;
			while (slot10Cursor.hasNext()) {
				int point = slot10Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				short[] keys = StringDecoder.KEYS;
				// Because + binds tighter than ^, this subtracts keyAt ^ (key + index), the AND/OR
				// pair being key + index. For keyAt 6 and key 2 at index 1, 6 ^ 3 = 5 is
				// subtracted.
				slot10Codes[slot10Length] = transform.transform(expanded - (keys[slot10Length % keys.length] ^ (slot10Key & slot10Length) + (slot10Key | slot10Length)));
				slot10Length = (slot10Length | 1) + (slot10Length & 1);
			}
			tags[10] = new String(slot10Codes, 0, slot10Length);
			int slot11Seed = RandomSource.nextInt();
			// slot11Key is slot11Seed ^ 0x3bc6, by the complement pair. slot11Offset is a separate
			// RandomSource value XOR 0x56b9.
			short slot11Key = (short) ((~slot11Seed | 0xffffc439) & (slot11Seed | 0x3bc6));
			short slot11Offset = (short) (RandomSource.nextInt() ^ 0x56b9);
			int[] slot11Codes = new int[14];
			CharCursor slot11Cursor = new CharCursor("");
			int slot11Length = 0;
			while (slot11Cursor.hasNext()) {
				int point = slot11Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				// sum is key + index + expanded, and the carry loop then adds the offset, so the
				// value is transform(key + index + expanded + offset).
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
			// slot12Key is slot12Salt ^ 0x79cf. slot12Step is (slot12Seed ^ 0x654e962b) XOR
			// another KeyTable seed.
			short slot12Key = (short) (~slot12Salt & 0x79cf | ~0x79cf & slot12Salt);
			short slot12Step = (short) ((~slot12Seed & 0x654e962b | 0x9ab169d4 & slot12Seed) ^ KeyTable.getSeed());
			int[] slot12Codes = new int[12];
			CharCursor slot12Cursor = new CharCursor("");
			int slot12Length = 0;
			while (slot12Cursor.hasNext()) {
				int point = slot12Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				// * binds before ^, so the subtrahend is (index * step) ^ key. For step 3 and key
				// 1 at index 2, 6 ^ 1 = 7.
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
			// Both keys are XOR pairs: slot13Mask ^ slot13Salt and slot13OtherMask ^
			// slot13OtherSalt, with both masks being seed values XOR a constant.
			tags[13] = FileUtil.decodeStringWithKey("", (short) (slot13Mask & ~slot13Salt | ~slot13Mask & slot13Salt),
					(short) ((~slot13OtherMask | ~slot13OtherSalt) & (slot13OtherSalt | slot13OtherMask)));
			int slot14IndexSeed = RandomSource2.nextInt();
			int slot14Seed = KeyTable.getSeed();
			int slot14Salt = SeedState.getCachedInt();
			// The slot is slot14IndexSeed ^ 0xb45ad54e and is set only at run time. Each of the
			// two keys XORs a seed-and-constant mix with its own RandomSource value.
			tags[~slot14IndexSeed & 0xb45ad54e | 0x4ba52ab1 & slot14IndexSeed] = ReflectionHelper2.decodeWithShift("",
					(short) ((~slot14Seed & 0xf732397a | 0x8cdc685 & slot14Seed) ^ RandomSource.nextInt()),
					(short) ((~slot14Salt & 0x59a6561f | 0xa659a9e0 & slot14Salt) ^ RandomSource.nextInt()));
			int slot15IndexSeed = KeyTable.getSeed();
			// The slot comes from slot15IndexSeed ^ 0xf7325f03, and the single key from a
			// RandomSource value.
			tags[~slot15IndexSeed & 0xf7325f03 | 0x8cda0fc & slot15IndexSeed] = TextDecoder.decode("", (short) (RandomSource.nextInt() ^ 0x6e4c));
			int slot16Seed = RandomSource2.nextInt();
			// ~s & ~C | C & s keeps the bits where seed and constant agree, so slot16Key is
			// ~(slot16Seed ^ 0x6fd), cut to a short.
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
				// There are three carry loops. The first doubles the key, the second adds the
				// index, and the third adds expanded after the XOR with keyAt. The value is
				// transform((keyAt ^ (2k + index)) + expanded). For key 2 and keyAt 1 at index 3,
				// the sum is 7, then 1 ^ 7 = 6, to which expanded is added.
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
			// slot17Offset is slot17Seed ^ 0x4d0, by the complement pair, and slot17Step is
			// slot17Mask ^ slot17Salt.
			short slot17Step = (short) ((~slot17Mask | ~slot17Salt) & (slot17Salt | slot17Mask));
			int[] slot17Codes = new int[5];
			CharCursor slot17Cursor = new CharCursor("");
			int slot17Length = 0;
			while (slot17Cursor.hasNext()) {
				int point = slot17Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				// mixed is (index * step) ^ offset, and the AND/OR pair adds it to expanded. For
				// step 2 and offset 5 at index 1, 2 ^ 5 = 7 is added.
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
				// transform(expanded - (key + index)). slot18Key is a SecureRandomSource2 value
				// XOR 0xffff827a, cut to a short.
				slot18Codes[slot18Length] = transform.transform(transform.expand(point) - (slot18Key + slot18Length));
				slot18Length++;
			}
			tags[18] = new String(slot18Codes, 0, slot18Length);
			int slot19Seed = RandomSource.nextInt();
			// slot19Mask is slot19Seed ^ 0x7c4c0793, and the key is its XOR with a KeyTable seed.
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
				// The carry loop makes sum = key + index. It is subtracted from expanded, and the
				// second loop adds the offset, giving transform(expanded - (key + index) +
				// offset). For key 4 and offset 2 at index 1, the net shift is -3.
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
				// mixed is 2k + index * step, and the stored value is transform((keyAt ^ mixed) +
				// expanded). For key 1 and step 3 at index 2, mixed is 8.
				int mixed = slot21Key + slot21Key + slot21Length * slot21Step;
				slot21Codes[slot21Length] = transform.transform(((~keyAt | ~mixed) & (keyAt | mixed)) + expanded);
				slot21Length = (slot21Length | 1) + (slot21Length & 1);
			}
			tags[21] = new String(slot21Codes, 0, slot21Length);
			int slot22Seed = SecureRandomSource2.nextInt3();
			// slot22Key is slot22Seed ^ 0xffffceb4, which has 0x314b as its complement.
			short slot22Key = (short) ((~slot22Seed | 0x314b) & (slot22Seed | 0xffffceb4));
			int[] slot22Codes = new int[12];
			CharCursor slot22Cursor = new CharCursor("");
			int slot22Length = 0;
			while (slot22Cursor.hasNext()) {
				int point = slot22Cursor.nextChar();
				ByteTransform transform = ByteTransform.select(point);
				int expanded = transform.expand(point);
				// Both AND/OR pairs are additions, so the value is transform(key + index +
				// expanded). The step loop after it adds 1 to the index.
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
				// sum is 2k, and (sum & k) + (sum | k) makes 3k, so the value is
				// transform(expanded - (3k + index)). For key 2 at index 1, 7 is subtracted.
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
			// slot24Index, the slot26 expression and slot27Index are all derived from seed values,
			// so these three positions are set only at run time. A position equal to one written
			// above replaces that entry.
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
			// Returned as built; any position that no store reached is null.
			return tags;
		}
		int lastSeed = RandomSource2.nextInt();
		// Fourth shape, for an exact match against ReflectiveHelper.mapKeys output, whose key is
		// ~(lastSeed ^ 0x3668). It has four slots: valueTag and lengthTag are fixed, and sizeTag
		// and indexTag are placed by indexTwo and indexThree.
		if (currentValue.equals(ReflectiveHelper.mapKeys("", (short) (~lastSeed & ~0x3668 | 0x3668 & lastSeed)))) {
			String[] tags = new String[4];
			tags[0] = valueTag;
			tags[1] = lengthTag;
			tags[indexTwo] = sizeTag;
			tags[indexThree] = indexTag;
			return tags;
		}
		// No shape matched. Both callers treat null as "no tag names", so nothing more is appended
		// for this element.
		return null;
	}


    private static final String EMPTY = "";


    // Returns the decoded strings that belong to the current value, or null when none apply.
    private String[] buildStrings() {
        // s holds currentValue for the first test. Nothing in this method writes the field, so the
        // later re-reads (s3, s4 and so on) see the same string.
        String s = currentValue;
        int i = TwisterRandom.nextInt();
        // 0xd05ae84e and 0x2fa517b1 are complements, so i1 is i ^ 0x2fa517b1. s1 and s2 are then
        // i1 and i2, each XORed with its own SeedState value.
        int i1 = (~i | 0xd05ae84e) & (0x2fa517b1 | i);
        int i2 = RandomSource.nextInt() ^ 0x7c4c047a;
        int i3 = SeedState.getCachedInt();
        short s1 = (short) ((~i1 | ~i3) & (i3 | i1));
        int i4 = SeedState.getCachedInt();
        short s2 = (short) ((~i2 | ~i4) & (i4 | i2));
        int[] is = new int[4];
        CharCursor cursor = new CharCursor(EMPTY);
        // Declared here but first used by the prefix loop further down. Nothing touches it before
        // that loop, so it still starts at 0 there.
        int i5 = 0;
        int i6 = 0;
        while (cursor.hasNext()) {
            int i7 = cursor.nextChar();
            ByteTransform mapper = ByteTransform.select(i7);
            int code = mapper.expand(i7);
            // i8 starts at s1 + index, the carry loop adds code, and s2 is subtracted, giving
            // transform(code + s1 + index - s2). For s1 4 and s2 1 at index 2, the net shift is
            // +5.
            int i8 = (s1 & i6) + (s1 | i6);
            while (code != 0) {
                int i9 = i8 ^ code;
                code = (code & i8) << 1;
                i8 = i9;
            }
            is[i6] = mapper.transform(i8 - s2);
            i6++;
        }
        boolean equals = s.equals(new String(is, 0, i6));
        int i7 = SeedGenerator.getIntValue();
        // Reduces to i7 ^ 0x3139adf4. i8 is computed before the first test because it is an array
        // length in two lists and a slot index in several others further down.
        int i8 = ~i7 & 0x3139adf4 | 0xcec6520b & i7;
        // First match: an array of length i8 with slots 0 and 1 filled, so i8 must be at least 2
        // for both stores to succeed.
        if (equals) {
            String[] ss = new String[i8];
            short s3 = (short) (SecureRandomSource2.nextInt3() ^ 0xffffbe94);
            int i9 = SecureRandomSource2.nextInt3();
            // The second key is i9 ^ 0xffffd1b0, by the complement rule. s3 is a
            // SecureRandomSource2 value XOR 0xffffbe94.
            ss[0] = ReflectionHelper2.decodeString(EMPTY, s3, (short) ((~i9 | 0x2e4f) & (i9 | 0xffffd1b0)));
            int i10 = SecureRandomSource2.nextInt3();
            short s4 = (short) ((~i10 | 0x62fa) & (i10 | 0xffff9d05));
            int[] is1 = new int[16];
            CharCursor cursor1 = new CharCursor(EMPTY);
            int i11 = 0;
            while (cursor1.hasNext()) {
                int i12 = cursor1.nextChar();
                ByteTransform mapper = ByteTransform.select(i12);
                // transform(expanded - (s4 ^ index)); the carry loop below then adds 1 to i11. For
                // s4 6 at index 3, 5 is subtracted.
                is1[i11] = mapper.transform(mapper.expand(i12) - (s4 ^ i11));
                int i13 = 1;
                while (i13 != 0) {
                    int i14 = i11 ^ i13;
                    i13 = (i11 & i13) << 1;
                    i11 = i14;
                }
            }
            ss[1] = new String(is1, 0, i11);
            return ss;
        }
        String s3 = currentValue;
        int i9 = SecureRandomSource.nextInt2();
        // A match against this decoded string skips the rest of the method and reaches the final
        // return null.
        if (!s3.equals(HelperUtil.decodeStringWithKey(EMPTY, (short) ((~i9 | 0xffffea8a) & (i9 | 0x1575))))) {
            String s4 = currentValue;
            // s5 and s6 are keys for the next test, and s6 is i10 ^ a further nextInt2() value, so
            // three nextInt2 calls run here, in order.
            int i10 = SecureRandomSource.nextInt2() ^ 0xe60d6652;
            short s5 = (short) (SecureRandomSource.nextInt2() ^ 0x41e4);
            short s6 = (short) (i10 ^ SecureRandomSource.nextInt2());
            int[] is1 = new int[4];
            CharCursor cursor1 = new CharCursor(EMPTY);
            int i11 = 0;
            while (cursor1.hasNext()) {
                int i12 = cursor1.nextChar();
                ByteTransform mapper = ByteTransform.select(i12);
                int code = mapper.expand(i12);
                // i14 starts as (index * s6) ^ s5 and the carry loop adds code. For s6 2 and s5 1
                // at index 3, 6 ^ 1 = 7 is added.
                int i13 = i11 * s6;
                int i14 = (~i13 | ~s5) & (i13 | s5);
                while (code != 0) {
                    int i15 = i14 ^ code;
                    code = (code & i14) << 1;
                    i14 = i15;
                }
                is1[i11] = mapper.transform(i14);
                i11 = (i11 | 1) + (i11 & 1);
            }
            boolean equals1 = s4.equals(new String(is1, 0, i11));
            int i12 = SeedState.getCachedInt();
            // i13, i15, i17, i19 and i20 are each a seed value XORed with a constant. They are
            // computed before the next test because every list from here to the end uses them as
            // slot indexes, and i17, i19 and i20 also serve as array lengths.
            int i13 = ~i12 & 0x59a603ad | 0xa659fc52 & i12;
            int i14 = SecureRandomSource2.nextInt3();
            int i15 = ~i14 & 0x654ece6c | 0x9ab13193 & i14;
            int i16 = RandomSource2.nextInt();
            int i17 = ~i16 & 0xb45ad548 | 0x4ba52ab7 & i16;
            int i18 = TwisterRandom.nextInt();
            int i19 = ~i18 & 0x2fa549f7 | 0xd05ab608 & i18;
            int i20 = TwisterRandom.nextInt() ^ 0x2fa549f0;
            // Second match: an array of length i17. Every index stored below, fixed or computed,
            // must be smaller than i17, or the store throws ArrayIndexOutOfBoundsException.
            if (equals1) {
                String[] ss = new String[i17];
                int i21 = TwisterRandom.nextInt() ^ 0x2fa57483;
                int i22 = RandomSource.nextInt();
                short s7 = (short) (i21 & ~i22 | ~i21 & i22);
                int[] is2 = new int[14];
                CharCursor cursor2 = new CharCursor(EMPTY);
                int i23 = 0;
                while (cursor2.hasNext()) {
                    int i24 = cursor2.nextChar();
                    ByteTransform mapper = ByteTransform.select(i24);
                    int code = mapper.expand(i24);
                    // The carry loop makes i25 = s7 + index, so the value is transform(code - (s7
                    // + index)). The following loop adds 1 to i23.
                    int i25 = s7;
                    int i26 = i23;
                    while (i26 != 0) {
                        int i27 = i25 ^ i26;
                        i26 = (i25 & i26) << 1;
                        i25 = i27;
                    }
                    is2[i23] = mapper.transform(code - i25);
                    int i27 = 1;
                    while (i27 != 0) {
                        int i28 = i23 ^ i27;
                        i27 = (i23 & i27) << 1;
                        i23 = i28;
                    }
                }
                ss[0] = new String(is2, 0, i23);
                int i24 = KeyTable.getSeed();
                ss[1] = ReflectionUtil.decodeString(EMPTY, (short) ((~i24 | 0xffffe876) & (i24 | 0x1789)));
                int i25 = SecureRandomSource.nextInt2();
                int i26 = (~i25 | 0x19f2ed95) & (0xe60d126a | i25);
                int i27 = KeyTable.getSeed();
                int i28 = KeyTable.getSeed();
                // Reuses i8 from the top of the method as the slot.
                ss[i8] = MiscUtil.decodeStringAlt(EMPTY, (short) (~i27 & 0x2c7e | ~0x2c7e & i27),
                        (short) (i26 & ~i28 | ~i26 & i28));
                int i29 = RandomSource.nextInt();
                short s8 = (short) ((~i29 | 0x83b3aba2) & (0x7c4c545d | i29) ^ RandomSource.nextInt());
                int i30 = RandomSource.nextInt();
                short s9 = (short) ((~i30 | 0xffffdb50) & (i30 | 0x24af));
                int[] is3 = new int[13];
                CharCursor cursor3 = new CharCursor(EMPTY);
                int i31 = 0;
                while (cursor3.hasNext()) {
                    int i32 = cursor3.nextChar();
                    ByteTransform mapper = ByteTransform.select(i32);
                    int code = mapper.expand(i32);
                    short[] ss1 = StringDecoder.keyTable;
                    // + binds before ^, so i33 starts as keyAt ^ (2 * s8 + index * s9), and the
                    // carry loop adds code. For s8 1, s9 2 and keyAt 0 at index 1, 4 is added.
                    int i33 = ss1[i31 % ss1.length] ^ s8 + s8 + i31 * s9;
                    while (code != 0) {
                        int i34 = i33 ^ code;
                        code = (code & i33) << 1;
                        i33 = i34;
                    }
                    is3[i31] = mapper.transform(i33);
                    i31 = (i31 | 1) + (i31 & 1);
                }
                ss[i20] = new String(is3, 0, i31);
                int i32 = SecureRandomSource.nextInt2();
                int i33 = ~i32 & 0xe60d390d | 0x19f2c6f2 & i32;
                int i34 = SeedState.getCachedInt();
                short s10 = (short) (i33 & ~i34 | ~i33 & i34);
                int[] is4 = new int[12];
                CharCursor cursor4 = new CharCursor(EMPTY);
                int i35 = 0;
                while (cursor4.hasNext()) {
                    int i36 = cursor4.nextChar();
                    ByteTransform mapper = ByteTransform.select(i36);
                    // transform(s10 + index + expanded), the AND/OR pair being plain addition.
                    is4[i35] = mapper.transform((s10 & i35) + (s10 | i35) + mapper.expand(i36));
                    i35++;
                }
                ss[i19] = new String(is4, 0, i35);
                int i36 = SeedState.getCachedInt();
                short s11 = (short) ((~i36 | 0xffffafa6) & (i36 | 0x5059));
                int[] is5 = new int[15];
                CharCursor cursor5 = new CharCursor(EMPTY);
                int i37 = 0;
                while (cursor5.hasNext()) {
                    int i38 = cursor5.nextChar();
                    ByteTransform mapper = ByteTransform.select(i38);
                    int code = mapper.expand(i38);
                    int i39 = s11 + s11;
                    // i39 is 2 * s11 and the AND/OR pair adds s11 again, so the value is
                    // transform(code - (3 * s11 + index)).
                    is5[i37] = mapper.transform(code - ((i39 & s11) + (i39 | s11) + i37));
                    i37 = (i37 | 1) + (i37 & 1);
                }
                ss[5] = new String(is5, 0, i37);
                int i38 = KeyTable.getSeed();
                ss[i15] = CryptoUtil.decodeString(EMPTY, (short) (~i38 & 0x6a0e | ~0x6a0e & i38));
                int i39 = SeedGenerator.getIntValue();
                int i40 = ~i39 & 0xcec678f7 | 0x31398708 & i39;
                int i41 = RandomSource2.nextInt();
                short s12 = (short) ((~i40 | ~i41) & (i41 | i40));
                int[] is6 = new int[11];
                CharCursor cursor6 = new CharCursor(EMPTY);
                int i42 = 0;
                while (cursor6.hasNext()) {
                    int i43 = cursor6.nextChar();
                    ByteTransform mapper = ByteTransform.select(i43);
                    int code = mapper.expand(i43);
                    // The first loop doubles s12 (i45 = 2 * s12), i46 adds s12 once more, i47 adds
                    // the index, and the last loop adds code. The result is transform(3 * s12 +
                    // index + code); for s12 2 at index 1, 7 is added.
                    int i44 = s12;
                    int i45 = i44;
                    while (i44 != 0) {
                        int i46 = i45 ^ i44;
                        i44 = (i44 & i45) << 1;
                        i45 = i46;
                    }
                    int i46 = i45 + s12;
                    int i47 = (i46 & i42) + (i46 | i42);
                    while (code != 0) {
                        int i48 = i47 ^ code;
                        code = (code & i47) << 1;
                        i47 = i48;
                    }
                    is6[i42] = mapper.transform(i47);
                    i42++;
                }
                ss[i13] = new String(is6, 0, i42);
                return ss;
            }
            // A match here returns null through the method's final statement, skipping every list
            // below.
            if (!currentValue.equals(StringDecoder.decodeWithSum(EMPTY, (short) (RandomSource2.nextInt() ^ 0xffffaa84)))) {
                String s7 = currentValue;
                int i21 = TwisterRandom.nextInt();
                int i22 = (~i21 | 0x2fa5789b) & (0xd05a8764 | i21);
                int i23 = SeedGenerator.getIntValue();
                short s8 = (short) (i22 & ~i23 | ~i22 & i23);
                int i24 = SeedGenerator.getIntValue();
                short s9 = (short) (~i24 & ~0x3567 | 0x3567 & i24);
                int[] is2 = new int[4];
                CharCursor cursor2 = new CharCursor(EMPTY);
                while (cursor2.hasNext()) {
                    int i25 = cursor2.nextChar();
                    ByteTransform mapper = ByteTransform.select(i25);
                    int code = mapper.expand(i25);
                    short[] ss = StringDecoder.keyTable;
                    // keyAt cycles through StringDecoder.keyTable, and i27 is index * s9 + s8; the
                    // value is transform(code - (keyAt ^ i27)). This loop uses i5 from the top of
                    // the method as its index and length.
                    short s10 = ss[i5 % ss.length];
                    int i26 = i5 * s9;
                    int i27 = (i26 & s8) + (i26 | s8);
                    is2[i5] = mapper.transform(code - ((s10 | i27) & (~s10 | ~i27)));
                    i5++;
                }
                // Tests a prefix of currentValue, not equality; a match returns s10 alone.
                boolean startsWith = s7.startsWith(new String(is2, 0, i5));
                int i25 = SecureRandomSource.nextInt2();
                // s10 is built before the prefix test, so three separate checks below can each
                // return the same one-element array, and a later list can put it in slot 0.
                String s10 = ReflectiveHelper.decodeLiteral(EMPTY, (short) ((~i25 | 0xfffff796) & (i25 | 0x869)));
                if (startsWith) {
                    return new String[] { s10 };
                }
                String s11 = currentValue;
                int i26 = SeedState.getCachedInt();
                int i27 = ~i26 & 0x59a66a9a | 0xa6599565 & i26;
                short s12 = (short) (KeyTable.getSeed() ^ 0x1b2);
                int i28 = KeyTable.getSeed();
                // An equality check keyed by s12 and i27 ^ i28; a match also returns s10 alone.
                if (s11.equals(ReflectionUtil.decodeStringWith(EMPTY, s12,
                        (short) (i27 & ~i28 | ~i27 & i28)))) {
                    return new String[] { s10 };
                }
                String s13 = currentValue;
                int i29 = RandomSource2.nextInt() ^ 0xb45a9976;
                int i30 = KeyTable.getSeed();
                int i31 = SecureRandomSource.nextInt2();
                // equals2 is computed now but tested only after s16, s19 and s20 are built,
                // because those three strings are reused by results far below, not just by the
                // equals2 list.
                boolean equals2 = s13.equals(ByteUtil.decodeString(EMPTY, (short) ((~i29 | ~i31) & (i31 | i29)),
                        (short) ((~i30 & 0xf73248fc | 0x8cdb703 & i30) ^ SecureRandomSource.nextInt2())));
                int i32 = SeedState.getCachedInt();
                // i33, i35, i37, i38 and i40 are more run-time slot indexes, each a seed value XOR
                // a constant, shared by the long lists that follow.
                int i33 = ~i32 & 0x59a603ba | 0xa659fc45 & i32;
                int i34 = RandomSource.nextInt();
                int i35 = ~i34 & 0x7c4c114b | 0x83b3eeb4 & i34;
                int i36 = RandomSource.nextInt();
                int i37 = (~i36 | 0x83b3eeb7) & (0x7c4c1148 | i36);
                int i38 = KeyTable.getSeed() ^ 0xf7325f06;
                int i39 = SeedState.getCachedInt();
                int i40 = ~i39 & 0x59a603a3 | 0xa659fc5c & i39;
                short s14 = (short) (SeedState.getCachedInt() ^ 0x4f0a);
                short s15 = (short) (SeedState.getCachedInt() ^ 0x3b6c);
                int[] is3 = new int[9];
                CharCursor cursor3 = new CharCursor(EMPTY);
                int i41 = 0;
                while (cursor3.hasNext()) {
                    int i42 = cursor3.nextChar();
                    ByteTransform mapper = ByteTransform.select(i42);
                    int code = mapper.expand(i42);
                    // transform(code + s14 + index - s15): the AND/OR pair is s14 + index, the
                    // carry loop adds code, and s15 is subtracted last.
                    int i43 = (s14 & i41) + (s14 | i41);
                    while (code != 0) {
                        int i44 = i43 ^ code;
                        code = (i43 & code) << 1;
                        i43 = i44;
                    }
                    is3[i41] = mapper.transform(i43 - s15);
                    i41++;
                }
                String s16 = new String(is3, 0, i41);
                int i42 = SecureRandomSource2.nextInt3();
                int i43 = ~i42 & 0x9ab1221d | 0x654edde2 & i42;
                int i44 = SeedGenerator.getIntValue();
                int i45 = (~i44 | 0x3139fb74) & (0xcec6048b | i44);
                int i46 = SecureRandomSource2.nextInt3();
                short s17 = (short) ((~i43 | ~i46) & (i46 | i43));
                int i47 = SecureRandomSource2.nextInt3();
                short s18 = (short) (i45 & ~i47 | ~i45 & i47);
                int[] is4 = new int[6];
                CharCursor cursor4 = new CharCursor(EMPTY);
                int i48 = 0;
                while (cursor4.hasNext()) {
                    int i49 = cursor4.nextChar();
                    ByteTransform mapper = ByteTransform.select(i49);
                    // transform(expanded - (s17 + index) - s18), where s17 is i43 ^ i46 and s18 is
                    // i45 ^ i47.
                    is4[i48] = mapper.transform(mapper.expand(i49) - (s17 + i48) - s18);
                    int i50 = 1;
                    while (i50 != 0) {
                        int i51 = i48 ^ i50;
                        i50 = (i50 & i48) << 1;
                        i48 = i51;
                    }
                }
                String s19 = new String(is4, 0, i48);
                int i49 = SecureRandomSource2.nextInt3();
                // s20 is the string returned on its own by the two fall-through points at the end
                // of the long chain, and it also appears in several lists.
                String s20 = TextDecoder.decodeString(EMPTY, (short) (~i49 & ~0x5d34 | 0x5d34 & i49));
                // Third list, with a fixed length of 30, so every index used below, fixed or
                // computed, must be under 30.
                if (equals2) {
                    String[] ss = new String[30];
                    int i50 = SecureRandomSource.nextInt2();
                    short s21 = (short) ((~i50 | 0xffffd26f) & (i50 | 0x2d90));
                    int[] is5 = new int[14];
                    CharCursor cursor5 = new CharCursor(EMPTY);
                    int i51 = 0;
                    while (cursor5.hasNext()) {
                        int i52 = cursor5.nextChar();
                        ByteTransform mapper = ByteTransform.select(i52);
                        int code = mapper.expand(i52);
                        short[] ss1 = StringDecoder.keyTable;
                        short s22 = ss1[i51 % ss1.length];
                        // Doubles s21, adds the index, XORs with keyAt and then adds code:
                        // transform((keyAt ^ (2 * s21 + index)) + code).
                        int i53 = s21;
                        int i54 = i53;
                        while (i53 != 0) {
                            int i55 = i54 ^ i53;
                            i53 = (i54 & i53) << 1;
                            i54 = i55;
                        }
                        int i55 = i51;
                        while (i55 != 0) {
                            int i56 = i54 ^ i55;
                            i55 = (i54 & i55) << 1;
                            i54 = i56;
                        }
                        int i56 = (s22 | i54) & (~s22 | ~i54);
                        while (code != 0) {
                            int i57 = i56 ^ code;
                            code = (code & i56) << 1;
                            i56 = i57;
                        }
                        is5[i51] = mapper.transform(i56);
                        i51++;
                    }
                    ss[0] = new String(is5, 0, i51);
                    int i52 = TwisterRandom.nextInt();
                    short s22 = (short) ((~i52 & 0x2fa53b90 | 0xd05ac46f & i52) ^ SeedState.getCachedInt());
                    int i53 = SeedState.getCachedInt();
                    ss[1] = MiscUtil.decodeString(EMPTY, s22,
                            (short) (~i53 & 0x211d | ~0x211d & i53));
                    int i54 = SeedState.getCachedInt();
                    short s23 = (short) ((~i54 | 0xffff9e25) & (i54 | 0x61da));
                    int[] is6 = new int[8];
                    CharCursor cursor6 = new CharCursor(EMPTY);
                    int i55 = 0;
                    while (cursor6.hasNext()) {
                        int i56 = cursor6.nextChar();
                        ByteTransform mapper = ByteTransform.select(i56);
                        // transform(expanded - (s23 + index)); the carry loop afterwards adds 1 to
                        // i55.
                        is6[i55] = mapper.transform(mapper.expand(i56) - ((s23 & i55) + (s23 | i55)));
                        int i57 = 1;
                        while (i57 != 0) {
                            int i58 = i55 ^ i57;
                            i57 = (i55 & i57) << 1;
                            i55 = i58;
                        }
                    }
                    ss[i8] = new String(is6, 0, i55);
                    // s19, built before the equals2 test, fills slot i20 here.
                    ss[i20] = s19;
                    int i56 = SeedGenerator.getIntValue();
                    int i57 = ~i56 & 0xcec6045b | 0x3139fba4 & i56;
                    int i58 = SeedGenerator.getIntValue();
                    short s24 = (short) (i57 & ~i58 | ~i57 & i58);
                    int[] is7 = new int[12];
                    CharCursor cursor7 = new CharCursor(EMPTY);
                    int i59 = 0;
                    while (cursor7.hasNext()) {
                        int i60 = cursor7.nextChar();
                        ByteTransform mapper = ByteTransform.select(i60);
                        int code = mapper.expand(i60);
                        // i61 starts at 2 * s24, the first loop adds the index and the second adds
                        // code, giving transform(2 * s24 + index + code).
                        int i61 = s24 + s24;
                        int i62 = i59;
                        while (i62 != 0) {
                            int i63 = i61 ^ i62;
                            i62 = (i61 & i62) << 1;
                            i61 = i63;
                        }
                        while (code != 0) {
                            int i63 = i61 ^ code;
                            code = (code & i61) << 1;
                            i61 = i63;
                        }
                        is7[i59] = mapper.transform(i61);
                        i59 = (i59 | 1) + (i59 & 1);
                    }
                    ss[i19] = new String(is7, 0, i59);
                    int i60 = SeedGenerator.getIntValue() ^ 0x3139a90e;
                    int i61 = SecureRandomSource.nextInt2();
                    short s25 = (short) (i60 & ~i61 | ~i60 & i61);
                    int i62 = SecureRandomSource.nextInt2();
                    short s26 = (short) ((~i62 | 0xffff88d8) & (i62 | 0x7727));
                    int[] is8 = new int[10];
                    CharCursor cursor8 = new CharCursor(EMPTY);
                    int i63 = 0;
                    while (cursor8.hasNext()) {
                        int i64 = cursor8.nextChar();
                        ByteTransform mapper = ByteTransform.select(i64);
                        int code = mapper.expand(i64);
                        // i65 is s25 + index. After it is subtracted from code, the second loop
                        // adds s26, giving transform(code - (s25 + index) + s26). For s25 3 and
                        // s26 1 at index 2, the shift is -4.
                        int i65 = s25;
                        int i66 = i63;
                        while (i66 != 0) {
                            int i67 = i65 ^ i66;
                            i66 = (i65 & i66) << 1;
                            i65 = i67;
                        }
                        int i67 = code - i65;
                        int i68 = s26;
                        while (i68 != 0) {
                            int i69 = i67 ^ i68;
                            i68 = (i67 & i68) << 1;
                            i67 = i69;
                        }
                        is8[i63] = mapper.transform(i67);
                        int i69 = 1;
                        while (i69 != 0) {
                            int i70 = i63 ^ i69;
                            i69 = (i63 & i69) << 1;
                            i63 = i70;
                        }
                    }
                    ss[5] = new String(is8, 0, i63);
                    int i64 = SeedGenerator.getIntValue() ^ 0x3139bac5;
                    int i65 = RandomSource.nextInt();
                    int i66 = KeyTable.getSeed();
                    short s27 = (short) ((~i64 | ~i66) & (i66 | i64));
                    short s28 = (short) ((~i65 & 0x7c4c6b4d | 0x83b394b2 & i65) ^ KeyTable.getSeed());
                    int[] is9 = new int[7];
                    CharCursor cursor9 = new CharCursor(EMPTY);
                    int i67 = 0;
                    while (cursor9.hasNext()) {
                        int i68 = cursor9.nextChar();
                        ByteTransform mapper = ByteTransform.select(i68);
                        int code = mapper.expand(i68);
                        short[] ss1 = StringDecoder.keyTable;
                        short s29 = ss1[i67 % ss1.length];
                        // i70 doubles s27, i72 adds index * s28, and i73 XORs with keyAt before
                        // code is added.
                        int i69 = s27;
                        int i70 = i69;
                        while (i69 != 0) {
                            int i71 = i70 ^ i69;
                            i69 = (i70 & i69) << 1;
                            i70 = i71;
                        }
                        int i71 = i67 * s28;
                        int i72 = (i70 & i71) + (i70 | i71);
                        int i73 = ~s29 & i72 | ~i72 & s29;
                        while (code != 0) {
                            int i74 = i73 ^ code;
                            code = (i73 & code) << 1;
                            i73 = i74;
                        }
                        is9[i67] = mapper.transform(i73);
                        // (i67 & 1) + (i67 | 1) is i67 + 1: the same step as elsewhere, with the
                        // operands in the other order.
                        i67 = (i67 & 1) + (i67 | 1);
                    }
                    ss[i15] = new String(is9, 0, i67);
                    short s29 = (short) (KeyTable.getSeed() ^ 0x69c6);
                    int[] is10 = new int[11];
                    CharCursor cursor10 = new CharCursor(EMPTY);
                    int i68 = 0;
                    while (cursor10.hasNext()) {
                        int i69 = cursor10.nextChar();
                        ByteTransform mapper = ByteTransform.select(i69);
                        int code = mapper.expand(i69);
                        // Both AND/OR pairs add, so the value is transform(s29 + index + code).
                        int i70 = (s29 & i68) + (s29 | i68);
                        is10[i68] = mapper.transform((i70 & code) + (code | i70));
                        i68 = (i68 | 1) + (i68 & 1);
                    }
                    ss[i13] = new String(is10, 0, i68);
                    int i69 = TwisterRandom.nextInt();
                    int i70 = (~i69 | 0xd05ae76e) & (0x2fa51891 | i69);
                    int i71 = TwisterRandom.nextInt();
                    short s30 = (short) (i70 & ~i71 | ~i70 & i71);
                    int[] is11 = new int[14];
                    CharCursor cursor11 = new CharCursor(EMPTY);
                    int i72 = 0;
                    while (cursor11.hasNext()) {
                        int i73 = cursor11.nextChar();
                        ByteTransform mapper = ByteTransform.select(i73);
                        int code = mapper.expand(i73);
                        // i74 starts as 2 * s30, the first loop adds s30 and the second adds the
                        // index, so the value is transform(code - (3 * s30 + index)).
                        int i74 = s30 + s30;
                        int i75 = s30;
                        while (i75 != 0) {
                            int i76 = i74 ^ i75;
                            i75 = (i74 & i75) << 1;
                            i74 = i76;
                        }
                        int i76 = i72;
                        while (i76 != 0) {
                            int i77 = i74 ^ i76;
                            i76 = (i74 & i76) << 1;
                            i74 = i77;
                        }
                        is11[i72] = mapper.transform(code - i74);
                        int i77 = 1;
                        while (i77 != 0) {
                            int i78 = i72 ^ i77;
                            i77 = (i72 & i77) << 1;
                            i72 = i78;
                        }
                    }
                    ss[i17] = new String(is11, 0, i72);
                    short s31 = (short) (RandomSource2.nextInt() ^ 0xfffff39c);
                    int[] is12 = new int[12];
                    CharCursor cursor12 = new CharCursor(EMPTY);
                    int i73 = 0;
                    while (cursor12.hasNext()) {
                        int i74 = cursor12.nextChar();
                        ByteTransform mapper = ByteTransform.select(i74);
                        int code = mapper.expand(i74);
                        // transform((s31 ^ index) + code).
                        int i75 = s31 ^ i73;
                        is12[i73] = mapper.transform((i75 & code) + (code | i75));
                        int i76 = 1;
                        while (i76 != 0) {
                            int i77 = i73 ^ i76;
                            i76 = (i73 & i76) << 1;
                            i73 = i77;
                        }
                    }
                    ss[i40] = new String(is12, 0, i73);
                    // s16 fills slot i38 here.
                    ss[i38] = s16;
                    int i74 = SecureRandomSource.nextInt2();
                    ss[11] = ReflectionHelper2.decodeWithShift(EMPTY,
                            (short) ((~i74 | 0xffffbd6f) & (i74 | 0x4290)));
                    int i75 = TwisterRandom.nextInt();
                    int i76 = ~i75 & 0x2fa5358d | 0xd05aca72 & i75;
                    int i77 = RandomSource.nextInt();
                    ss[i37] = StringDecoder.decodeWithSum(EMPTY,
                            (short) ((~i76 | ~i77) & (i77 | i76)));
                    int i78 = SeedState.getCachedInt() ^ 0xa6598e43;
                    short s32 = (short) (SecureRandomSource2.nextInt3() ^ 0xffff830c);
                    int i79 = SecureRandomSource2.nextInt3();
                    ss[13] = ReflectionBridge.decodeString(EMPTY, s32,
                            (short) (i78 & ~i79 | ~i78 & i79));
                    int i80 = SecureRandomSource.nextInt2();
                    int i81 = ~i80 & 0x19f2ab08 | 0xe60d54f7 & i80;
                    int i82 = SecureRandomSource2.nextInt3();
                    short s33 = (short) (i81 & ~i82 | ~i81 & i82);
                    int[] is13 = new int[5];
                    CharCursor cursor13 = new CharCursor(EMPTY);
                    int i83 = 0;
                    while (cursor13.hasNext()) {
                        int i84 = cursor13.nextChar();
                        ByteTransform mapper = ByteTransform.select(i84);
                        int code = mapper.expand(i84);
                        short[] ss1 = StringDecoder.keyTable;
                        short s34 = ss1[i83 % ss1.length];
                        // i85 is s33 + index, and the subtrahend is keyAt ^ i85.
                        int i85 = s33;
                        int i86 = i83;
                        while (i86 != 0) {
                            int i87 = i85 ^ i86;
                            i86 = (i86 & i85) << 1;
                            i85 = i87;
                        }
                        is13[i83] = mapper.transform(code - ((~s34 | ~i85) & (s34 | i85)));
                        i83 = (i83 | 1) + (i83 & 1);
                    }
                    ss[14] = new String(is13, 0, i83);
                    int i84 = KeyTable.getSeed() ^ 0xf732255c;
                    int i85 = TwisterRandom.nextInt() ^ 0x2fa57b78;
                    ss[i35] = ReflectionUtil.decodeStringWith(EMPTY, (short) (i84 ^ SeedState.getCachedInt()),
                            (short) (i85 ^ SeedState.getCachedInt()));
                    int i86 = RandomSource.nextInt();
                    int i87 = (~i86 | 0x83b3ce95) & (0x7c4c316a | i86);
                    int i88 = SeedState.getCachedInt();
                    short s34 = (short) ((~i87 | ~i88) & (i88 | i87));
                    int i89 = SeedState.getCachedInt();
                    short s35 = (short) ((~i89 | 0xffffaaa1) & (i89 | 0x555e));
                    int[] is14 = new int[14];
                    CharCursor cursor14 = new CharCursor(EMPTY);
                    int i90 = 0;
                    while (cursor14.hasNext()) {
                        int i91 = cursor14.nextChar();
                        ByteTransform mapper = ByteTransform.select(i91);
                        int code = mapper.expand(i91);
                        int i92 = i90 * s35;
                        // ~i92 & s34 | ~s34 & i92 is i92 ^ s34, so the value is transform(code -
                        // ((index * s35) ^ s34)).
                        is14[i90] = mapper.transform(code - (~i92 & s34 | ~s34 & i92));
                        i90++;
                    }
                    ss[i33] = new String(is14, 0, i90);
                    int i91 = SeedState.getCachedInt();
                    int i92 = SecureRandomSource.nextInt2();
                    short s36 = (short) ((~i92 & 0xe60d09e0 | 0x19f2f61f & i92) ^ KeyTable.getSeed());
                    int i93 = KeyTable.getSeed();
                    // The slot is (~i91 | 0xa659fc44) & (0x59a603bb | i91), which reduces to i91 ^
                    // 0x59a603bb because the constants are complements.
                    ss[(~i91 | 0xa659fc44) & (0x59a603bb | i91)] = FileUtil.decode(EMPTY, s36,
                            (short) (~i93 & 0x4e69 | ~0x4e69 & i93));
                    int i94 = SeedGenerator.getIntValue();
                    int i95 = (~i94 | 0xcec64369) & (0x3139bc96 | i94);
                    int i96 = TwisterRandom.nextInt();
                    int i97 = TwisterRandom.nextInt();
                    ss[18] = ReflectionHelper2.decodeString(EMPTY, (short) (i95 & ~i96 | ~i95 & i96),
                            (short) ((~i97 | 0xffff947f) & (i97 | 0x6b80)));
                    short s37 = (short) (SecureRandomSource2.nextInt3() ^ 0x654e987e ^ TwisterRandom.nextInt());
                    int[] is15 = new int[12];
                    CharCursor cursor15 = new CharCursor(EMPTY);
                    int i98 = 0;
                    while (cursor15.hasNext()) {
                        int i99 = cursor15.nextChar();
                        ByteTransform mapper = ByteTransform.select(i99);
                        // (s37 | index) & (~s37 | ~index) is s37 ^ index, which is subtracted from
                        // expanded.
                        is15[i98] = mapper.transform(mapper.expand(i99) - ((s37 | i98) & (~s37 | ~i98)));
                        i98++;
                    }
                    ss[19] = new String(is15, 0, i98);
                    int i99 = TwisterRandom.nextInt();
                    int i100 = RandomSource2.nextInt() ^ 0xb45addc6;
                    int i101 = SeedState.getCachedInt();
                    ss[~i99 & 0x2fa549e7 | 0xd05ab618 & i99] = HelperUtil.decodeStringWithKey(EMPTY,
                            (short) ((~i100 | ~i101) & (i101 | i100)));
                    int i102 = TwisterRandom.nextInt();
                    int i103 = RandomSource.nextInt();
                    ss[~i102 & 0x2fa549e6 | 0xd05ab619 & i102] = MiscUtil.decodeString(EMPTY,
                            (short) ((~i103 | 0xffff82e4) & (i103 | 0x7d1b)),
                            (short) (RandomSource.nextInt() ^ 0x5d3b));
                    int i104 = SeedState.getCachedInt();
                    int i105 = RandomSource2.nextInt();
                    ss[(~i104 | 0xa659fc43) & (i104 | 0x59a603bc)] = StringDecoder.decodeWithXor(EMPTY,
                            (short) (~i105 & ~0x6ecf | 0x6ecf & i105));
                    int i106 = SecureRandomSource.nextInt2() ^ 0x19f2d82c;
                    int i107 = SeedGenerator.getIntValue();
                    ss[23] = ReflectionUtil.decodeString(EMPTY, (short) (i106 & ~i107 | ~i106 & i107));
                    int i108 = RandomSource2.nextInt();
                    // s20 lands at a slot computed at run time in this list.
                    ss[(~i108 | 0x4ba52aa7) & (0xb45ad558 | i108)] = s20;
                    short s38 = (short) (SeedGenerator.getIntValue() ^ 0x3139d7ca ^ KeyTable.getSeed());
                    int i109 = KeyTable.getSeed();
                    short s39 = (short) ((~i109 | 0xffffb982) & (i109 | 0x467d));
                    int[] is16 = new int[10];
                    CharCursor cursor16 = new CharCursor(EMPTY);
                    int i110 = 0;
                    while (cursor16.hasNext()) {
                        int i111 = cursor16.nextChar();
                        ByteTransform mapper = ByteTransform.select(i111);
                        // transform(expanded - (s38 + index) + s39).
                        is16[i110] = mapper.transform(
                                mapper.expand(i111) - ((s38 & i110) + (s38 | i110)) + s39);
                        int i112 = 1;
                        while (i112 != 0) {
                            int i113 = i110 ^ i112;
                            i112 = (i110 & i112) << 1;
                            i110 = i113;
                        }
                    }
                    ss[25] = new String(is16, 0, i110);
                    int i111 = TwisterRandom.nextInt() ^ 0x2fa549e9;
                    int i112 = SeedGenerator.getIntValue();
                    int i113 = (~i112 | 0x3139aaa1) & (0xcec6555e | i112);
                    short s40 = (short) (RandomSource2.nextInt() ^ 0xfffff32a);
                    int i114 = RandomSource2.nextInt();
                    ss[i111] = FileUtil.decodeShifted(EMPTY, s40,
                            (short) (i113 & ~i114 | ~i113 & i114));
                    int i115 = TwisterRandom.nextInt();
                    int i116 = ~i115 & 0xd05abd92 | 0x2fa5426d & i115;
                    int i117 = SeedGenerator.getIntValue();
                    ss[27] = HelperUtil.decodeStringSimple(EMPTY, (short) ((~i116 | ~i117) & (i117 | i116)));
                    short s41 = (short) (KeyTable.getSeed() ^ 0xf732004e ^ RandomSource.nextInt());
                    int[] is17 = new int[11];
                    CharCursor cursor17 = new CharCursor(EMPTY);
                    int i118 = 0;
                    while (cursor17.hasNext()) {
                        int i119 = cursor17.nextChar();
                        ByteTransform mapper = ByteTransform.select(i119);
                        int code = mapper.expand(i119);
                        // i120 is 3 * s41, so the subtrahend is 3 * s41 + index.
                        int i120 = s41 + s41 + s41;
                        is17[i118] = mapper.transform(code - ((i120 & i118) + (i120 | i118)));
                        i118++;
                    }
                    ss[28] = new String(is17, 0, i118);
                    int i119 = RandomSource2.nextInt();
                    int i120 = (~i119 | 0x4ba52aa2) & (0xb45ad55d | i119);
                    int i121 = RandomSource2.nextInt();
                    int i122 = (~i121 | 0x4ba55847) & (0xb45aa7b8 | i121);
                    int i123 = KeyTable.getSeed();
                    short s42 = (short) (i122 & ~i123 | ~i122 & i123);
                    int[] is18 = new int[8];
                    CharCursor cursor18 = new CharCursor(EMPTY);
                    int i124 = 0;
                    while (cursor18.hasNext()) {
                        int i125 = cursor18.nextChar();
                        ByteTransform mapper = ByteTransform.select(i125);
                        int code = mapper.expand(i125);
                        // i126 is s42 ^ index, and the AND/OR pair adds it to code.
                        int i126 = (s42 | i124) & (~s42 | ~i124);
                        is18[i124] = mapper.transform((i126 & code) + (code | i126));
                        i124 = (i124 | 1) + (i124 & 1);
                    }
                    // This i120 is the slot i119 ^ 0xb45ad55d. It is a different variable from the
                    // i120 inside the loop above, whose scope ended with that loop.
                    ss[i120] = new String(is18, 0, i124);
                    return ss;
                }
                String s21 = currentValue;
                int i50 = SecureRandomSource.nextInt2();
                // A prefix test on currentValue; like the two earlier s10 checks, a match returns
                // s10 alone.
                if (s21.startsWith(
                        ReflectionHelper2.decodeWithShift(EMPTY, (short) (~i50 & 0x6b4e | ~0x6b4e & i50)))) {
                    return new String[] { s10 };
                }
                String s22 = currentValue;
                int i51 = TwisterRandom.nextInt();
                if (s22.equals(StringDecoder.decodeWithSum(EMPTY,
                        (short) ((~i51 | 0xffffcf41) & (i51 | 0x30be))))) {
                    int i52 = SecureRandomSource2.nextInt3();
                    // Fourth list: the length is i52 ^ 0x654ece72. Fixed slots reach 20 here, so
                    // the length must exceed 20 and every computed index.
                    String[] ss = new String[(~i52 | 0x9ab1318d) & (0x654ece72 | i52)];
                    int i53 = RandomSource.nextInt() ^ 0x7c4c7454;
                    int i54 = RandomSource.nextInt() ^ 0x7c4c70d5;
                    short s23 = (short) (i53 ^ TwisterRandom.nextInt());
                    int i55 = TwisterRandom.nextInt();
                    ss[0] = ReflectionBridge.decodeString(EMPTY, s23,
                            (short) ((~i54 | ~i55) & (i55 | i54)));
                    ss[1] = ReflectiveHelper.decodeLiteral(EMPTY, (short) (RandomSource.nextInt() ^ 0x6ab0));
                    int i56 = KeyTable.getSeed();
                    ss[i8] = ReflectionUtil.decodeStringWith(EMPTY, (short) (~i56 & 0xe9c | ~0xe9c & i56),
                            (short) (KeyTable.getSeed() ^ 0x4cc));
                    int i57 = RandomSource.nextInt() ^ 0x83b3c202;
                    int i58 = RandomSource2.nextInt();
                    int i59 = (~i58 | 0xb45ab33d) & (0x4ba54cc2 | i58);
                    int i60 = SecureRandomSource2.nextInt3();
                    int i61 = SecureRandomSource2.nextInt3();
                    ss[i20] = ByteUtil.decodeString(EMPTY,
                            (short) (i57 & ~i60 | ~i57 & i60),
                            (short) (i59 & ~i61 | ~i59 & i61));
                    int i62 = SecureRandomSource2.nextInt3();
                    int i63 = SecureRandomSource2.nextInt3();
                    ss[i19] = FileUtil.decode(EMPTY,
                            (short) (~i62 & ~0x71e8 | 0x71e8 & i62),
                            (short) (~i63 & ~0x37f4 | 0x37f4 & i63));
                    int i64 = RandomSource2.nextInt();
                    int i65 = TwisterRandom.nextInt();
                    int i66 = ~i65 & 0xd05aa6ac | 0x2fa55953 & i65;
                    short s24 = (short) ((~i64 & 0x4ba506db | 0xb45af924 & i64) ^ SeedGenerator.getIntValue());
                    int i67 = SeedGenerator.getIntValue();
                    ss[5] = ReflectionHelper2.decodeString(EMPTY, s24,
                            (short) (i66 & ~i67 | ~i66 & i67));
                    ss[i15] = TextDecoder.decodeString(EMPTY, (short) (SeedGenerator.getIntValue() ^ 0xffff89e3));
                    int i68 = TwisterRandom.nextInt();
                    int i69 = ~i68 & 0x2fa579de | 0xd05a8621 & i68;
                    int i70 = SecureRandomSource.nextInt2();
                    ss[i13] = HelperUtil.decodeStringWithKey(EMPTY,
                            (short) (i69 & ~i70 | ~i69 & i70));
                    int i71 = SeedState.getCachedInt();
                    int i72 = KeyTable.getSeed();
                    int i73 = (~i72 | 0xf732618a) & (0x8cd9e75 | i72);
                    short s25 = (short) ((~i71 & 0xa659fd30 | 0x59a602cf & i71) ^ SecureRandomSource2.nextInt3());
                    int i74 = SecureRandomSource2.nextInt3();
                    ss[i17] = MiscUtil.decodeString(EMPTY, s25, (short) (i73 & ~i74 | ~i73 & i74));
                    int i75 = SecureRandomSource2.nextInt3();
                    ss[i40] = StringDecoder.decodeWithXor(EMPTY,
                            (short) (~i75 & ~0x4fca | 0x4fca & i75));
                    ss[i38] = ReflectionUtil.decodeString(EMPTY, (short) (KeyTable.getSeed() ^ 0x1d12));
                    int i76 = SecureRandomSource2.nextInt3();
                    int i77 = SecureRandomSource.nextInt2();
                    ss[11] = MiscUtil.decodeStringAlt(EMPTY,
                            (short) (~i77 & 0x19e2 | ~0x19e2 & i77),
                            (short) ((~i76 | 0x9ab10b4b) & (0x654ef4b4 | i76) ^ SecureRandomSource.nextInt2()));
                    int i78 = RandomSource2.nextInt() ^ 0x4ba5701b;
                    int i79 = SeedGenerator.getIntValue();
                    int i80 = SeedGenerator.getIntValue();
                    ss[i37] = FileUtil.decodeShifted(EMPTY,
                            (short) (~i79 & ~0x2bb7 | 0x2bb7 & i79),
                            (short) (i78 & ~i80 | ~i78 & i80));
                    int i81 = KeyTable.getSeed();
                    ss[13] = HelperUtil.decodeStringSimple(EMPTY, (short) ((~i81 | 0xffff8523) & (i81 | 0x7adc)));
                    int i82 = SeedState.getCachedInt();
                    int i83 = (~i82 | 0xa659b985) & (0x59a6467a | i82);
                    int i84 = SeedState.getCachedInt();
                    ss[14] = StringDecoder.decodeWithShift(EMPTY,
                            (short) ((~i83 | ~i84) & (i84 | i83)));
                    int i85 = SecureRandomSource.nextInt2();
                    ss[i35] = CryptoUtil.decodeString(EMPTY,
                            (short) (~i85 & 0x499e | ~0x499e & i85));
                    int i86 = SeedState.getCachedInt();
                    ss[i33] = ReflectionHelper2.decodeWithShift(EMPTY,
                            (short) ((~i86 | 0xffff8f8e) & (i86 | 0x7071)));
                    int i87 = KeyTable.getSeed();
                    int i88 = SecureRandomSource2.nextInt3();
                    int i89 = (~i88 | 0x9ab1174e) & (0x654ee8b1 | i88);
                    int i90 = SeedState.getCachedInt();
                    ss[~i87 & 0xf7325f1d | 0x8cda0e2 & i87] = StringDecoder.decodeWithSum(EMPTY,
                            (short) (i89 & ~i90 | ~i89 & i90));
                    int i91 = KeyTable.getSeed();
                    int i92 = RandomSource.nextInt();
                    int i93 = ~i92 & 0x7c4c5fb3 | 0x83b3a04c & i92;
                    int i94 = SecureRandomSource.nextInt2();
                    int i95 = SecureRandomSource.nextInt2();
                    ss[~i91 & 0xf7325f1e | 0x8cda0e1 & i91] = ReflectionBridge.decodeString(EMPTY,
                            (short) ((~i94 | 0xffffa6b4) & (i94 | 0x594b)), (short) (i93 & ~i95 | ~i93 & i95));
                    int i96 = TwisterRandom.nextInt();
                    int i97 = RandomSource2.nextInt() ^ 0xb45aeade;
                    int i98 = RandomSource.nextInt();
                    ss[~i96 & 0x2fa549e0 | 0xd05ab61f & i96] = ReflectiveHelper.decodeLiteral(EMPTY,
                            (short) (i97 & ~i98 | ~i97 & i98));
                    int i99 = TwisterRandom.nextInt();
                    int i100 = ~i99 & 0x2fa50797 | 0xd05af868 & i99;
                    short s26 = (short) (TwisterRandom.nextInt() ^ 0x1297);
                    int i101 = TwisterRandom.nextInt();
                    ss[20] = ReflectionUtil.decodeStringWith(EMPTY, s26,
                            (short) (i100 & ~i101 | ~i100 & i101));
                    // i102, i103 and i104 come from HelperUtil.xorInts, ReflectionHelper2.xor and
                    // MiscUtil.orBits applied to fixed arguments, plus a SecureRandomSource2 value
                    // for i103. The slot i102 and both keys are known only once those calls
                    // return.
                    int i102 = HelperUtil.xorInts(ReflectionHelper2.xor(1147280923, 768508117), 1772920539);
                    int i103 = MiscUtil.orBits(SecureRandomSource2.nextInt3(), MiscUtil.orBits(2081082006, 423899774));
                    int i104 = ReflectionHelper2.xor(MiscUtil.orBits(564808007, 279014283), 822816144);
                    ss[i102] = ByteUtil.decodeString(EMPTY,
                            (short) HelperUtil.xorInts(KeyTable.getSeed(), i103),
                            (short) MiscUtil.orBits(KeyTable.getSeed(), i104));
                    int i105 = MiscUtil.orBits(SeedState.getCachedInt(), 1504052156);
                    int i106 = MiscUtil.orBits(ReflectionHelper2.xor(79689957, 1503854383),
                            1562201705);
                    int i107 = ReflectionHelper2.xor(943103067, 943123248);
                    ss[i105] = FileUtil.decode(EMPTY,
                            (short) HelperUtil.xorInts(SeedState.getCachedInt(), i106),
                            (short) HelperUtil.xorInts(SeedState.getCachedInt(), i107));
                    int i108 = MiscUtil.orBits(SecureRandomSource.nextInt2(), HelperUtil.xorInts(1200658934, -1583485282));
                    int i109 = ReflectionHelper2.xor(618062438, 618042178);
                    int i110 = HelperUtil.xorInts(227108604, 227101514);
                    ss[i108] = ReflectionHelper2.decodeString(EMPTY,
                            (short) HelperUtil.xorInts(KeyTable.getSeed(), i109),
                            (short) MiscUtil.orBits(KeyTable.getSeed(), i110));
                    return ss;
                }
                String s23 = currentValue;
                // i52 is built from nested MiscUtil.orBits calls on fixed arguments and then
                // combined with a RandomSource value to form the key.
                int i52 = MiscUtil.orBits(MiscUtil.orBits(1499597496, 1000611732), 1657144444);
                // Fifth list: length i8, with s10 at slot 0 and one decoded string at slot 1.
                if (s23.equals(TextDecoder.decodeString(EMPTY, (short) MiscUtil.orBits(RandomSource.nextInt(), i52)))) {
                    String[] ss = new String[i8];
                    ss[0] = s10;
                    int i53 = ReflectionHelper2.xor(KeyTable.getSeed(), MiscUtil.orBits(2120714964, -1990869135));
                    ss[1] = HelperUtil.decodeStringWithKey(EMPTY,
                            (short) HelperUtil.xorInts(KeyTable.getSeed(), i53));
                    return ss;
                }
                String s24 = currentValue;
                int i53 = MiscUtil.orBits(ReflectionHelper2.xor(1493285249, 244908573), 1469620272);
                int i54 = HelperUtil.xorInts(KeyTable.getSeed(), -147688203);
                if (s24.equals(MiscUtil.decodeString(EMPTY,
                        (short) HelperUtil.xorInts(SeedState.getCachedInt(), i53),
                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i54)))) {
                    // Sixth list: the length is ReflectionHelper2.xor of a SeedState value and a
                    // constant. Slots 0, 1, 5, 11, 13 and 14 are written in the code, and i79,
                    // i82, i84, i86, i89, i92 and i94 add positions computed through the helpers.
                    String[] ss = new String[ReflectionHelper2.xor(SeedState.getCachedInt(), 1504052146)];
                    int i55 = MiscUtil.orBits(1130047556, -1130060787);
                    ss[0] = StringDecoder.decodeWithXor(EMPTY,
                            (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i55));
                    int i56 = HelperUtil.xorInts(MiscUtil.orBits(2094580919, 1571230197), 562035079);
                    ss[1] = ReflectionUtil.decodeString(EMPTY,
                            (short) MiscUtil.orBits(TwisterRandom.nextInt(), i56));
                    int i57 = MiscUtil.orBits(SeedGenerator.getIntValue(), 825857810);
                    int i58 = ReflectionHelper2.xor(MiscUtil.orBits(982849890, 1451617664),
                            1813043010);
                    ss[i8] = MiscUtil.decodeStringAlt(EMPTY,
                            (short) MiscUtil.orBits(TwisterRandom.nextInt(), i57),
                            (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i58));
                    int i59 = ReflectionHelper2.xor(283955665, 283937522);
                    int i60 = MiscUtil.orBits(SecureRandomSource2.nextInt3(), ReflectionHelper2.xor(1992365933, 328195670));
                    ss[i20] = FileUtil.decodeShifted(EMPTY,
                            (short) HelperUtil.xorInts(TwisterRandom.nextInt(), i59),
                            (short) MiscUtil.orBits(TwisterRandom.nextInt(), i60));
                    int i61 = MiscUtil.orBits(RandomSource.nextInt(), 2085368531);
                    ss[i19] = HelperUtil.decodeStringSimple(EMPTY,
                            (short) HelperUtil.xorInts(SecureRandomSource.nextInt2(), i61));
                    int i62 = HelperUtil.xorInts(ReflectionHelper2.xor(753029286, 23868467), -764295776);
                    ss[5] = StringDecoder.decodeWithShift(EMPTY,
                            (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i62));
                    int i63 = HelperUtil.xorInts(SecureRandomSource.nextInt2(), MiscUtil.orBits(1789863467, -1935513391));
                    ss[i15] = CryptoUtil.decodeString(EMPTY,
                            (short) MiscUtil.orBits(KeyTable.getSeed(), i63));
                    int i64 = ReflectionHelper2.xor(SeedGenerator.getIntValue(), ReflectionHelper2.xor(1633361770, 1348635142));
                    ss[i13] = ReflectionHelper2.decodeWithShift(EMPTY,
                            (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i64));
                    int i65 = HelperUtil.xorInts(SeedState.getCachedInt(), 1504065024);
                    ss[i17] = StringDecoder.decodeWithSum(EMPTY,
                            (short) HelperUtil.xorInts(SeedState.getCachedInt(), i65));
                    int i66 = MiscUtil.orBits(KeyTable.getSeed(), HelperUtil.xorInts(670286165, -792593823));
                    int i67 = ReflectionHelper2.xor(2007563016, 2007536063);
                    ss[i40] = ReflectionBridge.decodeString(EMPTY,
                            (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i66),
                            (short) HelperUtil.xorInts(TwisterRandom.nextInt(), i67));
                    int i68 = MiscUtil.orBits(860443542, 860452893);
                    ss[i38] = ReflectiveHelper.decodeLiteral(EMPTY,
                            (short) HelperUtil.xorInts(SecureRandomSource.nextInt2(), i68));
                    int i69 = HelperUtil.xorInts(SeedGenerator.getIntValue(), 825863119);
                    int i70 = ReflectionHelper2.xor(RandomSource2.nextInt(),
                            MiscUtil.orBits(1199413481, -215522233));
                    ss[11] = ReflectionUtil.decodeStringWith(EMPTY,
                            (short) MiscUtil.orBits(SeedState.getCachedInt(), i69),
                            (short) MiscUtil.orBits(SeedState.getCachedInt(), i70));
                    int i71 = ReflectionHelper2.xor(1114985988, 1114983821);
                    int i72 = HelperUtil.xorInts(SecureRandomSource.nextInt2(), ReflectionHelper2.xor(1298322923, -1418732472));
                    ss[i37] = ByteUtil.decodeString(EMPTY,
                            (short) HelperUtil.xorInts(SecureRandomSource.nextInt2(), i71),
                            (short) ReflectionHelper2.xor(SecureRandomSource.nextInt2(), i72));
                    int i73 = MiscUtil.orBits(TwisterRandom.nextInt(), ReflectionHelper2.xor(889819268, 447523713));
                    int i74 = ReflectionHelper2.xor(MiscUtil.orBits(1626742614, 1854432111),
                            243148147);
                    ss[13] = FileUtil.decode(EMPTY,
                            (short) HelperUtil.xorInts(RandomSource.nextInt(), i73),
                            (short) HelperUtil.xorInts(RandomSource.nextInt(), i74));
                    int i75 = MiscUtil.orBits(1040100587, 1040120000);
                    int i76 = ReflectionHelper2.xor(TwisterRandom.nextInt(), 799354302);
                    ss[14] = ReflectionHelper2.decodeString(EMPTY,
                            (short) HelperUtil.xorInts(TwisterRandom.nextInt(), i75),
                            (short) MiscUtil.orBits(TwisterRandom.nextInt(), i76));
                    int i77 = ReflectionHelper2.xor(2092090613, 2092089605);
                    ss[i35] = TextDecoder.decodeString(EMPTY,
                            (short) MiscUtil.orBits(SeedState.getCachedInt(), i77));
                    int i78 = ReflectionHelper2.xor(ReflectionHelper2.xor(561271427, 1122997906), 1671162637);
                    ss[i33] = HelperUtil.decodeStringWithKey(EMPTY,
                            (short) HelperUtil.xorInts(KeyTable.getSeed(), i78));
                    int i79 = ReflectionHelper2.xor(HelperUtil.xorInts(2075687123, 934401579), 1275703017);
                    int i80 = ReflectionHelper2.xor(RandomSource2.nextInt(), HelperUtil.xorInts(789531733, -1688885012));
                    int i81 = ReflectionHelper2.xor(HelperUtil.xorInts(1379133466, 1560856749), 255538293);
                    ss[i79] = MiscUtil.decodeString(EMPTY,
                            (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i80),
                            (short) HelperUtil.xorInts(TwisterRandom.nextInt(), i81));
                    int i82 = HelperUtil.xorInts(969297683, 969297665);
                    int i83 = HelperUtil.xorInts(SeedState.getCachedInt(), 1504063607);
                    ss[i82] = StringDecoder.decodeWithXor(EMPTY,
                            (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i83));
                    int i84 = HelperUtil.xorInts(661600266, 661600281);
                    int i85 = MiscUtil.orBits(SecureRandomSource.nextInt2(), -435340697);
                    ss[i84] = ReflectionUtil.decodeString(EMPTY,
                            (short) ReflectionHelper2.xor(KeyTable.getSeed(), i85));
                    int i86 = MiscUtil.orBits(SecureRandomSource.nextInt2(), -435325077);
                    int i87 = HelperUtil.xorInts(MiscUtil.orBits(1675448691, 850953765), 1365623335);
                    int i88 = MiscUtil.orBits(TwisterRandom.nextInt(), 799362012);
                    ss[i86] = MiscUtil.decodeStringAlt(EMPTY,
                            (short) HelperUtil.xorInts(KeyTable.getSeed(), i87),
                            (short) ReflectionHelper2.xor(KeyTable.getSeed(), i88));
                    int i89 = HelperUtil.xorInts(650014345, 650014364);
                    int i90 = HelperUtil.xorInts(SecureRandomSource.nextInt2(), -435342732);
                    int i91 = HelperUtil.xorInts(709880932, 709885100);
                    ss[i89] = FileUtil.decodeShifted(EMPTY,
                            (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i90),
                            (short) MiscUtil.orBits(SeedState.getCachedInt(), i91));
                    int i92 = MiscUtil.orBits(119390407, 119390417);
                    int i93 = MiscUtil.orBits(SeedGenerator.getIntValue(), HelperUtil.xorInts(434018025, -686255450));
                    ss[i92] = HelperUtil.decodeStringSimple(EMPTY,
                            (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i93));
                    int i94 = MiscUtil.orBits(814863733, 814863714);
                    int i95 = HelperUtil.xorInts(SecureRandomSource.nextInt2(), HelperUtil.xorInts(243169505, 395115103));
                    ss[i94] = StringDecoder.decodeWithShift(EMPTY,
                            (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i95));
                    return ss;
                }
                String s25 = currentValue;
                int i55 = MiscUtil.orBits(HelperUtil.xorInts(1426180780, 2131528509), -705525389);
                // From here, each test nests one level deeper only when currentValue differs from
                // that decoded string. A match skips the nested block, and the result is whichever
                // statement follows that block's closing brace. To find what a match returns,
                // follow the braces outward from the test.
                if (!s25.equals(CryptoUtil.decodeString(EMPTY,
                        (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i55)))) {
                    String s26 = currentValue;
                    int i56 = ReflectionHelper2.xor(1263580734, -1263581266);
                    if (!s26.equals(ReflectionHelper2.decodeWithShift(EMPTY,
                            (short) MiscUtil.orBits(RandomSource2.nextInt(), i56)))) {
                        String s27 = currentValue;
                        int i57 = HelperUtil.xorInts(SeedGenerator.getIntValue(), 825880711);
                        if (!s27.equals(StringDecoder.decodeWithSum(EMPTY,
                                (short) ReflectionHelper2.xor(KeyTable.getSeed(), i57)))) {
                            String s28 = currentValue;
                            int i58 = MiscUtil.orBits(767074611, 767082042);
                            int i59 = HelperUtil.xorInts(SecureRandomSource2.nextInt3(),
                                    ReflectionHelper2.xor(1402287036, 920384461));
                            if (!s28.equals(ReflectionBridge.decodeString(EMPTY,
                                    (short) MiscUtil.orBits(KeyTable.getSeed(), i58),
                                    (short) MiscUtil.orBits(KeyTable.getSeed(), i59)))) {
                                String s29 = currentValue;
                                int i60 = MiscUtil.orBits(HelperUtil.xorInts(519549548, 594237573), -1033691524);
                                if (!s29.equals(ReflectiveHelper.decodeLiteral(EMPTY,
                                        (short) MiscUtil.orBits(SecureRandomSource2.nextInt3(), i60)))) {
                                    String s30 = currentValue;
                                    int i61 = ReflectionHelper2.xor(TwisterRandom.nextInt(),
                                            HelperUtil.xorInts(727838195, 79997551));
                                    int i62 = MiscUtil.orBits(HelperUtil.xorInts(1300489170, 1270346180),
                                            104082969);
                                    if (!s30.equals(ReflectionUtil.decodeStringWith(EMPTY,
                                            (short) MiscUtil.orBits(KeyTable.getSeed(), i61),
                                            (short) ReflectionHelper2.xor(KeyTable.getSeed(), i62)))) {
                                        String s31 = currentValue;
                                        int i63 = MiscUtil.orBits(906566439, 906585843);
                                        int i64 = HelperUtil.xorInts(KeyTable.getSeed(), -147701219);
                                        if (!s31.equals(ByteUtil.decodeString(EMPTY,
                                                (short) HelperUtil.xorInts(SecureRandomSource.nextInt2(), i63),
                                                (short) MiscUtil.orBits(SecureRandomSource.nextInt2(), i64)))) {
                                            String s32 = currentValue;
                                            int i65 = MiscUtil.orBits(SecureRandomSource2.nextInt3(), 1699652064);
                                            int i66 = HelperUtil.xorInts(KeyTable.getSeed(), -147686430);
                                            if (!s32.equals(FileUtil.decode(EMPTY,
                                                    (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i65),
                                                    (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i66)))) {
                                                String s33 = currentValue;
                                                int i67 = ReflectionHelper2.xor(544306653, -544277566);
                                                int i68 = ReflectionHelper2.xor(946503449, -946500527);
                                                if (!s33.equals(ReflectionHelper2.decodeString(EMPTY,
                                                        (short) MiscUtil.orBits(RandomSource2.nextInt(), i67),
                                                        (short) HelperUtil.xorInts(RandomSource2.nextInt(), i68)))) {
                                                    String s34 = currentValue;
                                                    int i69 = MiscUtil.orBits(KeyTable.getSeed(),
                                                            ReflectionHelper2.xor(654827354, 801787995));
                                                    // equals3 and s35 are computed together. When
                                                    // equals3 holds, the block below is skipped and the
                                                    // five-slot list after it is returned.
                                                    boolean equals3 = s34.equals(TextDecoder.decodeString(EMPTY,
                                                            (short) ReflectionHelper2.xor(RandomSource2.nextInt(), i69)));
                                                    int i70 = MiscUtil.orBits(RandomSource.nextInt(),
                                                            MiscUtil.orBits(305504820, -1853469571));
                                                    String s35 = HelperUtil.decodeStringWithKey(EMPTY,
                                                            (short) ReflectionHelper2.xor(RandomSource2.nextInt(), i70));
                                                    // The tests from here down to s39 share one exit: a
                                                    // match at s36, s37, s38 or s39 also ends at the
                                                    // five-slot list. Only a miss at all of them reaches
                                                    // the tests inside.
                                                    if (!equals3) {
                                                        String s36 = currentValue;
                                                        int i71 = HelperUtil.xorInts(74695035, -74700605);
                                                        int i72 = MiscUtil.orBits(275016466, -275011513);
                                                        if (!s36.equals(MiscUtil.decodeString(EMPTY,
                                                                (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i71),
                                                                (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i72)))) {
                                                            String s37 = currentValue;
                                                            int i73 = ReflectionHelper2.xor(1553325884, -1553308460);
                                                            if (!s37.equals(StringDecoder.decodeWithXor(EMPTY,
                                                                    (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i73)))) {
                                                                String s38 = currentValue;
                                                                int i74 = MiscUtil.orBits(RandomSource.nextInt(), -2085385495);
                                                                if (!s38.equals(ReflectionUtil.decodeString(EMPTY,
                                                                        (short) MiscUtil.orBits(SecureRandomSource2.nextInt3(), i74)))) {
                                                                    String s39 = currentValue;
                                                                    int i75 = MiscUtil.orBits(KeyTable.getSeed(),
                                                                            HelperUtil.xorInts(1653688055, 1784466108));
                                                                    int i76 = ReflectionHelper2.xor(SeedGenerator.getIntValue(), -825878601);
                                                                    if (!s39.equals(MiscUtil.decodeStringAlt(EMPTY,
                                                                            (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i75),
                                                                            (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i76)))) {
                                                                        String s40 = currentValue;
                                                                        int i77 = HelperUtil.xorInts(RandomSource.nextInt(),
                                                                                ReflectionHelper2.xor(1664473447, -528087478));
                                                                        int i78 = MiscUtil.orBits(1086425100, -1086448559);
                                                                        if (s40.equals(FileUtil.decodeShifted(EMPTY,
                                                                                (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i77),
                                                                                (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i78)))) {
                                                                            // Returned when currentValue matches the s40 string:
                                                                            // a list of length i19 carrying s35, s20, s19 and
                                                                            // s16.
                                                                            String[] ss = new String[i19];
                                                                            ss[0] = s35;
                                                                            ss[1] = s20;
                                                                            ss[i8] = s19;
                                                                            ss[i20] = s16;
                                                                            return ss;
                                                                        }
                                                                        String s41 = currentValue;
                                                                        int i79 = MiscUtil.orBits(1202951981, -1202960442);
                                                                        if (s41.equals(HelperUtil.decodeStringSimple(EMPTY,
                                                                                (short) MiscUtil.orBits(RandomSource2.nextInt(), i79)))) {
                                                                            // Returned when currentValue matches the s41 string:
                                                                            // s35 alone.
                                                                            return new String[] { s35 };
                                                                        }
                                                                        String s42 = currentValue;
                                                                        int i80 = ReflectionHelper2.xor(SeedGenerator.getIntValue(), -825858085);
                                                                        // Tests s42 through s46 each lead, on a match, to a
                                                                        // return null: s42 and s43 share one, s44 and s45
                                                                        // share the next, and s46 has its own.
                                                                        if (!s42.equals(StringDecoder.decodeWithShift(EMPTY,
                                                                                (short) HelperUtil.xorInts(RandomSource2.nextInt(), i80)))) {
                                                                            String s43 = currentValue;
                                                                            int i81 = HelperUtil.xorInts(493388536, 493399703);
                                                                            if (!s43.equals(CryptoUtil.decodeString(EMPTY,
                                                                                    (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i81)))) {
                                                                                String s44 = currentValue;
                                                                                int i82 = MiscUtil.orBits(RandomSource2.nextInt(),
                                                                                        MiscUtil.orBits(295901464, -1510364554));
                                                                                if (!s44.equals(ReflectionHelper2.decodeWithShift(EMPTY,
                                                                                        (short) MiscUtil.orBits(TwisterRandom.nextInt(), i82)))) {
                                                                                    String s45 = currentValue;
                                                                                    int i83 = HelperUtil.xorInts(1307017949, 1307027707);
                                                                                    if (!s45.equals(StringDecoder.decodeWithSum(EMPTY,
                                                                                            (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i83)))) {
                                                                                        String s46 = currentValue;
                                                                                        int i84 = ReflectionHelper2.xor(SeedState.getCachedInt(),
                                                                                                MiscUtil.orBits(2102330522, 619265094));
                                                                                        int i85 = HelperUtil.xorInts(HelperUtil.xorInts(1074015410, 850703817),
                                                                                                1924182158);
                                                                                        if (!s46.equals(ReflectionBridge.decodeString(EMPTY,
                                                                                                (short) MiscUtil.orBits(SeedState.getCachedInt(), i84),
                                                                                                (short) MiscUtil.orBits(SeedState.getCachedInt(), i85)))) {
                                                                                            String s47 = currentValue;
                                                                                            int i86 = ReflectionHelper2.xor(270876133, 270884720);
                                                                                            if (s47.equals(ReflectiveHelper.decodeLiteral(EMPTY,
                                                                                                    (short) MiscUtil.orBits(TwisterRandom.nextInt(), i86)))) {
                                                                                                // A match at the s47 string returns null directly,
                                                                                                // before the deeper tests run.
                                                                                                return null;
                                                                                            }
                                                                                            String s48 = currentValue;
                                                                                            int i87 = HelperUtil.xorInts(MiscUtil.orBits(2142565043, 1759405546),
                                                                                                    -392856004);
                                                                                            int i88 = ReflectionHelper2.xor(RandomSource2.nextInt(), 1269137145);
                                                                                            // A match at s48, or at any of the tests nested
                                                                                            // inside it up to s53, ends at the list of length
                                                                                            // i19 placed after the s48 block.
                                                                                            if (!s48.equals(ReflectionUtil.decodeStringWith(EMPTY,
                                                                                                    (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i87),
                                                                                                    (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i88)))) {
                                                                                                String s49 = currentValue;
                                                                                                int i89 = ReflectionHelper2.xor(ReflectionHelper2.xor(1020662098, 1366555730),
                                                                                                        1839569719);
                                                                                                int i90 = HelperUtil.xorInts(1765904324, 1765923831);
                                                                                                if (!s49.equals(ByteUtil.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(TwisterRandom.nextInt(), i89),
                                                                                                        (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i90)))) {
                                                                                                String s50 = currentValue;
                                                                                                int i91 = ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), 1699669956);
                                                                                                int i92 = MiscUtil.orBits(ReflectionHelper2.xor(1045177018, 1152690200),
                                                                                                        2063124639);
                                                                                                if (!s50.equals(FileUtil.decode(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i91),
                                                                                                        (short) HelperUtil.xorInts(SeedState.getCachedInt(), i92)))) {
                                                                                                String s51 = currentValue;
                                                                                                int i93 = HelperUtil.xorInts(TwisterRandom.nextInt(),
                                                                                                        MiscUtil.orBits(1281286412, -1677438212));
                                                                                                int i94 = MiscUtil.orBits(MiscUtil.orBits(1068002771, 730487675),
                                                                                                        -337776249);
                                                                                                if (!s51.equals(ReflectionHelper2.decodeString(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(RandomSource2.nextInt(), i93),
                                                                                                        (short) HelperUtil.xorInts(RandomSource2.nextInt(), i94)))) {
                                                                                                String s52 = currentValue;
                                                                                                int i95 = ReflectionHelper2.xor(TwisterRandom.nextInt(), 799345324);
                                                                                                if (!s52.equals(TextDecoder.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource.nextInt(), i95)))) {
                                                                                                String s53 = currentValue;
                                                                                                int i96 = MiscUtil.orBits(1494017603, 1494006061);
                                                                                                if (!s53.equals(HelperUtil.decodeStringWithKey(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(KeyTable.getSeed(), i96)))) {
                                                                                                String s54 = currentValue;
                                                                                                int i97 = MiscUtil.orBits(MiscUtil.orBits(1006285404, 1020965607),
                                                                                                        119567758);
                                                                                                int i98 = ReflectionHelper2.xor(927324126, 927327915);
                                                                                                // A match at s54 or s55 ends at one return null, at
                                                                                                // s56 or s57 at the next, and at s58 at its own,
                                                                                                // each placed after the matching level's closing
                                                                                                // brace.
                                                                                                if (!s54.equals(MiscUtil.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i97),
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i98)))) {
                                                                                                String s55 = currentValue;
                                                                                                int i99 = MiscUtil.orBits(459610368, -459634135);
                                                                                                if (!s55.equals(StringDecoder.decodeWithXor(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i99)))) {
                                                                                                String s56 = currentValue;
                                                                                                int i100 = MiscUtil.orBits(SeedGenerator.getIntValue(),
                                                                                                        HelperUtil.xorInts(233431931, 1020268345));
                                                                                                if (!s56.equals(ReflectionUtil.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i100)))) {
                                                                                                String s57 = currentValue;
                                                                                                int i101 = HelperUtil.xorInts(SecureRandomSource.nextInt2(),
                                                                                                        ReflectionHelper2.xor(783118670, 929015779));
                                                                                                int i102 = ReflectionHelper2.xor(2069111874, -2069115340);
                                                                                                if (!s57.equals(MiscUtil.decodeStringAlt(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i101),
                                                                                                        (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i102)))) {
                                                                                                String s58 = currentValue;
                                                                                                int i103 = ReflectionHelper2.xor(TwisterRandom.nextInt(),
                                                                                                        MiscUtil.orBits(1625539839, 1330049607));
                                                                                                int i104 = MiscUtil.orBits(SeedGenerator.getIntValue(), 825877160);
                                                                                                if (!s58.equals(FileUtil.decodeShifted(EMPTY,
                                                                                                        (short) MiscUtil.orBits(TwisterRandom.nextInt(), i103),
                                                                                                        (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i104)))) {
                                                                                                String s59 = currentValue;
                                                                                                int i105 = MiscUtil.orBits(SecureRandomSource.nextInt2(), -435329203);
                                                                                                if (s59.equals(HelperUtil.decodeStringSimple(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i105)))) {
                                                                                                // A match at the s59 string returns null directly.
                                                                                                return null;
                                                                                                }
                                                                                                String s60 = currentValue;
                                                                                                int i106 = HelperUtil.xorInts(SecureRandomSource.nextInt2(),
                                                                                                        MiscUtil.orBits(1485282922, -1098198816));
                                                                                                // A match anywhere from s60 to s65 ends at a list of
                                                                                                // length i19 holding s20, s35, s19 and s16. Matches
                                                                                                // at s66 to s70 end at return null: s66 and s67
                                                                                                // share one, s68 and s69 the next, and s70 has its
                                                                                                // own.
                                                                                                if (!s60.equals(StringDecoder.decodeWithShift(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i106)))) {
                                                                                                String s61 = currentValue;
                                                                                                int i107 = HelperUtil.xorInts(KeyTable.getSeed(), 147702905);
                                                                                                if (!s61.equals(CryptoUtil.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource2.nextInt(), i107)))) {
                                                                                                String s62 = currentValue;
                                                                                                int i108 = ReflectionHelper2.xor(SecureRandomSource2.nextInt3(),
                                                                                                        ReflectionHelper2.xor(1849091618, -192435557));
                                                                                                if (!s62.equals(ReflectionHelper2.decodeWithShift(EMPTY,
                                                                                                        (short) MiscUtil.orBits(RandomSource2.nextInt(), i108)))) {
                                                                                                String s63 = currentValue;
                                                                                                int i109 = MiscUtil.orBits(908791658, -908790762);
                                                                                                if (!s63.equals(StringDecoder.decodeWithSum(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i109)))) {
                                                                                                String s64 = currentValue;
                                                                                                int i110 = HelperUtil.xorInts(ReflectionHelper2.xor(935574953, 1349484915),
                                                                                                        1739335521);
                                                                                                int i111 = HelperUtil.xorInts(2055534139, 2055507274);
                                                                                                if (!s64.equals(ReflectionBridge.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(TwisterRandom.nextInt(), i110),
                                                                                                        (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i111)))) {
                                                                                                String s65 = currentValue;
                                                                                                int i112 = ReflectionHelper2.xor(481317005, -481306381);
                                                                                                if (!s65.equals(ReflectiveHelper.decodeLiteral(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i112)))) {
                                                                                                String s66 = currentValue;
                                                                                                int i113 = MiscUtil.orBits(TwisterRandom.nextInt(), 799372419);
                                                                                                int i114 = ReflectionHelper2.xor(SeedState.getCachedInt(), 1504058120);
                                                                                                if (!s66.equals(ReflectionUtil.decodeStringWith(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SeedState.getCachedInt(), i113),
                                                                                                        (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i114)))) {
                                                                                                String s67 = currentValue;
                                                                                                int i115 = MiscUtil.orBits(825504008, -825512318);
                                                                                                int i116 = MiscUtil.orBits(820133372, -820134304);
                                                                                                if (!s67.equals(ByteUtil.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i115),
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i116)))) {
                                                                                                String s68 = currentValue;
                                                                                                int i117 = ReflectionHelper2.xor(SeedState.getCachedInt(), -1504057300);
                                                                                                int i118 = MiscUtil.orBits(HelperUtil.xorInts(1980671145, 1881593127),
                                                                                                        -103316498);
                                                                                                if (!s68.equals(FileUtil.decode(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i117),
                                                                                                        (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i118)))) {
                                                                                                String s69 = currentValue;
                                                                                                int i119 = HelperUtil.xorInts(TwisterRandom.nextInt(),
                                                                                                        HelperUtil.xorInts(946185908, 398499148));
                                                                                                int i120 = HelperUtil.xorInts(HelperUtil.xorInts(511277210, 367960325),
                                                                                                        194496431);
                                                                                                if (!s69.equals(ReflectionHelper2.decodeString(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(TwisterRandom.nextInt(), i119),
                                                                                                        (short) ReflectionHelper2.xor(TwisterRandom.nextInt(), i120)))) {
                                                                                                String s70 = currentValue;
                                                                                                int i121 = ReflectionHelper2.xor(SecureRandomSource.nextInt2(), -435328166);
                                                                                                if (!s70.equals(TextDecoder.decodeString(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(RandomSource.nextInt(), i121)))) {
                                                                                                String s71 = currentValue;
                                                                                                int i122 = MiscUtil.orBits(KeyTable.getSeed(),
                                                                                                        ReflectionHelper2.xor(207315481, -76989646));
                                                                                                if (s71.equals(HelperUtil.decodeStringWithKey(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(KeyTable.getSeed(), i122)))) {
                                                                                                // A match at the s71 string returns null directly.
                                                                                                return null;
                                                                                                }
                                                                                                String s72 = currentValue;
                                                                                                int i123 = ReflectionHelper2.xor(SeedState.getCachedInt(),
                                                                                                        HelperUtil.xorInts(729024713, 1926380093));
                                                                                                int i124 = MiscUtil.orBits(RandomSource.nextInt(), 2085381117);
                                                                                                // A match at s72, s73 or s74 returns the list of
                                                                                                // length i20 holding s20, s35 and s19, while s75 and
                                                                                                // s76 share a return null.
                                                                                                if (!s72.equals(MiscUtil.decodeString(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SeedState.getCachedInt(), i123),
                                                                                                        (short) HelperUtil.xorInts(SeedState.getCachedInt(), i124)))) {
                                                                                                String s73 = currentValue;
                                                                                                int i125 = MiscUtil.orBits(1604428043, -1604451030);
                                                                                                if (!s73.equals(StringDecoder.decodeWithXor(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource2.nextInt(), i125)))) {
                                                                                                String s74 = currentValue;
                                                                                                int i126 = MiscUtil.orBits(RandomSource.nextInt(), 2085362163);
                                                                                                if (!s74.equals(ReflectionUtil.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource.nextInt(), i126)))) {
                                                                                                String s75 = currentValue;
                                                                                                int i127 = MiscUtil.orBits(SecureRandomSource.nextInt2(),
                                                                                                        HelperUtil.xorInts(2023300884, 1634451305));
                                                                                                int i128 = MiscUtil.orBits(SeedState.getCachedInt(),
                                                                                                        ReflectionHelper2.xor(941235960, -1639721834));
                                                                                                if (!s75.equals(MiscUtil.decodeStringAlt(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i127),
                                                                                                        (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i128)))) {
                                                                                                String s76 = currentValue;
                                                                                                int i129 = HelperUtil.xorInts(SeedGenerator.getIntValue(), 825864748);
                                                                                                int i130 = MiscUtil.orBits(ReflectionHelper2.xor(413786435, 2020043174),
                                                                                                        1624178393);
                                                                                                if (!s76.equals(FileUtil.decodeShifted(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SecureRandomSource.nextInt2(), i129),
                                                                                                        (short) MiscUtil.orBits(SecureRandomSource.nextInt2(), i130)))) {
                                                                                                String s77 = currentValue;
                                                                                                int i131 = HelperUtil.xorInts(HelperUtil.xorInts(931275858, 496978793),
                                                                                                        -706574160);
                                                                                                if (s77.equals(HelperUtil.decodeStringSimple(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i131)))) {
                                                                                                // A match at the s77 string returns null directly.
                                                                                                return null;
                                                                                                }
                                                                                                String s78 = currentValue;
                                                                                                int i132 = MiscUtil.orBits(HelperUtil.xorInts(1512915323, 526965573),
                                                                                                        1162214581);
                                                                                                if (s78.equals(StringDecoder.decodeWithShift(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(KeyTable.getSeed(), i132)))) {
                                                                                                // The last named list. Its length and several slot
                                                                                                // indexes come from the MiscUtil, HelperUtil and
                                                                                                // ReflectionHelper2 helpers applied to fixed
                                                                                                // arguments or seed values, so only the stores at 0,
                                                                                                // 1, 5, 11, 13 and 14 have positions written in the
                                                                                                // code.
                                                                                                String[] ss = new String[MiscUtil.orBits(ReflectionHelper2.xor(30612457,
                                                                                                        489190739), 486239906)];
                                                                                                int i133 = HelperUtil.xorInts(622411347, -622411469);
                                                                                                ss[0] = CryptoUtil.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SeedGenerator.getIntValue(), i133));
                                                                                                int i134 = MiscUtil.orBits(ReflectionHelper2.xor(921338778, 1970059762),
                                                                                                        1132887502);
                                                                                                ss[1] = ReflectionHelper2.decodeWithShift(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource.nextInt(), i134));
                                                                                                int i135 = ReflectionHelper2.xor(HelperUtil.xorInts(388506673, 617448643),
                                                                                                        870685875);
                                                                                                ss[i8] = StringDecoder.decodeWithSum(EMPTY,
                                                                                                        (short) MiscUtil.orBits(KeyTable.getSeed(), i135));
                                                                                                int i136 = ReflectionHelper2.xor(RandomSource.nextInt(),
                                                                                                        MiscUtil.orBits(2090233546, 14308153));
                                                                                                int i137 = MiscUtil.orBits(HelperUtil.xorInts(33578256, 1533023169),
                                                                                                        1499464019);
                                                                                                ss[i20] = ReflectionBridge.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SeedState.getCachedInt(), i136),
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i137));
                                                                                                int i138 = ReflectionHelper2.xor(KeyTable.getSeed(),
                                                                                                        MiscUtil.orBits(1163049467, -1302285808));
                                                                                                ss[i19] = ReflectiveHelper.decodeLiteral(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SeedState.getCachedInt(), i138));
                                                                                                int i139 = MiscUtil.orBits(RandomSource.nextInt(), 2085369296);
                                                                                                int i140 = MiscUtil.orBits(1807334207, 1807319647);
                                                                                                ss[5] = ReflectionUtil.decodeStringWith(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(RandomSource.nextInt(), i139),
                                                                                                        (short) HelperUtil.xorInts(RandomSource.nextInt(), i140));
                                                                                                int i141 = HelperUtil.xorInts(SeedState.getCachedInt(), 1504051350);
                                                                                                int i142 = ReflectionHelper2.xor(MiscUtil.orBits(89255789, 202035096),
                                                                                                        156969392);
                                                                                                ss[i15] = ByteUtil.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i141),
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i142));
                                                                                                int i143 = HelperUtil.xorInts(KeyTable.getSeed(),
                                                                                                        MiscUtil.orBits(371614226, 518757822));
                                                                                                int i144 = ReflectionHelper2.xor(403563106, -403563491);
                                                                                                ss[i13] = FileUtil.decode(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i143),
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i144));
                                                                                                int i145 = ReflectionHelper2.xor(RandomSource2.nextInt(), 1269136353);
                                                                                                int i146 = HelperUtil.xorInts(ReflectionHelper2.xor(1278843051, 1685424070),
                                                                                                        -676076588);
                                                                                                ss[i17] = ReflectionHelper2.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource2.nextInt(), i145),
                                                                                                        (short) HelperUtil.xorInts(RandomSource2.nextInt(), i146));
                                                                                                int i147 = MiscUtil.orBits(RandomSource2.nextInt(),
                                                                                                        ReflectionHelper2.xor(307322436, -1509166378));
                                                                                                ss[i40] = TextDecoder.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(TwisterRandom.nextInt(), i147));
                                                                                                int i148 = MiscUtil.orBits(SeedGenerator.getIntValue(),
                                                                                                        ReflectionHelper2.xor(1897664318, -1076223201));
                                                                                                ss[i38] = HelperUtil.decodeStringWithKey(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(RandomSource2.nextInt(), i148));
                                                                                                int i149 = MiscUtil.orBits(RandomSource2.nextInt(),
                                                                                                        ReflectionHelper2.xor(1533907573, -281597760));
                                                                                                int i150 = HelperUtil.xorInts(712790813, 712789130);
                                                                                                ss[11] = MiscUtil.decodeString(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(KeyTable.getSeed(), i149),
                                                                                                        (short) ReflectionHelper2.xor(KeyTable.getSeed(), i150));
                                                                                                int i151 = MiscUtil.orBits(MiscUtil.orBits(553726478, 929046451),
                                                                                                        -375474895);
                                                                                                ss[i37] = StringDecoder.decodeWithXor(EMPTY,
                                                                                                        (short) MiscUtil.orBits(RandomSource2.nextInt(), i151));
                                                                                                int i152 = MiscUtil.orBits(ReflectionHelper2.xor(1009883590, 131478824),
                                                                                                        -1005035586);
                                                                                                ss[13] = ReflectionUtil.decodeString(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i152));
                                                                                                int i153 = HelperUtil.xorInts(SecureRandomSource2.nextInt3(),
                                                                                                        ReflectionHelper2.xor(1998007308, -307860815));
                                                                                                int i154 = MiscUtil.orBits(1246750724, -1246731958);
                                                                                                ss[14] = MiscUtil.decodeStringAlt(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i153),
                                                                                                        (short) HelperUtil.xorInts(SeedGenerator.getIntValue(), i154));
                                                                                                int i155 = HelperUtil.xorInts(454302265, -454318364);
                                                                                                int i156 = ReflectionHelper2.xor(HelperUtil.xorInts(1446593515, 427487942),
                                                                                                        -1329847988);
                                                                                                ss[i35] = FileUtil.decodeShifted(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SecureRandomSource2.nextInt3(), i155),
                                                                                                        (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i156));
                                                                                                int i157 = ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), 1699657667);
                                                                                                ss[i33] = HelperUtil.decodeStringSimple(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedState.getCachedInt(), i157));
                                                                                                int i158 = MiscUtil.orBits(TwisterRandom.nextInt(),
                                                                                                        ReflectionHelper2.xor(1152350382, 1795830092));
                                                                                                int i159 = MiscUtil.orBits(HelperUtil.xorInts(1009002015, 1116539525),
                                                                                                        2125019628);
                                                                                                ss[i158] = StringDecoder.decodeWithShift(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(KeyTable.getSeed(), i159));
                                                                                                int i160 = MiscUtil.orBits(1606006488, 1606006474);
                                                                                                int i161 = MiscUtil.orBits(ReflectionHelper2.xor(1221730111, 478432052),
                                                                                                        1414953527);
                                                                                                ss[i160] = CryptoUtil.decodeString(EMPTY,
                                                                                                        (short) MiscUtil.orBits(RandomSource.nextInt(), i161));
                                                                                                int i162 = MiscUtil.orBits(447523550, 447523533);
                                                                                                int i163 = HelperUtil.xorInts(RandomSource2.nextInt(), -1269106661);
                                                                                                ss[i162] = ReflectionHelper2.decodeWithShift(EMPTY,
                                                                                                        (short) ReflectionHelper2.xor(KeyTable.getSeed(), i163));
                                                                                                int i164 = ReflectionHelper2.xor(RandomSource2.nextInt(), -1269115564);
                                                                                                int i165 = HelperUtil.xorInts(MiscUtil.orBits(425820947, 430408290),
                                                                                                        12982352);
                                                                                                ss[i164] = StringDecoder.decodeWithSum(EMPTY,
                                                                                                        (short) MiscUtil.orBits(TwisterRandom.nextInt(), i165));
                                                                                                int i166 = MiscUtil.orBits(SeedState.getCachedInt(),
                                                                                                        MiscUtil.orBits(1996213004, 794675379));
                                                                                                int i167 = HelperUtil.xorInts(MiscUtil.orBits(1439671281, 2118313988),
                                                                                                        -730668991);
                                                                                                int i168 = MiscUtil.orBits(1861595846, -1861583088);
                                                                                                ss[i166] = ReflectionBridge.decodeString(EMPTY,
                                                                                                        (short) HelperUtil.xorInts(SecureRandomSource2.nextInt3(), i167),
                                                                                                        (short) MiscUtil.orBits(SecureRandomSource2.nextInt3(), i168));
                                                                                                int i169 = HelperUtil.xorInts(1075971046, 1075971056);
                                                                                                int i170 = ReflectionHelper2.xor(SeedGenerator.getIntValue(), -825872404);
                                                                                                ss[i169] = ReflectiveHelper.decodeLiteral(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SeedGenerator.getIntValue(), i170));
                                                                                                int i171 = ReflectionHelper2.xor(SeedState.getCachedInt(),
                                                                                                        ReflectionHelper2.xor(339782239, 1306962402));
                                                                                                int i172 = HelperUtil.xorInts(HelperUtil.xorInts(1179148700, 1707759409),
                                                                                                        -595752209);
                                                                                                int i173 = MiscUtil.orBits(TwisterRandom.nextInt(),
                                                                                                        ReflectionHelper2.xor(380043872, -956451337));
                                                                                                ss[i171] = ReflectionUtil.decodeStringWith(EMPTY,
                                                                                                        (short) MiscUtil.orBits(SecureRandomSource2.nextInt3(), i172),
                                                                                                        (short) ReflectionHelper2.xor(SecureRandomSource2.nextInt3(), i173));
                                                                                                return ss;
                                                                                                }
                                                                                                // currentValue matched none of the tests in this
                                                                                                // chain, so no tag names apply.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                // Reached when currentValue matched the s75 or the
                                                                                                // s76 string.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached on a match at s72, s73 or s74. Slots 0 and
                                                                                                // 1 and slot i8 are filled, so i8 must be below i20.
                                                                                                String[] ss = new String[i20];
                                                                                                ss[0] = s20;
                                                                                                ss[1] = s35;
                                                                                                ss[i8] = s19;
                                                                                                return ss;
                                                                                                }
                                                                                                // Reached when currentValue matched the s70 string.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                // Reached on a match at s68 or s69.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                // Reached on a match at s66 or s67.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached on a match at any test from s60 to s65.
                                                                                                // The four stores need i8 and i20 to be distinct
                                                                                                // indexes below i19 for all four strings to survive.
                                                                                                String[] ss = new String[i19];
                                                                                                ss[0] = s20;
                                                                                                ss[1] = s35;
                                                                                                ss[i8] = s19;
                                                                                                ss[i20] = s16;
                                                                                                return ss;
                                                                                                }
                                                                                                // Reached when currentValue matched the s58 string.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                // Reached on a match at s56 or s57.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                // Reached on a match at s54 or s55.
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                            // Reached on a match at any test from s48 to s53,
                                                                                            // with the same four strings and positions as the
                                                                                            // list for s60 to s65.
                                                                                            String[] ss = new String[i19];
                                                                                            ss[0] = s20;
                                                                                            ss[1] = s35;
                                                                                            ss[i8] = s19;
                                                                                            ss[i20] = s16;
                                                                                            return ss;
                                                                                        }
                                                                                        // Reached when currentValue matched the s46 string.
                                                                                        return null;
                                                                                    }
                                                                                }
                                                                                // Reached on a match at s44 or s45.
                                                                                return null;
                                                                            }
                                                                        }
                                                                        // Reached on a match at s42 or s43.
                                                                        return null;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when equals3 held, or when one of s36 to
                                                    // s39 matched. It has five slots: four shared
                                                    // strings plus one decoded string at slot i19, so
                                                    // i8, i20 and i19 must each be below 5.
                                                    String[] ss = new String[5];
                                                    ss[0] = s35;
                                                    ss[1] = s20;
                                                    ss[i8] = s19;
                                                    ss[i20] = s16;
                                                    int i71 = ReflectionHelper2.xor(337959409, -337960318);
                                                    int i72 = MiscUtil.orBits(SecureRandomSource.nextInt2(), 435353280);
                                                    ss[i19] = ByteUtil.decodeString(EMPTY,
                                                            (short) MiscUtil.orBits(RandomSource2.nextInt(), i71),
                                                            (short) MiscUtil.orBits(RandomSource2.nextInt(), i72));
                                                    return ss;
                                                }
                                            }
                                        }
                                        // Reached on a match at s31, s32 or s33, each of which
                                        // skips the deeper tests.
                                        return new String[] { s20 };
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached on a match at any test from s25 to s30.
                return new String[] { s20 };
            }
        }
        // Reached only when currentValue matched the decoded string at the s3 test, or the
        // decodeWithSum test just after the i17 list.
        return null;
    }

    // Hands the buffer and element to the shared dispatcher.
    private void readElement(T2PByteBuffer buffer, Element element) {
        // The arguments are a buffer and then an Element, the pair the field-writing branch reads.
        // Because that branch sets currentValue, the XML case calls this first, ahead of
        // loadAdditionalData and loadRepData.
        dispatch(315276, buffer, element);
    }


	private static final String TAG = "";
    private String stateReg = "";

    private Object dispatchOther(int opcode, Object... args) {
        // Reduces the already-reduced selector by the same expression again and switches on the
        // result. Cases 1 and 2 return strings; cases 3 to 5 write to the buffer and fall through
        // to the final return null, as does any value with no matching case.
        switch (opcode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1: {
                // Case 1 takes a keystore and a buffer, the argument shape getMAC passes. It logs
                // the buffer's content and returns the encrypted bytes as upper-case hex.
                T2PKeystore keystore = (T2PKeystore) args[0];
                T2PByteBuffer buffer = (T2PByteBuffer) args[1];
                int tagMask = SecureRandomSource2.nextInt3() ^ 0x9ab13165;
                int tagSeed = RandomSource2.nextInt();
                // logTag and logLabel are decoded before the try block, so they are also available
                // to the log call in the catch block.
                String logTag = TagDecoder.decode("", (short) ((~tagMask | ~tagSeed) & (tagSeed | tagMask)));
                int labelSeed = OffsetSource.value();
                // labelMask is labelSeed ^ 0x19f2b732, by the complement rule, and the first label
                // key is its XOR with labelKey.
                int labelMask = ~labelSeed & 0x19f2b732 | 0xe60d48cd & labelSeed;
                int labelKey = SeedGenerator.getIntValue();
                String logLabel = KeyedDecoder.decode("", (short) (labelMask & ~labelKey | ~labelMask & labelKey),
                        (short) (SeedGenerator.getIntValue() ^ 0xffffa72d));
                try {
					// reset comes before each full read of buffer.size() bytes, so the logged text
					// and the encryption input are read separately, each starting from a reset
					// buffer.
					buffer.reset();
					byte[] content = buffer.getBytes(buffer.size());
					// new String(content) decodes with the platform default charset; this string
					// is used only for the log line.
					String data = new String(content);
					int prefixSeed = KeyTable.getSeed();
					String prefix = LabelDecoder.decode("", (short) (~prefixSeed & 0x2118 | ~0x2118 & prefixSeed));
					CTBCDebugLog.printLine(logTag, logLabel, prefix + data);
					buffer.reset();
					// Encrypts the second read with keystore.encryptDESedeECBPKCS5Padding,
					// converts the result to text with EncodeUtil.toHex, and upper-cases it.
					// Padding and the hex alphabet are decided by those calls.
					return (EncodeUtil.toHex(keystore.encryptDESedeECBPKCS5Padding(buffer.getBytes(buffer.size())))).toUpperCase();
				} catch (Exception e) {
					// Any exception is logged by its message only, which may be null, and
					// execution falls through to return the empty string. Callers therefore get ""
					// rather than an exception.
					CTBCDebugLog.printLine(logTag, logLabel, e.getMessage());
				}
                return "";
            }
            case 2: {
                // Case 2 takes a keystore and an XML string, the argument shape getMac passes. It
                // parses the XML, collects field bytes from three elements into a new buffer, and
                // returns the MAC string of that buffer.
                T2PKeystore keystore = (T2PKeystore) args[0];
                String xml = (String) args[1];

                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // featureBase and featureOffset are SecureRandomSource2 values XORed with
                    // constants. The name they decode is the feature set on the factory below.
                    short featureBase = (short) (SecureRandomSource2.nextInt3() ^ 0xffffd769);
                    short featureOffset = (short) (SecureRandomSource2.nextInt3() ^ 0xffffad15);
                    int[] featureChars = new int[52];
                    CharCursor featureCursor = new CharCursor("");
                    int featureLen = 0;
                    while (featureCursor.hasNext()) {
                        int raw = featureCursor.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        // transform(base + index + expanded + offset). With base 2 and offset 3 at
                        // index 4, 9 is added. featureChars holds up to 52 code points.
                        featureChars[featureLen] = tr.transform(featureBase + featureLen + tr.expand(raw) + featureOffset);
                        featureLen++;
                    }
                    String featureName = new String(featureChars, 0, featureLen);
                    // setFeature throws ParserConfigurationException for a feature the factory
                    // does not support. That exception is swallowed here, so in that case parsing
                    // goes ahead with the factory's defaults.
                    try {
                        factory.setFeature(featureName, true);
                    } catch (Exception ignored) {
                    }
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    short charsetBase = (short) (KeyTable.getSeed() ^ 0x2b33);
                    short charsetStep = (short) (KeyTable.getSeed() ^ 0x3e35);
                    int[] charsetChars = new int[5];
                    CharCursor charsetCursor = new CharCursor("");
                    int charsetLen = 0;
                    while (charsetCursor.hasNext()) {
                        int raw = charsetCursor.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        // * binds before ^, so the subtrahend is (index * charsetStep) ^
                        // charsetBase. Five slots limit the length of the charset name.
                        charsetChars[charsetLen] = tr.transform(tr.expand(raw) - ((charsetLen * charsetStep) ^ charsetBase));
                        charsetLen++;
                    }
                    String charsetName = new String(charsetChars, 0, charsetLen);
                    // xml.getBytes(charsetName) throws UnsupportedEncodingException for a name the
                    // runtime does not know, and parse throws on malformed XML. Both reach the
                    // catch below, which logs the error and returns the empty string.
                    Element root = builder.parse(new ByteArrayInputStream(xml.getBytes(charsetName))).getDocumentElement();
                    int baseSeed = RandomSource.nextInt();
                    // Each of the three lookups takes the first matching element anywhere under
                    // the root. item(0) returns null when there is no match, and that null is then
                    // passed to the loaders below.
                    Element itemIds = (Element) root.getElementsByTagName(PairDecoder.decodeMasked("",
                            (short) ((~baseSeed | 0xffffea89) & (baseSeed | 0x1576)),
                            (short) (RandomSource.nextInt() ^ 0x7f76))).item(0);
                    short userKey = (short) (KeyTable.getSeed() ^ 0x3468);
                    int userSeed = KeyTable.getSeed();
                    Element user1 = (Element) root.getElementsByTagName(StringDecoder.decodeKeyed("", userKey,
                            (short) ((~userSeed | 0xffffcf71) & (userSeed | 0x308e)))).item(0);
                    int itemSeed = MaskSource.value();
                    // itemKey is itemSeed ^ 0x1415, since 0xffffebea and 0x1415 are complements.
                    short itemKey = (short) ((~itemSeed | 0xffffebea) & (itemSeed | 0x1415));
                    int[] itemChars = new int[7];
                    CharCursor itemCursor = new CharCursor("");
                    int itemLen = 0;
                    while (itemCursor.hasNext()) {
                        int raw = itemCursor.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        // (~itemLen | ~itemKey) & (itemKey | itemLen) is index ^ key, which is
                        // subtracted from expanded. For key 5 at index 2, 7 is subtracted.
                        itemChars[itemLen] = tr.transform(tr.expand(raw) - ((~itemLen | ~itemKey) & (itemKey | itemLen)));
                        itemLen++;
                    }
                    Element items = (Element) root.getElementsByTagName(new String(itemChars, 0, itemLen)).item(0);
                    // Order matters. readElement writes the eight fields and sets currentValue
                    // before loadAdditionalData and loadRepData append their parts, and the MAC is
                    // computed over the bytes in exactly that order.
                    T2PByteBuffer captionBuf = new T2PByteBuffer();
                    readElement(captionBuf, itemIds);
                    loadAdditionalData(captionBuf, user1);
                    loadRepData(captionBuf, items);
                    // The buffer is reset before getMAC reads it and again after, so the buffer is
                    // left reset when this case returns.
                    captionBuf.reset();
                    String result = getMAC(keystore, captionBuf);
                    captionBuf.reset();
                    return result;
                } catch (Exception e) {
                	// On failure this builds a log tag and a label, logs the exception message
                	// under them, and returns the empty string through the statement after the
                	// catch.
                	int seedQ = RandomSource2.nextInt();
                	String tagMac = HelperUtil.decodeWithShift("", (short) ((~seedQ | 0x2c77) & (seedQ | 0xffffd388)));
                	String message = e.getMessage();
                	
                	short sigReg = (short) (SeedGenerator.getIntValue() ^ 0xffffff9b);
                	int baseReg = SeedGenerator.getIntValue();
                	// maskReg is baseReg ^ 0xffff9200, because 0x6dff and 0xffff9200 are
                	// complements; it is cut to a short.
                	short maskReg = (short) ((~baseReg | 0x6dff) & (baseReg | 0xffff9200));
                	int[] dataBuf = new int[10];
                	CharCursor cursor = new CharCursor("");
                	int idx = 0;
                	while (cursor.hasNext()) {
                	    int raw = cursor.nextChar();
                	    ByteTransform tr = ByteTransform.select(raw);
                	    int dec = tr.expand(raw);
                	    
                	    // preT starts as (index * maskReg) ^ sigReg and the loop adds dec to it
                	    // carry by carry, giving transform(dec + ((index * maskReg) ^ sigReg)).
                	    int tmp = idx * maskReg;
                	    int preT = (~tmp | ~sigReg) & (tmp | sigReg);
                	    int processedVal = dec;
                	    
                	    while (processedVal != 0) {
                	        int carry = preT & processedVal;
                	        preT = preT ^ processedVal;
                	        processedVal = carry << 1;
                	    }
                	    
                	    dataBuf[idx] = tr.transform(preT);
                	    
                	    // Adds 1 to idx by carry propagation; idx is both the write position and
                	    // the final length.
                	    int sync = 1;
                	    while (sync != 0) {
                	        int v = idx & sync;
                	        idx = idx ^ sync;
                	        sync = v << 1;
                	    }
                	}
                	
                	String debugOutput = new String(dataBuf, 0, idx);

                    // Here the decoded text is the first argument and tagMac the second, the
                    // reverse of how case 1 places its tag and label.
                    CTBCDebugLog.printLine(debugOutput, tagMac, message);
                }
                return "";
            }
            case 3: {
                // Case 3 takes a buffer, a root Element and a tag name, the argument shape load
                // passes. It finds the tag under the root and appends either attribute values from
                // its descendants or the tag's own text.
                T2PByteBuffer outBuf = (T2PByteBuffer) args[0];
                Element docRoot = (Element) args[1];
                String targetName = (String) args[2];
                NodeList nodes = docRoot.getElementsByTagName(targetName);
                // No element has that name, so nothing is appended and null is returned.
                if (nodes.getLength() == 0) {
                    break;
                }

                // mask is a RandomSource2 value XOR 0xb45ad17a XOR a KeyTable seed, cut to a
                // short.
                short mask = (short) (RandomSource2.nextInt() ^ 0xb45ad17a ^ KeyTable.getSeed());

                int[] encArray = new int[15];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int rawChar = cursor.nextChar();
                    ByteTransform tr = ByteTransform.select(rawChar);
                    int delta = index + mask;
                    // transform(expanded - (index + mask)). For mask 7 at index 2, 9 is
                    // subtracted.
                    int decoded = tr.expand(rawChar) - delta;
                    int transformed = tr.transform(decoded);
                    encArray[index] = transformed;
                    index++;
                }

                String firstTag = new String(encArray, 0, index);
                // The name is compared with several decoded names in turn. The first that is equal
                // decides which attribute list is read; if none is equal, the text branch at the
                // end runs.
                boolean matched = targetName.equals(firstTag);
                // node is the child tag searched for in every attribute branch below. It is
                // decoded before the comparisons so that all branches share it.
                String node = ReflectionUtil.decode("", (short) (SecureRandomSource2.nextInt3() ^ 0xfffff346));

                if (matched) {
                    int maskSeed = MaskSource.value();
                    int keyMask = (~maskSeed | 0x2fa57dd6) & (0xd05a8229 | maskSeed);
                    int firstSeed = RandomSource2.nextInt();
                    int secondSeed = RandomSource2.nextInt();
                    // The single attribute name's first key is ~(firstSeed ^ 0x1f05). The second
                    // is keyMask ^ secondSeed, where keyMask is maskSeed ^ 0xd05a8229.
                    String[] xmlAttribures = new String[]{TextDecoder.decode("",
                            (short) (~firstSeed & ~0x1f05 | 0x1f05 & firstSeed),
                            (short) ((~keyMask | ~secondSeed) & (secondSeed | keyMask)))};
                    // Only the first element with the target name is searched, and
                    // getElementsByTagName finds node at any depth below it, not only among direct
                    // children.
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    int i = 0;
                    while (i < innerNodes.getLength()) {
                        Element user = (Element) innerNodes.item(i);
                        // DOM's getAttribute returns the empty string for an absent attribute,
                        // which appends no bytes. Values are appended in document order, in the
                        // platform default charset.
                        String attr = user.getAttribute(xmlAttribures[0]);
                        if (attr != null) {
                            outBuf.putBytes(attr.getBytes());
                        }
                        // Adds 1 to i by carry propagation, the same increment the other branches
                        // write as i++.
                        int inc = i;
                        int incAdd = 1;
                        while (incAdd != 0) {
                            int decInc = inc ^ incAdd;
                            incAdd = (inc & incAdd) << 1;
                            inc = decInc;
                        }
                        i = inc;
                    }
                    break;
                }

                int stepSeed = RandomSource2.nextInt();
                int stepMask = ~stepSeed & 0xb45abc35 | 0x4ba543ca & stepSeed;
                int offsetMask = OffsetSource.value() ^ 0xe60d4299;
                int offsetA = OffsetSource.value();
                int offsetB = OffsetSource.value();
                // The second named tag. Its two keys are stepMask ^ offsetA and offsetMask ^
                // offsetB, with stepMask being stepSeed ^ 0xb45abc35.
                if (targetName.equals(PairDecoder.decodeStepped("",
                        (short) ((~stepMask | ~offsetA) & (offsetA | stepMask)),
                        (short) ((~offsetMask | ~offsetB) & (offsetB | offsetMask))))) {
                    int shiftBase = RandomSource2.nextInt() ^ 0xb45ab2ed;
                    int shiftSeed = ShiftSource.value();
                    // One attribute name, keyed by shiftBase ^ shiftSeed. The loop below is the
                    // same walk as in the first branch.
                    String[] xmlAttribures = new String[]{HelperUtil.decodeWithSeed("",
                            (short) (shiftBase & ~shiftSeed | ~shiftBase & shiftSeed))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i++) {
                        Element user = (Element) innerNodes.item(i);
                        String attr = user.getAttribute(xmlAttribures[0]);
                        if (attr != null) {
                            outBuf.putBytes(attr.getBytes());
                        }
                    }
                    break;
                }

                int baseSeed = SeedGenerator.getIntValue() ^ 0x3139b4e3;
                int tableSeed = KeyTable.getSeed();
                short stepKey = (short) (baseSeed & ~tableSeed | ~baseSeed & tableSeed);
                int[] repChars = new int[11];
                CharCursor repCursor = new CharCursor("");
                int repLen = 0;
                while (repCursor.hasNext()) {
                    int raw = repCursor.nextChar();
                    ByteTransform tr = ByteTransform.select(raw);
                    // Subtracts 3 * stepKey + index; for key 2 at index 1, that is 7.
                    repChars[repLen] = tr.transform(tr.expand(raw) - (stepKey + stepKey + stepKey + repLen));
                    repLen++;
                }

                if (targetName.equals(new String(repChars, 0, repLen))) {
                    // For each matching child, the inner loop reads every name in the array in
                    // order. The bytes for one child are its attribute values back to back, and
                    // children follow one another in document order.
                    String[] xmlAttribures = buildAttributeNames();
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i = (i | 1) + (i & 1)) {
                        Element user = (Element) innerNodes.item(i);
                        for (int idx = 0; idx < xmlAttribures.length; idx = (idx | 1) + (idx & 1)) {
                            String attrName = xmlAttribures[idx];
                            String attrVal = user.getAttribute(attrName);
                            if (attrVal != null) {
                                outBuf.putBytes(attrVal.getBytes());
                            }
                        }
                    }
                    break;
                }

                int xorSeed = RandomSource2.nextInt();
                // xorKey is xorSeed ^ 0xffff9338, which has 0x6cc7 as its complement.
                short xorKey = (short) ((~xorSeed | 0x6cc7) & (xorSeed | 0xffff9338));
                int[] altChars = new int[15];
                CharCursor altCursor = new CharCursor("");
                int altLen = 0;
                while (altCursor.hasNext()) {
                    int raw = altCursor.nextChar();
                    ByteTransform tr = ByteTransform.select(raw);
                    // Adds key ^ index rather than subtracting it. For key 6 at index 3, 5 is
                    // added.
                    altChars[altLen] = tr.transform(tr.expand(raw) + (xorKey ^ altLen));
                    altLen++;
                }

                if (targetName.equals(new String(altChars, 0, altLen))) {
                    int shiftSeed = RandomSource.nextInt();
                    // The attribute name is keyed by shiftSeed ^ 0x79fb, from the complement pair
                    // 0xffff8604 and 0x79fb.
                    String[] xmlAttribures = new String[]{StringDecoder.decodeShifted("",
                            (short) ((~shiftSeed | 0xffff8604) & (shiftSeed | 0x79fb)))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i++) {
                        Element user = (Element) innerNodes.item(i);
                        String attr = user.getAttribute(xmlAttribures[0]);
                        if (attr != null) {
                            outBuf.putBytes(attr.getBytes());
                        }
                    }
                    break;
                }

                int tagMask = ShiftSource.value() ^ 0x59a6413a;
                int tagSeed = ShiftSource.value();
                // The key is tagMask ^ tagSeed, with both values taken from ShiftSource.
                boolean matchedGossip = targetName.equals(TagDecoder.decode("",
                        (short) ((~tagMask | ~tagSeed) & (tagSeed | tagMask))));

                if (matchedGossip) {
                    // This branch's attribute name uses two KeyTable seeds, XORed with 0x3f16 and
                    // 0x1bdc.
                    String[] xmlAttribures = new String[]{KeyedDecoder.decode("",
                            (short) (KeyTable.getSeed() ^ 0x3f16), (short) (KeyTable.getSeed() ^ 0x1bdc))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i++) {
                        Element user = (Element) innerNodes.item(i);
                        String attrVal = user.getAttribute(xmlAttribures[0]);
                        if (attrVal != null) {
                            outBuf.putBytes(attrVal.getBytes());
                        }
                    }
                } else if (nodes.getLength() > 0) {
                    String textContent = nodes.item(0).getTextContent();
                    // getTextContent joins the text of all descendants, so nested markup inside
                    // the tag contributes its text too.
                    outBuf.putBytes(textContent.getBytes());
                }
                break;
            }
            case 4: {
                T2PByteBuffer outBuf = (T2PByteBuffer) args[0];
                Element docRoot = (Element) args[1];
                // Case 4: buildStrings picks tag names from currentValue. Each name goes through
                // load in array order, and a null result loads nothing.
                String[] names = buildStrings();
                if (names != null) {
                    for (String name : names) {
                        load(outBuf, docRoot, name);
                    }
                }
                break;
            }
            case 5: {
                T2PByteBuffer outBuf = (T2PByteBuffer) args[0];
                Element docRoot = (Element) args[1];
                // Case 5: the same loop, over the names from getTagNames, which is the list branch
                // of dispatch.
                String[] names = getTagNames();
                if (names != null) {
                    for (String name : names) {
                        load(outBuf, docRoot, name);
                    }
                }
                break;
            }
        }
        // Cases 3 to 5, and any selector with no case, end here; only cases 1 and 2 return a
        // value.
        return null;
    }

    public Object execute(int opcode, Object... args) {
        // Forwards any code the caller chooses straight to dispatch. The caller must know which
        // remainder reaches which branch and pass arguments in the order that branch reads them.
        return dispatch(opcode, args);
    }

    protected String getMAC(T2PKeystore keystore, T2PByteBuffer buffer) {
        // The String cast needs the code to reach a branch that returns a String. A branch that
        // returns null would also pass the cast and give null here.
        return (String) dispatch(270758, keystore, buffer);
    }

    public String getMac(T2PKeystore keystore, String xml) {
        // As with getMAC, the cast relies on the code's branch returning a String. A null from a
        // buffer-writing branch comes back as null, not as the empty string.
        return (String) dispatch(289304, keystore, xml);
    }

    protected void load(T2PByteBuffer buffer, Element element, String tagName) {
        // The arguments are buffer, root and tag name, in the order case 3 of dispatchOther reads
        // them.
        dispatch(92728, buffer, element, tagName);
    }

    public void loadAdditionalData(T2PByteBuffer buffer, Element element) {
        // A buffer/Element pair, the argument shape that cases 4 and 5 of dispatchOther both read.
        dispatch(14840, buffer, element);
    }

    public void loadRepData(T2PByteBuffer buffer, Element element) {
        // The same buffer/Element shape as loadAdditionalData; only the code passed to dispatch
        // differs.
        dispatch(163201, buffer, element);
    }

    // The attribute names of the repeated item node are hidden strings of the SDK that this build does not
    // carry: none is supplied, so no attribute is read (neutral value).
    private String[] buildAttributeNames() {
        return new String[0];
    }
}
