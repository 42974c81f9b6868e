/*
 * Parses a fixed binary header from a SwappableDataReader in one pass in the constructor. Once
 * FileUtil.checkSignature accepts the stream, two flag bytes set the reader's long mode and byte
 * swapping, and a version byte must then be 1. After that come the kind byte, a fixed-length
 * payload and the numeric fields, in declaration order. A failed check throws IOException with a
 * message computed at run time, so no partly built object is returned.
 */
package app.loader;

import java.io.IOException;

public class RecordHeader2
{
	public final boolean firstFlag;
	public final boolean secondFlag;
	public final byte kind;
	public final byte[] payload;
	public final short lengthPrefix;
	public final short reserved1;
	public final int count;
	public final long timestampA;
	public final long timestampB;
	public final long timestampC;
	public final int sequence;
	public final short codeA;
	public final short codeB;
	public final short codeC;
	public final short codeD;
	public final short codeE;
	public final short codeF;

	public RecordHeader2( SwappableDataReader reader ) throws IOException {
		if( FileUtil.checkSignature( reader ) ) {
			byte flagByte = reader.readByteValue();
			int seed = KeyTable.getSeed();
			// Both flag bytes are compared with this one seed-derived marker.
			int marker = (~seed | 0x8cda0f1) & (0xf7325f0e | seed);
			this.firstFlag = flagByte == marker;
			// The reader modes are set here, before any short, int or long is read, so every field
			// below is read with them.
			reader.setLongMode(this.firstFlag);
			if( reader.readByteValue() == marker ) {
				this.secondFlag = true;
			} else {
				this.secondFlag = false;
			}
			reader.setSwapBytes(this.secondFlag);

			if( reader.readByteValue() == 1 ) {
				this.kind = reader.readByteValue();
				int sizeSeed = SecureRandomSource.nextInt2();
				this.payload = reader.readBytesExact(~sizeSeed & 0xe60d7777 | 0x19f28888 & sizeSeed);
				// The read order fixes the layout; swapping any two of these reads changes which
				// bytes each field gets.
				this.lengthPrefix = reader.readShortAuto();
				this.reserved1 = reader.readShortAuto();
				this.count = reader.readIntAuto();
				this.timestampA = reader.readLongAuto();
				this.timestampB = reader.readLongAuto();
				this.timestampC = reader.readLongAuto();
				this.sequence = reader.readIntAuto();
				this.codeA = reader.readShortAuto();
				this.codeB = reader.readShortAuto();
				this.codeC = reader.readShortAuto();
				this.codeD = reader.readShortAuto();
				this.codeE = reader.readShortAuto();
				this.codeF = reader.readShortAuto();

			} else {
				int highSeed = RandomSource2.nextInt();
				int high = ~highSeed & 0xb45ae732 | 0x4ba518cd & highSeed;
				int low = SeedGenerator.getIntValue() ^ 0x3139bab5;
				int twistA = TwisterRandom.nextInt();
				int twistB = TwisterRandom.nextInt();
				throw new IOException( ReflectionHelper2.decodeString("",(short)(high & ~twistA | ~high & twistA),
						(short)((~low | ~twistB) & (twistB | low)) ) );
			}
		} else {
			short key = (short) (RandomSource.nextInt() ^ 0x65c5);
			// Decodes the error message one character at a time
			int[] chars = new int[15];
			CharCursor charReader = new CharCursor( "" );
			int length = 0;
			while( charReader.hasMore() ) {
				int ch = charReader.next();
				ByteTransform transform = ByteTransform.forChar( ch );
				// (key | length) & (~key | ~length) is key XOR length; for key 6 and length 3 it
				// is 7 & ~2 = 5.
				chars[length] = transform.transform( transform.expand( ch ) - ((key | length) & (~key | ~length)) );
				length = (length | 1) + (length & 1);
			}
			throw new IOException( new String( chars, 0, length ) );
		}
	}
}
