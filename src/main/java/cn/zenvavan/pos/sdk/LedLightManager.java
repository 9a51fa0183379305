/*
 * Declares LED control by colour type: switching a light on or off, or flashing it with on and off
 * times.
 */
package cn.zenvavan.pos.sdk;

public interface LedLightManager {
	void setLedlightState(int colorType, boolean isTurnOn);

	boolean flash(int colorType, int onTime, int offTime);

	void destory();
}
