/*
 * Base for screens that share a title bar. onCreate first calls onBeforeSetContentLayout, then
 * sets the shared title layout, inflates the subclass layout into its base_content container,
 * binds views with ButterKnife, sets the title text from setTitle, and finally calls initView and
 * initData. Subclasses can therefore read intent extras in the first hook and rely on every bound
 * field being ready by initView. The class also toggles a loading indicator and offers a
 * plain-text share chooser.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.title_centerView)
    public TextView mCenterTitleView;
    @Bind(R.id.title_searchButton)
    public Button serachButton;
    @Bind(R.id.title_shareButton)
    public Button shareButton;
    @Bind(R.id.title_userInfoButton)
    public Button userInfoButton;
    @Bind(R.id.title_moreButton)
    public Button moreButton;
    @Bind(R.id.title_loading)
    ProgressBar loadingView;
    public String pageCode;

    protected abstract String setTitle();

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Runs before any layout is set, so no bound view may be touched here; the default does
     * nothing.
     */
    protected void onBeforeSetContentLayout() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        setContentView(R.layout.base_title_layout);
        // The subclass layout must already sit in base_content when ButterKnife.bind runs, or the
        // fields that subclasses declare would not resolve.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content));
        ButterKnife.bind(this);
        // setTitle is called after onBeforeSetContentLayout, so its result may depend on values
        // read in that hook.
        mCenterTitleView.setText(setTitle());
        initView();
        initData();
    }

    public void back(View view) {
        finish();
    }

    public void showLoadingDialog(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Content is made INVISIBLE rather than GONE while loading, so it keeps its space in the
     * layout.
     */
    public void showLoadingView(boolean show, View contentView) {
        showLoadingDialog(show);
        contentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sends the content, a space and the url as plain text through the system chooser.
     */
    public void shareAction(Activity activity, View view, String title, String content, String image, String url, String pageCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
