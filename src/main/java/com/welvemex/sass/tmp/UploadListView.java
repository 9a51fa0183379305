/*
 * A custom LinearLayout that inflates its own layout, binds two pick buttons and a RecyclerView,
 * and rebuilds the list from UploadManager's two lists whenever an event or a tap changes them.
 * While attached it is registered on EventBus and UploadManager is started; on detach it
 * unregisters and releases UploadManager. mDeleting remembers the last file that was opened or
 * sent for deletion, and the next successful type-40 reply removes that file.
 */
package com.welvemex.sass.tmp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.event.TvParamSetEvent;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.tmp.choosefile.ChooseFileActivity;
import com.welvemex.sass.tmp.largepic.LargePicActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The TV files list of the remote TV screen: picks pictures or videos to push to the TV, shows
 * UploadManager's queue and finished files, re-sends failed ones, opens a picture in LargePicActivity
 * and deletes a video; a file leaves the list once the TV confirms its deletion.
 */
public class UploadListView extends LinearLayout implements UploadAdapter.OnClickListener {
    private final UploadAdapter mAdapter;
    /**
     * Holds one pending file only; a later open or delete tap replaces it before any reply
     * arrives.
     */
    private FileModel mDeleting;

    public UploadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_upload_list, this, true);
        findViewById(R.id.btn_pick_image).setOnClickListener(v -> choose(TmpConstant.TMP_TYPE_IMAGE));
        findViewById(R.id.btn_pick_video).setOnClickListener(v -> choose(TmpConstant.TMP_TYPE_VIDEO));
        RecyclerView rv = findViewById(R.id.rv_upload);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Turned off so the list scrolls smoothly inside an outer scrolling parent.
        rv.setNestedScrollingEnabled(false);
        // The context must be an Activity, or this cast throws ClassCastException.
        mAdapter = new UploadAdapter((Activity) context);
        mAdapter.setOnClickListener(this);
        rv.setAdapter(mAdapter);
    }

    private void choose(int type) {
        getContext().startActivity(new Intent(getContext(), ChooseFileActivity.class)
                .putExtra(TmpConstant.TMP_FILE_TYPE, type));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are only received while attached, matching the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        UploadManager.getUploadManager().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // UploadManager is released on every detach and restarted by onStart on the next attach.
        UploadManager.getUploadManager().release();
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseFile(ChooseFileEvent event) {
        UploadManager.getUploadManager().addTasks(event.getModels());
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(ProgressEvent event) {
        refresh();
    }

    /** 40: a file deleted on the TV */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvResult(TvParamSetEvent event) {
        // Needs all three conditions: a delete reply, a success, and a file awaiting deletion.
        // Other TV replies are ignored.
        if (event.getTask().getTransferType() == 40 && event.isResult() && mDeleting != null) {
            UploadManager.getUploadManager().delete(mDeleting);
            mDeleting = null;
            refresh();
        }
    }

    private void refresh() {
        // The list is rebuilt from scratch: finished files first, then the upload queue, which
        // sets the display order.
        mAdapter.getModels().clear();
        mAdapter.addModels(UploadManager.getUploadManager().getFileModels());
        mAdapter.addModels(UploadManager.getUploadManager().getTmpModels());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemReup(FileModel bean) {
        // The failed file is queued again as it is, keeping its path and name.
        UploadManager.getUploadManager().addTask(bean);
        refresh();
    }

    @Override
    public void onItemGo(FileModel bean) {
        // Opening a picture also marks it as pending, so a successful type-40 reply arriving
        // afterwards removes this file from the list.
        mDeleting = bean;
        getContext().startActivity(new Intent(getContext(), LargePicActivity.class)
                .putExtra(TmpConstant.TMP_FILE_PATH, bean.getFilePath())
                .putExtra(TmpConstant.TMP_FILE_NAME, bean.getFileName()));
    }

    @Override
    public void onItemDel(FileModel bean) {
        mDeleting = bean;
        // The file stays in the list until onTvResult sees a successful reply from the TV.
        SocketTransManger.getInstance().addDelete(bean);
    }
}
