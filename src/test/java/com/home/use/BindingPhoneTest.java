/*
 * Exercises BindingPhoneActivity against the backend. bindPhone sends a code, then first submits a
 * value that is sure to differ from the one BackendStub recorded and expects a refusal with the
 * screen kept open. It then submits the recorded code and expects the screen to close. The test
 * first checks that an empty phone is refused, signs in, binds, and asks userCenter whether
 * is_band became 1.
 */
package com.home.use;

import android.widget.EditText;

import com.home.stub.BackendStub;
import com.home.use.module.ui.activity.user.BindingPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a phone with a code sent to it. */
public class BindingPhoneTest extends AppTestCase {

    /** Binds the phone through the screen, as a user does. */
    static void bindPhone() {
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        EditText phone = bind.findViewById(R.id.ed_phone);
        EditText code = bind.findViewById(R.id.ed_code);
        phone.setText("13800000000");
        bind.findViewById(R.id.tv_send_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Whichever of the two six-digit values is not the sent code is used, so this first
        // attempt always fails.
        code.setText("000000".equals(BackendStub.codeSentTo("13800000000")) ? "111111" : "000000");
        bind.findViewById(R.id.tv_binding).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // codeSentTo reads the code the backend recorded for this phone, so this attempt matches.
        code.setText(BackendStub.codeSentTo("13800000000"));
        bind.findViewById(R.id.tv_binding).performClick();
        await(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeIsSentThenPhoneBindsWithIt() throws Exception {
        signIn();
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        bind.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Lets the first screen's queued work run before bindPhone builds a second screen.
        settle();
        bindPhone();
        // Reads the user centre straight from the backend, not through the app.
        assertTrue(post("api/userCenter", "id=1").contains("\"is_band\":1"));
    }
}
