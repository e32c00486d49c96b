/*
 * Runs under Robolectric and is driven by system properties: data is inline JSON or a file path,
 * extras holds comma-separated key=value intent extras, and activity is a fully qualified class
 * name. The server starts first so the page's first requests are answered. Texts are printed only
 * after requests settle and delayed main-thread work up to one second ahead has run.
 */
package com.ixtalor.qingkcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.mvc.announcement.AnnouncementListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ApiServer;

/** Starts an activity against stubs/server/ApiServer and prints its screen's texts (see README). */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ApiServer server = TestServer.start(System.getProperty("data", "stubs/server/data.json"));
        Intent intent = new Intent();
        for (String pair : System.getProperty("extras", "").split(",")) {
            // Each pair splits at its first '=' only, so a=b=c gives key a and value b=c, while
            // the default empty string adds an extra whose key and value are both empty.
            intent.putExtra(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        Class<?> page = Class.forName(System.getProperty("activity", AnnouncementListActivity.class.getName()));
        Activity activity = Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
        TestServer.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
