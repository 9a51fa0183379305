/*
 * Declares RSA key generation by size, public key export, decrypting and signing, and storing a
 * given key pair.
 */
package cn.zenvavan.pos.sdk;

public interface RSAManager {
	byte[] generateKeyRSA(int keysize);

	byte[] getPublicKey();

	byte[] decrypt(byte[] data);

	byte[] sign(byte[] data);

	boolean saveSecretKeys(byte[] privateKey, byte[] publicKey);
}
