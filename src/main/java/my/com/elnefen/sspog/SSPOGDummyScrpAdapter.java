/*
 * Implements SCRPAdapter with bodies that do no work: each method ignores its arguments and
 * returns a fixed value, namely null, false, zero or a new empty byte array, while d() does
 * nothing at all. The one exception is c(), which throws. No state is kept, so calls may come in
 * any order and repeated calls give the same results.
 */
package my.com.elnefen.sspog;

import sspog.SCRPAdapter;
import sspog.SCRPInfo;

public class SSPOGDummyScrpAdapter implements SCRPAdapter {
   @Override
   public SCRPInfo b() {
      return null;
   }

   @Override
   public boolean a() {
      return false;
   }

   @Override
   public byte[] s() {
      return new byte[0];
   }

   @Override
   public byte[] b(byte[] serverSalt) {
      return new byte[0];
   }

   @Override
   public int a(boolean attestResult) {
      return 0;
   }

   @Override
   public byte[] c() {
      // Unlike the other methods, c() throws UnsupportedOperationException instead of returning a
      // fixed value.
      throw new UnsupportedOperationException();
   }

   @Override
   public int a(byte[] cipherSalt) {
      return 0;
   }

   @Override
   public int a(byte[] kek, byte[] kcvkek, byte[] ksn, byte[] cipheredIpek2, byte[] kcvIpek2) {
      return 0;
   }

   @Override
   public int b(int event, byte[] cipheredPin) {
      return 0;
   }

   @Override
   public void d() {
   }

   @Override
   public byte[] h(boolean g) {
      return new byte[0];
   }

   @Override
   public int h(byte[] s, byte[] h) {
      return 0;
   }

   @Override
   public int t(boolean e) {
      return 0;
   }

   @Override
   public byte[] t() {
      return null;
   }

   @Override
   public int t(byte[] k, byte[] n, byte[] v) {
      return 0;
   }

   @Override
   public byte[] t(byte[] t) {
      return null;
   }
}
