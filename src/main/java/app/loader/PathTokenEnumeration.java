/*
 * Enumerates the entries of a path list split on File.pathSeparator, taken from a given string or
 * from a system property whose name is computed at run time.
 */
package app.loader;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class PathTokenEnumeration implements Enumeration
{
	public PathTokenEnumeration() throws IllegalArgumentException {
		int seed = SecureRandomSource.nextInt2();
		setPath(System.getProperty( ReflectionBridge.decodeString( "", (short) (KeyTable.getSeed() ^ 0x2fc5), (short) ((~seed | 0x19f2ea9b) & (0xe60d1564 | seed) ^ KeyTable.getSeed()) ) ));
	}

	public PathTokenEnumeration(String modelPath) throws IllegalArgumentException {
		setPath(modelPath);
	}

	public void setPath(String path) throws IllegalArgumentException {
		// A null path, including an unset system property in the no-argument constructor, throws
		// IllegalArgumentException before tokenizer is set.
		if (path != null) {
			// StringTokenizer skips empty entries, so on Unix "a::b" yields "a" and then "b".
			this.tokenizer = new StringTokenizer(path, File.pathSeparator);
		} else {
			throw new IllegalArgumentException();
		}
	}


	@Override
	public boolean hasMoreElements() {
		return this.tokenizer.hasMoreElements();
	}

	@Override
	public String nextElement() {
		return this.tokenizer.nextToken();
	}


	public StringTokenizer tokenizer;
}
