/*
 * Declares card access: open, close and check, reading by address and length, and verify or write
 * with a password.
 */
package cn.zenvavan.pos.sdk;

public interface GasCardManager {
	int open();

	int close();

	int check();

	byte[] readCardInfo(int addr, int len);

	int verify(byte[] pwd);

	int write(byte[] pwd, int addr, byte[] data);
}
