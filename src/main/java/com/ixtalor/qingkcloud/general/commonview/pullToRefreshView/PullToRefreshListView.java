/*
 * Vertical layout holding a hidden header text, a ListView that fills the remaining space, and a
 * hidden footer text. A downward drag of more than 120 pixels that ends while the list is at its
 * top shows the header and calls onRefresh. A tap on the footer sets its loading text and calls
 * onMore. Owners call RefreshComplete or RefreshNetError to hide the header, and notifyDidMore or
 * MoreNoNet to reset the footer text; the footer appears only after setShowFooter.
 */
package com.ixtalor.qingkcloud.general.commonview.pullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.helper.ToaskShow;

public class PullToRefreshListView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {
    private final TextView headerView;
    private final ListView listView;
    private final TextView footerView;
    private OnPullDownListener onPullDownListener;
    /**
     * Y position of the last ACTION_DOWN on the list; it is compared with the ACTION_UP position
     * to measure the drag.
     */
    private float downY;

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = addText(context, "正在刷新...");
        listView = new ListView(context);
        listView.setOnTouchListener(this);
        // Height 0 with weight 1 lets the list take all the space left over by the header and
        // footer.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = addText(context, "加载更多");
        footerView.setOnClickListener(this);
    }

    private TextView addText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Header and footer both start hidden.
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Must be set before the user can drag the list or tap the footer, because onTouch and onClick
     * call the listener without a null check.
     */
    public void setOnPullDownListener(OnPullDownListener listener) {
        onPullDownListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Distances are in the ListView's own pixels. A press at y=50 released at y=200 moves 150
        // and refreshes if the list is at its top; a release at y=160 moves 110 and does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > 120 && isAtTop()) {
            headerView.setVisibility(VISIBLE);
            onPullDownListener.onRefresh();
        }
        // Returning false leaves the event to the ListView, so normal scrolling still works.
        return false;
    }

    private boolean isAtTop() {
        // The list counts as at its top when the first visible item is position 0 and its view is
        // not scrolled above the list edge, or when the list has no children.
        return listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onClick(View view) {
        footerView.setText("正在加载...");
        onPullDownListener.onMore();
    }

    public void RefreshComplete() {
        headerView.setVisibility(GONE);
    }

    public void RefreshNetError() {
        headerView.setVisibility(GONE);
        ToaskShow.showToast(getContext(), "刷新失败，请检查网络", Toast.LENGTH_SHORT);
    }

    public void notifyDidMore() {
        footerView.setText("加载更多");
    }

    public void MoreNoNet() {
        footerView.setText("加载失败，点击重试");
    }

    public void setShowFooter() {
        footerView.setVisibility(VISIBLE);
    }

    public void setHideFooter() {
        footerView.setVisibility(GONE);
    }
}
