// Stand-in for the Sunmi built-in printer service (what binds to action woyou.aidlservice.jiuiv5.IWoyouService):
// keeps every call it gets, in order, so that a ticket can be read back.
package printerstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiPrinterStub extends IWoyouService.Stub {
    /**
     * One entry a call: "raw " + the bytes read back as by WifiPrinterStub.text, "size 36.0",
     * "text " + the text, "qr " + data + " " + module size + " " + error level.
     */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void sendRAWData(byte[] data, ICallback callback) {
        calls.add("raw " + WifiPrinterStub.text(data));
    }

    @Override
    public void setFontSize(float fontSize, ICallback callback) {
        calls.add("size " + fontSize);
    }

    @Override
    public void printText(String text, ICallback callback) {
        calls.add("text " + text);
    }

    @Override
    public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) {
        calls.add("qr " + data + " " + moduleSize + " " + errorLevel);
    }
}
