/*
 * Builds the payloads for the transfer channel. Each add method wraps one TransferData payload in
 * a TransferRequest with a fresh UUID key and a fixed type code, then passes it to the subclass's
 * addTransferTask. Payload fields come from application-wide login, shop and config state or from
 * the local database, so that state must be loaded before these methods are called.
 */
package com.welvemex.sass.model.http.trans;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.newentity.Soldout;
import com.welvemex.sass.model.transfer.TransferData;
import com.welvemex.sass.model.transfer.TransferRequest;
import com.welvemex.sass.tmp.FileModel;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.SystemUtils;

import java.util.List;

public abstract class SocketTransHelper extends ITransfer<TransferRequest> {

    // 添加登陆授权
    public void addLoginAuthTask() {

        // 新增loinAuth信息
        TransferData.LoinAuthData loinAuthData = new TransferData.LoinAuthData();
        loinAuthData.setShopID(SassApplication.getInstance().getGlobalAppConfig().getShopID());
        loinAuthData.setGroupID(SassApplication.getInstance().getSassEntity().getGroupID());
        loinAuthData.setDeviceID(SassApplication.getInstance().getLoginConfig().getDeviceID());
        loinAuthData.setShopAPPLoginKey(SassApplication.getInstance().getLoginConfig().getShopPwd());
        loinAuthData.setShopSecret(SassApplication.getInstance().getLoginConfig().getShopSecret());
        loinAuthData.setShopAPPVersionNo(SystemUtils.getAppVersionName());

        // Login auth uses type code -1, which differs from every other type code used in this
        // class.
        addTransferRequet(loinAuthData, -1);
    }

    /**
     * 同步队列信息
     */
    public void addCurrentQueueInfoTask() {
        // Builds a string of the form A-x;B-y;...;G-z, with one entry for each queue letter A
        // through G and no semicolon after the last entry. Each x is passed through exactly as
        // getCurrentNoAndWaitingNo returns it.
        StringBuffer sb = new StringBuffer();
        sb.append("A-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("A") + ";");
        sb.append("B-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("B") + ";");
        sb.append("C-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("C") + ";");
        sb.append("D-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("D") + ";");
        sb.append("E-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("E") + ";");
        sb.append("F-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("F") + ";");
        sb.append("G-" + DBUtils.getInstance().getCurrentNoAndWaitingNo("G"));
        TransferData.QueueInfoData queueInfoData = new TransferData.QueueInfoData(sb.toString());
        addTransferRequet(queueInfoData, 10);
    }

    /**
     * 添加当前叫号
     */
    public void addCurrentCalledNo(String queuetName, String currentNo) {
        TransferData.CalledNoData calledNoData = new TransferData.CalledNoData(queuetName, currentNo);
        // Each called-number update becomes its own request, so two calls with the same queue and
        // number still produce two requests.
        addTransferRequet(calledNoData, 11);
    }

    /**
     * 添加估清列表
     */
    public void addGuQinglst(List<Soldout> soldoutList) {
        TransferData.GuqingLstData guqingLstData = new TransferData.GuqingLstData(soldoutList);
        addTransferRequet(guqingLstData, 30);
    }

    /**
     * 添加删除消息
     */
    public void addDelete(FileModel fileModel) {
        TransferData.FileDelData fileDelData = new TransferData.FileDelData(fileModel);
        addTransferRequet(fileDelData, 40);
    }

    public void addShopInfo() {
        TransferData.ShopInfoData shopInfoData = new TransferData.ShopInfoData(SassApplication.getInstance().getSassEntity());
        // The whole shop entity is handed to ShopInfoData, so the payload reflects the entity's
        // state at the time of this call.
        addTransferRequet(shopInfoData, 0);
    }

    private void addTransferRequet(TransferData.Data Data, int transferType) {
        TransferRequest<TransferData.Data> transRequetst = new TransferRequest<>();
        // Each request gets a new UUID, so identical payloads still carry distinct unique keys.
        transRequetst.setUniqueKey(CommonTools.getUUID());
        transRequetst.setTransferType(transferType);
        transRequetst.setData(Data);
        // Queueing, ordering and actual sending are left to the concrete addTransferTask.
        addTransferTask(transRequetst);
    }
}
