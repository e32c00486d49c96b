/*
 * Static helpers for string checks, random digit strings, avatar loading, screen width,
 * connectivity, dialog builders and a login check.
 */
package com.ixtalor.qingkcloud.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.R;
import com.squareup.picasso.Picasso;

public class CommonUtils {
    public static boolean isEmpty(String s) {
        // Strings made only of whitespace count as empty, so "  " returns true.
        return s == null || s.trim().length() == 0;
    }

    public static String removeQuotes(String s) {
        // Strips only one leading and one trailing double quote, so a value written "abc" with
        // quotes becomes abc and any inner quotes stay.
        return s == null ? null : s.replaceAll("^\"|\"$", "");
    }

    public static String randomNum(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is a digit from 0 to 9 because Math.random is below 1; a length of 0
            // gives an empty string.
            sb.append((int) (Math.random() * 10));
        }
        return sb.toString();
    }

    public static boolean isNumeric(String s) {
        // Requires at least one digit and nothing else, so signs, decimals and the empty string
        // all return false.
        return s != null && s.matches("\\d+");
    }

    public static void setUserHeadImg(Context context, ImageView imageView, String url) {
        // A blank URL shows the launcher icon directly, and a failed load falls back to the same
        // icon.
        if (isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_launcher);
        } else {
            Picasso.with(context).load(url).error(R.mipmap.ic_launcher).into(imageView);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetOk(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AlertDialog.Builder getBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static boolean skipLoginPage(Context context) {
        // True means no customerId is stored and a login toast has been shown.
        if (isEmpty(SharedPreUtils.getPreStringInfo(context, "customerId"))) {
            ToaskShow.showToast(context, "请先登录", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
}
