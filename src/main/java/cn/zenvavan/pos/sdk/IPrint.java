package cn.zenvavan.pos.sdk;

/**
 * What the receipt printer and the lattice printer share.
 */
public interface IPrint {
	/**
	 * PrinterBaseImpl sends the ordinal to the service, so keep this order.
	 */
	enum Gravity {
		LEFT, CENTER, RIGHT
	}

	/**
	 * @param image PNG data
	 */
	void printImage(byte[] image, Gravity gravity);

	void destory();
}
