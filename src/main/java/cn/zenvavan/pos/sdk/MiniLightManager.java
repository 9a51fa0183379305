/*
 * Declares four fixed on and off combinations for a red light and a white light.
 */
package cn.zenvavan.pos.sdk;

public interface MiniLightManager {
	void closeRedOpenWhite();

	void openRedCloseWhite();

	void openRedAndWhite();

	void closeRedAndWhite();

	void destory();
}
