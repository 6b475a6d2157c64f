/*
 * Uses Robolectric to check which view intent QDMoreGameUtils.downloadGameByPackageID starts for
 * each package ID and channel pair. It also checks that gotoPlayStoreByPID falls back to the Play
 * web page. Started intents are read from the shadow activity's queue in start order. A null
 * result means nothing was started.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QDMoreGameUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Takes the next started intent and checks its action and URI. It returns the intent so the
     * caller can check more. If nothing was started, getAction throws and the test fails.
     */
    private Intent assertOpened(String url) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
        return intent;
    }

    @Test
    public void listedIdsOpenTheirWebPageAndOthersNothing() {
        QDMoreGameUtils.downloadGameByPackageID(activity, "com.tf.sse", "3839");
        assertOpened("https://www.3839.com/a/89102.htm");
        // The uppercase form of the ID still matches for the TapTap channel.
        QDMoreGameUtils.downloadGameByPackageID(activity, "COM.TF.LJS", "TapTap");
        assertOpened("https://www.taptap.com/app/82393");
        // This pair and the unknown channel below must start nothing, which the single null check
        // covers.
        QDMoreGameUtils.downloadGameByPackageID(activity, "COM.TF.LJS", "3839");
        QDMoreGameUtils.downloadGameByPackageID(activity, "com.tf.ljs", "other");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void gpChannelOpensThePlayStoreApp() {
        QDMoreGameUtils.downloadGameByPackageID(activity, "com.tf.ssn", "gp");
        // The package pins the intent to the Play Store app.
        assertEquals("com.android.vending", assertOpened("market://details?id=com.tf.ssn").getPackage());
    }

    @Test
    public void playWebPageWhenThePlayStoreAppIsAbsent() {
        // With this set, startActivity fails when no activity resolves the intent, so the pinned
        // market intent cannot start and the fallback is used.
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents only resolve to filters with the default category.
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        ComponentName component = new ComponentName("com.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, browser);
        QDMoreGameUtils.gotoPlayStoreByPID(activity, "com.tf.wq2");
        assertOpened("http://play.google.com/store/apps/details?id=com.tf.wq2");
        // An empty ID is expected to start nothing.
        QDMoreGameUtils.gotoPlayStoreByPID(activity, "");
        assertNull(shadow.getNextStartedActivity());
    }
}
