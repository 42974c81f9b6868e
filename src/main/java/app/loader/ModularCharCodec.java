/*
 * Maps code values with a fixed offset. transform reduces its input modulo 0x781, adds 0x7f and
 * keeps a zero remainder as 0, while expand subtracts 0x7f and keeps 0 as 0; transform(200) gives
 * 327, and expand(327) gives 200. isValid accepts only 0, or values of at least 0x80 below a
 * seed-derived bound, and blockSize comes from a seed source.
 */
package app.loader;

public final class ModularCharCodec extends ByteTransform
{
	private static final int modulus = 0x0781;
	private static final int limit = 0x0800;
	private static final int mask = 0x0000007f;

	@Override
	public int transform(int n_in) {
		int n, icnt;
		if ((n = n_in % modulus) != 0x0000) {
			if (n < 0x0000) {
				// (n | m) + (n & m) is n + m, so a remainder of -1 becomes 0x780.
				n = (n | 0x0781) + (n & 0x0781);
			}
			icnt = mask;
			while (icnt != 0) {
				int xr = n ^ icnt;
				icnt = (n & icnt) << 1;
				n = xr;
			}
			return n;
		}
		return 0x0000;
	}

	@Override
	public boolean isValid(int c) {
		if (c >= 0x00000000 && (c <= 0x00000000 || c >= 0x00000080)) {
			int seed = KeyTable.getSeed();
			if (c < (~seed & 0xf732570c | 0x8cda8f3 & seed)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int blockSize() {
		int seed = SecureRandomSource2.nextInt3();
		return ~seed & 0x654ec9eb | 0x9ab13614 & seed;
	}

	@Override
	public int expand(int c2)
	{
		if (c2 == 0x0000) {
			return 0x0000;
		}
		int cnt = -mask;
		while (cnt != 0) {
			int xr = c2 ^ cnt;
			cnt = (c2 & cnt) << 1;
			c2 = xr;
		}
		return c2;
	}
}
