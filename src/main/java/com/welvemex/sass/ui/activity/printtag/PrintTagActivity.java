/*
 * Edits a list of print tags and an on/off switch backed by the PrintTagManager singleton.
 * onCreate binds views, then init sets the toggle from the manager and gives the manager's tags to
 * a PrintTagAdapter. The adapter calls back here through OnEditListener for add, edit and delete.
 * Both the back key and the title back icon go through saveTag. saveTag writes the adapter's tags
 * to the manager, posts a PrintTagChangeEvent if anything was marked changed, and finishes.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.activity.BaseNewActivity;
import com.welvemex.sass.base.newbase.ui.view.ImgCheckView;
import com.welvemex.sass.base.newbase.ui.view.ImgClickView;
import com.welvemex.sass.ui.widget.ToggleButton;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

public class PrintTagActivity extends BaseNewActivity implements PrintTagAdapter.OnEditListener {

    private final static String TAG = PrintTagActivity.class.getSimpleName();
    @BindView(R.id.iv_title_left)
    ImgClickView mIvTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    ImgCheckView mIvTitleRight;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.toggle_printtag)
    ToggleButton mTogglePrinttag;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private PrintTagAdapter mAdapter;
    private final PrintTagManager mTagManager = PrintTagManager.getInstance();
    /**
     * Set by any toggle, add, edit or delete callback and never reset; it decides only whether the
     * change event is posted.
     */
    private boolean mHasChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_tag);
        // Binding must follow setContentView so the views exist, and init relies on the bound
        // fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        // Default back handling is replaced; saveTag calls finish itself.
        saveTag();
    }

    @OnClick(R.id.iv_title_left)
    void onBackClick(View v) {
        saveTag();
    }


    @Override
    public void onAdd() {
        // The adapter decides the limit; when it reports over size, no dialog opens and the flag
        // stays unchanged.
        if (mAdapter.isOverSize()) {
            ToastManager.showShortToast("最多添加五个打印标签");
        } else {
            final PrintTagDailog dialog = new PrintTagDailog(this);
            dialog.setListener(new PrintTagDailog.OnFinishListener() {
                @Override
                public void onFinish(Dialog dialog, String tag) {
                    // The flag is set only inside onFinish, so a dialog closed any other way
                    // leaves the list and the flag untouched.
                    mHasChange = true;
                    dialog.dismiss();
                    mAdapter.add(new PrintTag(tag));
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onDel(PrintTag tag) {
        // Only records the change; this method does not touch the list itself.
        mHasChange = true;
    }

    @Override
    public void onEdit(final PrintTag tag) {
        final PrintTagDailog dialog = new PrintTagDailog(this, tag.getTag());
        dialog.setListener(new PrintTagDailog.OnFinishListener() {
            @Override
            public void onFinish(Dialog dialog, String tag1) {
                mHasChange = true;
                dialog.dismiss();
                // The tag object passed in is updated in place, and change then tells the adapter
                // about it.
                tag.setTag(tag1);
                mAdapter.change(tag);
            }
        });
        dialog.show();
    }

    private void init() {
        initView();
        initRv();
    }

    private void initView() {
        mTvTitle.setText("打印标签设置");
        // The initial state is applied before the listener is attached, so it never reaches
        // onToggle, marks a change or calls the manager.
        if (mTagManager.isOpen()) {
            mTogglePrinttag.toggleOn();
        } else {
            mTogglePrinttag.toggleOff();
        }
        mTogglePrinttag.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mHasChange = true;
                // The manager is updated at once on each toggle, not deferred to saveTag.
                mTagManager.toggle(on);
            }
        });
    }

    private void initRv() {
        mAdapter = new PrintTagAdapter();
        mAdapter.setTags(mTagManager.getTags());
        mAdapter.setListener(this);
        // The list's own size does not depend on its contents, which allows RecyclerView to skip
        // relayouts when items change.
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
    }

    private void saveTag() {
        Log.d(TAG, "saveTag: " + mAdapter.getTags());
        // Tags are written back on every exit, even without changes; only the event depends on
        // mHasChange.
        mTagManager.setTags(mAdapter.getTags());
        if (mHasChange) {
            EventBus.getDefault().post(new BaseEvent.PrintTagChangeEvent());
        }
        finish();
    }
}
