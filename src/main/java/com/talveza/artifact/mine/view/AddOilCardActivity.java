/*
 * Drives the screen for registering a fuel card: the user picks one of two card kinds, then enters
 * a phone number, the card number twice and a holder name. Both card-number fields reformat
 * themselves on every edit into groups of four digits split by spaces. The chosen kind sets both
 * the field length limit and the digit count checked on submit. Pressing the button runs the
 * checks in order, then opens a confirmation dialog whose confirm action sends the request, with
 * spaces stripped, through the presenter. On success an event is posted and the screen closes, and
 * a prompt line is shown only when presenter data carries sign "1".
 */
package com.talveza.artifact.mine.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.mine.impl.AddOilCardView;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.presenter.AddOilCardPresenter;
import com.talveza.artifact.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 添加油卡
 * PackageName : com.talveza.artifact.mine.view
 */
public class AddOilCardActivity extends BasePresenterActivity<AddOilCardPresenter> implements AddOilCardView {

    @BindView(R.id.ivSh)
    ImageView ivSh;
    @BindView(R.id.ivSy)
    ImageView ivSy;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.card_no_edt)
    ClearEditText cardNoEdt;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.prompt_tv)
    TextView promptTv;
    @BindView(R.id.sh_tv)
    TextView shTv;
    @BindView(R.id.sure_card_no_edt)
    ClearEditText sureCardNoEdt;
    @BindView(R.id.sy_tv)
    TextView syTv;

    /**
     * Card kind sent with the request: 1 means 16 digits and 2 means 19 digits. It is 0 only until
     * setCardStatus runs in initView.
     */
    private int type = 0;
    /**
     * Kept so onDestroy can dismiss the confirmation dialog if the screen closes while it is
     * showing.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public AddOilCardPresenter setPresenter() {
        return new AddOilCardPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_oil_card;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pan mode moves the window instead of resizing it, so the focused field stays visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter.setAddOilCardView(this);

        titleManager.setTitleTxt("添加油卡");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setRightTxt(R.string.free_neither_ubcle_nor_ubc, 14, R.color._4e71ff, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.switcher(context, OilCardForActivity.class);
            }
        });
        watchEditText(phoneEdt);
        watchEditText(cardNoEdt);
        watchEditText(sureCardNoEdt);
        watchEditText(nameEdt);
        // Starts in kind 2 (19 digits, 23-character limit) with the first option row's image
        // activated.
        setCardStatus(false);

        // The number is readable only while this field has focus and is masked once focus moves
        // away.
        cardNoEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    cardNoEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cardNoEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cardNoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied field needs no formatting and has no character for the cursor lookup
                // below.
                if (charSequence == null || charSequence.length() == 0) return;
                // Rebuilds the text so a space sits at positions 4, 9, 14 and 19. Other positions
                // drop typed spaces, while a slot position keeps whatever char is there. Whenever
                // the builder reaches length 5, 10, 15 or 20 without ending in a space, a space is
                // inserted before its last character. Example: typing 5 after 1234 appends it at
                // slot 4, giving length 5, so a space goes before it and the result is 1234 5.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    if (i != 4 && i != 9 && i != 14 && i != 19) {
                        char c = charSequence.charAt(i);
                        if (c != ' ') {
                            stringBuilder.append(charSequence.charAt(i));
                            if ((stringBuilder.length() == 5 || stringBuilder.length() == 10 || stringBuilder.length() == 15 || stringBuilder.length() == 20)) {
                                if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                    stringBuilder.insert(stringBuilder.length() - 1, ' ');
                                }
                            }
                        }
                    } else {
                        stringBuilder.append(charSequence.charAt(i));
                        if ((stringBuilder.length() == 5 || stringBuilder.length() == 10 || stringBuilder.length() == 15 || stringBuilder.length() == 20)) {
                            if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                stringBuilder.insert(stringBuilder.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Only a changed result is written back. setText runs this watcher again, and the
                // second pass yields the same string, which ends the loop.
                if (!stringBuilder.toString().equals(charSequence.toString())) {
                    // The cursor goes after the edited character, shifted across an inserted
                    // space. Example: typing 5 into 1234 gives start 4, before 0 and a space at
                    // index 4, so index becomes 4+1+1 = 6, the end of 1234 5. With before 1 the
                    // edit replaced or removed a character, so the cursor moves back one.
                    int index = start + 1;
                    if (stringBuilder.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    cardNoEdt.setText(stringBuilder.toString());
                    cardNoEdt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This applies the same grouping and cursor logic to the confirmation field, so both
        // fields format identically and compare equal on submit.
        sureCardNoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence == null || charSequence.length() == 0) return;
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    if (i != 4 && i != 9 && i != 14 && i != 19) {
                        char c = charSequence.charAt(i);
                        if (c != ' ') {
                            stringBuilder.append(charSequence.charAt(i));
                            if ((stringBuilder.length() == 5 || stringBuilder.length() == 10 || stringBuilder.length() == 15 || stringBuilder.length() == 20)) {
                                if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                    stringBuilder.insert(stringBuilder.length() - 1, ' ');
                                }
                            }
                        }
                    } else {
                        stringBuilder.append(charSequence.charAt(i));
                        if ((stringBuilder.length() == 5 || stringBuilder.length() == 10 || stringBuilder.length() == 15 || stringBuilder.length() == 20)) {
                            if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                stringBuilder.insert(stringBuilder.length() - 1, ' ');
                            }
                        }
                    }
                }
                if (!stringBuilder.toString().equals(charSequence.toString())) {
                    int index = start + 1;
                    if (stringBuilder.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    sureCardNoEdt.setText(stringBuilder.toString());
                    sureCardNoEdt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The presenter load starts last, after every listener and the default card kind are in
        // place.
        mPresenter.getMineOilListData(context);

    }

    /**
     * The flag, true when every watched field holds text, is passed straight to setEnabled.
     */
    @Override
    protected void onInputEmptyChanged(boolean isNotEmpty) {
        button.setEnabled(isNotEmpty);
    }

    /**
     * Both option rows switch the card kind, and the button validates and asks for confirmation.
     * Clicks arrive through the debouncing listeners set up by the binding class.
     */
    @OnClick({R.id.llSh, R.id.llSy, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSh: {
                setCardStatus(false);
                break;
            }
            case R.id.llSy: {
                setCardStatus(true);
                break;
            }
            case R.id.button:
                if (type == 0) {
                    ToastManager.showToast(context, "请选择加油卡类型");
                    return;
                }
                // Phone length is counted untrimmed and must be exactly 11 characters.
                if (phoneEdt.getText().toString().length() != 11) {
                    ToastManager.showToast(context, "请正确输入手机号码");
                    return;
                }
                if (StringUtils.isEmpty(cardNoEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "请输入加油卡号");
                    return;
                }
                // Digit counts are checked with spaces removed: 16 for kind 1, 19 for kind 2.
                if (type == 1 && cardNoEdt.getText().toString().replace(" ", "").length() != 16) {
                    ToastManager.showToast(context, "加油卡号位数不正确");
                    return;
                }
                if (type == 2 && cardNoEdt.getText().toString().replace(" ", "").length() != 19) {
                    ToastManager.showToast(context, "加油卡号位数不正确");
                    return;
                }

                // Both fields use the same formatter, so matching digits also match as formatted
                // text with spaces.
                if (!sureCardNoEdt.getText().toString().trim().equals(cardNoEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "两次输入加油卡号不一致");
                    return;
                }
                if (StringUtils.isEmpty(nameEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "请输入持卡人姓名");
                    return;
                }
                // The dialog is built with the cleaned values. The request itself is sent only
                // from its confirm listener, which rereads the fields at that moment and sends
                // type as "1" or "2".
                dialog = DialogManager.getAddOilCardDialog(context, nameEdt.getText().toString().trim(), type, cardNoEdt.getText().toString().replace(" ", ""), phoneEdt.getText().toString().trim(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getAddOilCardData(context, nameEdt.getText().toString().trim(), type + "", cardNoEdt.getText().toString().replace(" ", ""), phoneEdt.getText().toString().trim());
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onGetAddOilCard(BaseModel model) {
        ToastManager.showToast(context, "添加成功");
        // Posts BusAddOil on the default EventBus before finishing, so subscribers elsewhere can
        // react to the new card.
        EventBus.getDefault().post(new BusAddOil());
        finish();
    }

    @Override
    public void onGetMineData(MineModel model) {
        // Only a sign equal to "1" shows the prompt; a null model or any other sign hides it.
        if (model == null || StringUtils.isEmpty(model.getSign())) {
            promptTv.setVisibility(View.GONE);
        } else if (model.getSign().equals("1")) {
            promptTv.setVisibility(View.VISIBLE);
        } else {
            promptTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still attached to this window before the activity is torn down.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    // 卡的状态
    private void setCardStatus(boolean isSy) {
        if (isSy) {
            ivSh.setActivated(false);
            ivSy.setActivated(true);
            type = 1;
            cardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            sureCardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            //防止输入长度过长，截取
            if (cardNoEdt.length() > 19) {
                // Length filters do not act on text already present, so a number typed under the
                // longer limit is cut to its first 19 characters. The cursor is then placed at the
                // end, and setText also reruns the formatter.
                cardNoEdt.setText(cardNoEdt.getText().toString().substring(0, 19));
                cardNoEdt.setSelection(cardNoEdt.getText().toString().length());
            }
            if (sureCardNoEdt.length() > 19) {
                sureCardNoEdt.setText(sureCardNoEdt.getText().toString().substring(0, 19));
                sureCardNoEdt.setSelection(sureCardNoEdt.getText().toString().length());
            }

        } else {
            ivSh.setActivated(true);
            ivSy.setActivated(false);
            type = 2;
            cardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
            sureCardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        }
    }
}
