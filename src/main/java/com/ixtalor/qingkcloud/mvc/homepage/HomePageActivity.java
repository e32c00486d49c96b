// Stand-in for the app's 首页 page, which lies outside this code: an empty page that routes and result intents can open.
package com.ixtalor.qingkcloud.mvc.homepage;

import android.app.Activity;

public class HomePageActivity extends Activity {
}
