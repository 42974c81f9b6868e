/*
 * A static initializer creates a new Object and writes it through reflection into a static field
 * whose class and name are computed at run time; any Throwable is swallowed, leaving that field as
 * it was.
 */
package app.loader;

import java.lang.reflect.Field;

public abstract class ReflectiveInitBase
{
	protected final static Object sharedLock = null;

	static {
		Object lock = new Object();
		int seed = RandomSource2.nextInt();
		String className = ByteUtil.decodeString( "", (short) (~seed & ~0x3849 | 0x3849 & seed), (short) (RandomSource2.nextInt() ^ 0xffffd89d) );
		String fieldName = FileUtil.decode( "", (short) (SecureRandomSource.nextInt2() ^ 0xe60d5020 ^ SeedState.getCachedInt()), (short) (SeedState.getCachedInt() ^ 0x5695) );
		try {
			Field f = Class.forName( className ).getDeclaredField( fieldName );
			f.setAccessible( true );
			f.set( null, lock );
		} catch( Throwable t ) {

		}
	}
}
