package org.zalbetro.bible;

public class ByteHasher {
    /**
     * A deterministic hash of data, kept within 0..n-1.
     */
    public static int hash(byte[] data, int n) {
        int h = 0;
        for (byte b : data) {
            h = 31 * h + (b & 0xff);
        }
        return ((h % n) + n) % n;
    }
}
