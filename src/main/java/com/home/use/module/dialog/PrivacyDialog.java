/*
 * Shows a centered dialog that reports itself as not cancelable. Its body text carries two
 * clickable bracketed titles, and each opens BrowserActivity with a title and a URL. The confirm
 * button updates the Agreement record stored under "Agreement_info" through HawkUtil, setting id 1
 * and status "1", and then dismisses the dialog. When no record is stored, nothing is written and
 * the dialog still closes.
 */
package com.home.use.module.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.home.use.R;
import com.home.use.common.base.BaseCustomDialog;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.entry.Agreement;
import com.home.use.module.ui.activity.web.BrowserActivity;

public class PrivacyDialog extends BaseCustomDialog {
    private TextView textView;
    private Button btn_login_commit;
    /**
     * Kept for startBrowserActivity. No FLAG_ACTIVITY_NEW_TASK is added to the intent, so this
     * should be an Activity context.
     */
    private Context context;
    public PrivacyDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int showGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView() {
        textView = findViewById(R.id.content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        CharSequence protocol = "示例应用为了更好的保护您的隐私和信息安全，根据国家相关法律和国家标准制定了《用户注册协议》和《隐私协议》，请您在使用前务必仔细阅读并透彻理解。若您对此协议有疑问，可随时终止使用。";
        spannableString.append(protocol);
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startBrowserActivity("用户注册协议","http://www.app.example/user/agreement/user_agreement?type=1");
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startBrowserActivity("用户隐私政策","http://www.app.example/user/agreement/user_agreement?type=2");
            }
        };
        // Offsets are character indexes into protocol, with the end excluded. 37 to 44 is the
        // bracketed user-agreement title and 46 to 51 the bracketed privacy title. Any edit to the
        // text before or inside them means recounting these numbers.
        spannableString.setSpan(agreement,37,45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy,46,52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the titles would open nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
        btn_login_commit = findViewById(R.id.btn_login_commit);
        btn_login_commit.setOnClickListener(view -> {
            // Only updates an existing record. The cast assumes that whatever is stored under this
            // key is an Agreement.
            Agreement info = (Agreement) HawkUtil.getInstance().getSaveData("Agreement_info");
            if (info!=null){
                info.setId(1);
                info.setStatus("1");
                HawkUtil.getInstance().saveData("Agreement_info", info);
            }
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void initData() {

    }
    /**
     * Passes the page to open under the extra keys "title" and "url".
     */
    public void startBrowserActivity(String title,String url ){
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    @Override
    public boolean isCancelable() {
        return false;
    }
}
