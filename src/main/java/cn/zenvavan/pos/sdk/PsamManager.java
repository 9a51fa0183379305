/*
 * Declares a SAM channel: setSelectSlot and setBaund choose the card and speed, reset and getAtr
 * start it, and doCommand sends an APDU and returns a SamResult.
 */
package cn.zenvavan.pos.sdk;

import cn.zenvavan.service.sam.SamResult;

public interface PsamManager {
	SamResult doCommand(byte[] commandApdu);

	void setBaund(String baund);

	void setSelectSlot(byte index);

	void reset();

	int getAtr(byte[] buffer);

	void destory();
}
