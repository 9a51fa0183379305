/*
 * Runs one shared queue that sends FileModels one at a time to the ip and file port held by
 * SassApplication's TV bean. mFileModels holds waiting and in-progress files, and mTmpModels holds
 * files already sent or attempted. mExcute lets checkCondition start a send only when none is
 * marked running; checkCondition, startSend and handelNext then pass control around that loop
 * until the queue is empty. onStart reloads saved models through LitePal, addTask and delete
 * change the queue, and release cancels work and saves everything. State changes are posted as
 * ProgressEvents on the default EventBus.
 */
package com.welvemex.sass.tmp;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UploadManager {
    private List<FileModel> mFileModels = new ArrayList<>();
    private List<FileModel> mTmpModels = new ArrayList<>();
    /**
     * Set while a send is marked running; it is cleared when the queue runs dry, when a file
     * finishes, on release, and when the running file is deleted.
     */
    protected boolean mExcute;
    /**
     * Holds the load and send subscriptions so unSubscriber can cancel them together;
     * addSubscriber creates it when first needed.
     */
    private CompositeSubscription compositeSubscription;

    private static UploadManager mUploadManager;

    private UploadManager() {
    }

    /**
     * Creates the instance on the first call; every caller then shares it and its two lists.
     */
    public static UploadManager getUploadManager() {
        if (mUploadManager == null) {
            synchronized (SunmiManager.class) {
                if (mUploadManager == null) {
                    mUploadManager = new UploadManager();
                }
            }
        }
        return mUploadManager;
    }

    /**
     * Both getters return the live lists, not copies.
     */
    public List<FileModel> getFileModels() {
        return mFileModels;
    }

    public List<FileModel> getTmpModels() {
        return mTmpModels;
    }

    public void setExcute(boolean excute) {
        mExcute = excute;
    }

    /**
     * Removes the file with a matching path from both lists and deletes its saved row. If that
     * file is being sent (state 1), all subscriptions are cancelled first, which also stops a load
     * still in progress. checkCondition then starts the next queued file if nothing is running.
     */
    public void delete(FileModel model) {
        for (FileModel file : mTmpModels) {
            if (model.getFilePath().equals(file.getFilePath())) {
                mTmpModels.remove(file);
                file.delete();
                break;
            }
        }
        for (FileModel file : mFileModels) {
            if (model.getFilePath().equals(file.getFilePath())) {
                if (file.getState() == 1) {
                    unSubscriber();
                    // the cancelled upload never reaches handelNext, so free the queue here
                    setExcute(false);
                }
                mFileModels.remove(file);
                file.delete();
                break;
            }
        }
        checkCondition();
    }

    public void onStart() {
        // Both lists are cleared before reloading so saved models are not added a second time.
        mFileModels.clear();
        mTmpModels.clear();
        loadTask();
    }

    public void addTasks(List<FileModel> models) {
        for (FileModel model : models) {
            addTask(model);
        }
    }

    public void addTask(FileModel model) {
        // Nothing is queued unless the REMOTE_TV_SWITCH preference is true; it defaults to false.
        if (!SPUtils.getBooleanFromSP("REMOTE_TV_SWITCH", false)) return;
        // A file found in the finished list is taken out of it and reset to state 0 so it is sent
        // again; the incoming model object takes its place.
        for (FileModel file : mTmpModels) {
            if (model.getFilePath().equals(file.getFilePath())) {
                mTmpModels.remove(file);
                if (model.getState() != 0) {
                    model.setState(0);
                }
                break;
            }
        }
        // Only state 0 models are queued, and a path already in the queue is ignored. For example,
        // adding a state 2 file that is not in mTmpModels does nothing.
        if (model.getState() == 0) {
            for (FileModel file : mFileModels) {
                if (model.getFilePath().equals(file.getFilePath())) {
                    return;
                }
            }
            mFileModels.add(model);
            checkCondition();
        }
    }

    /**
     * The running file is marked failed (2) so the next load retries it, every model in both lists
     * is saved, and both lists are emptied; mExcute is reset so a later addTask or onStart can
     * start sending again.
     */
    public void release() {
        unSubscriber();
        for (FileModel model : mFileModels) {
            if (model.getState() == 1) {
                model.setState(2);
            }
            model.save();
        }
        for (FileModel model : mTmpModels) {
            model.save();
        }
        mFileModels.clear();
        mTmpModels.clear();
        setExcute(false);
    }

    private void loadTask() {
        // findAll runs right here while the Observable is built, because it is an argument to
        // just, before any scheduler applies.
        Subscription subscription = Observable.just(DataSupport.findAll(FileModel.class))
                .filter(list -> list != null)
                .flatMap(list -> Observable.from(list))
                .map(model -> {
                    // Failed or interrupted uploads from an earlier run are reset to waiting and
                    // saved, so they are sent again.
                    if (model.getState() == 2 || model.getState() == 1) {
                        model.setState(0);
                        model.save();
                    }
                    return model;
                })
                .doOnNext(model -> {
                    // State 3 files are complete and go to the finished list; every other file is
                    // queued.
                    if (model.getState() == 3) {
                        mTmpModels.add(model);
                    } else {
                        mFileModels.add(model);
                    }
                })
                .toList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<List<FileModel>>() {
                    @Override
                    public void onCompleted() {
                        // Sending starts only after the whole load has finished, which is after
                        // onNext.
                        UploadManager.this.checkCondition();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<FileModel> models) {
                        // Posts a single ProgressEvent carrying null once every loaded model has
                        // been sorted into a list.
                        EventBus.getDefault().post(new ProgressEvent(null));
                    }
                });
        addSubscriber(subscription);
    }

    private void checkCondition() {
        if (!mExcute) {
            setExcute(true);
            startSend();
        }
    }

    private void startSend() {
        // An empty queue ends the loop and frees mExcute, so the next addTask starts a new one.
        if (mFileModels.isEmpty()) {
            setExcute(false);
            return;
        }
        // The head of the queue is sent; it stays in mFileModels, marked in progress (1), until
        // handelNext moves it.
        FileModel model = mFileModels.get(0);
        model.setState(1);
        Subscription subscription = Observable.just(model)
                .map(file -> {
                    // An IOException from creating or sending is caught and gives false, so the
                    // file ends up failed through onNext rather than onError.
                    Boolean b = false;
                    try {
                        SendFile send = new SendFile(SassApplication.getInstance().getTvIpPortBean().getIp(),
                                SassApplication.getInstance().getTvIpPortBean().getFilePort());
                        b = send.send(model);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return b;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the final state is already set when the file moves
                        // to the finished list.
                        handelNext(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any other error also marks the file failed and moves on to the next
                        // file.
                        model.setState(2);
                        EventBus.getDefault().post(new ProgressEvent(model));
                        handelNext(model);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a successful send is saved here; a state 2 file stays unsaved until
                        // release saves it.
                        model.setState(aBoolean ? 3 : 2);
                        if (aBoolean) {
                            model.save();
                        }
                        EventBus.getDefault().post(new ProgressEvent(model));
                    }
                });
        addSubscriber(subscription);
    }


    /**
     * Moves a finished file, whether sent or failed, to mTmpModels and frees mExcute so
     * checkCondition sends the next one. For example, with the queue [A, B]: A finishes and is
     * moved, then B starts; when B finishes the queue is empty and startSend clears mExcute.
     */
    private void handelNext(FileModel model) {
        mFileModels.remove(model);
        mTmpModels.add(model);
        setExcute(false);
        checkCondition();
    }

    protected void addSubscriber(Subscription subscription) {
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeSubscription();
        }
        this.compositeSubscription.add(subscription);
    }

    /**
     * Cancels every load and send added so far; a cancelled send never reaches handelNext.
     */
    protected void unSubscriber() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.unsubscribe();
            // an unsubscribed composite cancels everything added later, so start a fresh one next time
            this.compositeSubscription = null;
        }
    }
}
