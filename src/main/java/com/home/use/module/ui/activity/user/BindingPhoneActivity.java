/*
 * Both buttons share one click handler. The phone must be non-empty before either button acts.
 * Send code posts SendMsgApi and shows the server's message. Binding also needs a non-empty code,
 * posts BindPhoneApi with both values and closes the screen only on code 200. initData does
 * nothing, and initView only changes the title.
 */
package com.home.use.module.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.ui.activity.user.api.BindPhoneApi;
import com.home.use.module.ui.activity.user.api.SendMsgApi;

/**
 * 绑定手机号: sends a code to the phone, then binds the phone with that code. The "type" extra is
 * the user's binding state (1 already bound, so the phone is changed).
 */
public final class BindingPhoneActivity extends MyActivity {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_binding)
    TextView tvBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initView() {
        // Any other type value keeps the layout's own title.
        if (getInt("type") == 1) {
            setTitle("更换手机号");
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_send_code, R.id.tv_binding})
    public void onViewClicked(View view) {
        // Both fields are read on every click, though the send-code branch never uses the code.
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        // Checked before the button is told apart, so an empty phone gives this toast for either
        // button. Only emptiness is tested, not the number's format.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入正确的手机号");
        } else if (view.getId() == R.id.tv_send_code) {
            EasyHttp.post(this)
                    .api(new SendMsgApi().setPhone(phone))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The server's message is shown whatever its code, so a refused send
                            // is reported the same way as a successful one.
                            toast(data.getMsg());
                        }
                    });
        } else if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
        } else {
            EasyHttp.post(this)
                    .api(new BindPhoneApi().setPhone(phone).setCode(code))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            toast(data.getMsg());
                            // On any other code the screen stays open with the message shown, so
                            // the user can correct the code and try again.
                            if (data.getCode() == 200) {
                                finish();
                            }
                        }
                    });
        }
    }
}
