package cn.zenvavan.pos.sdk;

public interface Photograph {
	void takePicture(boolean crop);

	void pickImage(boolean crop);

	void setResultListener(OnResultListener listener);

	/**
	 * Keep the name destory; WeiposImpl.destroy calls it by reflection.
	 */
	void destory();

	interface OnResultListener {
		/**
		 * @param state 1 with the image in data, otherwise 0 with a message in info
		 */
		void onResult(int state, byte[] data, String info);
	}
}
