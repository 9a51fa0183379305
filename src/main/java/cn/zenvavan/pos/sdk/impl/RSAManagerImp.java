/*
 * Forwards RSA key generation, public key reads, decryption, signing and key storage to a remote
 * service looked up by name through AbstractBaseImp. Each call reaches the service only when
 * canInvoke() returns true. Null inputs, a refused call or a RemoteException yield null, or false
 * for saveSecretKeys.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.RSAManager;
import cn.zenvavan.service.rsa.IRSAService;

public class RSAManagerImp extends AbstractBaseImp implements RSAManager {
	
	private static final String SERVICE_RSA = "service_rsa";
	private IRSAService irsaService;
	
	@Override
	String getServiceName() {
		return SERVICE_RSA;
	}
	
	@Override
	void setService(IBinder b) {
		// Clearing first means a null binder drops any earlier proxy instead of keeping a stale
		// one.
		irsaService = null;
		if(b != null){
			irsaService = IRSAService.Stub.asInterface(b);
		}
	}

	@Override
	IInterface getService() {
		return irsaService;
	}
	
	@Override
	void initExt() {
	}
	
	@Override
	public byte[] generateKeyRSA(int keysize) {
		if(canInvoke()){
			try {
				return irsaService.generateKeyRSA(keysize);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public byte[] getPublicKey() {
		if(canInvoke()){
			try {
				return irsaService.getPublicKey();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public byte[] decrypt(byte[] date) {
		// Null data short-circuits before canInvoke is called.
		if(date !=null && canInvoke()){
			try {
				return irsaService.decrypt(date);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public byte[] sign(byte[] date) {
		if(date !=null && canInvoke()){
			try {
				return irsaService.sign(date);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public boolean saveSecretKeys(byte[] privateKey, byte[] publicKey) {
		if(privateKey !=null && publicKey !=null && canInvoke()){
			try {
				return irsaService.saveSecretKeys(privateKey, publicKey);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
