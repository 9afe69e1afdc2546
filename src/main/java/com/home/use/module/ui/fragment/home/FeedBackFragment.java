/*
 * Feedback form inside HomeActivity. A watcher caps the content field at 100 characters and shows
 * a live count. The submit click checks that name, phone and content are non-empty before commit
 * posts a FeedBackApi. On a 200 reply all three fields are cleared, and the server message is
 * toasted either way.
 */
package com.home.use.module.ui.fragment.home;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;
import com.home.use.R;
import com.home.use.common.base.MyFragment;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.fragment.home.api.FeedBackApi;

/**
 * @Description 说明：意见反馈
 */
public final class FeedBackFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_content)
    ClearEditText edContent;
    @BindView(R.id.tv_summit)
    TextView tvSummit;
    @BindView(R.id.tv_number_of_words)
    TextView tvNumberOfWords;

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initView() {
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = edContent.getText();
                int len = editable.length();
                //提示最大输入字数
                tvNumberOfWords.setText(len + "/" + 100);
                // Over the cap, the text is cut to its first 100 characters. setText fires this
                // callback again with length 100, which updates the counter to 100/100 and does
                // not re-enter this branch. Example: pasting up to 105 characters with the cursor
                // at 105 shows 105/100, then truncates, and the cursor is clamped from 105 to 100.
                if (len > 100) {
                    toast("超出字数限制");
                    // The cursor end is saved before setText, because setText replaces the
                    // content.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 100);
                    edContent.setText(newStr);
                    // Re-read after setText because the field now holds a new Editable.
                    editable = edContent.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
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

    @OnClick(R.id.tv_summit)
    public void onViewClicked() {
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String content = edContent.getText().toString().trim();
        // Checks run in the order name, phone, content, and only the first empty one is toasted;
        // phone is checked only for emptiness.
        if (TextUtils.isEmpty(name)){
            toast("请输入姓名");
        }else if (TextUtils.isEmpty(phone)){
            toast("请输入正确的手机号");
        }else if (TextUtils.isEmpty(content)){
            toast("请输入意见内容");
        }else {
            commit(name, phone, content);
        }
    }

    private void commit(String name, String phone, String content){
        // When isLogin() is false, nothing is sent and nothing is toasted here.
        if (isLogin()){
            EasyHttp.post(getAttachActivity()).api(new FeedBackApi()
            .setContent(content)
            .setName(name)
            .setPhone(phone))
                    .request(new HttpCallback<HttpData<String>>(getAttachActivity()) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // Clearing edContent runs the watcher, so the counter resets to 0/100.
                            if (data.getCode()==200){
                                edContent.setText("");
                                edPhone.setText("");
                                edName.setText("");
                            }
                            toast(data.getMsg());
                        }
                    });
        }
    }
}
