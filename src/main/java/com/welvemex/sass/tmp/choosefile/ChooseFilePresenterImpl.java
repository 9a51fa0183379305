/*
 * Keeps the media files shown in the picker, their checked state and the grid adapter, and applies
 * upload limits. initData drops loaded files whose path is already known to the UploadManager or
 * already listed, appends the rest and refreshes the view. Taps on cells go through
 * setModelChecked, which enforces the per-pick limit. sendCheckedFiles checks totals and size,
 * then posts the checked files on the EventBus.
 */
package com.welvemex.sass.tmp.choosefile;

import com.welvemex.sass.presenter.BasePresenterImpl;
import com.welvemex.sass.tmp.ChooseFileEvent;
import com.welvemex.sass.tmp.FileAdapter;
import com.welvemex.sass.tmp.FileModel;
import com.welvemex.sass.tmp.UploadManager;
import com.welvemex.sass.util.ToastManager;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ChooseFilePresenterImpl extends BasePresenterImpl<ChooseFileView> implements ChooseFIlePresenter {

    /**
     * Files shown in the grid; initData only appends to it, and it is the list the adapter holds.
     */
    private List<FileModel> mFileModels = new ArrayList<>();
    /**
     * Paths to exclude on the next load: upload manager entries plus files already shown.
     */
    private List<FileModel> mFileInDb = new ArrayList<>();
    private FileAdapter mFileAdapter;

    /**
     * Counts of upload manager entries by kind, used for the 10-video and 100-image totals.
     */
    private int mImageNumber;
    private int mVideoNumber;

    @Inject
    public ChooseFilePresenterImpl() {
    }

    public void initData(List<FileModel> fileModels) {
        mFileInDb.clear();
        mFileInDb.addAll(UploadManager.getUploadManager().getFileModels());
        mFileInDb.addAll(UploadManager.getUploadManager().getTmpModels());
        mImageNumber = mVideoNumber = 0;
        // Counting runs before mFileModels is added, so the totals cover only upload manager
        // entries.
        initFileNumberInDb();
        mFileInDb.addAll(mFileModels);

        // skip files that are already queued, uploaded or shown
        Subscription subscription = Observable.from(fileModels)
                .filter(fileModel -> {
                    // With nothing to exclude, every loaded file passes.
                    if (mFileInDb == null || mFileInDb.isEmpty()) {
                        return true;
                    }

                    // Matching is by exact path string, scanned linearly for each loaded file.
                    for (FileModel fileModel1 : mFileInDb) {
                        if (fileModel1.getFilePath().equals(fileModel.getFilePath())) {
                            return false;
                        }
                    }
                    return true;
                })
                .toList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<List<FileModel>>() {
                    @Override
                    public void onCompleted() {
                        view.notifyUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("查询失败，请稍后重试");
                    }

                    @Override
                    public void onNext(List<FileModel> fileModelList) {
                        // toList emits once, so the survivors are appended a single time and the
                        // adapter gets the whole list.
                        mFileModels.addAll(fileModelList);
                        getAdapter().setFileModels(mFileModels);
                    }
                });
        addSubscriber(subscription);
    }

    @Override
    public void unCheckFiles() {
        for (FileModel fileModel : mFileModels) {
            fileModel.setChecked(false);
        }
        view.notifyUpdate();
        view.setCheckedNumber(0);
    }

    @Override
    public void sendCheckedFiles() {
        List<FileModel> list = new ArrayList<>();
        long sizeCount = 0L;
        for (FileModel fileModel : mFileModels) {
            if (fileModel.isChecked()) {
                list.add(fileModel);
                sizeCount += new File(fileModel.getFilePath()).length();
            }
        }

        if (view.getType() == 101) {
            // Videos already counted toward the cap; e.g. 8 existing plus 3 checked is 11, which
            // is rejected.
            if (list.size() + mVideoNumber > 10) {
                view.showMessage("视频文件最多上传10个");
                return;
            }
            // 1024 * 1024 * 1024 is 1073741824 bytes, which still fits in an int before it is
            // compared with the long sum.
            if (sizeCount > 1024 * 1024 * 1024) {
                ToastManager.showShortToast("单次上传不能超过1G");
                return;
            }
        } else {
            if (list.size() + mImageNumber > 100) {
                view.showMessage("图片文件最多上传100个");
                return;
            }
        }

        EventBus.getDefault().post(new ChooseFileEvent(view.getType(), list));
        view.finishContext();
    }

    @Override
    public FileAdapter getAdapter() {
        // Built once on first use, so the view must already be attached and report its cell size.
        if (mFileAdapter == null) {
            mFileAdapter = new FileAdapter(view.getContext(), view.getBaseLen());
            mFileAdapter.setOnClickListener(fileModel -> setModelChecked(fileModel));
        }
        return mFileAdapter;
    }

    private void initFileNumberInDb() {
        for (FileModel fileModel : mFileInDb) {
            // Any path not ending in .mp4 counts as an image.
            if (fileModel.getFilePath().endsWith(".mp4")) {
                mVideoNumber++;
            } else {
                mImageNumber++;
            }
        }
    }

    private void setModelChecked(FileModel fileModel) {
        int checkedNumber = 0;
        for (FileModel model : mFileModels) {
            if (model.isChecked()) {
                checkedNumber++;
            }
        }
        // Only a new check is refused at the limit; unchecking always goes through. E.g. with a
        // limit of 9 and 9 checked, tapping an unchecked file shows the message, while tapping a
        // checked one unchecks it and shows 8.
        if (checkedNumber >= view.getCheckUpper() && !fileModel.isChecked()) {
            view.showMessage(view.getType() == 101 ? "单次最多选择3个视频" : "单次最多选择9张图片");
        } else {
            fileModel.setChecked(!fileModel.isChecked());
            view.notifyUpdate();
            view.setCheckedNumber(fileModel.isChecked() ? checkedNumber + 1 : checkedNumber - 1);
        }
    }
}
