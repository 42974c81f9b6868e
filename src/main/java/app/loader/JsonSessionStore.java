/*
 * Holds a JSONObject of named sub-objects and hands out a JsonFieldWriter for one of them. The
 * constructor builds an empty JSONObject and stores it through reflection into a field whose class
 * and name are computed at run time. openSubStore reads that store back by reflection and adds an
 * empty child under bean.toString() when the key is missing. It then reads the store once more and
 * wraps the child, together with this store, in a JsonFieldWriter. Each reflective step swallows
 * every Throwable, so a failed lookup only shows up later as a null value.
 */
package app.loader;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSessionStore implements MarkerInterface
{
	private JSONObject cache;

	public JsonSessionStore() {
		JSONObject store = new JSONObject();
		int seed = RandomSource2.nextInt();
		// Both names come from a string literal and a short key mixed from seed sources, so the
		// target field cannot be read off here by name.
		String className = CryptoUtil.decodeString( "", (short) ((~seed | 0x5d26) & (seed | 0xffffa2d9)) );
		int mixSeed = SeedState.getCachedInt();
		int mixed = (~mixSeed | 0x59a67d18) & (0xa65982e7 | mixSeed);
		int otherSeed = SecureRandomSource2.nextInt3();
		String fieldName = ReflectionHelper2.decodeWithShift( "", (short) ((~mixed | ~otherSeed) & (otherSeed | mixed)) );
		// The backing map is installed through reflection; failures leave it unset
		try {
			Field f = Class.forName( className ).getDeclaredField( fieldName );
			f.setAccessible( true );
			// The field is written on this instance, so the later reflective reads on this same
			// object find this store.
			f.set( this, store );
		} catch( Throwable t ) {
		}
	}

	public JsonFieldWriter openSubStore( ProbeState bean ) {
		int seed = SeedGenerator.getIntValue();
		String className = TextDecoder.decode( "", (short) ((~seed | 0x6019) & (seed | 0xffff9fe6)) );
		int nameSeed = SeedGenerator.getIntValue();
		short nameKey = (short) ((~nameSeed | 0xcec609e3) & (0x3139f61c | nameSeed) ^ RandomSource.nextInt());
		int shiftSeed = RandomSource.nextInt();
		String fieldName = ReflectionBridge.decodeString( "", nameKey, (short) ((~shiftSeed | 0xfffff6e7) & (shiftSeed | 0x918)) );
		Object probeMap = null;
		try {
			Field f = Class.forName( className ).getDeclaredField( fieldName );
			f.setAccessible( true );
			// If the lookup fails, probeMap stays null and the cast and has call below throw
			// NullPointerException.
			probeMap = f.get( this );
		} catch( Throwable t ) {
		}
		// The key is the bean's toString text, and a child is created only when that key is
		// absent, so beans with equal text share one child.
		if( !((JSONObject) probeMap).has( bean.toString() ) ) {
			JSONObject ks = new JSONObject();
			int storeSeed = SecureRandomSource2.nextInt3();
			String storeClassName = ReflectiveHelper.decodeLiteral( "", (short) ((~storeSeed | 0x3d46) & (storeSeed | 0xffffc2b9)) );
			short offset = (short) (RandomSource.nextInt() ^ 0x299c);
			short bias = (short) (RandomSource.nextInt() ^ 0x175);
			// Decodes the field name one character at a time
			int[] chars = new int[2];
			CharCursor reader = new CharCursor( "" );
			int count = 0;
			while( reader.hasMore() ) {
				int ch = reader.next();
				ByteTransform transform = ByteTransform.forChar( ch );
				int expanded = transform.expand( ch );
				int base = offset + count;
				// (base & expanded) + (expanded | base) equals base + expanded; for base 5 and
				// expanded 3 it gives 1 + 7 = 8.
				chars[count] = transform.transform( (base & expanded) + (expanded | base) + bias );
				count++;
			}
			String storeFieldName = new String( chars, 0, count );
			Object psObj = null;
			try {
				Field f = Class.forName( storeClassName ).getDeclaredField( storeFieldName );
				f.setAccessible( true );
				psObj = f.get( this );
			} catch( Throwable t ) {
			}
			// A JSONException from put is ignored, leaving the store without the new child.
			try {
				((JSONObject) psObj).put( bean.toString(), ks );
			} catch( JSONException e ) {
			}
		}
		short mask = (short) (SecureRandomSource2.nextInt3() ^ 0xffff82b0);
		short step = (short) (SecureRandomSource2.nextInt3() ^ 0xffffeb9c);
		// Decodes the class name; the inner loop adds one to the length
		int[] classChars = new int[5];
		CharCursor classReader = new CharCursor( "" );
		int classLength = 0;
		while( classReader.hasMore() ) {
			int ch = classReader.next();
			ByteTransform transform = ByteTransform.forChar( ch );
			// Each character is shifted back by a position-dependent key, classLength * step XORed
			// with mask.
			classChars[classLength] = transform.transform( transform.expand( ch ) - (classLength * step ^ mask) );
			int carry = 1;
			while( carry != 0 ) {
				// For classLength 3 the loop goes sum 2 carry 2, then sum 0 carry 4, then sum 4
				// carry 0, giving 4.
				int sum = classLength ^ carry;
				carry = (classLength & carry) << 1;
				classLength = sum;
			}
		}
		String sessionClassName = new String( classChars, 0, classLength );
		int baseSeed = SeedGenerator.getIntValue();
		short start = (short) (~baseSeed & ~0x40d9 | 0x40d9 & baseSeed);
		int biasSeed = SeedGenerator.getIntValue();
		short fieldBias = (short) ((~biasSeed | 0x4e00) & (biasSeed | 0xffffb1ff));
		// Decodes the field name; the inner loops add without the + operator
		int[] fieldChars = new int[2];
		CharCursor fieldReader = new CharCursor( "" );
		int fieldLength = 0;
		while( fieldReader.hasMore() ) {
			int ch = fieldReader.next();
			ByteTransform transform = ByteTransform.forChar( ch );
			int expanded = transform.expand( ch );
			// total ends as start + fieldLength + expanded, built by two carry-propagating XOR
			// loops.
			int total = start;
			int addend = fieldLength;
			while( addend != 0 ) {
				int sum = total ^ addend;
				addend = (addend & total) << 1;
				total = sum;
			}
			while( expanded != 0 ) {
				int sum = total ^ expanded;
				expanded = (expanded & total) << 1;
				total = sum;
			}
			fieldChars[fieldLength] = transform.transform( total - fieldBias );
			// (x | 1) + (x & 1) is x + 1: 2 gives 3 + 0 = 3, and 3 gives 3 + 1 = 4.
			fieldLength = (fieldLength | 1) + (fieldLength & 1);
		}
		String sessionFieldName = new String( fieldChars, 0, fieldLength );
		Object sessionMap = null;
		try {
			Field f = Class.forName( sessionClassName ).getDeclaredField( sessionFieldName );
			f.setAccessible( true );
			sessionMap = f.get( this );
		} catch( Throwable t ) {
		}
		try {
			// get throws JSONException for a missing key, which makes the method return null; the
			// branch above has already tried to add the key.
			JSONObject openSession = (JSONObject) ((JSONObject) sessionMap).get( bean.toString() );
			// The writer receives both this store and the child found under the bean's key.
			return new JsonFieldWriter(this, openSession );
		} catch( JSONException e ) {
			return null;
		}
	}

}
