/*
 * Streams image files over a single TCP socket opened in the constructor. send writes a frame made
 * of "image:", the file name, "?", the length as eight bytes, the raw bytes and finally "over",
 * updating the model's progress and posting ProgressEvents on EventBus. check runs a one-second
 * RxJava timer that watches progressMarker and closes the connection when it stalls. The marker
 * fields are shared between the sending thread and the timer's scheduler thread.
 */
package com.welvemex.sass.tmp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** 文件传输 */
public class SendFile {

    private final String IMAGE_START = "image:";
    private final String MESSAGE_END = "over";
    private final String FILE_NAME_END = "?";
    private       Socket socket;
    private       OutputStream os;
    private CompositeSubscription compositeSubscription;
    private long progressMarker;
    private long lastProgressMarker;
    private int  stalledCount;

    public SendFile(String ip, int port) throws IOException {
        socket = new Socket(ip, port);
        os = socket.getOutputStream();
    }

    public boolean send(FileModel model) {
        InputStream is = null;
        try {
            File imageFile = new File(model.getFilePath());
            is = new FileInputStream(imageFile);
            long length = imageFile.length();// 获取文件大小
            System.out.println("图片长度：" + length);
            // getBytes uses the platform default charset, so a non-ASCII file name is sent in that
            // encoding.
            os.write(IMAGE_START.getBytes()); // 标识头部
            os.write(imageFile.getName().getBytes());// 图片名称
            os.write(FILE_NAME_END.getBytes());//图片名称后注明文件名结束
            // The length follows the "?" at a fixed width of eight big-endian bytes.
            byte[] temp = longToBytes(length);
            os.write(temp);  // 写入长度信息
            byte[] bytes = new byte[1024];
            long count = 0L;
            int len = 0;
            // Starting the marker at 1 makes the first tick of the first send differ from
            // lastProgressMarker's initial 0.
            progressMarker = 1L;
            check();
            // For an empty file the first read returns -1, so the loop and its division by length
            // never run.
            while ((len = is.read(bytes)) > 0) {
                os.write(bytes, 0, len);// 写入二进制数据
                count += len;
                // Example: for a 2048-byte file the first 1024-byte chunk gives 1024*100/2048 =
                // 50; an event is posted only when this truncated percent rises.
                int progress = (int) (count * 100 / length);
                if (progress - model.getProgress() > 0) {
                    model.setProgress(progress);
                    EventBus.getDefault().post(new ProgressEvent(model));
                }
                progressMarker = count;
            }
            // The completion event is posted before the end marker is written, so listeners can
            // see 100 even if writing "over" fails and send returns false.
            model.setState(3);
            model.setProgress(100);
            EventBus.getDefault().post(new ProgressEvent(model));
            os.write(MESSAGE_END.getBytes());// 标识尾部
            return true;
        } catch (Exception e) {
            // Any failure lands here and yields false, including the exception a blocked write
            // throws when a timeout's close() shuts the socket.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    public void close() {
        unSubscriber();
        try {
            os.close();
            socket.close();
        } catch (Exception e) {
        }
    }

    public static byte[] longToBytes(long num) {
        byte[] byteNum = new byte[8];
        for (int ix = 0; ix < 8; ++ix) {
            // offset runs 56, 48, and so on down to 0, so the highest byte comes first: 1024
            // becomes 00 00 00 00 00 00 04 00.
            int offset = 64 - (ix + 1) * 8;
            byteNum[ix] = (byte) ((num >> offset) & 0xff);
        }
        return byteNum;
    }

    // 每秒检查一次传输进度，连续5次无进展则视为超时并关闭连接
    private void check() {
        // An exception thrown inside doOnNext is delivered to onError, which is how a stall
        // becomes a call to close().
        Subscription subscription = Observable.interval(1000l, 1000l, TimeUnit.MILLISECONDS)
                .doOnNext(time -> {
                    if (lastProgressMarker == progressMarker) {
                        stalledCount++;
                    } else {
                        stalledCount = 0;
                        lastProgressMarker = progressMarker;
                    }
                    if (stalledCount == 5) {
                        throw new RuntimeException("time out");
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        close();
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
        addSubscriber(subscription);
    }

    protected void addSubscriber(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    protected void unSubscriber() {
        if (compositeSubscription != null) {
            // A CompositeSubscription stays unsubscribed, and RxJava unsubscribes at once anything
            // added to it later.
            compositeSubscription.unsubscribe();
        }
    }
}
