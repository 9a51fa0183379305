// Stand-in for the POS device system service's parcelable RequestInvoke (a plain value here, never parcelled).
package cn.zenvavan.service.bizInvoke;

public class RequestInvoke {
    public final String sdCode;
    public final String bpId;
    public final byte[] data;

    public RequestInvoke(String sdCode, String bpId, byte[] data) {
        this.sdCode = sdCode;
        this.bpId = bpId;
        this.data = data;
    }
}
