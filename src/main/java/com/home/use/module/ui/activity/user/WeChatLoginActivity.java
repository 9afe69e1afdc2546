/*
 * Signs the user in through WeChat using the Umeng login client, but only after the agreement
 * checkbox is ticked. The SDK reports the result to onSucceed. That method stores the openid and
 * id locally, then registers the profile with the server through WeChatApi. A 200 answer saves the
 * returned user info, sets the global user id and opens MainActivity. onActivityResult passes
 * results on to UmengClient so the login flow can finish.
 */
package com.home.use.module.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.umeng.Platform;
import com.home.umeng.UmengClient;
import com.home.umeng.UmengLogin;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.http.constant.KeyConstant;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.home.MainActivity;
import com.home.use.module.ui.activity.user.api.WeChatApi;
import com.home.use.module.ui.activity.user.resp.EmpowerResp;
import com.home.use.module.ui.activity.user.resp.WeChatResp;

/**
 * The activity is its own login listener, so Umeng's result callbacks land in this class.
 */
public class WeChatLoginActivity extends MyActivity implements UmengLogin.OnLoginListener {
    @BindView(R.id.iv_login_logo)
    AppCompatImageView ivLoginLogo;
    @BindView(R.id.is_check)
    CheckBox isCheck;
    @BindView(R.id.tv_we_chat_login)
    RelativeLayout tvWeChatLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        Log.d("WeChatOpenId", data.getOpenid() + "----" + data.getId() + "----" + data.getName() + "----" + data.getAvatar());
        // Only the id and openid are stored under WE_CHAT_INFO. Name and avatar go only to the
        // server request.
        EmpowerResp resp = new EmpowerResp();
        resp.setId(data.getId());
        resp.setOpenId(data.getOpenid());
        HawkUtil.getInstance().saveData(HawkUtil.WE_CHAT_INFO,resp);
        empowerSuccess(data.getOpenid(), data.getId(), data.getName(), data.getAvatar());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to UmengClient too, so the login started by
        // UmengClient.login can receive its response.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The platform id is sent as the unionId. On code 200 the user info is saved under "userInfo"
     * and KeyConstant.default_userId is set before MainActivity starts. Any other code keeps this
     * screen open and shows the server message.
     */
    private void empowerSuccess(String openId, String unionId, String nickName, String headImgUrl) {
        EasyHttp.post(this)
                .api(new WeChatApi()
                        .setOpenId(openId)
                        .setUnionId(unionId)
                        .setNickName(nickName)
                        .setHeadImgUrl(headImgUrl))
                .request(new HttpCallback<HttpData<WeChatResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<WeChatResp> data) {
                        if (data.getCode() == 200) {
                            toast("登录成功");
                            HawkUtil.getInstance().saveData("userInfo",data.getData());
                            KeyConstant.default_userId = data.getData().getId();
                            startActivity(MainActivity.class);
                            finish();
                        }else{
                            toast(data.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_we_chat_login,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // Opens the user agreement page in the in-app browser under its title.
                startBrowserActivity("用户注册协议","http://app.example/user/agreement/user_agreement?type=1");
                break;
            case R.id.tv_we_chat_login:
                // Returning here means UmengClient.login is never called while the agreement box
                // is unchecked.
                if(!isCheck.isChecked()){
                    toast("请先同意《用户协议》");
                    return;
                }
                UmengClient.login(this, Platform.WECHAT, this);
                break;
        }
    }
}
