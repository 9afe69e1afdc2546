package com.home.use;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the back-end stand-in (AppTestCase), then the manifest's launcher activity, printing
 * the texts that its first screen shows. Run by the README's start command, not among the tests.
 */
public class Launch extends AppTestCase {

    @SuppressWarnings("unchecked")
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        settle();
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        System.out.println("== " + launcher.getSimpleName() + " ==");
        shown.forEach(System.out::println);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("== dialog ==");
            dialogTexts.forEach(System.out::println);
        }
    }
}
