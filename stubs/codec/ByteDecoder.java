// Stand-in for the string-hiding runtime's byte decoder (codec.ByteDecoder). It decodes nothing:
// the call hands back the bytes it was given.
package codec;

public final class ByteDecoder {

    private ByteDecoder() {
    }

    /** Returns {@code data} as given. */
    public static byte[] decode(byte[] data) {
        return data;
    }
}
