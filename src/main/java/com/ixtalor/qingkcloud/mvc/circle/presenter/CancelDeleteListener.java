/*
 * Handles the cancel button of the topic delete dialog built in TopicDetailPresenter; its click
 * does nothing, so the topic is kept.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final TopicDetailPresenter presenter;

    CancelDeleteListener(TopicDetailPresenter presenter) {
        this.presenter = presenter;
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
