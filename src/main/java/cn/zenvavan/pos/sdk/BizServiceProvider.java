/*
 * Declares the provider side, where response sends data for a token and returns an int.
 */
package cn.zenvavan.pos.sdk;

public interface BizServiceProvider {
	int response(String token, byte[] data);

	void destory();
}
