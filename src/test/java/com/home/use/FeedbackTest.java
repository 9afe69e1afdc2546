/*
 * Checks the feedback form both on the HomeActivity tab reached through home_found and in
 * FeedbackActivity. The first test shows the counter follows the text's length and that input
 * stops at 100 characters with a toast. The second walks the fields in order, each empty one named
 * by its own toast, and shows that a filled form posts nothing before signIn. After signIn the
 * same tap posts and clears the fields. The third fills FeedbackActivity after signIn and expects
 * it to close with the thanks toast.
 */
package com.home.use;

import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.setup.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback, on the FeedBack tab and in FeedbackActivity. */
public class FeedbackTest extends AppTestCase {

    @Test
    public void contentIsCutAtOneHundredCharacters() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_found);
        EditText content = home.findViewById(R.id.ed_content);
        content.setText("意见");
        // The counter reads length/100, so two characters give 2/100.
        assertEquals("2/100", text(home, R.id.tv_number_of_words));
        // Builds 105 copies of one character by replacing every '\0' in a fresh char array.
        content.setText(new String(new char[105]).replace('\0', '好'));
        // The field keeps only the first 100 of the 105 characters.
        assertEquals(100, content.length());
        assertEquals("100/100", text(home, R.id.tv_number_of_words));
        assertEquals("超出字数限制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabReportsFirstEmptyFieldAndPostsWhenSignedIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] hints = {"请输入姓名", "请输入正确的手机号", "请输入意见内容"};
        int[] fields = {R.id.ed_name, R.id.ed_phone, R.id.ed_content};
        // Each round taps submit with the earlier fields already filled, expects the toast for
        // field i, then fills field i. Index 1 gets a phone number and the others plain text.
        for (int i = 0; i < fields.length; i++) {
            home.findViewById(R.id.tv_summit).performClick();
            assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
            ((EditText) home.findViewById(fields[i])).setText(i == 1 ? "13800000000" : "建议");
            // Idles the looper between rounds so the next tap on submit is not swallowed.
            settle();
        }
        // Reset so the count below sees only the toasts from the next tap.
        ShadowToast.reset();
        home.findViewById(R.id.tv_summit).performClick();
        settle();
        // With every field filled but nobody signed in, the tap shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        signIn();
        home.findViewById(R.id.tv_summit).performClick();
        // A successful post clears the fields, so the wait ends when the name is empty.
        await(() -> text(home, R.id.ed_name).isEmpty());
        assertEquals("", text(home, R.id.ed_content));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityPostsAndCloses() throws Exception {
        signIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) feedback.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("服务很好");
        feedback.findViewById(R.id.tv_summit).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
