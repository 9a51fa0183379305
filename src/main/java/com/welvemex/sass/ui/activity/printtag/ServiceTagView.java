/*
 * A remark panel that shows one checkbox for each tag held by the shared PrintTagManager, plus an
 * edit box for free remark text. Checking a box appends its tag to the remark and unchecking it
 * removes the tag, and every change is pushed to the manager through remarkHolder. Buttons are
 * added in the manager's tag order, and onCheckedStateChanged relies on that order to map a child
 * index back to a tag. checkQueueNo preloads a saved remark for a queue number, and reset and
 * update clear the text and holder. ButterKnife bindings are dropped on detach and restored on
 * attach.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.togglegroup.MultiSelectToggleGroup;
import com.welvemex.sass.util.DensityUtil;

public class ServiceTagView extends FrameLayout implements MultiSelectToggleGroup.OnCheckedStateChangeListener {

    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    @BindView(R.id.edit_remark)
    EditText mEditRemark;

    @BindView(R.id.tg_note)
    MultiSelectToggleGroup mTgNote;

    /**
     * Singleton shared with the manager's other users; the tag list and remark holder live there,
     * not in this view.
     */
    private final PrintTagManager mTagManager = PrintTagManager.getInstance();

    private Unbinder mUnbinder;

    public ServiceTagView(@NonNull Context context) {
        this(context, null);
    }

    public ServiceTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_service_tag, ServiceTagView.this, true);
        // Binding right after inflation fills mTvRemark, mEditRemark and mTgNote, which init then
        // uses.
        mUnbinder = ButterKnife.bind(ServiceTagView.this, view);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached before is bound again, so its fields are set once more.
        if (mUnbinder == null) {
            // Uses this view as the source because the inflated layout was attached as its
            // children.
            mUnbinder = ButterKnife.bind(ServiceTagView.this, ServiceTagView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound view fields until the view is attached again.
        mUnbinder.unbind();
        mUnbinder = null;
    }

    @Override
    public void onCheckedStateChanged(MultiSelectToggleGroup group, int checkedId, boolean isChecked) {
        // 获取被点击复选框在MultiSelectToggleGroup中的索引
        int index = mTgNote.indexOfChild(mTgNote.findViewById(checkedId));
        if (index >= 0) {
            // Assumes the manager's list still matches the children in order; update rebuilds the
            // buttons after the list changes.
            PrintTag printTag = mTagManager.getTags().get(index);
            String tag = printTag.getTag();
            if (isChecked) {
                append(tag);
            } else {
                remove(tag);
            }
        }
    }

    public String getContent() {
        return mEditRemark.getText().toString();
    }

    public void addTextWatcher() {
        mEditRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for the setText calls in append, remove, reset and checkQueueNo, not
                // only for typing. Each call to addTextWatcher adds another watcher.
                mTagManager.remarkHolder(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void update() {
        // Rebuilds the buttons from the current tag list; the group listener set in init stays
        // registered.
        mTgNote.removeAllViews();
        for (PrintTag tag : mTagManager.getTags()) {
            CheckBox button = buildButton(getContext(), tag.getTag());
            mTgNote.addView(button);
        }
        mEditRemark.setText("");
        mTagManager.clearHolder();
    }

    public void reset() {
        mEditRemark.setText("");
        mTagManager.clearHolder();

        // 逐个重置checkbox状态
        for (int i = 0, count = mTgNote.getChildCount(); i < count; i++) {
            View view = mTgNote.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox button = (CheckBox) view;
                button.setChecked(false);
                button.setTextColor(ContextCompat.getColor(ServiceTagView.this.getContext(), R.color.light_grey));
            }
        }

        // Registers the listener again in case checkQueueNo or another caller left it cleared.
        mTgNote.setOnCheckedChangeListener(this);
    }

    public void checkQueueNo(String queueNo) {
        // 先取消监听
        mTgNote.setOnCheckedChangeListener(null);
        // 查找队列号是否存在备注
        String queueTag = mTagManager.getQueueTag(queueNo);
        // 队列号存在备注时，设置到编辑框，并勾选对应标签
        if (!TextUtils.isEmpty(queueTag)) {
            mEditRemark.setText(queueTag);
            for (int i = 0, count = mTgNote.getChildCount(); i < count; i++) {
                View view = mTgNote.getChildAt(i);
                if (view instanceof CheckBox) {
                    CheckBox button = (CheckBox) view;
                    String buttonText = button.getText().toString();
                    // Matching is by substring, so a remark "AB C" checks boxes labelled "AB",
                    // "A", "B" and "C".
                    if (queueTag.contains(buttonText)) {
                        button.setChecked(true);
                        button.setTextColor(ContextCompat.getColor(ServiceTagView.this.getContext(), R.color.colorAccent));
                    }
                }
            }
        }
        mTgNote.setOnCheckedChangeListener(this);
    }

    private void init() {
        // Adds buttons in the manager's tag order, which onCheckedStateChanged depends on.
        for (PrintTag tag : mTagManager.getTags()) {
            CheckBox button = buildButton(getContext(), tag.getTag());
            mTgNote.addView(button);
        }
        mTgNote.setOnCheckedChangeListener(this);
    }

    private void append(String tag) {
        String content = mEditRemark.getText().toString();
        // A space separates tags only when text is already present: "" plus "B" gives "B", and "A"
        // plus "B" gives "A B".
        if (!TextUtils.isEmpty(content)) {
            content += " ";
        }
        content += tag;
        mEditRemark.setText(content);
        mTagManager.remarkHolder(content);
    }

    private void remove(String tag) {
        String content = mEditRemark.getText().toString();
        // 前后空格
        String condition = condition(tag, true, true);
        if (content.contains(condition)) {
            content = content.replace(condition, " ");
        }
        // 前有空格
        condition = condition(tag, true, false);
        if (content.contains(condition)) {
            content = content.replace(condition, "");
        }
        // 后有空格
        condition = condition(tag, false, true);
        if (content.contains(condition)) {
            content = content.replace(condition, "");
        }
        // 前后无空格
        condition = condition(tag, false, false);
        if (content.contains(condition)) {
            content = content.replace(condition, " ");
        }
        mEditRemark.setText(content);
        mTagManager.remarkHolder(content);
    }

    /**
     * Builds the search string; for example, tag B with both flags true gives " B ".
     */
    private String condition(String tag, boolean needSpaceLeft, boolean needSpaceRight) {
        String left = needSpaceLeft ? " " : "";
        String right = needSpaceRight ? " " : "";
        String condition = left + tag + right;
        return condition;
    }

    private CheckBox buildButton(final Context context, String text) {
        CheckBox button = new CheckBox(context);
        int margin = 4;
        // `RadioGroup.LayoutParams`与`LinearLayout.LayoutParam`等价
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 30));
        lp.setMargins(0, 0, DensityUtil.dip2px(context, margin), DensityUtil.dip2px(context, margin));
        button.setLayoutParams(lp);
        button.setText(text);
        button.setMinimumWidth(DensityUtil.dip2px(context, 50));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setGravity(Gravity.CENTER);
        // 不使用默认的checkbox样式：传递空的Drawable对象
        button.setButtonDrawable(new StateListDrawable());
        button.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
        button.setBackgroundResource(R.drawable.selector_printtag_bg);
        // 间距
        int padding = 8;
        button.setPadding(DensityUtil.dip2px(context, padding), 0, DensityUtil.dip2px(context, padding), 0);
        // Keeps the text color in step with a user click: accent when checked, light grey when
        // not.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox btn = (CheckBox) v;
                    if (btn.isChecked()) {
                        btn.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    } else {
                        btn.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                    }
                }
            }
        });
        return button;
    }
}
