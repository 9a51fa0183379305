/*
 * Runs one download from creation to install. onCreate enqueues the request and stores its id,
 * then checkProgress polls that id every 500 ms on the UI thread and redraws the bar and
 * percentage after each poll. Polling ends in one of two ways: install, which opens the system
 * installer, or onFailed, which shows a toast. Both close the dialog.
 */
package com.welvemex.sass.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.sass.R;
import com.welvemex.sass.util.ToastManager;

/**
 * Downloads the new APK from the update check's address with the system DownloadManager, shows its
 * progress, then hands the file to the system installer. It can't be cancelled while downloading.
 */
public class DownApkDialog extends AlertDialog {
    private final Context mContext;
    private final Uri mUri;
    private DownloadManager mManager;
    /**
     * The id that enqueue returns. checkProgress filters its query by this id, so only this
     * download is read.
     */
    private long mId;
    private ProgressBar mPbDown;
    private TextView mTvProgress;

    public DownApkDialog(Context context, Uri downloadUrl) {
        super(context, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        mContext = context;
        mUri = downloadUrl;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down_apk);
        mPbDown = findViewById(R.id.pb_down);
        mTvProgress = findViewById(R.id.tv_progress);
        mManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(mUri);
        // The file goes to this app's external files Downloads folder under a fixed name.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "sass.apk");
        mId = mManager.enqueue(request);
        // Posting through the view runs checkProgress on the UI thread, where it can update the
        // views directly.
        mPbDown.postDelayed(this::checkProgress, 500);
    }

    private void checkProgress() {
        Cursor c = mManager.query(new DownloadManager.Query().setFilterById(mId));
        // A null cursor, or a cursor with no row because the download was removed, counts as a
        // failure and ends the polling.
        if (c == null) {
            onFailed();
            return;
        }
        try {
            if (!c.moveToFirst()) {
                onFailed();
                return;
            }
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // The size is unknown until the server reports it, so any total of zero or less shows
            // 0. Example: 3,145,728 of 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30. The
            // multiplication is done in long, so it cannot overflow.
            int progress = total > 0 ? (int) (done * 100 / total) : 0;
            mPbDown.setProgress(progress);
            mTvProgress.setText(progress + "%");
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                install(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mManager.getUriForDownloadedFile(mId)
                        : Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))));
            } else if (status == DownloadManager.STATUS_FAILED) {
                onFailed();
            } else {
                // Pending, running and paused downloads all schedule another check 500 ms later.
                mPbDown.postDelayed(this::checkProgress, 500);
            }
        } finally {
            // The finally block closes the cursor on every path, including the early failure
            // return.
            c.close();
        }
    }

    private void install(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
        dismiss();
    }

    private void onFailed() {
        ToastManager.showShortToast("下载失败，请稍后重试");
        dismiss();
    }
}
