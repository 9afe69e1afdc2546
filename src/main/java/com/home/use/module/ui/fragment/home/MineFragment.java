/*
 * Shows the signed-in user's page: avatar, nickname, order shortcuts and a four-column menu whose
 * items depend on the user's binding and sharing flags. The first time the fragment becomes
 * visible, and on each resume after that, it clears the menu and posts a user-center request. A
 * successful reply fills the header, stores tel, is_band and is_share, and picks one of four
 * DataSource menu lists. Menu taps route by item id, and the call item confirms in a dialog before
 * callPhone hands the number and a join point to PermissionsAspect, which reaches callPhoneBody
 * through CallPhoneClosure.
 */
package com.home.use.module.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.aop.Permissions;
import com.home.use.common.aop.PermissionsAspect;
import com.home.use.common.base.MyFragment;
import com.home.use.common.dialog.MessageDialog;
import com.home.use.common.helper.ActivityStackManager;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.adapter.MyMenuAdapter;
import com.home.use.module.datasource.DataSource;
import com.home.use.module.entry.MenuEntry;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.mall.MallOrderListActivity;
import com.home.use.module.ui.activity.order.MyOrderActivity;
import com.home.use.module.ui.activity.setup.FeedbackActivity;
import com.home.use.module.ui.activity.share.SharingCodeActivity;
import com.home.use.module.ui.activity.user.AboutActivity;
import com.home.use.module.ui.activity.user.AddressActivity;
import com.home.use.module.ui.activity.user.BindingPhoneActivity;
import com.home.use.module.ui.activity.user.WeChatLoginActivity;
import com.home.use.module.ui.fragment.home.api.UserCenterApi;
import com.home.use.module.ui.fragment.home.resp.UserCenterResp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 我的
 */
public final class MineFragment extends MyFragment<HomeActivity> {
    /**
     * Permissions annotation of callPhone. It stays null until the first call looks it up by
     * reflection, and later calls reuse it.
     */
    private static Annotation callPhoneAnnotation;
    /**
     * Describes the execution of callPhone(String) returning void. It is built once in the static
     * block, and every join point made in callPhone starts from it.
     */
    private static JoinPoint.StaticPart callPhoneStaticPart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyMenuAdapter adapter;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    /**
     * Number from the last successful user-center reply, shown in the call dialog and passed to
     * callPhone.
     */
    String tel;
    @BindView(R.id.card_navigation)
    CardView cardNavigation;
    /**
     * Backs the menu adapter. It is cleared before each request and refilled only on a 200 reply.
     */
    private List<MenuEntry> list = new ArrayList<>();
    /**
     * Server flags that pick the menu list; is_band is also sent to BindingPhoneActivity. The
     * defaults 0 and 1 match the first menu branch.
     */
    private int is_band = 0 ;
    private int is_share = 1 ;
    /**
     * Stays 0 until the page is first shown, then becomes 1. onResume reloads only once it is 1,
     * so the first load comes from setUserVisibleHint.
     */
    private int isFirstShow = 0 ;

    static {
        Factory factory = new Factory("MineFragment.java", MineFragment.class);
        callPhoneStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "callPhone", "com.home.use.module.ui.fragment.home.MineFragment",
                        "java.lang.String", "phoneNum", "", "void"), 278);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {


        GridLayoutManager layoutManager = new GridLayoutManager(getAttachActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyMenuAdapter(getAttachActivity(), list);
        recyclerView.setAdapter(adapter);
        // Items are routed by their string id, not by position, so an id opens the same screen
        // whichever of the four lists is shown. An id with no branch does nothing.
        adapter.setOnItemClickListener(position -> {
            MenuEntry menuEntry = list.get(position);
            if ("2".equals(menuEntry.getId())) {
                Intent intent = new Intent(getAttachActivity(), AddressActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if ("4".equals(menuEntry.getId())) {
                startActivity(FeedbackActivity.class);
            } else if ("5".equals(menuEntry.getId())) {
                startActivity(AboutActivity.class);
            } else if ("6".equals(menuEntry.getId())) {
                // Only Confirm reaches callPhone. The menu is filled by the same reply that sets
                // tel, so tel already holds the server's value by the time this item can be
                // tapped.
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("拨打电话")
                        .setMessage("是否要拨打电话给" + tel)
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                callPhone(tel);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if ("7".equals(menuEntry.getId())) {
                Intent intent2 = new Intent(getAttachActivity(), BindingPhoneActivity.class);
                intent2.putExtra("type", is_band);
                startActivity(intent2);
            } else if ("8".equals(menuEntry.getId())) {
                startActivity(MallOrderListActivity.class);
            } else if ("9".equals(menuEntry.getId())) {
                startActivity(SharingCodeActivity.class);
            } else if ("10".equals(menuEntry.getId())) {
                startBrowserActivity("用户隐私政策", "http://recover.app.example/user/agreement/user_agreement?type=2");
            }
        });
        // Sign-out wipes everything stored through HawkUtil and opens the login screen. It then
        // passes the login class to the stack manager's finishAllActivities call and shows the
        // toast.
        tvLoginOut.setOnClickListener(v -> {
            HawkUtil.getInstance().deleteAll();
            startActivity(WeChatLoginActivity.class);
            ActivityStackManager.getInstance().finishAllActivities(WeChatLoginActivity.class);
            toast("账号已退出");
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's answer, so this page takes the opposite status-bar setting.
        return !super.isStatusBarEnabled();
    }

    /**
     * The order shortcuts need a signed-in user and otherwise do nothing. The avatar does the
     * reverse and opens login only when signed out.
     */
    @OnClick({R.id.user_head, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_all_order})
    public void onViewClicked(View view) {
        if (R.id.user_head == view.getId()) {
            if (!isLogin()){
                startActivity(WeChatLoginActivity.class);
            }
        } else if (R.id.tv_one == view.getId()) {
            if (isLogin()){
                Intent intent = new Intent(getAttachActivity(), MyOrderActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        } else if (R.id.tv_two == view.getId()) {
            if (isLogin()){
                Intent intent = new Intent(getAttachActivity(), MyOrderActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
            }
        } else if (R.id.tv_three == view.getId()) {
            if (isLogin()){
                Intent intent = new Intent(getAttachActivity(), MyOrderActivity.class);
                intent.putExtra("position", 4);
                startActivity(intent);
            }
        }else if (R.id.tv_four == view.getId()) {
            if (isLogin()){
                Intent intent = new Intent(getAttachActivity(), MyOrderActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
            }
        } else if (R.id.tv_all_order == view.getId()) {
            if (isLogin()){
                startActivity(MyOrderActivity.class);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( isFirstShow == 1){
            // When signed out, the menu stays empty.
            list.clear();
            getUserCenter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page loads the first time it becomes visible, then sets isFirstShow so that later
        // visibility changes don't reload it.
        if (isVisibleToUser && isFirstShow == 0){
            list.clear();
            getUserCenter();
            isFirstShow = 1 ;
        }
    }

    private void getUserCenter() {
        // Skipped when signed out.
        if (isLogin()){
            EasyHttp.post(getAttachActivity())
                    .api(new UserCenterApi())
                    .request(new HttpCallback<HttpData<UserCenterResp>>(getAttachActivity()) {
                        @Override
                        public void onSucceed(HttpData<UserCenterResp> data) {
                            // Any other code leaves the header, tel and flags as they were.
                            if (data.getCode()==200){
                                Glide.with(getAttachActivity())
                                        .load(data.getData().getHeadimgurl())
                                        .placeholder(R.mipmap.ic_launcher)
                                        .into(userHead);
                                tvNickName.setText(data.getData().getHead_portrait());
                                tel = data.getData().getTel();
                                is_band = data.getData().getIs_band();
                                is_share = data.getData().getIs_share();
                                // the answer replaces the menu, so an earlier load still in
                                // flight does not list it twice
                                list.clear();
                                //根据绑定和分享状态决定显示的菜单item
                                if (is_band ==0 && is_share == 1){
                                    list.addAll(DataSource.getMenuList());
                                }else if (is_band ==0 && is_share == 2){
                                    list.addAll(DataSource.getMenuListOne());
                                }else if (is_band ==1 && is_share == 1){
                                    list.addAll(DataSource.getMenuListTwo());
                                }else if (is_band ==1 && is_share == 2){
                                    // For example, is_band 1 with is_share 2 selects
                                    // getMenuListThree.
                                    list.addAll(DataSource.getMenuListThree());
                                }else {
                                    // Any other pair, such as is_share 0 or is_band 2, gets the
                                    // default list.
                                    list.addAll(DataSource.getMenuList());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * ACTION_CALL with a tel: URI dials at once instead of opening the dialer, which needs the
     * CALL_PHONE permission. The method is static and takes the fragment as a parameter so that
     * CallPhoneClosure can invoke it.
     */
    static void callPhoneBody(MineFragment fragment, String phoneNum, JoinPoint joinPoint) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        fragment.startActivity(intent);
    }

    //交给 PermissionsAspect 申请权限，通过后再执行 callPhoneBody
    @Permissions(Manifest.permission.CALL_PHONE)
    public void callPhone(String phoneNum) {
        try {
            // Join point for this call: this serves as both this and target, and phoneNum is the
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(callPhoneStaticPart, this, this, phoneNum);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            // The order must match CallPhoneClosure.run, which reads index 0 as the fragment, 1 as
            // the number and 2 as the join point.
            Object[] args = {this, phoneNum, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CallPhoneClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = callPhoneAnnotation;
            if (annotation == null) {
                annotation = MineFragment.class.getDeclaredMethod("callPhone", String.class)
                        .getAnnotation(Permissions.class);
                callPhoneAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // Anything thrown, including checked exceptions from the reflection or the aspect,
            // propagates unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable
     * leaves unwrapped without a throws clause. The RuntimeException return type only lets callers
     * write throw rethrow(...), so the compiler treats that path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
