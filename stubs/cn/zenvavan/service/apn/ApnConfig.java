// Stand-in for the POS device system service's parcelable ApnConfig (a plain value here, never parcelled).
package cn.zenvavan.service.apn;

public class ApnConfig {
    public final String name;
    public final String apn;

    public ApnConfig(String name, String apn) {
        this.name = name;
        this.apn = apn;
    }
}
