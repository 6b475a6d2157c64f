/*
 * Uses Robolectric to check that PermissionsUtil.grandPermissions reports success through the
 * listener at once when every permission is already held. When any permission is missing, it must
 * request the whole set and make no callback. The test also checks that onRequestPermissionsResult
 * turns each result into exactly one callback carrying the caller's code. The listener records
 * each callback as a string in calls, and each test compares that list in order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionsCheckListener listener = new PermissionsCheckListener() {
        @Override
        public void hasGrandAllPermissions(int request_code) {
            calls.add("all " + request_code);
        }

        @Override
        public void hasGrandPermissionsFailed(int request_code) {
            calls.add("failed " + request_code);
        }
    };
    /**
     * setup() takes the activity through create, start and resume, so it can issue permission
     * requests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void heldPermissionsReportAtOnceWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        PermissionsUtil.grandPermissions(activity, listener, permissions, 7);
        assertEquals(Arrays.asList("all 7"), calls);
        // A null here means no permission request was started.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionIsRequestedAndReportedOnlyLater() {
        // Only CAMERA is granted, so RECORD_AUDIO is missing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionsUtil.grandPermissions(activity, listener, permissions, 9);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        // The whole array is requested, including the CAMERA permission already held.
        assertArrayEquals(permissions, request.requestedPermissions);
        // No callback is made until a result arrives.
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void resultReportsOneCallbackWithTheCallersCode() {
        int granted = PackageManager.PERMISSION_GRANTED;
        PermissionsUtil.onRequestPermissionsResult(activity, listener, 3, permissions, new int[] {granted, granted});
        PermissionsUtil.onRequestPermissionsResult(activity, listener, 4, permissions,
                new int[] {granted, PackageManager.PERMISSION_DENIED});
        // Empty result arrays must count as a failure, not as all granted.
        PermissionsUtil.onRequestPermissionsResult(activity, listener, 5, new String[0], new int[0]);
        assertEquals(Arrays.asList("all 3", "failed 4", "failed 5"), calls);
    }
}
