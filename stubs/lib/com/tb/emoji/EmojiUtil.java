// Stand-in for the emoji library: shows the text as it is (no emoji images here).
package com.tb.emoji;

import android.content.Context;
import android.widget.TextView;

import java.io.IOException;

public class EmojiUtil {
    public static void setEmojiText(TextView textView, String text, Context context, int length, boolean small) throws IOException {
        textView.setText(text);
    }
}
