package com.home.use.common.aop;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.home.use.common.helper.ActivityStackManager;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around a @Permissions method: proceeds at once when its permissions are granted, else asks for
 * them on the top activity and proceeds when the answer grants them all.
 */
public final class PermissionsAspect {

    private static final int REQUEST_CODE = 1025;
    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    private ProceedingJoinPoint mPending;

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        for (String permission : permissions.value()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPending = joinPoint;
                ActivityCompat.requestPermissions(activity, permissions.value(), REQUEST_CODE);
                return;
            }
        }
        joinPoint.proceed();
    }

    /**
     * The activity's answer to a request of this aspect.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPending == null) {
            return;
        }
        ProceedingJoinPoint joinPoint = mPending;
        mPending = null;
        // no results: the request was interrupted, which counts as refused
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            ToastUtils.show("权限未授予，无法继续");
            return;
        }
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }
}
