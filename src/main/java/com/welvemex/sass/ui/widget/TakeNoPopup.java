/*
 * Shows a full-screen popup for taking a queue number, where the user enters a party size and an
 * optional phone number through an on-screen keypad grid and plus/minus buttons. The constructor
 * inflates and binds the layout, builds the PopupWindow, then runs initData, initView and
 * initEvent in that order. Several pieces of state are shared: editState chooses which text view
 * keypad input edits, upLimit caps the party size, and mType holds the letter of the checked
 * table-type radio button. Every change to the party size goes through updateTableType, which
 * checks the matching radio button and refreshes the plus/minus icons. show resets both inputs
 * before each display.
 */
package com.welvemex.sass.ui.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.adapter.PerNumAdapter;
import com.welvemex.sass.ui.iView.MainView;
import com.welvemex.sass.util.ToastManager;

public class TakeNoPopup {

    /**
     * ButterKnife assigns these view fields in the constructor; they are package-visible so the
     * binder can set them.
     */
    @BindView(R.id.iv_num_dec)
    ImageView mIvNumDec;
    @BindView(R.id.iv_num_inc)
    ImageView mIvNumInc;
    @BindView(R.id.gv_num)
    GridView mGvNum;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.fra_root)
    FrameLayout mFraRoot;
    @BindView(R.id.lin_container)
    LinearLayout mLinContainer;
    @BindView(R.id.rb_add_a)
    RadioButton mRbAddA;
    @BindView(R.id.rb_add_b)
    RadioButton mRbAddB;
    @BindView(R.id.rb_add_c)
    RadioButton mRbAddC;
    @BindView(R.id.rb_add_d)
    RadioButton mRbAddD;
    /**
     * The two values of editState: PERSON routes keypad input to the party size, PHONE routes it
     * to the phone number.
     */
    private static final int EDIT_STATE_PERSON = 1;
    private static final int EDIT_STATE_PHONE = 0;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.fra_phone_num)
    FrameLayout mFraPhoneNum;
    @BindView(R.id.tv_dinning_num)
    TextView mTvDinningNum;
    @BindView(R.id.fra_per_num)
    FrameLayout mFraPerNum;
    @BindView(R.id.rg_take_no)
    RadioGroup mRgTakeNo;

    /**
     * The same object as mainView, cast. The constructor throws ClassCastException if the MainView
     * passed in is not a MainActivity.
     */
    private MainActivity mContext;
    private PopupWindow mPopupWindow;
    private int editState;
    /**
     * Spacing unit in pixels, set in initData from the dialog_width dimension.
     */
    private int baseLen;
    private MainView mainView;
    /**
     * Largest party size the keypad and the plus button accept. Set in initView.
     */
    private int upLimit;
    /**
     * Letter of the selected table type. It is reset in initData and then follows
     * onCheckedChanged.
     */
    private String mType = "A";

    public TakeNoPopup(MainView mainView) {
        this.mainView = mainView;
        this.mContext = (MainActivity) mainView;
        //加载布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_take_no, null);
        // Binding has to come before the init calls below, because they all dereference the bound
        // fields.
        ButterKnife.bind(this, contentView);
        //初始化popupWindow
        mPopupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        // Returning false lets every touch continue to the popup content as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popwindow_bg));

        mPopupWindow.setAnimationStyle(R.style.popup_anim_style);

        //初始化初始数据
        initData();
        //初始化ui控件
        initView();
        //初始化事件
        initEvent();
    }

    private void initData() {
        //设置留白
        baseLen = (int) (mContext.getResources().getDimension(R.dimen.dialog_width) / 30f);
        // The adapter gets this popup as well as the context.
        mGvNum.setAdapter(new PerNumAdapter(mContext, this));
        // Columns are six units wide and rows are one unit apart. For example, a 600px
        // dialog_width gives baseLen 20, so columns are 120px wide with 20px vertical gaps.
        mGvNum.setColumnWidth(6 * baseLen);
        mGvNum.setVerticalSpacing(baseLen);
        // User-defined table type mode maps to "E", the same choice onCheckedChanged makes for
        // rb_add_a.
        if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_userDefined() == 1) {
            mType = "E";
        } else {
            mType = "A";
        }
    }

    /**
     * In user-defined mode only rb_add_a stays visible, labelled with the custom name and maximum,
     * and that maximum becomes upLimit. Otherwise inactive B to D buttons are hidden and upLimit
     * is recomputed.
     */
    private void initView() {
        if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_userDefined() == 1) {
            mRbAddB.setVisibility(View.GONE);
            mRbAddC.setVisibility(View.GONE);
            mRbAddD.setVisibility(View.GONE);
            mRbAddA.setText(SassApplication.getInstance().getSassEntity().getTableTypeName_userDefined() + "\r\n" +
                    "(上限" +
                    SassApplication.getInstance().getSassEntity().getTableTypeNameMaxNumber_userDefined() + "人" + ")");
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeNameMaxNumber_userDefined();
        } else {
            // The checks for D, C and B run in that order, each overwriting upLimit, so the last
            // one that finds a type inactive decides it. For example, if D and C are inactive but
            // B is active, upLimit ends as B's limit. If all three are active, it stays at D's
            // limit.
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_D();
            if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_D() == 0) {
                mRbAddD.setVisibility(View.GONE);
                upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_C();
            }
            if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_C() == 0) {
                mRbAddC.setVisibility(View.GONE);
                upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_B();
            }
            if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_B() == 0) {
                mRbAddB.setVisibility(View.GONE);
                upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_A();
            }
            // Labels are set for all four buttons, including hidden ones. "\r\n" puts the people
            // range on a second line.
            mRbAddA.setText(SassApplication.getInstance().getSassEntity().getTableTypeName_A() + "\r\n(" +
                    SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_A() + "~" +
                    SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_A() + "人)");
            mRbAddB.setText(SassApplication.getInstance().getSassEntity().getTableTypeName_B() + "\r\n(" +
                    SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_B() + "~" +
                    SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_B() + "人)");

            mRbAddC.setText(SassApplication.getInstance().getSassEntity().getTableTypeName_C() + "\r\n(" +
                    SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_C() + "~" +
                    SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_C() + "人)");

            mRbAddD.setText(SassApplication.getInstance().getSassEntity().getTableTypeName_D() + "\r\n(" +
                    SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_D() + "~" +
                    SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_D() + "人)");
        }

    }

    private void initEvent() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty party-size field counts as 0. Parsing cannot see non-digits because
                // only this class writes the field, using keypad digits or counts.
                int tempNum = 0;
                //餐桌容纳人数
                String per = mTvDinningNum.getText().toString().trim();
                if (!per.equals("")) {
                    tempNum = Integer.parseInt(per);
                }
                // Three outcomes: a zero size shows a toast; an empty phone or an 11-character
                // phone starting with "1" is accepted; anything else shows an invalid-phone toast.
                // The popup stays open in both error cases.
                if (tempNum == 0) {
                    ToastManager.showShortToast("需要输入就餐人数");
                } else if (mTvPhone.getText().toString().trim().equals("") || (mTvPhone.getText().toString().trim().startsWith("1") && mTvPhone.getText().toString().trim().length() == 11)) {
                    /**普通取号*/
                    if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_userDefined() == 1) {
                    }
                    // On the accepted path, closing the popup is the only action the code takes.
                    mPopupWindow.dismiss();
                } else {
                    ToastManager.showShortToast("请输入有效的手机号");
                }
            }
        });
        // Tapping the root area closes the popup without any validation.
        mFraRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mLinContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch on lin_container keeps those touches from being passed on
                // to views behind it.
                return true;
            }
        });
        mFraPerNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a field switches which text the keypad edits and moves the highlight to
                // it.
                editState = EDIT_STATE_PERSON;
                //初始化
                initViewState();
            }
        });
        mFraPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editState = EDIT_STATE_PHONE;
                //初始化
                initViewState();
            }
        });
        mGvNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are Integers: digits are appended, while -1 (clear) and -2
                // (backspace) are handled in updateInputNum.
                updateInputNum((Integer) parent.getAdapter().getItem(position));
            }
        });
        mIvNumDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempNum = 0;
                //餐桌容纳人数
                String per = mTvDinningNum.getText().toString().trim();
                if (!per.equals("")) {
                    tempNum = Integer.parseInt(per);
                }
                // The minus button stops at 0. updateTableType still runs even when the value did
                // not change.
                if (tempNum > 0) {
                    mTvDinningNum.setText((tempNum - 1) + "");
                }
                updateTableType();
            }
        });
        mIvNumInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempNum = 0;
                //餐桌容纳人数
                String per = mTvDinningNum.getText().toString().trim();
                if (!per.equals("")) {
                    tempNum = Integer.parseInt(per);
                }
                // The plus button stops at upLimit. For example, with upLimit 10, a value of 10
                // stays 10.
                if (tempNum < upLimit) {
                    mTvDinningNum.setText((tempNum + 1) + "");
                }
                updateTableType();
            }
        });
        // Checking a radio button by hand or through setChecked in updateTableType both land here
        // and update mType. rb_add_f and rb_add_g are matched by id, though no fields are bound
        // for them.
        mRgTakeNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_add_a:
                        if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_userDefined() == 1) {
                            mType = "E";
                        } else {
                            mType = "A";
                        }
                        break;
                    case R.id.rb_add_b:
                        mType = "B";
                        break;
                    case R.id.rb_add_c:
                        mType = "C";
                        break;
                    case R.id.rb_add_d:
                        mType = "D";
                        break;
                    case R.id.rb_add_f:
                        mType = "F";
                        break;
                    case R.id.rb_add_g:
                        mType = "G";
                        break;

                    default:
                        mType = "A";
                        break;
                }
            }
        });
    }

    /**
     * 初始化背景
     */
    private void initViewState() {
        // The field being edited gets the dialog_bt_edit_nor colour and the other gets white.
        mTvPhone.setBackgroundColor(editState == EDIT_STATE_PHONE ? mContext.getResources().getColor(R.color.dialog_bt_edit_nor) : mContext.getResources().getColor(R.color.white));
        mTvDinningNum.setBackgroundColor(editState == EDIT_STATE_PERSON ? mContext.getResources().getColor(R.color.dialog_bt_edit_nor) : mContext.getResources().getColor(R.color.white));
    }

    /**
     * 显示
     */
    public void show(View parent) {
        // Each display starts in party-size mode with both fields empty, so values left from the
        // last display are not carried over.
        editState = EDIT_STATE_PERSON;
        mTvPhone.setText("");
        mTvDinningNum.setText("");
        initViewState();
        // Anchored at the top with no offset. Together with the MATCH_PARENT size this covers the
        // screen.
        this.mPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * Applies one keypad item to the field chosen by editState: -1 clears it, -2 removes the last
     * character, and any other value is appended as digits.
     */
    private void updateInputNum(int num) {
        String temp;
        //编辑就餐人数
        if (editState == EDIT_STATE_PERSON) {
            temp = mTvDinningNum.getText().toString().trim();
            //-1 清空, -2 退格
            if (num == -1) {
                mTvDinningNum.setText("");
                // Party-size edits always refresh the table type and icons. Phone edits below do
                // not.
                updateTableType();
            } else if (num == -2) {
                if (temp.length() > 1) {
                    mTvDinningNum.setText(temp.substring(0, temp.length() - 1));
                } else {
                    mTvDinningNum.setText("");
                }
                updateTableType();
            } else {
                //首字符不能为0
                if (!temp.equals("") && Integer.parseInt(temp) == 0) {
                    temp = "";
                }
                // The appended text is never empty, so this always compares against upLimit. With
                // upLimit 12 and "1", pressing 5 gives 15, which is over 12: the toast shows and
                // the text stays "1".
                if (!(temp + num).equals("") && Integer.parseInt(temp + num) > upLimit) {
                    ToastManager.showShortToast("当前可取号的最大数量为 " + upLimit);
                } else {
                    mTvDinningNum.setText(temp + num);
                    updateTableType();
                }

            }
        } else {
            temp = mTvPhone.getText().toString().trim();
            if (num == -1) {
                mTvPhone.setText("");
            } else if (num == -2) {
                if (temp.length() > 1) {
                    mTvPhone.setText(temp.substring(0, temp.length() - 1));
                } else {
                    mTvPhone.setText("");
                }
            } else {
                // Long is used because an 11-digit phone number exceeds the int range. There is no
                // length cap here; length is only checked by the OK button.
                if (!temp.equals("") && Long.parseLong(temp) == 0) {
                    temp = "";
                }
                mTvPhone.setText(temp + num);
            }
        }
    }

    /**
     * Checks the first table type whose upper limit is at least the party size, tried in order A
     * to D. For example, with A limit 4 and B limit 8, a size of 6 checks B. In user-defined mode,
     * or for a size above D's limit, A is checked. An empty size counts as 0, which picks A.
     */
    private void updateTableType() {
        int tempNum = 0;
        String per = mTvDinningNum.getText().toString().trim();
        if (!per.equals("")) {
            tempNum = Integer.parseInt(per);
        }
        if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_userDefined() == 1) {
            mRbAddA.setChecked(true);
        } else if (tempNum <= SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_A()) {
            mRbAddA.setChecked(true);
        } else if (tempNum <= SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_B()) {
            mRbAddB.setChecked(true);
        } else if (tempNum <= SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_C()) {
            mRbAddC.setChecked(true);
        } else if (tempNum <= SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_D()) {
            mRbAddD.setChecked(true);
        } else {
            mRbAddA.setChecked(true);
        }
        updateDinningBg();

    }

    /**
     * At upLimit the plus icon becomes btn_popups_jia_nor. At 0 the minus icon becomes
     * btn_popups_jian_nor. Otherwise both use the pre images. If upLimit is 0, the first branch
     * wins.
     */
    private void updateDinningBg() {
        int tempNum = 0;
        String dinningNum = mTvDinningNum.getText().toString().trim();
        if (!dinningNum.equals("")) {
            tempNum = Integer.parseInt(dinningNum);
        }
        if (tempNum == upLimit) {
            mIvNumInc.setImageResource(R.mipmap.btn_popups_jia_nor);
            mIvNumDec.setImageResource(R.mipmap.btn_popups_jian_pre);
        } else if (tempNum == 0) {
            mIvNumDec.setImageResource(R.mipmap.btn_popups_jian_nor);
            mIvNumInc.setImageResource(R.mipmap.btn_popups_jia_pre);
        } else {
            mIvNumInc.setImageResource(R.mipmap.btn_popups_jia_pre);
            mIvNumDec.setImageResource(R.mipmap.btn_popups_jian_pre);
        }
    }

}
