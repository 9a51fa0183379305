/*
 * Declares a string channel: request sends JSON with its own ResponseCallback, while pushed data
 * reaches OnPushDataListener.
 */
package cn.zenvavan.pos.sdk;

public interface DataChannel {
	void setOnPushDataListener(OnPushDataListener listener);

	void request(String json, ResponseCallback callback);

	void destory();

	interface OnPushDataListener {
		void onDataReceived(String data);
	}

	interface ResponseCallback {
		void onResponse(String data);

		void onError(String err);
	}
}
