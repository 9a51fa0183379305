/*
 * Drives the dot-matrix print sub-service through the LatticePrinter interface, using the binding,
 * checkSelf and mIPrintService inherited from PrinterBaseImpl. Each method revalidates the binder
 * first, forwards to the service, and reports failures as event messages through sendEventMsg(0,
 * ...) instead of throwing. A DeadObjectException gets its own message, separate from other remote
 * errors.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.DeadObjectException;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.LatticePrinter;

final class LatticePrinterImp extends PrinterBaseImpl  implements LatticePrinter{
    static final String SERVICE_NAME="service_lattice_print";

    @Override
    public void submitPrint() {
        checkSelf();
        if(mIPrintService != null) {
            try {
                mIPrintService.submitPrint();
            } catch (DeadObjectException ex) {
                ex.printStackTrace();
                sendEventMsg(0,"服务异常，请稍后调用！ " + ex.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendEventMsg(0,"调用函数submitPrint异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void printText(String data, FontFamily fontFamily, FontSize fontSize, FontStyle fontStyle) {
        // Null text is reported as an event and never reaches the service.
        if(data == null){
            sendEventMsg(0,"打印内容为空！ ");
            return;
        }
        checkSelf();
        if(mIPrintService != null) {
            try {
                // Font settings are sent as enum ordinals, so reordering the FontFamily, FontSize
                // or FontStyle constants changes what the service receives.
                mIPrintService.printText(data,fontFamily.ordinal(),fontSize.ordinal(),fontStyle.ordinal(),0/*不需要使用*/);
            } catch (DeadObjectException ex) {
                ex.printStackTrace();
                sendEventMsg(0,"服务异常，请稍后调用！ " + ex.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                sendEventMsg(0,"调用函数printText异常！ " + e.getMessage());
            }
        }
    }
    @Override
    String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void setLineSpacing(double spacing) {
        checkSelf();
        if(mIPrintService != null) {
            try {
                mIPrintService.setLineSpacing(spacing);
            }catch (DeadObjectException ex) {
                ex.printStackTrace();
                sendEventMsg(0,"服务异常，请稍后调用！ " + ex.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendEventMsg(0,"调用函数setLineSpacing异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public int[] getTextFontSize(String data, FontFamily fontFamily, FontSize fontSize, FontStyle fontStyle) {
        if(data == null){
            sendEventMsg(0,"内容为空！ ");
            return null;
        }
        checkSelf();
        // Stays null when the service is unbound or the call fails, so callers must check for null
        // before reading the sizes.
        int[] res = null;
        if(mIPrintService != null) {
            try {
               res = mIPrintService.getTextFontSize(data,fontFamily.ordinal(),fontSize.ordinal(),fontStyle.ordinal());
            }catch (DeadObjectException ex) {
                ex.printStackTrace();
                sendEventMsg(0,"服务异常，请稍后调用！ " + ex.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendEventMsg(0,"调用函数setLineSpacing异常！ " + e.getMessage());
            }

        }
        return res;
    }

    @Override
    public void checkKeyPress() {
        checkSelf();
        if(mIPrintService != null) {
            try {
                mIPrintService.checkKeyPress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void writeData(byte[] datas, int len) {
        checkSelf();
        if(mIPrintService != null) {
            try {
                mIPrintService.writeData(datas,len);
            }catch (DeadObjectException ex) {
                ex.printStackTrace();
                sendEventMsg(0,"服务异常，请稍后调用！ " + ex.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendEventMsg(0,"调用函数writeData异常！ " + e.getMessage());
            }
        }

    }

    @Override
    public void destory() {
        // All cleanup is left to PrinterBaseImpl.
        super.destory();
    }

}
