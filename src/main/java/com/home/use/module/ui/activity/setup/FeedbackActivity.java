/*
 * Collects a name, phone number and feedback text and sends them to the server as one feedback
 * request. A text watcher keeps a live "n/100" counter and trims the content field back to 100
 * characters, keeping the cursor inside the text. The submit click checks that each field is
 * non-empty after trimming, then sends only if the user is logged in. A server answer of 200
 * clears the form and closes the screen; the server's message is toasted either way.
 */
package com.home.use.module.ui.activity.setup;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.ui.fragment.home.api.FeedBackApi;

public class FeedbackActivity extends MyActivity {


    @BindView(R.id.ed_name)
    ClearEditText edName;

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;

    @BindView(R.id.ed_content)
    ClearEditText edContent;
    @BindView(R.id.tv_number_of_words)
    TextView tvNumberOfWords;
    @BindView(R.id.tv_summit)
    TextView tvSummit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        // Only onTextChanged does work; the other two callbacks are required by TextWatcher.
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's own Editable rather than s, so the cursor can be read and set
                // on the same object.
                Editable editable = edContent.getText();
                int len = editable.length();
                tvNumberOfWords.setText(len+"/"+ "100");
                // Example: pasting to 105 characters keeps the first 100; setText fires this
                // watcher again with length 100, which skips this branch, so it does not loop.
                if (len > 100) {
                    toast( "超出字数限制");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, 100);
                    edContent.setText(newStr);
                    editable = edContent.getText();
                    int newLen = editable.length();
                    // The cursor end is saved before trimming; if it was past character 100 it is
                    // clamped to the new end, otherwise it stays where it was.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_summit)
    public void onViewClicked() {

        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String content = edContent.getText().toString().trim();

        // Fields are checked in order name, phone, content, and only the first empty one is
        // reported; the phone is checked only for being empty, not for format.
        if(TextUtils.isEmpty(name)){
            toast("请输入姓名");
        }else if(TextUtils.isEmpty(phone)){
            toast("请输入正确的手机号");
        }else if(TextUtils.isEmpty(content)){
            toast("请输入意见内容");
        }else {
            commit( name,  phone,  content);
        }

    }

    private void commit(String name, String phone, String content){
        // When isLogin is false nothing is sent and no message is shown.
        if(isLogin()){
            EasyHttp.post(this)
                    .api(new FeedBackApi()
                            .setContent(content)
                            .setName(name)
                            .setPhone(phone)
                    )
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // Only code 200 clears the fields and closes the screen; on any code
                            // the form otherwise stays as typed.
                            if(data.getCode() == 200){
                                edContent.setText("");
                                edPhone.setText("");
                                edName.setText("");
                                finish();
                            }
                            toast(data.getMsg());
                        }
                    });
        }
    }
}
