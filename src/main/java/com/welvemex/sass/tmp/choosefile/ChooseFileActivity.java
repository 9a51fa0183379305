/*
 * Lists the device's images or videos in a grid so the user can pick some for upload. The intent's
 * type extra selects the media kind, which sets the title, the per-pick limit and the MediaStore
 * query run by the loader. Loaded rows are filtered by extension into FileModel objects and handed
 * to the presenter, which owns the list and the adapter. The activity answers the presenter
 * through ChooseFileView, reporting type, cell size and limit and refreshing the grid and the
 * count.
 */
package com.welvemex.sass.tmp.choosefile;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.tmp.FileModel;
import com.welvemex.sass.util.DensityUtil;
import com.welvemex.sass.util.SystemUtils;
import com.welvemex.sass.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseFileActivity extends BaseActivityWrapper<ChooseFilePresenterImpl> implements ChooseFileView {
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_file_num)
    TextView mTvFileNum;

    // 100: images, 101: videos
    private int mType;

    /**
     * Edge length in pixels of one grid cell, computed by initBaseLen and read by the presenter
     * when it first builds the adapter.
     */
    private int mBaseLen;
    /**
     * Largest number of files that may be checked at once: 9 by default, lowered to 3 for videos
     * in initOthers.
     */
    private int mCheckUpper = 9;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_file;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.rel_save, R.id.rel_back, R.id.rel_send})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the save area clears every check without closing the screen.
            case R.id.rel_save:
                presenter.unCheckFiles();
                break;
            case R.id.rel_back:
                ChooseFileActivity.this.finish();
                break;
            case R.id.rel_send:
                presenter.sendCheckedFiles();
                break;
        }
    }

    @Override
    public void dispatchViewUpdate(int state) {

    }

    @Override
    public void showMessage(String message) {
        ToastManager.showShortToast(message);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // A missing extra defaults to 100, so the screen shows images unless the caller passes
        // 101.
        mType = getIntent().getIntExtra("tmp_file_type", 100);
        // Cell size must be set before presenter.getAdapter first runs, because the adapter
        // receives it only once, at construction.
        initBaseLen();
        // Loader id 0 is the only id onCreateLoader answers; any other id would get a null loader.
        getSupportLoaderManager().initLoader(0, null, mLoaderCallback);
        mTvTitle.setText(mType == 100 ? "上传图片" : "上传视频");
        mTvSave.setText("取消");
        if (mType == 101) {
            mCheckUpper = 3;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The column count, 4 on a pad and 3 otherwise, must match the divisor in initBaseLen so
        // cells fill the row width.
        if (SystemUtils.isPad(this)) {
            mRvFiles.setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            mRvFiles.setLayoutManager(new GridLayoutManager(this, 3));
        }
        mRvFiles.setHasFixedSize(true);
        mRvFiles.setAdapter(presenter.getAdapter());
        // Shows a count of 0 until the user checks files.
        setCheckedNumber(0);
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getBaseLen() {
        return mBaseLen;
    }

    @Override
    public int getCheckUpper() {
        return mCheckUpper;
    }

    @Override
    public void notifyUpdate() {
        presenter.getAdapter().notifyDataSetChanged();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void setCheckedNumber(int number) {
        mTvFileNum.setText(String.valueOf(number));
    }

    @Override
    public void finishContext() {
        this.finish();
    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID};

        private final String[] VIDEO_PROJECTION = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media._ID};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 0) {
                // Index 2 of each projection is DATE_ADDED, so the newest files come first.
                return mType == 101 ? new CursorLoader(ChooseFileActivity.this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, VIDEO_PROJECTION[2] + " DESC")
                        : new CursorLoader(ChooseFileActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor leaves the grid untouched.
            if (data != null) {
                List<FileModel> fileModels = new ArrayList<>();
                int dataCount = data.getCount();
                if (dataCount > 0) {
                    data.moveToFirst();
                    do {
                        // Image column constants are used for video rows too; both name the shared
                        // MediaColumns data and display-name columns.
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String fileName = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        if (mType == 100) {
                            // Only paths ending in these lowercase extensions are kept, so a path
                            // ending in .JPG is skipped.
                            if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                                FileModel fileModel = new FileModel();
                                fileModel.setChecked(false);
                                fileModel.setFilePath(path);
                                fileModel.setFileName(fileName);
                                fileModels.add(fileModel);
                            }
                        } else {
                            // Video rows are kept only when their path ends in mp4.
                            if (path.endsWith("mp4")) {
                                FileModel fileModel = new FileModel();
                                fileModel.setChecked(false);
                                fileModel.setFilePath(path);
                                fileModel.setFileName(fileName);
                                fileModels.add(fileModel);
                            }
                        }
                    } while (data.moveToNext());
                }
                // An empty result skips initData, so the files already shown stay as they are.
                if (!fileModels.isEmpty()) {
                    presenter.initData(fileModels);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    private void initBaseLen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Usable width is the screen width minus margin_2 on each side, split by the column count;
        // e.g. 1080 pixels with a 24-pixel margin on a phone gives (1080 - 48) / 3 = 344.
        int widthPixels = displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.margin_2) * 2;
        if (SystemUtils.isPad(this)) {
            mBaseLen = widthPixels / 4;
        } else {
            mBaseLen = widthPixels / 3;
        }
    }
}
