/*
 * Undoes zigzag encoding for longs and ints: 3 decodes to -2, and 4 decodes to 2.
 */
package app.measurement.proto;

public final class ZigZag {
  public static long decodeLong(long n) {
    return (n >>> 1) ^ -(n & 1);
  }

  public static int decodeInt(int n) {
    return (n >>> 1) ^ -(n & 1);
  }
}
