/*
 * Runs a keypad panel for taking a queue number. The user picks whether keys edit the people count
 * or the phone number, types digits or steps the count with minus and plus, then taps a table-type
 * box to send a TakeNumberEvent. The shop's LoginEntity, read once in the constructor, decides
 * which boxes show, their labels, and mUpLimit, the highest upper limit, which caps the count.
 * Each count change calls updateTableType, which checks the boxes whose range holds the count and
 * refreshes the minus and plus icons through updateDinningBg. resetViewState restores the empty
 * form after each take, a play button queues a voice prompt, and print-tag events refresh the tag
 * view.
 */
package com.welvemex.sass.ui.widget.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.callback.event.main.TakeNumberEvent;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.helper.VoicePromptManager;
import com.welvemex.sass.ui.activity.printtag.BaseEvent;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.activity.printtag.ServiceTagView;
import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;
import com.welvemex.sass.util.SystemUtils;
import com.welvemex.sass.util.ToastManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomKeyPadView extends MainBaseView {

    private static final String TAG = BottomKeyPadView.class.getSimpleName();
    @BindView(R.id.btn_bottomsheet_show)                    Button        mBtnBottomsheetShow;
    @BindView(R.id.btn_bottomsheet_hidden)                  Button        mBtnBottomsheetHidden;
    @BindView(R.id.tv_bottom_phone)                         TextView      mTvBottomPhone;
    @BindView(R.id.rl_phone_num)                            RelativeLayout mFraPhoneNum;
    @BindView(R.id.img_bottom_num_minus)                    ImageView     mImgBottomNumMinus;
    @BindView(R.id.tv_people_count)                         TextView      mTvPeopleCount;
    @BindView(R.id.fra_per_num)                             FrameLayout   mFraPerNum;
    @BindView(R.id.img_bottom_mum_plus)                     ImageView     mImgBottomMumPlus;
    @BindView(R.id.btn_keyboard_seven)                      Button        mBtnKeyboardSeven;
    @BindView(R.id.btn_keyboard_eight)                      Button        mBtnKeyboardEight;
    @BindView(R.id.btn_keyboard_nine)                       Button        mBtnKeyboardNine;
    @BindView(R.id.btn_keyboard_four)                       Button        mBtnKeyboardFour;
    @BindView(R.id.btn_keyboard_five)                       Button        mBtnKeyboardFive;
    @BindView(R.id.btn_keyboard_six)                        Button        mBtnKeyboardSix;
    @BindView(R.id.btn_keyboard_one)                        Button        mBtnKeyboardOne;
    @BindView(R.id.btn_keyboard_two)                        Button        mBtnKeyboardTwo;
    @BindView(R.id.btn_keyboard_three)                      Button        mBtnKeyboardThree;
    @BindView(R.id.btn_keyboard_clear)                      Button        mBtnKeyboardClear;
    @BindView(R.id.btn_keyboard_zero)                       Button        mBtnKeyboardZero;
    @BindView(R.id.btn_keyboard_del)                        Button        mBtnKeyboardDel;
    @BindView(R.id.cb_bottom_customer)                      CheckBox      mCbBottomCustomer;
    @BindView(R.id.cb_bottom_small)                         CheckBox      mCbBottomSmall;
    @BindView(R.id.cb_bottom_middle)                        CheckBox      mCbBottomMiddle;
    @BindView(R.id.cb_bottom_big)                           CheckBox      mCbBottomBig;
    @BindView(R.id.cb_bottom_big_plus)                      CheckBox      mCbBottomBigPlus;
    @BindView(R.id.cb_bottom_f)                             CheckBox      mCbBottomF;
    @BindView(R.id.cb_bottom_g)                             CheckBox      mCbBottomG;
    @BindView(R.id.rl_bottom_popup)                         RelativeLayout mRlBottomPopup;
    @BindView(R.id.view_tag)                                ServiceTagView mViewTag;

    /**
     * mEditState picks which field the keypad writes to; it starts on the people count, and a
     * reset leaves it unchanged.
     */
    private static final int           EDIT_STATE_PHONE  = 0;
    private static final int           EDIT_STATE_PERSON = 1;
    private              int           mEditState = EDIT_STATE_PERSON;
    /**
     * Letter of the table type last tapped, as set in onClick: A small, B middle, C big, D big
     * plus, E custom, and F and G. resetViewState puts it back to A.
     */
    private              String        mType;
    /**
     * Read once in the constructor. Its active flags, names and people ranges drive box
     * visibility, labels, which boxes get checked, and the default counts in takeQueueNumber.
     */
    LoginEntity        mSassEntity;
    /**
     * Starts at 0 and is set in initPadViewPerShopConfig. If no table type is active it stays 0,
     * so every count above 0 is refused.
     */
    private              int           mUpLimit; //所有桌型人数的上限值

    public BottomKeyPadView(Context context, AttributeSet attrs) {
        // The layout is picked by orientation; nothing else in the class differs between the two.
        super(context, attrs,
                SystemUtils.isLandscape() ? R.layout.view_bottom_key_pad_sunmi_t1 : R.layout.view_bottom_key_pad);
        // The entity must be read before initPadViewPerShopConfig, which dereferences it at once.
        mSassEntity = SassApplication.getInstance().getSassEntity();
        initPadViewPerShopConfig();
        initEvent();
        // resetViewState runs after the shop config because its icon update compares the count
        // with mUpLimit, which that config sets. Event bus registration comes last, once every
        // view holds its starting state.
        resetViewState();
        registerEventBus();
    }

    public BottomKeyPadView(Context context) {
        this(context, null);
    }

    /**
     * Runs on the main thread, so it may touch views directly; BaseEvent subtypes other than these
     * two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof BaseEvent.PrintTagChangeEvent) {
            mViewTag.update();
            // Visibility follows whether print tags are on when the event arrives, the same test
            // used at startup.
            mViewTag.setVisibility(PrintTagManager.getInstance().isOpen()?View.VISIBLE:View.GONE);
        } else if (event instanceof BaseEvent.PrintTagClearEvent) {
            mViewTag.reset();
        }
    }

    @OnClick(R.id.btn_play)
    void onPlayClick(View view){
        VoicePromptModel pModel = Config.getInstance().getPromptModel();
        // With no audio path nothing plays, and the toast shows the prompt model's own error
        // message.
        if (TextUtils.isEmpty(pModel.getAudioPath())) {
            ToastManager.showNoAudioFileToast(getContext(), pModel.getErrorMsg());
        } else {
            final List<VoicePromptModel.Prompt> ps = Config.getInstance().getPromptModel().getPrompts();
            // No prompts means the tap does nothing. One prompt is queued directly, and several
            // open a picker anchored at the tapped view that queues the chosen one.
            if (ps == null || ps.isEmpty()) {
            } else if (ps.size() == 1) {
                VoicePromptManager.getInstance().addPlay(ps.get(0));
            } else {
                PromptSelectPopup pp = new PromptSelectPopup(getContext());
                pp.setListener(new PromptSelectPopup.OnPromptSelectListener() {
                    @Override
                    public void onSelect(VoicePromptModel.Prompt prompt) {
                        VoicePromptManager.getInstance().addPlay(prompt);
                    }
                });
                pp.show(view);
            }
        }
    }

    @OnClick({ R.id.btn_bottomsheet_hidden, R.id.rl_phone_num, R.id.img_bottom_num_minus, R.id.fra_per_num,
            R.id.img_bottom_mum_plus, R.id.cb_bottom_f, R.id.cb_bottom_g, R.id.cb_bottom_customer,
            R.id.cb_bottom_small, R.id.cb_bottom_middle, R.id.cb_bottom_big, R.id.cb_bottom_big_plus,
            R.id.btn_keyboard_seven, R.id.btn_keyboard_eight, R.id.btn_keyboard_nine, R.id.btn_keyboard_four,
            R.id.btn_keyboard_five, R.id.btn_keyboard_six, R.id.btn_keyboard_one, R.id.btn_keyboard_two,
            R.id.btn_keyboard_three, R.id.btn_keyboard_clear, R.id.btn_keyboard_zero, R.id.btn_keyboard_del,
            R.id.btn_bottomsheet_show })
    public void onClick(View view) {
        // All keypad, field and table-type clicks arrive here and are told apart by view id; the
        // play button has its own handler.
        switch (view.getId()) {
          case R.id.btn_bottomsheet_hidden:
            hideBottomPadView();
            break;
          case R.id.rl_phone_num:
            // Choosing a field only moves the highlight. Both fields keep their text, and later
            // key presses go to the chosen one.
            mEditState = EDIT_STATE_PHONE;
            updateEditViewState();
            break;
          case R.id.img_bottom_num_minus:
            // The minus and plus icons step the count by one, staying within 0 and mUpLimit.
            editPeopleNum(false);
            break;
          case R.id.fra_per_num:
            mEditState = EDIT_STATE_PERSON;
            updateEditViewState();
            break;
          case R.id.img_bottom_mum_plus:
            editPeopleNum(true);
            break;
          // Each table-type box stores its letter and takes a number at once. The tap has already
          // toggled the box, and the resets in takeQueueNumber undo that.
          case R.id.cb_bottom_f:
            mType = "F";
            takeQueueNumber(mType);
            break;
          case R.id.cb_bottom_g:
            mType = "G";
            takeQueueNumber(mType);
            break;
          case R.id.cb_bottom_customer:
            mType = "E";
            takeQueueNumber(mType);
            break;
          case R.id.cb_bottom_small:
            mType = "A";
            takeQueueNumber(mType);
            break;
          case R.id.cb_bottom_middle:
            mType = "B";
            takeQueueNumber(mType);
            break;
          case R.id.cb_bottom_big:
            mType = "C";
            takeQueueNumber(mType);
            break;
          case R.id.cb_bottom_big_plus:
            mType = "D";
            takeQueueNumber(mType);
            break;
          case R.id.btn_keyboard_seven:
          case R.id.btn_keyboard_eight:
          case R.id.btn_keyboard_nine:
          case R.id.btn_keyboard_four:
          case R.id.btn_keyboard_five:
          case R.id.btn_keyboard_six:
          case R.id.btn_keyboard_one:
          case R.id.btn_keyboard_two:
          case R.id.btn_keyboard_three:
          case R.id.btn_keyboard_clear:
          case R.id.btn_keyboard_zero:
          case R.id.btn_keyboard_del:
            // Each keypad key carries its value as a string tag. In updatePeopleOrPhoneNumber a
            // digit is appended, -1 clears, and -2 deletes one character. A key without a tag is
            // ignored; any tag must be an integer string or parseInt throws.
            String tagNum = (String) view.getTag();
            if (tagNum != null) {
                int tagValue = Integer.parseInt(tagNum);
                updatePeopleOrPhoneNumber(tagValue);
            }
            break;
          case R.id.btn_bottomsheet_show:
            showBottomPadView();
            break;
          default:
            break;
        }
    }

    //-----------------bottom key view-----------------

    private void initPadViewPerShopConfig() {
        // In user-defined mode only the custom box shows, labelled with its name and maximum, and
        // that maximum alone becomes mUpLimit.
        if (mSassEntity.getIsActiveTableType_userDefined() == 1) {
            mCbBottomSmall.setVisibility(View.GONE);
            mCbBottomMiddle.setVisibility(View.GONE);
            mCbBottomBig.setVisibility(View.GONE);
            mCbBottomBigPlus.setVisibility(View.GONE);
            mCbBottomF.setVisibility(View.GONE);
            mCbBottomG.setVisibility(View.GONE);
            mCbBottomCustomer.setVisibility(View.VISIBLE);
            mCbBottomCustomer
                    .setText(mSassEntity.getTableTypeName_userDefined() + "\r\n(" + "上限" + mSassEntity.getTableTypeNameMaxNumber_userDefined() + "人)");
            //自定义拾取号数
            mUpLimit = mSassEntity.getTableTypeNameMaxNumber_userDefined();
        } else {

            // Otherwise each preset type shows only if active, labelled with its name and
            // start~upper range. mUpLimit becomes the largest upper limit among the active types.
            mCbBottomCustomer.setVisibility(View.GONE);

            if (mSassEntity.getIsActiveTableType_A() == 0) {
                mCbBottomSmall.setVisibility(View.GONE);
            } else {
                // A is assigned directly because mUpLimit is still 0 here, and later types only
                // raise it. For example, A up to 4, B up to 8 and D up to 12, with C inactive,
                // gives mUpLimit 12.
                mUpLimit = mSassEntity.getTableTypeUpperLimitNumberPeople_A();
                mCbBottomSmall.setText(
                        mSassEntity.getTableTypeName_A() + "\r\n(" + mSassEntity.getTableTypeStartNumberPeople_A() + "~" + mSassEntity
                                .getTableTypeUpperLimitNumberPeople_A() + "人)");
            }

            if (mSassEntity.getIsActiveTableType_B() == 0) {
                mCbBottomMiddle.setVisibility(View.GONE);
            } else {
                int upLimitB = mSassEntity.getTableTypeUpperLimitNumberPeople_B();
                if (mUpLimit < upLimitB) {
                    mUpLimit = upLimitB;
                }
                mCbBottomMiddle.setText(
                        mSassEntity.getTableTypeName_B() + "\r\n(" + mSassEntity.getTableTypeStartNumberPeople_B() + "~" + mSassEntity
                                .getTableTypeUpperLimitNumberPeople_B() + "人)");
            }

            if (mSassEntity.getIsActiveTableType_C() == 0) {
                mCbBottomBig.setVisibility(View.GONE);
            } else {
                int upLimitC = mSassEntity.getTableTypeUpperLimitNumberPeople_C();
                if (mUpLimit < upLimitC) {
                    mUpLimit = upLimitC;
                }
                mCbBottomBig.setText(
                        mSassEntity.getTableTypeName_C() + "\r\n(" + mSassEntity.getTableTypeStartNumberPeople_C() + "~" + mSassEntity
                                .getTableTypeUpperLimitNumberPeople_C() + "人)");
            }

            if (mSassEntity.getIsActiveTableType_D() == 0) {
                mCbBottomBigPlus.setVisibility(View.GONE);
            } else {
                int upLimitD = mSassEntity.getTableTypeUpperLimitNumberPeople_D();
                if (mUpLimit < upLimitD) {
                    mUpLimit = upLimitD;
                }
                mCbBottomBigPlus.setText(
                        mSassEntity.getTableTypeName_D() + "\r\n(" + mSassEntity.getTableTypeStartNumberPeople_D() + " ~" + mSassEntity
                                .getTableTypeUpperLimitNumberPeople_D() + "人)");
            }

            if (mSassEntity.getIsActiveTableType_F() == 0) {
                mCbBottomF.setVisibility(View.GONE);
            } else {
                int upLimitF = mSassEntity.getTableTypeUpperLimitNumberPeople_F();
                if (mUpLimit < upLimitF) {
                    mUpLimit = upLimitF;
                }
                mCbBottomF.setText(
                        mSassEntity.getTableTypeName_F() + "\r\n(" + mSassEntity.getTableTypeStartNumberPeople_F() + " ~" + mSassEntity
                                .getTableTypeUpperLimitNumberPeople_F() + "人)");
            }

            if (mSassEntity.getIsActiveTableType_G() == 0) {
                mCbBottomG.setVisibility(View.GONE);
            } else {
                int upLimitG = mSassEntity.getTableTypeUpperLimitNumberPeople_G();
                if (mUpLimit < upLimitG) {
                    mUpLimit = upLimitG;
                }
                mCbBottomG.setText(
                        mSassEntity.getTableTypeName_G() + "\r\n(" + mSassEntity.getTableTypeStartNumberPeople_G() + " ~" + mSassEntity
                                .getTableTypeUpperLimitNumberPeople_G() + "人)");
            }
        }

        // The tag view starts visible only when print tags are on; onEventMainThread updates this
        // later.
        mViewTag.setVisibility(PrintTagManager.getInstance().isOpen()?View.VISIBLE:View.GONE);
        mViewTag.addTextWatcher();
    }

    private void initEvent() {
        // Returning true consumes any touch on the popup that no child handles, so taps on its
        // empty areas do not reach views behind it.
        mRlBottomPopup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void resetViewState() {
        // Clears the form at startup and after each take. The count becomes "0", which the next
        // digit replaces, and all boxes are unchecked.
        mTvBottomPhone.setText("");
        mTvPeopleCount.setText("0");
        resetBottomCheckedState();
        updateEditViewState();
        // mType returns to A, and updateDinningBg then shows the icons for a zero count.
        mType = "A";
        updateDinningBg();
    }

    private void resetBottomCheckedState() {
        mCbBottomSmall.setChecked(false);
        mCbBottomMiddle.setChecked(false);
        mCbBottomBig.setChecked(false);
        mCbBottomBigPlus.setChecked(false);
        mCbBottomCustomer.setChecked(false);
        mCbBottomF.setChecked(false);
        mCbBottomG.setChecked(false);
    }

    private void updateEditViewState() {
        // The active field gets the dialog_bt_edit_nor colour and the other gets white, so the
        // user sees where digits will go.
        mTvBottomPhone.setBackgroundColor(
                mEditState == EDIT_STATE_PHONE ? getResources().getColor(R.color.dialog_bt_edit_nor) : getResources().getColor(R.color.white));

        mTvPeopleCount.setBackgroundColor(
                mEditState == EDIT_STATE_PERSON ? getResources().getColor(R.color.dialog_bt_edit_nor) : getResources().getColor(R.color.white));
    }

    private void updatePeopleOrPhoneNumber(int num) {
        // People-count branch: every change ends with updateTableType, so the checked boxes and
        // icons follow the new count.
        if (mEditState == EDIT_STATE_PERSON) {
            String tvShow = mTvPeopleCount.getText().toString().trim();
            //人数
            if (num == -1) {
                // Clear runs updateTableType before unchecking. In user-defined mode
                // updateTableType checks the custom box, so the box still ends unchecked.
                mTvPeopleCount.setText("");
                updateTableType();
                resetBottomCheckedState();
            } else if (num == -2) {//删除
                // Delete drops the last digit, so "12" becomes "1"; deleting a single digit
                // empties the field and unchecks every box.
                if (tvShow.length() > 1) {
                    mTvPeopleCount.setText(tvShow.substring(0, tvShow.length() - 1));
                } else {
                    mTvPeopleCount.setText("");
                    resetBottomCheckedState();
                }
                updateTableType();
            } else {
                if (!tvShow.equals("")) {
                    // A field holding 0 is treated as empty so no leading zero stays: "0" followed
                    // by 5 gives "5", not "05".
                    if (Integer.parseInt(tvShow) == 0) {
                        tvShow = "";
                        resetBottomCheckedState();
                    }
                }
                if (!(tvShow + num).equals("")) {
                    // A digit that would push the count past mUpLimit is refused with a toast, and
                    // the text is kept. With mUpLimit 12 and "1" shown, 5 makes 15 and is refused,
                    // while 2 makes 12 and is accepted. Because accepted counts never exceed
                    // mUpLimit, parseInt stays in int range.
                    if (Integer.parseInt(tvShow + num) > mUpLimit) {
                        ToastManager.showShortToast("当前可取号的最大数量为 " + mUpLimit);
                    } else {
                        mTvPeopleCount.setText(tvShow + num);
                        updateTableType();
                    }
                } else {
                    mTvPeopleCount.setText(tvShow + num);
                    updateTableType();
                }
            }
        } else {
            // Phone branch: the same clear and delete codes apply, but no value limit is checked
            // and the table-type boxes are not touched.
            String tvShow = mTvBottomPhone.getText().toString().trim();
            //手机号
            if (num == -1) {
                mTvBottomPhone.setText("");
            } else if (num == -2) {//删除
                if (tvShow.length() > 1) {
                    mTvBottomPhone.setText(tvShow.substring(0, tvShow.length() - 1));
                } else {
                    mTvBottomPhone.setText("");
                }
            } else {
                // The phone field follows the same leading-zero rule; it holds 11 digits at most
                // (maxLength in the layout). Long is used because phone numbers overflow int.
                if (!tvShow.equals("")) {
                    if (Long.parseLong(tvShow) == 0) {
                        tvShow = "";
                    }
                }
                // For example, "13" followed by 8 gives "138", and "0" followed by 8 gives "8".
                mTvBottomPhone.setText(tvShow + num);
            }
        }
    }

    private void updateTableType() {
        int result = 0;
        // An empty count reads as 0.
        String tvShow = mTvPeopleCount.getText().toString().trim();
        if (!tvShow.equals("")) {
            result = Integer.parseInt(tvShow);
        }

        // In user-defined mode the custom box is checked for any count, including 0.
        if (mSassEntity.getIsActiveTableType_userDefined() == 1) {
            mCbBottomCustomer.setChecked(true);
        } else if (result == 0) {
            // Otherwise a zero count unchecks all boxes.
            resetBottomCheckedState();
        } else {
            // Each box is tested on its own inclusive start-to-upper range, so overlapping ranges
            // leave several boxes checked. With A 1–4 and B 5–8, a count of 4 checks A and clears
            // B.
            if (result >= mSassEntity.getTableTypeStartNumberPeople_A() && result <= mSassEntity
                    .getTableTypeUpperLimitNumberPeople_A()) {
                mCbBottomSmall.setChecked(true);
            } else {
                mCbBottomSmall.setChecked(false);
            }

            if (result >= mSassEntity.getTableTypeStartNumberPeople_B() && result <= mSassEntity
                    .getTableTypeUpperLimitNumberPeople_B()) {
                mCbBottomMiddle.setChecked(true);
            } else {
                mCbBottomMiddle.setChecked(false);
            }

            if (result >= mSassEntity.getTableTypeStartNumberPeople_C() && result <= mSassEntity
                    .getTableTypeUpperLimitNumberPeople_C()) {
                mCbBottomBig.setChecked(true);
            } else {
                mCbBottomBig.setChecked(false);
            }

            if (result >= mSassEntity.getTableTypeStartNumberPeople_D() && result <= mSassEntity
                    .getTableTypeUpperLimitNumberPeople_D()) {
                mCbBottomBigPlus.setChecked(true);
            } else {
                mCbBottomBigPlus.setChecked(false);
            }

            if (result >= mSassEntity.getTableTypeStartNumberPeople_F() && result <= mSassEntity
                    .getTableTypeUpperLimitNumberPeople_F()) {
                mCbBottomF.setChecked(true);
            } else {
                mCbBottomF.setChecked(false);
            }

            if (result >= mSassEntity.getTableTypeStartNumberPeople_G() && result <= mSassEntity
                    .getTableTypeUpperLimitNumberPeople_G()) {
                mCbBottomG.setChecked(true);
            } else {
                mCbBottomG.setChecked(false);
            }
        }
        // Icons are refreshed on every path, including the user-defined one.
        updateDinningBg();
    }

    private void updateDinningBg() {
        int result = 0;
        String tvShow = mTvPeopleCount.getText().toString().trim();
        if (!tvShow.equals("")) {
            result = Integer.parseInt(tvShow);
        }
        // The limit test comes first, so with mUpLimit 0 a zero count shows the at-limit icons.
        // Otherwise 0 shows btn_popups_jian_nor on minus, and any count in between shows the _pre
        // icons on both.
        if (result == mUpLimit) {
            mImgBottomNumMinus.setImageResource(R.mipmap.btn_popups_jian_pre);
            mImgBottomMumPlus.setImageResource(R.mipmap.btn_popups_jia_nor);
        } else if (result == 0) {
            mImgBottomNumMinus.setImageResource(R.mipmap.btn_popups_jian_nor);
            mImgBottomMumPlus.setImageResource(R.mipmap.btn_popups_jia_pre);
        } else {
            mImgBottomNumMinus.setImageResource(R.mipmap.btn_popups_jian_pre);
            mImgBottomMumPlus.setImageResource(R.mipmap.btn_popups_jia_pre);
        }
    }

    /**
     * state true adds one and false removes one. The count stays within 0 and mUpLimit, and an
     * empty field counts as 0.
     */
    private void editPeopleNum(boolean state) {
        int result = 0;
        String peopleCount = mTvPeopleCount.getText().toString().trim();
        if (!peopleCount.equals("")) {
            result = Integer.parseInt(peopleCount);
        }
        if (state) {
            // At the limit the press is ignored: with mUpLimit 12 and a count of 12, plus leaves
            // 12.
            if (result < mUpLimit) {
                mTvPeopleCount.setText("" + ++result);
            }
        } else {
            if (result > 0) {
                mTvPeopleCount.setText("" + --result);
            }
        }
        // Runs even when the count did not change, so boxes and icons are re-synced either way.
        updateTableType();
    }

    private void takeQueueNumber(String type) {
        // In VIP state the take is refused with a toast and the whole form is reset.
        if(getGlobalAppConfig().isVipSate()){
            ToastManager.showShortToast("请先切换到 非VIP 界面");
            resetViewState();
        } else {
            String personNumber = mTvPeopleCount.getText().toString().trim();
            String phoneNumber = mTvBottomPhone.getText().toString().trim();
            // A count of "" or "0" means none was entered. The reset form holds "0", and the
            // leading-zero rule keeps "00" from appearing.
            if (TextUtils.isEmpty(personNumber) || personNumber.equals("0")) {
                if (!getGlobalAppConfig().isOneKeyTakeNoSwitch()) {
                    ToastManager.showShortToast("请先输入人数再取号");
                    // Without one-key taking the tap is refused, and unchecking undoes the toggle
                    // the tap made on the box.
                    resetBottomCheckedState();
                    return;
                }
                // With one-key taking on, the chosen type's start count stands in; the custom type
                // E uses 1.
                switch (type){
                  case "A":
                    personNumber = "" + mSassEntity.getTableTypeStartNumberPeople_A() ;
                    break;
                  case "B":
                    personNumber = "" + mSassEntity.getTableTypeStartNumberPeople_B();
                    break;
                  case "C":
                    personNumber = "" + mSassEntity.getTableTypeStartNumberPeople_C();
                    break;
                  case "D":
                    personNumber = "" + mSassEntity.getTableTypeStartNumberPeople_D();
                    break;
                  case "E":
                    personNumber = "1";
                    break;
                  case "F":
                    personNumber = "" + mSassEntity.getTableTypeStartNumberPeople_F();
                    break;
                  case "G":
                    personNumber = "" + mSassEntity.getTableTypeStartNumberPeople_G();
                    break;
                }
            }
            // Writes the type, count and phone joined together to standard output.
            System.out.println(type + personNumber + phoneNumber);
            // The phone may be empty; the event carries whatever the field held.
            sendEvent(new TakeNumberEvent(type, personNumber, phoneNumber));
            // The form is cleared after every take that gets this far, ready for the next entry.
            resetViewState();
        }
    }

    private void hideBottomPadView() {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Hiding slides the popup down by its own height, then slides the show button up by its
        // height. Heights are read at tap time, so an unmeasured view of height 0 does not move.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBtnBottomsheetShow, "translationY", 0,
                -mBtnBottomsheetShow.getHeight());
        ObjectAnimator rlanimator = ObjectAnimator.ofFloat(mRlBottomPopup, "translationY", 0,
                mRlBottomPopup.getHeight());
        // The AnimatorSet duration applies to each child animation, so hiding takes 300 ms per
        // step, 600 ms in all.
        mAnimatorSet.setDuration(300);
        mAnimatorSet.play(rlanimator).before(animator);
        mAnimatorSet.start();
    }

    private void showBottomPadView() {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Showing reverses hiding: the show button slides back down to 0 first, then the popup
        // rises from its height to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBtnBottomsheetShow, "translationY",
                -mBtnBottomsheetShow.getHeight(), 0);
        ObjectAnimator rlanimator = ObjectAnimator.ofFloat(mRlBottomPopup, "translationY",
                mRlBottomPopup.getHeight(), 0);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.play(rlanimator).after(animator);
        mAnimatorSet.start();
    }
}
