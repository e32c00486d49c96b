/*
 * Forwards a tap on one topic image to the presenter's changeToBigPic, passing the image string
 * and index fixed when the listener was built, so each image view needs its own instance.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class TopicImageClickListener implements View.OnClickListener {
    final TopicDetailPresenter presenter;
    final String imgurls;
    final int selectNum;

    TopicImageClickListener(TopicDetailPresenter presenter, String imgurls, int selectNum) {
        this.presenter = presenter;
        this.imgurls = imgurls;
        this.selectNum = selectNum;
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        presenter.changeToBigPic(imgurls, selectNum);
    }
}
