// Stand-in for the POS device system service's parcelable RequestResult (a plain value here, never parcelled).
package cn.zenvavan.service.bizInvoke;

public class RequestResult {
    /** 0 sent, negative on failure */
    public final int code;
    /** names the request in the provider's response */
    public final String token;
    public final String err;

    public RequestResult(int code, String token, String err) {
        this.code = code;
        this.token = token;
        this.err = err;
    }
}
