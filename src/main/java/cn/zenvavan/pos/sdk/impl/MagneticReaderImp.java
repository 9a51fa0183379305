/*
 * Reads magnetic-stripe cards through a remote magnetic service bound from the parent `WeiposImpl`
 * and turns the raw bytes into track strings. `init` binds the service and connects it under the
 * app's package name, and `destory` disconnects it. Every read first runs `checkSelf`, which
 * rebinds when the binder has died. Two byte layouts are decoded. `MagUtil` unpacks 5-bit and
 * 7-bit characters from fixed 88-byte blocks of a raw dump. `decodeMagcardPos3` and
 * `decodeFromTLV` parse id/length/value records.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.MagneticReader;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.magnetic.IMagneticService;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

final class MagneticReaderImp implements MagneticReader {

    /**
     * Null means the service is not bound: it starts null if binding fails, and `checkSelf` and
     * `destory` set it back to null.
     */
    private IMagneticService mIMagneticService;
    private WeiposImpl parent;
    static final String SERVICE_NAME = "service_magnetic";

    /**
     * Binds only when the parent reports its main service is available; otherwise the first read's
     * `checkSelf` tries again.
     */
    protected MagneticReaderImp() throws DeviceStatusException {
        parent = (WeiposImpl) WeiposImpl.as();
        if (parent.checkWeiposService()) {
            init();
        }
    }

    /**
     * Looks up the sub-service by `SERVICE_NAME`. A missing service or a `RemoteException` is
     * reported through `parent.sendInitErr` instead of being thrown, so callers see it only as a
     * null `mIMagneticService`.
     */
    private void init() throws DeviceStatusException {
        IWeiposService mIWeiposService = parent.getWeiposService();
        try {
            IBinder subService = mIWeiposService.getService(SERVICE_NAME);
            if (subService != null) {
                mIMagneticService = IMagneticService.Stub.asInterface(subService);
                if (mIMagneticService != null) {
                    // Connects under the caller's package name; `destory` disconnects with the
                    // same name.
                    mIMagneticService.connect(parent.getPkgName());
                }
            } else {
                // The error text is chosen by the device language, Chinese or English.
                if (WeiposImpl.isZh(parent.getContext())) {
                    parent.sendInitErr(String.format("不支持 %s能力！",
                            "MagneticReader"));
                } else{
                    parent.sendInitErr(String.format("Does not support the ability to %1$s !",
                            "MagneticReader"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            parent.sendInitErr(e.getMessage());
        }
    }

    /**
     * Disconnects and drops the proxy even if the disconnect call fails, so a later read rebinds
     * through `checkSelf`.
     */
    public void destory() {
        if (mIMagneticService != null) {
            try {
                mIMagneticService.disconnect(parent.getPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mIMagneticService = null;
        }
    }

    /**
     * Treats the proxy as usable only if its binder is alive and answers a ping. Otherwise it
     * clears the field and runs `init` again, and logs through the parent when rebinding still
     * yields nothing.
     */
    private void checkSelf() {
        if (parent.checkWeiposService()) {
            boolean valid = false;
            if (mIMagneticService != null) {
                IBinder binder = mIMagneticService.asBinder();
                if (binder.isBinderAlive() && binder.pingBinder()) {
                    valid = true;
                }
            }
            if (!valid) {
                mIMagneticService = null;
                init();
                if (mIMagneticService == null) {
                    parent.logCanNotFoundSubService(this.getClass().getName());
                }
            }
        }
    }

    public byte[] readCard() {
        return commReadCard(false);
    }

    /**
     * `org` picks the service's `readCardOrg` (record format) over `readCard` (raw dump). Any
     * failure, including a dead remote object, is printed and returns null, the same as no
     * service.
     */
    private byte[] commReadCard(boolean org) {
        checkSelf();
        if (mIMagneticService != null) {
            try {
                return org ? mIMagneticService.readCardOrg() : mIMagneticService.readCard();
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes only the middle track block of the raw dump, using the 5-bit decoder, and gives null
     * for no data or a dump shorter than 270 bytes.
     */
    public String getCardDecodeData() {
        byte[] tmp = readCard();
        if (tmp != null)
            return MagUtil.decodeIdByMagcardData(tmp);
        else
            return null;
    }

    /**
     * Each `readCard`/`readCardOrg` call is a new service request. On Pos2 devices the raw dump is
     * tried first. Then the record format is tried, and if it gives nothing or all three slots are
     * null, a raw read is decoded as a last resort.
     */
    public String[] getCardDecodeThreeTrackData() {
        byte data[] = null;
        String[] threeTrackDatas = null;
        if (WeiposImpl.isPos2()) {
            data = readCard();
            if (data != null && data.length > 0)
                threeTrackDatas = MagUtil.decode(data);
            if (threeTrackDatas != null) {
                return threeTrackDatas;
            }
        }
        data = readCardOrg();
        if (data != null && data.length > 0)
            threeTrackDatas = decodeMagcardPos3(data);
        if (threeTrackDatas == null || threeTrackDatas[0] == null && threeTrackDatas[1] == null && threeTrackDatas[2] == null) {
            data = readCard();
            if (data != null && data.length > 0)
                threeTrackDatas = MagUtil.decode(data);
        }
        return threeTrackDatas;
    }

    /**
     * Parses repeated [id+1][length][bytes] records into slots 0..2 as UTF-8. It stops at an id
     * outside 1..3, at end of stream (read gives -1), or at a short value, keeping what it has
     * parsed. Example: bytes 02 03 '1' '2' '3' set slot 1 to "123".
     */
    private String[] decodeFromTLV(byte[] bs) {
        String[] rs = new String[3];
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bs);
            while (true) {
                int id = bais.read() - 1;
                int len = bais.read();
                if (id < 0 || id > 2 || len < 0)
                    break;
                byte ts[] = new byte[len];
                if (len != bais.read(ts))
                    return rs;
                rs[id] = new String(ts, "UTF8");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * `dstKeyIdx` is passed to the service as is; the reply is parsed as id/length records. Null
     * means no service, no reply or a remote failure.
     */
    public String[] getEncrypt3TrackData(byte dstKeyIdx) {
        checkSelf();
        if (mIMagneticService != null) {
            try {
                byte ts[] = mIMagneticService.readEncryptCard(dstKeyIdx);
                if (ts != null)
                    return decodeFromTLV(ts);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public byte[] readCardOrg() {
        return commReadCard(true);
    }

    /**
     * Same record layout as `decodeFromTLV`, but it decodes with the platform default charset and
     * does not check that the full value was read.
     */
    static String[] decodeMagcardPos3(byte[] bs) {
        String[] result = new String[3];
        ByteArrayInputStream bais = new ByteArrayInputStream(bs);
        while (true) {
            try {
                int id = bais.read() - 1;
                int len = bais.read();
                if (id < 0 || id > 2 || len < 0)
                    break;
                byte ts[] = new byte[len];
                bais.read(ts);
                result[id] = new String(ts);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Bit-level decoder for the raw 270+ byte dump, in which each track lives in its own 88-byte
     * block.
     */
    static class MagUtil {
        /**
         * Returns the index of the first pair of equal `end` bytes, or 0 when there is no such
         * pair, which callers treat as too short.
         */
        private static int getDataLen(byte[] bs, byte end) {
            for (int i = 0; i < bs.length - 1; ++i) {
                if (bs[i] == end && bs[i + 1] == end)
                    return i;
            }
            return 0;
        }

        /**
         * Unpacks 7-bit values, reading bits from the high bit of each byte down, with the first
         * bit read becoming bit 0 of the value. With `start` > `end` it reads backward from bit
         * `start-1`. Example: `start` 0 and `end` 70 gives 10 values, the first from bits 0..6.
         */
        private static byte[] getBit7(byte[] bs, int start, int end) {
            if (start <= end) {
                byte[] rs = new byte[(end - start) / 7];
                for (int i = 0; i < rs.length; ++i) {
                    int ii = start + i * 7;
                    int v = 0;
                    for (int ib = 0; ib < 7; ++ib) {
                        // `>> 3` selects the byte and `7 - (bit & 7)` the position counted from
                        // that byte's high bit.
                        int b = (bs[(ii + ib) >> 3] >> (7 - ((ii + ib) & 7))) & 1;
                        v |= (b << ib);
                    }
                    rs[i] = (byte) v;
                }
                return rs;
            } else {
                byte[] rs = new byte[(start - end) / 7];
                for (int i = 0; i < rs.length; ++i) {
                    int ii = start - i * 7 - 1;
                    int v = 0;
                    for (int ib = 0; ib < 7; ++ib) {
                        int b = (bs[(ii - ib) >> 3] >> (7 - ((ii - ib) & 7))) & 1;
                        v |= (b << ib);
                    }
                    rs[i] = (byte) v;
                }
                return rs;
            }
        }

        /**
         * Same as `getBit7` with 5-bit groups. Example: `start` 80 and `end` 0 reads backward from
         * bit 79 and gives 16 values.
         */
        private static byte[] getBit5(byte[] bs, int start, int end) {
            if (start <= end) {
                byte[] rs = new byte[(end - start) / 5];
                for (int i = 0; i < rs.length; ++i) {
                    int ii = start + i * 5;
                    int v = 0;
                    for (int ib = 0; ib < 5; ++ib) {
                        int b = (bs[(ii + ib) >> 3] >> (7 - ((ii + ib) & 7))) & 1;
                        v |= (b << ib);
                    }
                    rs[i] = (byte) v;
                }
                return rs;
            } else {
                byte[] rs = new byte[(start - end) / 5];
                for (int i = 0; i < rs.length; ++i) {
                    int ii = start - i * 5 - 1;
                    int v = 0;
                    for (int ib = 0; ib < 5; ++ib) {
                        int b = (bs[(ii - ib) >> 3] >> (7 - ((ii - ib) & 7))) & 1;
                        v |= (b << ib);
                    }
                    rs[i] = (byte) v;
                }
                return rs;
            }
        }

        /**
         * Length up to the first byte that fails the 5-bit check, or the whole array when none
         * fails.
         */
        private static int getDataLen(byte[] bs) {
            int rlen = bs.length;
            for (int i = 0; i < bs.length; ++i) {
                if (getChar(bs[i]) == 0) {
                    rlen = i;
                    break;
                }
            }
            return rlen;
        }

        private static int getDataLen7(byte[] bs) {
            int rlen = bs.length;
            for (int i = 0; i < bs.length; ++i) {
                if (getChar7(bs[i]) == 0) {
                    rlen = i;
                    break;
                }
            }
            return rlen;
        }

        /**
         * Inverts every bit in place; the decoders run it on a copy so the caller's slice is
         * untouched.
         */
        private static void not(byte[] bs) {
            for (int i = 0; i < bs.length; ++i)
                bs[i] = (byte) ~bs[i];
        }

        /**
         * Data ends at the first pair of 0xFF bytes, and 4 or fewer bytes before it means no
         * track. The inverted bits are read backward from each of 8 bit offsets. The longest
         * string that follows a valid ';' start character wins, and it ends at '?' or at the first
         * invalid character.
         */
        private static String decodeIdByMagcardTrackBData(byte[] bs) {
            String rs = null;
            int len = getDataLen(bs, (byte) (~0));
            if (len <= 4) {
                return null;
            } else {
                byte[] bs1 = Arrays.copyOf(bs, len);
                not(bs1);
                rs = "";
                for (int p = 0; p < 8; ++p) {
                    byte[] ts = getBit5(bs1, bs1.length * 8 - p, 0);
                    if (getChar(ts[0]) == ';' && getChar(ts[1]) != 0) {
                        int rlen = getDataLen(ts);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 1; i < rlen; ++i) {
                            char c = getChar(ts[i]);
                            if (c == 0 || c == '?')
                                break;
                            sb.append(c);
                        }
                        if (rs.length() < sb.length())
                            rs = sb.toString();
                    }
                }
                // A backward read that gives 4 or fewer characters falls back to one forward read
                // from bit 0, whose result replaces the earlier one.
                if (rs.length() <= 4) {
                    byte[] ts = getBit5(bs1, 0, bs1.length * 8);
                    if (getChar(ts[0]) == ';' && getChar(ts[1]) != 0) {
                        int rlen = getDataLen(ts);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 1; i < rlen; ++i) {
                            char c = getChar(ts[i]);
                            if (c == 0 || c == '?')
                                break;
                            sb.append(c);
                        }
                        rs = sb.toString();
                    }
                }
                // Results under 4 characters count as no track.
                if (rs == null || rs.length() < 4)
                    rs = null;
            }
            return rs;
        }

        /**
         * 7-bit version of the 5-bit track decoder, where the start character must be '%'.
         */
        private static String decodeIdByMagcardTrackBData7(byte[] bs) {
            String rs = null;
            int len = getDataLen(bs, (byte) (~0));
            if (len <= 4) {
                return null;
            } else {
                byte[] bs1 = Arrays.copyOf(bs, len);
                not(bs1);
                rs = "";
                for (int p = 0; p < 8; ++p) {
                    byte[] ts = getBit7(bs1, bs1.length * 8 - p, 0);
                    if (getChar7(ts[0]) == '%' && getChar7(ts[1]) != 0) {
                        int rlen = getDataLen7(ts);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 1; i < rlen; ++i) {
                            char c = getChar7(ts[i]);
                            if (c == 0 || c == '?')
                                break;
                            sb.append(c);
                        }
                        if (rs.length() < sb.length())
                            rs = sb.toString();
                    }
                }
                if (rs.length() <= 4) {
                    byte[] ts = getBit7(bs1, 0, bs1.length * 8);
                    if (getChar7(ts[0]) == '%' && getChar7(ts[1]) != 0) {
                        int rlen = getDataLen7(ts);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 1; i < rlen; ++i) {
                            char c = getChar7(ts[i]);
                            if (c == 0 || c == '?')
                                break;
                            sb.append(c);
                        }
                        rs = sb.toString();
                    }
                }
                if (rs == null || rs.length() < 4)
                    rs = null;
            }
            return rs;
        }

        /**
         * Example: a 270-byte dump uses bytes 90..177 as the 5-bit block.
         */
        private static String decodeIdByMagcardData(byte[] bs) {
            if (bs.length < 270)
                return null;
            return decodeIdByMagcardTrackBData(Arrays.copyOfRange(bs, 90, 178));
        }

        /**
         * Blocks are bytes 2..89, 90..177 and 178..265. Slot 1 always comes from the middle block
         * with the 5-bit decoder.
         */
        public static String[] decode(byte[] bs) {
            if (bs == null || bs.length < 270)
                return null;
            String[] rs = new String[3];
            rs[1] = decodeIdByMagcardTrackBData(Arrays.copyOfRange(bs, 90, 178));
            rs[0] = decodeIdByMagcardTrackBData7(Arrays.copyOfRange(bs, 2, 90));
            // If the first block does not decode as 7-bit data, the outer blocks are taken as
            // swapped: 5-bit data for slot 2 from the first block, and 7-bit data for slot 0 from
            // the last.
            if (rs[0] != null)
                rs[2] = decodeIdByMagcardTrackBData(Arrays.copyOfRange(bs, 178, 266));
            else {
                rs[2] = decodeIdByMagcardTrackBData(Arrays.copyOfRange(bs, 2, 90));
                rs[0] = decodeIdByMagcardTrackBData7(Arrays.copyOfRange(bs, 178, 266));
            }
            return rs;
        }

        /**
         * `CS5` maps 4-bit codes to 16 characters and `CS7` maps 6-bit codes to 64.
         */
        static final char[] CS5 = "0123456789:;<=>?".toCharArray();
        static final char[] CS7 = " !'#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_".toCharArray();

        private static final byte mask[] = { // 16 mask
                1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1
        };

        private static final byte mask7[] = {
                1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0,
                1, 1, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1
        };
        private static final byte keys5[] = new byte[mask.length];

        static {
            for (int i = 0; i < mask.length; ++i)
                keys5[i] = (byte) (i | (mask[i] << 4));
        }

        /**
         * Valid only when the bits above the low 4 equal `mask` at the low-4 index. Example: 0x13
         * gives index 3, `mask[3]` is 1 and 0x13 >> 4 is 1, so it is valid and maps to '3'.
         * Negative bytes never match.
         */
        private static boolean check(int n) {
            int v = n & 0xF;
            return (n >> 4) == mask[v];
        }

        private static char getChar(int b) {
            return check(b) ? CS5[b & 0xF] : 0;
        }

        /**
         * Same rule for 7-bit codes, with a 6-bit index into `mask7` and bit 6 compared.
         */
        private static boolean check7(int n) {
            int v = n & ((1 << 6) - 1);
            return (n >> 6) == mask7[v];
        }

        private static char getChar7(int b) {
            return check7(b) ? CS7[b & ((1 << 6) - 1)] : 0;
        }
    }
}
