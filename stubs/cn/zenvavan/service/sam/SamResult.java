// Stand-in for the POS device system service's parcelable SamResult (a plain value here, never parcelled).
package cn.zenvavan.service.sam;

public class SamResult {
    public final byte[] data;
    /** ISO 7816 status word, e.g. 0x9000 */
    public final int sw;

    public SamResult(byte[] data, int sw) {
        this.data = data;
        this.sw = sw;
    }
}
