// Stand-in for the app's 推荐 page, which lies outside this code: an empty page that routes and result intents can open.
package com.ixtalor.qingkcloud.mvc.circle;

import android.app.Activity;

public class RecomActivity extends Activity {
}
