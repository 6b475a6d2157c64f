/*
 * Sends the player to a store page for another game, identified by its package id, and picks the
 * store from a channel string. The "GP" channel opens the Play Store app through
 * gotoPlayStoreByPID, which falls back to the web listing if that launch throws. Other channels
 * look the package id up in a fixed table of web URLs for that channel and open the match in a
 * viewing activity. Unknown channels or ids do nothing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class QDMoreGameUtils {
    public static void downloadGameByPackageID(Activity app,String pid,String channel) {
        // Channel comparison ignores case, and a null channel fails every test, so no page opens.
        if ("GP".equalsIgnoreCase(channel)) {
            gotoPlayStoreByPID(app, pid);
        } else {
            String ssn = "com.tf.ssn";
            String ljs = "com.tf.ljs";
            String wq1 = "com.tf.sse";
            String wq2 = "com.tf.wq2";
            String wq3 = "com.tf.wq3";
            String wq4 = "com.tf.wq4";
            String scz = "com.tf.notouch";
            String dm1 = "com.ze.dm1";
            // Stays empty when no channel and id pair matches, which skips the launch below.
            String url = "";
            if ("3839".equalsIgnoreCase(channel)) {
                // Ids are matched case-sensitively for this channel, while the "taptap" branch
                // ignores case; pid must be non-null here.
                if (pid.equals(ssn)) {
                    url = "https://m.3839.com/a/96752.htm";
                } else if (pid.equals(wq1)) {
                    url = "https://www.3839.com/a/89102.htm";
                } else if (pid.equals(wq2)) {
                    url = "https://www.3839.com/a/96677.htm";
                } else if (pid.equals(wq3)) {
                    url = "https://www.3839.com/a/96246.htm";
                } else if (pid.equals(wq4)) {
                    url = "https://www.3839.com/a/99784.htm";
                } else if (pid.equals(scz)) {
                    url = "https://www.3839.com/a/107247.htm";
                } else if (pid.equals(ljs)) {
                    url = "https://www.3839.com/a/96749.htm";
                } else if (pid.equals(dm1)) {
                    url = "https://www.3839.com/a/96752.htm";
                }
            } else if ("taptap".equalsIgnoreCase(channel)) {
                if (pid.equalsIgnoreCase(ssn)) {
                    url = "https://www.taptap.com/app/67958";
                } else if (pid.equalsIgnoreCase(wq1)) {
                    url = "https://www.taptap.com/app/62039";
                } else if (pid.equalsIgnoreCase(wq2)) {
                    url = "https://www.taptap.com/app/73133";
                } else if (pid.equalsIgnoreCase(wq3)) {
                    url = "https://www.taptap.com/app/130939";
                } else if (pid.equalsIgnoreCase(wq4)) {
                    url = "https://www.taptap.com/app/139860";
                } else if (pid.equalsIgnoreCase(scz)) {
                    url = "https://www.taptap.com/app/73133";
                } else if (pid.equalsIgnoreCase(ljs)) {
                    url = "https://www.taptap.com/app/82393";
                } else if (pid.equalsIgnoreCase(dm1)) {
                    url = "https://www.taptap.com/app/77058";
                }
            }

            // Only a matched URL is opened; the ACTION_VIEW intent lets the system pick an app
            // that handles the web link.
            if (!url.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                app.startActivity(intent);
            }
        }
    }
    /**
     * 跳转到googlePlay商店
     */
    public static void gotoPlayStoreByPID(Activity app,String pid) {
        try {
            // An empty or null id opens nothing, not even the web fallback.
            if (!TextUtils.isEmpty(pid)) {
                Uri uri = Uri.parse("market://details?id=" + pid);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                // Pinning the package targets the Play Store app; if that app is missing,
                // startActivity throws and the catch opens the web page instead.
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
        } catch (Exception e) {
            // This fallback launch sits outside the try, so a failure here reaches the caller.
            app.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pid)));
        }
    }
}
