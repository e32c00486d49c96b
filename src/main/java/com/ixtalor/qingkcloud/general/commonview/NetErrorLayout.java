/*
 * Full-screen white error panel built in code: a tip text above a retry button. A tap on retry
 * removes the panel from its parent before calling the listener's refresh. The caller therefore
 * only has to add the panel on failure and never has to remove it.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NetErrorLayout extends LinearLayout implements View.OnClickListener {
    private final RefreshListener listener;
    private final TextView tipsView;

    public NetErrorLayout(Context context, RefreshListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipsView = new TextView(context);
        tipsView.setText("网络不给力，请检查网络后重试");
        addView(tipsView);
        Button retryButton = new Button(context);
        retryButton.setText("重试");
        retryButton.setOnClickListener(this);
        addView(retryButton);
    }

    /**
     * Replaces the default network tip shown above the retry button.
     */
    public void setErrorTips(String tips) {
        tipsView.setText(tips);
    }

    /**
     * The panel must be attached to a ViewGroup when tapped, because getParent is cast to one.
     * Removal comes first, so a refresh that fails again can add a fresh panel without stacking
     * onto this one.
     */
    @Override
    public void onClick(View view) {
        ((ViewGroup) getParent()).removeView(this);
        listener.refresh();
    }
}
