/*
 * Serves both creating and editing a delivery address, chosen by the intent extra isModify. With
 * "1", the fields are filled from the extras and the delete row is shown. The title, save action
 * and final delete row visibility key off "0" for add mode. Saving hides the keyboard, checks the
 * name, an 11-character phone and the address, and then calls the presenter's add or modify
 * request with the default flag as "1" or "0". Deleting asks for confirmation first, and each
 * success callback shows a toast and closes the screen.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.AddressAddView;
import com.talveza.artifact.mine.presenter.AddressAddPresenter;
import com.talveza.artifact.widget.ClearAutoEditText;
import com.talveza.artifact.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 添加新地址
 * PackageName : com.talveza.artifact.mine.view
 */
public class AddressAddActivity extends BasePresenterActivity<AddressAddPresenter> implements AddressAddView {

    @BindView(R.id.address_edt)
    ClearAutoEditText addressEdt;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;
    private String id = null;
    private String name = null;
    private String phone = null;
    private String address = null;
    private String isDefault = null;
    /**
     * Mode flag from the intent. Callers must pass it, since initView calls equals on it directly.
     */
    private String isModify;

    private List<String> addressLists;

    @Override
    public AddressAddPresenter setPresenter() {
        return new AddressAddPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setAddressAddView(this);
        addressLists = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            isModify = intent.getStringExtra("isModify");
            // Edit mode also needs the isDefault extra, and it stores id for the modify and delete
            // requests.
            if (isModify.equals("1")) {
                id = intent.getStringExtra("id");
                name = intent.getStringExtra("name");
                phone = intent.getStringExtra("phone");
                address = intent.getStringExtra("address");
                isDefault = intent.getStringExtra("isDefault");
                nameEdt.setText(name);
                phoneEdt.setText(phone);
                addressEdt.setText(address);
                // Cursors go to the end of the prefilled text, so further typing appends.
                nameEdt.setSelection(nameEdt.getText().length());
                phoneEdt.setSelection(phoneEdt.getText().length());
                addressEdt.setSelection(addressEdt.getText().length());
                // The default checkbox starts checked only when isDefault is "1".
                checkBox.setChecked(isDefault.equals("1"));
                deleteLl.setVisibility(View.VISIBLE);
            } else {
                deleteLl.setVisibility(View.GONE);
            }
        }

        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // This and the save action below test for "0", while the prefill above tests for "1".
        titleManager.setTitleTxt(isModify.equals("0") ? "添加新地址" : "编辑地址");
        titleManager.setRightTxt(R.string.save, 14, R.color._4e71ff, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(context);
                if (isModify.equals("0")) {
                    addOrModifyAddress(false);
                } else {
                    addOrModifyAddress(true);
                }
            }
        });
        // Sets the delete row again from the "0" test, so this line decides its final visibility.
        deleteLl.setVisibility(isModify.equals("0") ? View.GONE : View.VISIBLE);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, addressLists);
        addressEdt.setAdapter(adapter);
        addressEdt.setThreshold(2);//至少输入多少个字符后才开始提示
        addressEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast, and trimmed values are sent.
     * Modify also passes the id from the intent, and the checkbox state becomes "1" or "0".
     */
    private void addOrModifyAddress(boolean modify) {
        if (StringUtils.isEmpty(nameEdt.getText().toString().trim())) {
            ToastManager.showToast(context, "请输入收货人");
            return;
        }
        // The phone must be exactly 11 characters after trimming.
        if (StringUtils.isEmpty(phoneEdt.getText().toString().trim()) || phoneEdt.getText().toString().trim().length() != 11) {
            ToastManager.showToast(context, "请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(addressEdt.getText().toString().trim())) {
            ToastManager.showToast(context, "请输入收货地址");
            return;
        }
        if (!modify) {
            mPresenter.getAddressAddData(context, nameEdt.getText().toString().trim(), phoneEdt.getText().toString().trim(), addressEdt.getText().toString().trim(), checkBox.isChecked() ? "1" : "0");
        } else {
            mPresenter.getAddressModifyData(context, id, nameEdt.getText().toString().trim(), phoneEdt.getText().toString().trim(), addressEdt.getText().toString().trim(), checkBox.isChecked() ? "1" : "0");
        }
    }

    @OnClick(R.id.delete_ll)
    public void onViewClicked() {
        // Only edit mode sets id, so without one the delete action does nothing.
        if (StringUtils.isEmpty(id)) return;
        // The request is sent only on confirm, and cancelling leaves the address as it is.
        DialogManager.showHintDialog(context, "确定删除地址吗？", new DialogManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getAddressDelete(context, id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Each success callback shows its toast and finishes this screen.
     */
    @Override
    public void onGetAddressAdd(BaseModel model) {
        ToastManager.showToast(context, "添加成功");
        finish();
    }

    @Override
    public void onGetAddressModify(BaseModel model) {
        ToastManager.showToast(context, "修改成功");
        finish();
    }

    @Override
    public void onGetAddressDelete(BaseModel model) {
        ToastManager.showToast(context, "删除成功");
        finish();
    }
}
