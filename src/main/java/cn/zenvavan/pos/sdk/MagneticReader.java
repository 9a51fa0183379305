/*
 * Declares magnetic card reading as raw bytes, a decoded string, three decoded tracks, or tracks
 * encrypted under a key index.
 */
package cn.zenvavan.pos.sdk;

public interface MagneticReader {
	byte[] readCard();

	byte[] readCardOrg();

	String getCardDecodeData();

	String[] getCardDecodeThreeTrackData();

	String[] getEncrypt3TrackData(byte dstKeyIdx);

	void destory();
}
