/*
 * Declares code scanning: scan with a time or scanAll, each with a listener and its own stop call.
 * A separate engine is started by initScanpEngine, fed raw frames with their width and height
 * through doDecode, and ended by destoryEngine.
 */
package cn.zenvavan.pos.sdk;

public interface Scanner {
	void scan(int time, OnResultListener listener);

	void scanAll(OnResultListener listener);

	void stopScan();

	void stopScanAll();

	boolean initScanpEngine();

	void doDecode(byte[] data, int width, int height);

	void destoryEngine();

	void setOnResultListener(OnResultListener listener);

	void destory();

	interface OnResultListener {
		void onResult(int state, String info);
	}
}
