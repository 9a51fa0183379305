/*
 * Declares a byte link started by init with a run type: send transmits, OnReceiveListener hears
 * incoming data, with pause, resume and release.
 */
package cn.zenvavan.pos.sdk;

public interface Sonar {
	void init(int runType);

	void send(byte[] data);

	void setOnReceiveListener(OnReceiveListener listener);

	void pause();

	void resume();

	void release();

	void destory();

	interface OnReceiveListener {
		void onReceive(byte[] data);
	}
}
