/*
 * Sends print jobs and raw data to the remote print service through the binder held by
 * PrinterBaseImpl, and reports failures as event code 0 through sendEventMsg. Each call first runs
 * checkSelf so a dead binder can be rebound, and does nothing if no service is available.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.DeadObjectException;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.Printer;

final class PrinterImp extends PrinterBaseImpl implements Printer {
	
	static final String SERVICE_NAME = "service_print";
	
	@Override
	public void printText(String text, FontFamily fontFamily, FontSize fontSize,
			FontStyle style, IPrint.Gravity gravity) {
		// Null text is reported and rejected before any binder check.
		if (text == null) {
			sendEventMsg(0, "打印内容为空！ ");
			return ;
		}
		super.checkSelf();
		if (super.mIPrintService != null) {
			try {
				// Enums travel as ordinals, so reordering their constants changes what the service
				// receives.
				super.mIPrintService.printText(text, fontFamily.ordinal(), fontSize.ordinal(), style.ordinal(), gravity.ordinal());
			} catch (DeadObjectException e1) {
				e1.printStackTrace();
				sendEventMsg(0, "服务异常，请稍后调用！ " + e1.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				sendEventMsg(0, "调用函数printText异常！ " + e.getMessage());
			}
		}
	}
	@Override
	public void goBlackLabel() {
		super.checkSelf();
		if (super.mIPrintService != null) {
			try {
				super.mIPrintService.goBlackLabel();
			} catch (RemoteException e1) {
				e1.printStackTrace();
				sendEventMsg(0, "调用函数goBlackLabel异常！ " + e1.getMessage());
			}
		}
	}
	
	@Override
	public void writeData(byte[] pDatas, int l) {
		super.checkSelf();
		if (super.mIPrintService != null) {
			try {
				super.mIPrintService.writeData(pDatas, l);
			} catch (DeadObjectException e1) {
				e1.printStackTrace();
				sendEventMsg(0, "服务异常，请稍后调用！ " + e1.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendEventMsg(0, "调用函数writeData异常！ " + e.getMessage());
			}
		}
	}
	@Override
	public int readData(byte[] pDatas, int l) {
		// The result stays 0 when the service is missing or the call fails.
		int result = 0;
		super.checkSelf();
		if (super.mIPrintService != null) {
			try {
				result = super.mIPrintService.readData(pDatas, l);
			} catch (DeadObjectException e1) {
				e1.printStackTrace();
				sendEventMsg(0, "服务异常，请稍后调用！ " + e1.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendEventMsg(0, "调用函数readData异常！ " + e.getMessage());
			}
		}
		return result;
	}
	
	@Override
	String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void destory() {
		super.destory();
	}
}
