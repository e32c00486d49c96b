/*
 * Shows the replies of the customer whose customerId is stored in shared preferences, using the
 * common_list layout. initView builds a MyReplyPresenter on the bound ListView, and initData asks
 * that presenter to load, so initData needs initView to have run first.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.mvc.circle.presenter.MyReplyPresenter;

public class MyReplyActivity extends BaseActivity {
    @Bind(R.id.common_listView)
    ListView listView;
    MyReplyPresenter presenter;

    @Override
    protected String setTitle() {
        return "我的回复";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public void initView() {
        presenter = new MyReplyPresenter(this, listView);
    }

    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
    }
}
