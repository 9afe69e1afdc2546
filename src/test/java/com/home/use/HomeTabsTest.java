/*
 * Exercises the Recover tab, which HomeActivity shows first, and the IntegralMall tab reached
 * through home_message. list() finds a RecyclerView inside whichever fragment of the given class
 * is attached. The tests check three things: some taps start nothing before signIn and open the
 * expected screen with id and title extras after it; one category is refused with a toast; and a
 * refresh that fails leaves no category views, while a later one brings all five back.
 */
package com.home.use;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.http.EasyHttp;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.home.RecoveryClassifyActivity;
import com.home.use.module.ui.activity.mall.RefrigeratorCleaningActivity;
import com.home.use.module.ui.activity.mall.WholeServiceActivity;
import com.home.use.module.ui.activity.user.OneKeySubscribeActivity;
import com.home.use.module.ui.fragment.home.IntegralMallFragment;
import com.home.use.module.ui.fragment.home.RecoverFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Recover and IntegralMall tabs. */
public class HomeTabsTest extends AppTestCase {

    /**
     * Built at the start of each test; list() reads it, so it must be set first.
     */
    private HomeActivity home;

    private RecyclerView list(Class<? extends Fragment> page, int id) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The first attached fragment of the class wins.
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        // Fails when no fragment of the class is attached, for example when its tab was never
        // selected.
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    @Test
    public void recoverCategoriesOpenByStatusPositionAndLogin() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView categories = list(RecoverFragment.class, R.id.head_recyclerView);
        await(() -> categories.getAdapter().getItemCount() == 5);
        clickItem(categories, 0);
        // Before signIn the first category starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        signIn();
        clickItem(categories, 0);
        Intent subscribe = shadowOf(home).getNextStartedActivity();
        assertEquals(OneKeySubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
        // The first category passes typeId 1 and eName "clothes".
        assertEquals(1, subscribe.getIntExtra("typeId", 0));
        assertEquals("clothes", subscribe.getStringExtra("eName"));
        // The fourth category opens RecoveryClassifyActivity instead, with no extras checked.
        clickItem(categories, 3);
        assertEquals(RecoveryClassifyActivity.class.getName(), started(home));
        clickItem(categories, 4);
        // The fifth category is refused with a toast rather than opened.
        assertEquals("此区域暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverServicesMoreAndPullToRefresh() throws Exception {
        signIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView services = list(RecoverFragment.class, R.id.recyclerView);
        // More than one item is awaited so that position 1 exists.
        await(() -> services.getAdapter().getItemCount() > 1);
        clickItem(services, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(RefrigeratorCleaningActivity.class.getName(), detail.getComponent().getClassName());
        // The service tap passes both its id and its title.
        assertEquals(105, detail.getIntExtra("id", 0));
        assertEquals("全屋深度保洁", detail.getStringExtra("title"));
        home.findViewById(R.id.tv_more).performClick();
        assertEquals(WholeServiceActivity.class.getName(), started(home));
        RecyclerView categories = list(RecoverFragment.class, R.id.head_recyclerView);
        await(() -> categories.getAdapter().getItemCount() == 5);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh);
        // a reload that fails leaves no card to tap
        EasyHttp.setServer("http://127.0.0.1:1/");
        refresh.autoRefresh();
        settle();
        // Counts child views, not adapter items, so the check is that no category card is laid out
        // to tap.
        assertEquals(0, categories.getChildCount());
        // The address is restored, or the next refresh and any test after it would fail too.
        EasyHttp.setServer(host);
        refresh.autoRefresh();
        settle();
        // A successful refresh fills the adapter with all five categories again.
        assertEquals(5, categories.getAdapter().getItemCount());
        clickItem(categories, 3);
        assertEquals(RecoveryClassifyActivity.class.getName(), started(home));
    }

    @Test
    public void mallTabShowsBannerAndNavigationOpensByIdAndLogin() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_message);
        RecyclerView navigation = list(IntegralMallFragment.class, R.id.menu_RecyclerView);
        // Four navigation entries are awaited before any is tapped.
        await(() -> navigation.getAdapter().getItemCount() == 4);
        Banner banner = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IntegralMallFragment).findFirst().get().getView().findViewById(R.id.banner);
        // getRealCount is the number of images handed to the banner, here 2.
        assertEquals(2, banner.getRealCount());
        // The fourth entry opens WholeServiceActivity with id 14, and it works even before signIn.
        clickItem(navigation, 3);
        Intent whole = shadowOf(home).getNextStartedActivity();
        assertEquals(WholeServiceActivity.class.getName(), whole.getComponent().getClassName());
        assertEquals(14, whole.getIntExtra("id", 0));
        clickItem(navigation, 0);
        // The first entry opens nothing until the user signs in.
        assertNull(shadowOf(home).getNextStartedActivity());
        signIn();
        clickItem(navigation, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        // After signIn the first entry passes id 101 and its title; the target class is not
        // checked.
        assertEquals(101, detail.getIntExtra("id", 0));
        assertEquals("冰箱清洗", detail.getStringExtra("title"));
    }
}
