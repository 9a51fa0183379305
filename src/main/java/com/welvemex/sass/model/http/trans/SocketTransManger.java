/*
 * Queues transfer requests for a TV and sends them over a TCP connection one at a time, always the
 * list head, each on a new thread. A reply reaching the client's onReceive is parsed into a
 * TransferResult and passed to handleNext, which matches it to a queued request by unique key,
 * removes that request and starts the next send. The shared execute flag marks that a send is
 * awaiting its reply. checkTransferCondition therefore starts a send only when connected and idle,
 * and reconnects otherwise. On connect, more tasks are added and sending resumes; on disconnect or
 * a failed connect, a head request whose type's tens digit is 2 or 4 is dropped with an event.
 */
package com.welvemex.sass.model.http.trans;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.callback.event.TvParamSetEvent;
import com.welvemex.sass.callback.event.TvSocketConnectEvent;
import com.welvemex.sass.model.transfer.TransferRequest;
import com.welvemex.sass.model.transfer.TransferResult;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocketTransManger extends SocketTransHelper {

    private static final String TAG = SocketTransManger.class.getSimpleName();

    private static SocketTransManger mTransferManger;

    /**
     * Pending requests in send order; index 0 is the one being sent, and it leaves the list only
     * when its reply arrives or the connection is lost.
     */
    private List<TransferRequest> mTransferRequestLst = new ArrayList<>();

    private TcpClient mTcpClient = new TcpClient() {
        @Override
        public void onConnect(SocketTransceiver transceiver) {
            System.out.println("SocketTransManger.onConnect");

            setLoadingVisibility(false);
            EventBus.getDefault().post(new TvSocketConnectEvent(true));

            // 添加店铺信息
            addShopInfo();

            // 添加登陆操作
            addLoginAuthTask();

            // 当前叫号信息
            addCurrentQueueInfoTask();

            // 立即发送
            checkTransferCondition();
        }

        @Override
        public void onDisconnect(SocketTransceiver transceiver) {
            System.out.println("SocketTransManger.onDisconnect");

            setLoadingVisibility(false);
            EventBus.getDefault().post(new TvSocketConnectEvent(false));

            // 1.检测是否有未完成任务
            if (mExcute) {
                checkUnFinishedTask(false);
            }
            // 2.恢复状态
            setExcute(false);
        }

        @Override
        public void onConnectFailed() {
            System.out.println("SocketTransManger.onConnectFailed");
            setLoadingVisibility(false);
            EventBus.getDefault().post(new TvSocketConnectEvent(false));

            // 1.恢复状态
            setExcute(false);
            // 2.检测是否有未完成任务
            checkUnFinishedTask(false);
        }

        // 接收消息并解析
        @Override
        public void onReceive(SocketTransceiver transceiver, String param) {
            System.out.println("SocketTransManger.onReceive--->" + param);
            setLoadingVisibility(false);
            // If Gson yields null, for example for an empty message, handleNext drops the head
            // request so the queue still advances.
            TransferResult transferResult = getGson().fromJson(param, TransferResult.class);
            handleNext(transferResult);
        }
    };

    public static SocketTransManger getInstance() {
        if (mTransferManger == null) {
            synchronized (SocketTransManger.class) {
                if (mTransferManger == null) {
                    mTransferManger = new SocketTransManger();
                }
            }
        }
        return mTransferManger;
    }

    @Override
    public void connect(String IP, int Port) {
        setLoadingVisibility(true);
        mTcpClient.connect(IP, Port);
    }

    @Override
    public synchronized void addTransferTask(TransferRequest transferTask) {
        // 判断TV数据显示就打开，不用就关闭
        if (!SPUtils.getBooleanFromSP("REMOTE_TV_SWITCH", false)) return;

        // A queued task of the same type is replaced, so only the latest request per type is sent.
        // The scan starts at 1, so the head, which may already be on the wire, is never
        // overwritten; a task of the head's type is appended instead.
        boolean need = false;
        for (int i = 1; i < mTransferRequestLst.size(); i++) {
            if (mTransferRequestLst.get(i).getTransferType() == transferTask.getTransferType()) {
                mTransferRequestLst.set(i, transferTask);
                need = true;
                break;
            }
        }
        if (!need) {
            mTransferRequestLst.add(transferTask);
        }
        checkTransferCondition();
    }

    @Override
    protected synchronized void checkTransferCondition() {
        if (isConnected()) {
            if (!mExcute) {
                setExcute(true);
                startTransferTask();
            }
        } else {
            // When disconnected, clear the flag and reconnect; the connect callback calls back in
            // here to start sending.
            setExcute(false);
            connect();
        }
    }

    @Override
    protected synchronized void startTransferTask() {
        if (mTransferRequestLst.isEmpty()) {
            setExcute(false);
        } else {
            setExcute(true);
            final TransferRequest task = mTransferRequestLst.get(0);
            // A tens digit of 2 or 4 (e.g. type 42 gives 42 / 10 = 4) marks requests that show the
            // loading indicator while awaiting their reply.
            if (task.getTransferType() / 10 == 2 || task.getTransferType() / 10 == 4) {
                setLoadingVisibility(true);
            }
            // Sending on a new thread releases this method's lock without waiting on the socket
            // write.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    mTcpClient.getTransceiver().send(getGson().toJson(task));
                }
            }
                    .

                            start();
        }
    }

    @Override
    protected synchronized void handleNext(TransferResult param) {
        if (param != null) {
            TransferRequest transferTask = null;
            if (!mTransferRequestLst.isEmpty()) {
                // A reply usually belongs to the head; the full scan covers replies to other
                // queued requests.
                if (param.getUniqueKey().equals(mTransferRequestLst.get(0).getUniqueKey())) {
                    transferTask = mTransferRequestLst.get(0);
                } else {
                    for (TransferRequest transTask : mTransferRequestLst) {
                        if (param.getUniqueKey().equals(transTask.getUniqueKey())) {
                            transferTask = transTask;
                            break;
                        }
                    }
                }
            }

            if (transferTask != null) {
                // Requests whose type's tens digit is 2 or 4 report their outcome either way and
                // are removed even on failure.
                if (transferTask.getTransferType() / 10 == 2 || transferTask.getTransferType() / 10 == 4) {
                    EventBus.getDefault().post(new TvParamSetEvent(param.isSuccess(), transferTask));
                }
                if (param.isSuccess()){
                    mTransferRequestLst.remove(transferTask);
                }else{
                    if (transferTask.getTransferType() / 10 == 2 || transferTask.getTransferType() / 10 == 4) {
                        mTransferRequestLst.remove(transferTask);
                    } else {
                        // A refused task stays at the head and goes again with the next trigger (a new
                        // task or a reconnect), not at once.
                        setExcute(false);
                        return;
                    }
                }
            } else {
                //当返回的参数都不包含我们定位的参数时，执行保护性移除
                if (!mTransferRequestLst.isEmpty()) {
                    // A reply whose key matches no queued request still drops the head, so an
                    // unmatched reply cannot stall the queue.
                    mTransferRequestLst.remove(0);
                }
            }
        } else {
            // 执行保护性移除
            if (!mTransferRequestLst.isEmpty()) {
                // A null result also drops the head, for the same reason.
                mTransferRequestLst.remove(0);
            }
        }

        // 下一条传送
        setExcute(false);
        // Clearing the flag first lets startTransferTask send the new head, or stay idle if the
        // list is empty.
        startTransferTask();
    }

    @Override
    protected void disconnect() {
        mTcpClient.disconnect();
    }

    @Override
    protected boolean isConnected() {
        return mTcpClient.isConnected();
    }

    @Override
    protected void release() {
        disconnect();
        // With both references cleared, getInstance builds a fresh manager on its next call; this
        // instance has no client left afterward.
        mTransferRequestLst.clear();
        mTcpClient = null;
        mTransferManger = null;
    }

    @Override
    protected void connect() {
        setLoadingVisibility(false);
        // Reconnects using the IP and data port of the stored TV address.
        mTcpClient.connect(getTvIpPortBean().getIp(), getTvIpPortBean().getDataPort());
    }

    /**
     * 断线时做处理
     */
    private synchronized void checkUnFinishedTask(boolean reset) {
        // Only a head whose type's tens digit is 2 or 4 is dropped, and its event carries reset as
        // the success flag (false for both callers). Other types stay queued and are resent after
        // a reconnect.
        if (!mTransferRequestLst.isEmpty()) {
            final TransferRequest transferTask = mTransferRequestLst.get(0);
            if (transferTask.getTransferType() / 10 == 2 || transferTask.getTransferType() / 10 == 4) {
                mTransferRequestLst.remove(0);
                EventBus.getDefault().post(new TvParamSetEvent(reset, transferTask));
            }
        }
    }

    private void setLoadingVisibility(final boolean show) {
        // Nothing happens without a current activity; otherwise the change is posted to that
        // activity's UI thread.
        if (SassActivityManager.getInstance().getCurrentActivity() != null) {
            SassActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.setLoadingVisible(SassActivityManager.getInstance().getCurrentActivity(), show);
                }
            });
        }
    }

}
