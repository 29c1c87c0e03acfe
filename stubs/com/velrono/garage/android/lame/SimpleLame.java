// Stand-in for the JNI LAME mp3 encoder: it writes the PCM samples it is given as bytes, not mp3.
package com.velrono.garage.android.lame;

/**
 * Without the native library nothing is encoded: encode hands back the samples as 16-bit
 * little-endian bytes, so a recording file still grows.
 */
public class SimpleLame {

    private static int channels = 1;

    /**
     * Remembers the output channel count; the rates and bitrate are not used.
     */
    public static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        channels = outChannel;
    }

    /**
     * Writes samples of the left channel (interleaved with the right one for two output channels)
     * into mp3buf and returns the number of bytes written.
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int n = 0;
        for (int k = 0; k < samples; k++) {
            n = put(bufferLeft[k], mp3buf, n);
            if (channels == 2) {
                n = put(bufferRight[k], mp3buf, n);
            }
        }
        return n;
    }

    /**
     * Nothing is held back between calls, so there is nothing to flush.
     */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
        channels = 1;
    }

    private static int put(short sample, byte[] out, int n) {
        out[n] = (byte) sample;
        out[n + 1] = (byte) (sample >> 8);
        return n + 2;
    }
}
