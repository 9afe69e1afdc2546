/*
 * Edits one saved delivery address, identified by the id read in initView. initData loads that
 * address from the server and fills the form, and also keeps its region so the region picker can
 * start from it. Save checks the fields in a fixed order and posts them with the same id. Delete
 * asks for confirmation first. A successful save or delete posts an AddressWrap event with code
 * 200 on EventBus and closes the activity, so other screens can react to the change.
 */
package com.home.use.module.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.home.use.common.dialog.MessageDialog;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.ui.activity.user.api.DelAddressApi;
import com.home.use.module.ui.activity.user.api.EditAddressApi;
import com.home.use.module.ui.activity.user.api.QueryAddressApi;
import com.home.use.module.ui.activity.user.resp.AddressDetailsResp;
import com.home.use.module.wrap.AddressWrap;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends MyActivity {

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
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ry_menu)
    LinearLayout ryMenu;
    /**
     * Id of the address being edited. The query, edit and delete requests all send this value.
     */
    private int addressId;
    /**
     * Region values from the last successful query. Province and city seed AddressDialog; until
     * the query succeeds they stay null.
     */
    private String defaultProvince;
    private String defaultCity;
    private String defaultDistrict;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        // queryAddress sends this id, so it has to be read before initData triggers the request.
        addressId = getInt("id");
    }

    @Override
    protected void initData() {
        queryAddress();

    }

    /**
     * Reads the trimmed values from all six inputs and checks them in order. The first empty one
     * gets its own toast and stops the method. Only when none is empty is the edit request sent.
     * The check is for emptiness only, so a phone value of any length passes here.
     */
    private void commit() {
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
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
            // Because addressId is sent with the new values, the update refers to the same record
            // that queryAddress loaded.
            EasyHttp.post(this)
                    .api(new EditAddressApi()
                            .setAddressId(addressId)
                            .setUserName(name)
                            .setPhone(phone)
                            .setProvince(province)
                            .setCity(city)
                            .setDistrict(area)
                            .setAddressDetails(address))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The server message is shown on every answer; only 200 closes
                            // the activity.
                            toast(data.getMsg());
                            if (data.getCode() == 200) {
                                EventBus.getDefault().post(AddressWrap.getInstance(200));
                                finish();
                            }
                        }
                    });
        }

    }

    /**
     * The three region labels share one handler because the picker always returns province, city
     * and area together.
     */
    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_save, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_save:
                commit();
                break;
            case R.id.tv_area:
            case R.id.tv_city:
            case R.id.tv_province:
                setCity();
                break;
            // Deletion runs only after the user confirms. Cancel just closes the dialog.
            case R.id.tv_del:
                new MessageDialog.Builder(this)
                        .setTitle("删除地址")
                        .setMessage("确定要删除收货地址吗？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                delAddress();
                                dialog.dismiss();
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }
    /**
     * Opens the region picker at the province and city stored by queryAddress. A selection
     * rewrites all three region labels at once.
     */
    private void setCity() {
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setProvince(defaultProvince)
                .setCity(defaultCity)
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                       // The picked values are only shown here. commit later reads them back from
                       // these labels.
                       tvProvince.setText(province);
                       tvCity.setText(city);
                       tvArea.setText(area);
                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fills the form from the server's copy of the address. Only code 200 writes the fields and
     * the stored region. Any other code leaves the fields untouched and shows the server message.
     */
    private void queryAddress() {
        EasyHttp.post(this)
                .api(new QueryAddressApi().setAddressId(addressId))
                .request(new HttpCallback<HttpData<AddressDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AddressDetailsResp> data) {
                        if (data.getCode()==200){
                            AddressDetailsResp details = data.getData();
                            edName.setText(details.getUsername());
                            edPhone.setText(details.getPhone());
                            edAddress.setText(details.getAddress_details());
                            tvProvince.setText(details.getProvince());
                            tvCity.setText(details.getCity());
                            tvArea.setText(details.getDistrict());

                            defaultProvince = details.getProvince();
                            defaultCity = details.getCity();
                            defaultDistrict=details.getDistrict();
                        }else{
                            toast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes the address by id. On code 200 it posts the same AddressWrap event as a save and
     * calls finish. The server message is toasted in every case, and on success that happens after
     * finish.
     */
    private void delAddress(){
        EasyHttp.post(this)
                .api(new DelAddressApi()
                .setAddressId(addressId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode()==200){
                            EventBus.getDefault().post(AddressWrap.getInstance(200));
                            finish();
                        }
                        toast(data.getMsg());
                    }
                });
    }
}
