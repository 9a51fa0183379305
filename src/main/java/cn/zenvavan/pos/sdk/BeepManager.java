/*
 * Declares beeper control, where turnOn takes a count and a duration and turnOff stops it.
 */
package cn.zenvavan.pos.sdk;

public interface BeepManager {
	void turnOn(int count, int duration);

	void turnOff();

	void destory();
}
