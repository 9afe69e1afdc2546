package com.home.use;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.home.stub.BackendStub;
import com.home.use.common.http.constant.KeyConstant;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.user.resp.EmpowerResp;
import com.home.use.module.ui.activity.user.resp.WeChatResp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the back-end stand-in and points the app's host setting at it; helpers for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static String host;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        host = BackendStub.start(0);
        System.setProperty("http.host", host);
    }

    /** Runs what a test left queued (ButterKnife re-enables clicks through the main looper). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The item view at position of a list, once it is laid out. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item at position of a list. */
    public static void clickItem(RecyclerView list, int position) {
        item(list, position).performClick();
    }

    /** The list of the tab whose fragment was made with the "type" argument. */
    public static RecyclerView tabList(FragmentActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The class name of the next activity that activity started. */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the answers of requests in flight arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 700;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The texts shown on screen in a view tree, in order. */
    public static void texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Signs the user in on the stand-in and stores the account as the app does. */
    protected static void signIn() throws Exception {
        String answer = post("api/wxEmpower", "openid=o-test&unionid=u-test&nickname=Tester&headimgurl=static/head.png");
        EmpowerResp empower = new EmpowerResp();
        empower.setOpenId("o-test");
        HawkUtil.getInstance().saveData(HawkUtil.WE_CHAT_INFO, empower);
        WeChatResp account = new Gson().fromJson(new JsonParser().parse(answer).getAsJsonObject().get("data"), WeChatResp.class);
        HawkUtil.getInstance().saveData("userInfo", account);
        KeyConstant.default_userId = account.getId();
    }

    /** The text of a TextView of the activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in, binds the phone and adds an address, straight on the stand-in; answers the address id. */
    protected static String boundUserWithAddress() throws Exception {
        signIn();
        post("api/send_msg", "uid=1&phone=13800000000");
        post("api/bind_phone", "uid=1&phone=13800000000&code=" + BackendStub.codeSentTo("13800000000"));
        post("api/addAddressList", "uid=1&username=张三&phone=13800000000&province=北京市&city=北京市&district=朝阳区&address_details=1号");
        return post("api/addressList", "uid=1").replaceAll(".*\"id\":(\\d+).*", "$1");
    }

    /** A form POST to the stand-in, as a party other than the app. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
