/*
 * Collects a new address. The name, phone and detail come from edit fields, and the province, city
 * and area come from an AddressDialog. Tapping any of the three place fields opens the same
 * dialog, which fills all three at once. Save runs commit, which checks the fields in order and
 * posts an AddAddressApi request. On code 200 it posts an AddressWrap built with 200 on EventBus
 * and finishes. The server message is toasted on every successful reply.
 */
package com.home.use.module.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.dialog.AddressDialog;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.ui.activity.user.api.AddAddressApi;
import com.home.use.module.wrap.AddressWrap;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增地址: the same form and checks as EditAddressActivity, posted as a new address.
 */
public final class AddAddressActivity extends MyActivity {

    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_address)
    ClearEditText edAddress;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler serves four views. Save goes to commit, and every other id bound here opens the
     * region picker.
     */
    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            commit();
            return;
        }
        // A new dialog is built on each tap. Choosing a region replaces all three place texts,
        // whichever of them was tapped.
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                        tvProvince.setText(province);
                        tvCity.setText(city);
                        tvArea.setText(area);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Cancel closes the dialog and leaves the earlier choice as it was.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void commit() {
        // Every value is trimmed, so input made only of spaces counts as empty.
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        // The checks run in screen order and stop at the first empty value with one toast, so only
        // one problem is shown per tap. The phone is checked only for being empty.
        if (TextUtils.isEmpty(name)) {
            toast("请输入联系姓名");
        } else if (TextUtils.isEmpty(phone)) {
            toast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(province)) {
            toast("请选择省份");
        } else if (TextUtils.isEmpty(city)) {
            toast("请选择城市");
        } else if (TextUtils.isEmpty(area)) {
            toast("请选择地区");
        } else if (TextUtils.isEmpty(address)) {
            toast("请输入详细地址");
        } else {
            // Sends the trimmed values, with the area text going to setDistrict. A request is sent
            // only when all six values are non-empty.
            EasyHttp.post(this)
                    .api(new AddAddressApi()
                            .setUserName(name)
                            .setPhone(phone)
                            .setProvince(province)
                            .setCity(city)
                            .setDistrict(area)
                            .setAddressDetails(address))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The message is shown whatever the code, so a refusal reported with a
                            // code other than 200 still reaches the user.
                            toast(data.getMsg());
                            // Only code 200 counts as saved. Other screens learn of it through the
                            // AddressWrap event, and then this form closes. On any other code the
                            // form stays open so the user can try again.
                            if (data.getCode() == 200) {
                                EventBus.getDefault().post(AddressWrap.getInstance(200));
                                finish();
                            }
                        }
                    });
        }
    }
}
