/*
 * Asks an Activity for a set of runtime permissions and reports the outcome to a
 * PermissionsCheckListener under the caller's request code. grandPermissions answers at once when
 * every permission is already held. Otherwise the system dialog is shown, and
 * onRequestPermissionsResult turns the activity's later result callback into the single listener
 * call.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 授予权限工具类
 */
public class PermissionsUtil {
    public static void grandPermissions(Activity act, PermissionsCheckListener listener, String[] permissions, int request_code){
        boolean isAllGranted = checkPermissionAllGranted(act, permissions);
        if(isAllGranted){
            listener.hasGrandAllPermissions(request_code);
        }
        else{
            // Requests the whole array again, including permissions already held; the answer
            // arrives later through the activity's result callback, not from this call.
            requestPermissions(act,permissions,request_code);
        }
    }
    /**
     * 检查权限
     */
    private static boolean checkPermissionAllGranted(Activity act, String[] permissions) {
        // An empty array passes this loop, so grandPermissions reports success without asking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(act, permission)!= PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }
    /**
     * 请求权限授予
     */
    private static void requestPermissions(Activity act, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(act, permissions, requestCode);
    }
    public static void onRequestPermissionsResult(Activity act ,PermissionsCheckListener listener ,int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the request is interrupted grantResults is empty, which counts as a failure.
        boolean isAllGranted = grantResults.length > 0;
        // One denial marks the request failed; for example, results {GRANTED, DENIED} lead to
        // hasGrandPermissionsFailed.
        for (int grant : grantResults){
            if (grant != PackageManager.PERMISSION_GRANTED){
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted){
            listener.hasGrandAllPermissions(requestCode);
        }
        else{
            listener.hasGrandPermissionsFailed(requestCode);
        }
    }
}
