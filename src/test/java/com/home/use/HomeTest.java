/*
 * Drives the home screens through Robolectric: the launcher HomeActivity with its bottom bar,
 * ViewPager, privacy dialog, update dialog and back handling, plus MainActivity's radio group.
 * Each test builds fresh activities and checks what they started, showed or stored. Stored state
 * such as the saved agreement outlives one activity, which is why the privacy test resets the
 * shadow dialogs before a second launch. The update test sets system properties and clears them in
 * a finally block, so later tests do not see them.
 */
package com.home.use;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.dialog.PrivacyDialog;
import com.home.use.module.entry.Agreement;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.home.MainActivity;
import com.home.use.module.ui.activity.home.RecoveryClassifyActivity;
import com.home.use.module.ui.activity.web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screens. */
public class HomeTest extends AppTestCase {

    @Test
    public void launcherShowsTabsAndPrivacyDialogUntilAgreed() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so this also checks that
        // HomeActivity is the declared launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // The bar has four items, and bottomBarSwitchesPages relies on that order, with the Mine
        // item on page 3.
        assertEquals(4, ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).getMenu().size());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        TextView content = privacy.findViewById(R.id.content);
        // Both links in the privacy text are found as ClickableSpans over the whole text. Each is
        // clicked with the content view and must open BrowserActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(content);
            assertEquals(BrowserActivity.class.getName(), started(home));
        }
        // Agreeing stores an Agreement with status "1" under the key that is read back below.
        privacy.findViewById(R.id.btn_login_commit).performClick();
        assertEquals("1", ((Agreement) HawkUtil.getInstance().getSaveData("Agreement_info")).getStatus());
        // Resetting forgets the dialogs shown so far, so the check below sees only what the second
        // launch shows. Without it, the earlier privacy dialog would still count as the latest.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }

    @Test
    public void bottomBarSwitchesPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.bv_home_navigation);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        bar.setSelectedItemId(R.id.home_me);
        // Each bar item maps to a pager index: the Mine item to page 3 and the Found item to page
        // 1.
        assertEquals(3, pager.getCurrentItem());
        bar.setSelectedItemId(R.id.home_found);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void updateAboveTheInstalledVersionShowsDialogAndForcedOneCannotClose() {
        // The update offer is versionCode 2, forced, with a download URL. The properties are
        // cleared in finally even when an assertion fails.
        System.setProperty("stub.update.versionCode", "2");
        System.setProperty("stub.update.isForce", "1");
        System.setProperty("stub.update.apkurl", "http://127.0.0.1/app.apk");
        try {
            // no dialog when version 2 already is installed
            Context app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
            Robolectric.buildActivity(HomeActivity.class).setup();
            settle();
            // With versionCode 2 already installed, no update dialog appears, so the latest dialog
            // is still the privacy one.
            assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Lowering the installed versionCode to 1 makes the offer newer, and the test waits
            // until the latest dialog has the update name view.
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_name) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            // A forced update hides the close button, so the dialog cannot be dismissed that way.
            assertEquals(View.GONE, update.findViewById(R.id.tv_update_close).getVisibility());
            update.findViewById(R.id.tv_update_update).performClick();
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1/app.apk", download.getDataString());
        } finally {
            System.clearProperty("stub.update.versionCode");
            System.clearProperty("stub.update.isForce");
            System.clearProperty("stub.update.apkurl");
        }
    }

    @Test
    public void backOnceHintsAndTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        // The first back press only shows the press-again toast and keeps the activity open. A
        // second press finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        await(home::isFinishing);
    }

    @Test
    public void mainActivityRadioGroupDrivesPagerAndCreditOpensClassify() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_collections).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        main.findViewById(R.id.credit).performClick();
        assertEquals(RecoveryClassifyActivity.class.getName(), started(main));
    }
}
