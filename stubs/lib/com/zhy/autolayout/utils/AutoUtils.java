// Stand-in for the screen-adaptation library: sizes are designed for 1080x1920 and scaled to the real screen.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    public static float getPercentWidth1px() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 1080f;
    }

    public static float getPercentHeight1px() {
        return Resources.getSystem().getDisplayMetrics().heightPixels / 1920f;
    }

    /**
     * Only width and height are scaled here, whereas the library's auto also scales padding,
     * margins and text size.
     */
    public static void auto(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = (int) (params.width * getPercentWidth1px());
            }
            if (params.height > 0) {
                params.height = (int) (params.height * getPercentHeight1px());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }
}
