/*
 * Builds and drives the header of a topic detail screen: author, title, review status, circle
 * link, like count, delete-or-report action and the topic body. Construction inflates and binds
 * the views, then setDatas fills them from a Topic. Plain "customer" topics get emoji text plus a
 * column of sized images, and other topics load a local HTML template into the web view. On that
 * page, setWebViewOnLoadFinish adds image scripts and loadWebContent inserts the stored body
 * through WebContentInjector. One onClick handles like, delete or report, circle and sort clicks.
 * Deletion runs through ConfirmDeleteListener, deleteTopic and DeleteTopicCallback, which read the
 * shared context and pageFrom fields.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.general.praise.PraiseTask;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.router.ActivityRouter;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportDialog;
import com.ixtalor.qingkcloud.general.listener.OrderListener;
import com.ixtalor.qingkcloud.general.listener.PrizeListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;
import com.squareup.picasso.Picasso;
import com.tb.emoji.EmojiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 话题详情头部布局呈现者
 */
public class TopicDetailPresenter extends LinearLayout implements View.OnClickListener, PrizeListener {

    private static final String TAG = "TopicDetailPresenter";

    private LayoutInflater inflater;

    public static final int ADD_TOPIC_REPLY = 8;
    /**
     * Local template loaded for rich-text topics; WebContentInjector later calls its insertContent
     * function with the body.
     */
    private static final String SETUP_HTML = "file:///android_asset/annDetail.html";

    @Bind(R.id.topicDetail_vImg)
    ImageView topicVImg;
    //评论排序标记
    @Bind(R.id.reply_orderImg)
    ImageView orderImgView;
    @Bind(R.id.comment_orderPart)
    RelativeLayout orderPart;
    @Bind(R.id.topicTop_seeNum)
    TextView seeNum;
    @Bind(R.id.works_headImgView)
    RoundImageView headImgView;
    @Bind(R.id.works_titleView)
    TextView titleView;
    @Bind(R.id.works_timeView)
    TextView timeView;
    @Bind(R.id.works_contentView)
    TextView contentView;
    @Bind(R.id.author_nameView)
    TextView nameView;
    @Bind(R.id.deleteImgView)
    ImageView deleteImgView;
    @Bind(R.id.topic_circleImg)
    ImageView topicCircleImg;
    @Bind(R.id.topic_circleTitleView)
    TextView topicCircleTitleView;
    @Bind(R.id.works_imgViews)
    LinearLayout imgLayout;
    public
    @Bind(R.id.topicTop_webView)
    BaseWebView webView;
    @Bind(R.id.topicTop_zanNum)
    TextView zanNum;
    @Bind(R.id.topiTop_zanImgView)
    ImageView zanImg;
    @Bind(R.id.topic_zanLayout)
    RelativeLayout topicZanLayout;
    //删除话题
    @Bind(R.id.works_deletePart)
    LinearLayout deletePart;
    @Bind(R.id.topic_seeNumPart)
    LinearLayout topicSeeNumPart;
    //圈子栏目
    @Bind(R.id.topic_circleTitlePart)
    RelativeLayout topicCircleTitlePart;
    //作品状态
    @Bind(R.id.works_status)
    TextView worksStatusView;
    @Bind(R.id.topic_deleteAndJuBao)
    TextView topicDeleteAndJuBao;
    private OrderListener orderListener;
    /**
     * Current reply order, flipped between "asc" and "desc" by the sort button and passed to
     * orderListener; starts ascending.
     */
    private String orderType = "asc";
    private Topic currentTopic;
    /**
     * Package-visible so the dialog listeners and delete callback can use it; DeleteTopicCallback
     * casts it to Activity.
     */
    Context context;
    /**
     * Stays null when built through the XML constructor; DeleteTopicCallback uses it to pick the
     * result intent.
     */
    String pageFrom;//页面来源
    /**
     * Raw rich-text body stored by setDatas and rewritten in place by WebContentInjector.
     */
    String webContent;

    /**
     * Layout-inflation constructor; pageFrom is not set on this path.
     */
    public TopicDetailPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    public TopicDetailPresenter(Context context, String pageFrom) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pageFrom = pageFrom;
        initView();
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Inflates the header layout into this LinearLayout before binding, since the bound views must
     * exist first. The circle and sort listeners are attached later, in setDatas and
     * setButtonClickable.
     */
    private void initView() {
        inflater.inflate(R.layout.topic_detail_toplayout, this);
        ButterKnife.bind(this);//初始化控件
        AutoUtils.auto(this);
        topicZanLayout.setOnClickListener(this);
        deletePart.setOnClickListener(this);
    }


    /**
     * Must run before any click that reads currentTopic (circle, delete or report, like), since
     * those handlers dereference it.
     */
    public void setDatas(final Topic currentTopic) {
        this.currentTopic = currentTopic;
        // Any status other than "publish" hides the like area and circle link; "examineNo" is
        // labelled as rejected and every other status as under review.
        if (!"publish".equals(currentTopic.getStatus())) {//未审核通过
            if ("examineNo".equals(currentTopic.getStatus())) {
                worksStatusView.setText("未通过");
            } else {
                worksStatusView.setText("审核中");
            }
            worksStatusView.setVisibility(VISIBLE);
            topicZanLayout.setVisibility(GONE);
            topicCircleTitlePart.setVisibility(GONE);
        } else {//审核成功
            topicCircleTitlePart.setVisibility(VISIBLE);
            topicZanLayout.setVisibility(VISIBLE);
            worksStatusView.setVisibility(GONE);
            orderPart.setVisibility(VISIBLE);
            topicCircleTitleView.setText(currentTopic.getCircelName());
            if (!CommonUtils.isEmpty(currentTopic.getCircelImg())) {
                Picasso.with(context)
                        .load(currentTopic.getCircelImg())
                        .placeholder(R.mipmap.paike_listdefault)
                        .error(R.mipmap.paike_listdefault)
                        .config(Bitmap.Config.RGB_565)
                        .into(topicCircleImg);
            } else {
                topicCircleImg.setImageResource(R.mipmap.ic_launcher);
            }
            // The circle link is clickable only for published topics.
            topicCircleTitlePart.setOnClickListener(this);
        }

        //显示删除或举报
        if ("true".equals(currentTopic.getCanDel())) {//显示删除
            deleteImgView.setVisibility(VISIBLE);
            topicDeleteAndJuBao.setText("删除");
        } else {//显示举报
            deleteImgView.setVisibility(GONE);
            topicDeleteAndJuBao.setText("举报");
        }

        titleView.setText(currentTopic.getTopicTitle());
        // Only a showVisit value of exactly 1 shows the visit count.
        if (1 == currentTopic.getShowVisit()) {//显示浏览量
            seeNum.setText(currentTopic.getVisitCount());
            topicSeeNumPart.setVisibility(View.VISIBLE);
        } else {
            topicSeeNumPart.setVisibility(View.GONE);
        }
        // Only the liked state changes the icon; an unliked topic keeps whatever image the view
        // already has.
        if ("true".equals(this.currentTopic.getIsPraise())) {
            zanImg.setImageResource(R.mipmap.ic_quanzixq_yizan);
        }
        // A missing count or "0" shows the text label instead of a number.
        if (!CommonUtils.isEmpty(this.currentTopic.getPraiseCount()) && !"0".equals(this.currentTopic.getPraiseCount())) {
            zanNum.setText(this.currentTopic.getPraiseCount());
        } else {
            zanNum.setText("赞");
        }

        String localName = "";
        String localHeadImg = "";
        // Cached author details are looked up by topic id in shared preferences.
        String name_head = SharedPreUtils.getPreStringInfo(context, currentTopic.getTopicId());
        PrintLog.printDebug(TAG, "--name_head--" + name_head);
        //本地保存的格式：用户名&_&头像
        if (!CommonUtils.isEmpty(name_head)) {
            // Example: "Tom&_&head.png" gives name Tom and the trimmed image head.png. A value
            // with no separator or more than one separator keeps only the first part as name and
            // leaves the image empty, and "&_&head.png" gives an empty name.
            String[] strings = name_head.split("&_&");
            if (strings.length == 2) {
                localName = name_head.split("&_&")[0];
                localHeadImg = name_head.split("&_&")[1].trim();
            } else {
                localName = name_head.split("&_&")[0];
            }
            PrintLog.printDebug(TAG, "--localName--" + localName + " ===localHeadImg== " + localHeadImg);
        }

        //用户名
        if (CommonUtils.isEmpty(currentTopic.getCustomerName())) {
            if (!CommonUtils.isEmpty(name_head)) {
                nameView.setText(localName);
            } else {
                nameView.setText("用户" + CommonUtils.randomNum(11));
            }
        } else {
            nameView.setText(currentTopic.getCustomerName());
        }
        //头像
        if (CommonUtils.isEmpty(currentTopic.getCustomerImg())) {//本地相对
            CommonUtils.setUserHeadImg(context, headImgView, localHeadImg);
        } else {//推送相对
            CommonUtils.setUserHeadImg(context, headImgView, currentTopic.getCustomerImg());
        }
        timeView.setText(currentTopic.getCreateTime());
        if ("customer".equals(currentTopic.getTopicType())) {//普通文本
            // Old image views are removed first so a repeated setDatas does not stack duplicates.
            imgLayout.removeAllViews();
            webView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            try {
                EmojiUtil.setEmojiText(contentView, currentTopic.getContentText(), context, currentTopic.getContentText().length(), false);
            } catch (IOException e) {
                PrintLog.printDebug(TAG, e.getMessage());
            }
            //添加图片
            String imgurlStr = currentTopic.getContentImg();
            if (!CommonUtils.isEmpty(imgurlStr)) {
                imgLayout.setVisibility(VISIBLE);
                // The image field is a comma-separated list, and each entry may carry a size query
                // after "?".
                String[] imgurls = imgurlStr.split(",");
                int length = imgurls.length;
                for (int i = 0; i < length; i++) {
                    String imgurl = imgurls[i];
                    String[] split = imgurl.split("\\?");
                    //取出图片链接 和 宽高
                    imgurl = split[0];
                    PrintLog.printDebug(TAG, "==imgurl :" + imgurl);
                    //取出宽高
                    String width_height = split.length > 1 ? split[1] : "width=1920&height=1920";//width=150&height=400
                    //根据&切分
                    String[] split_wh = width_height.split("&");
                    int width = 0;
                    int height = 0;
                    // Size pairs are read by position: width must be the first pair and height the
                    // second, or that dimension stays 0.
                    if ("width".equals(split_wh[0].split("=")[0])) {
                        width = Integer.parseInt(split_wh[0].split("=")[1]);
                    }
                    if ("height".equals(split_wh[1].split("=")[0])) {
                        height = Integer.parseInt(split_wh[1].split("=")[1]);
                    }
                    PrintLog.printDebug(TAG, "==width=== :" + width + "====height:=" + height);
                    //当前图片的宽度大于允许显示的宽度
                    int screenWidth = CommonUtils.getScreenWidth(context);
                    // The usable width is the screen width minus 56 px.
                    int usableWidth = screenWidth - 56;
                    // Example on a 1080-px screen (usable 1024): 2048x1536 becomes 1024x768, and
                    // 600x3000 passes the width check, then is capped to 384x1920. The default
                    // 1920x1920 becomes 1024x1024. Integer division truncates.
                    if (width > usableWidth) {
                        height = height * usableWidth / width;
                        width = usableWidth;
                    }
                    if (height > 1920) {
                        width = width * 1920 / height;
                        height = 1920;
                    }
                    ImageView imageView = new ImageView(context);

                    // The layout size multiplies the pixel values by AutoUtils' per-pixel factors,
                    // while Picasso resizes the bitmap to the unscaled width and height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (AutoUtils.getPercentWidth1px() * width), (int) (AutoUtils.getPercentHeight1px() * height));
                    params.setMargins(0, 0, 0, 24);
                    imageView.setLayoutParams(params);
                    Picasso.with(context)
                            .load(imgurl)
                            .placeholder(R.mipmap.paike_listdefault)
                            .error(R.mipmap.paike_listdefault)
                            .config(Bitmap.Config.RGB_565)
                            .resize(width, height)
                            .centerInside()
                            .into(imageView);
                    imgLayout.addView(imageView);

                    //imageview添加监听,点击显示大图
                    imageView.setOnClickListener(new TopicImageClickListener(this, imgurlStr, i));
                }
            }
            topicVImg.setVisibility(GONE);
        } else {//富文本
            PrintLog.printDebug(TAG, "==webview 加载 ==");
            topicVImg.setVisibility(VISIBLE);
            webView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
            imgLayout.setVisibility(GONE);
            // Loading is asynchronous, so the body is only stored here and is inserted later by
            // loadWebContent once the page exists.
            webView.loadUrl(SETUP_HTML);
            webContent = currentTopic.getContentText();
            //js监听
            webView.addJavascriptInterface(new JavaScriptInterface(context), "imagelistner");
        }
    }


    /**
     * Posts the injection to the UI thread because WebView calls belong there. context must be a
     * BaseActivity, and webContent must have been set by the rich-text path of setDatas.
     */
    public void loadWebContent() {
        ((BaseActivity) context).runOnUiThread(new WebContentInjector(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The icon and order flip together; when offline the order is left unchanged and
            // orderListener is not called.
            case R.id.reply_orderImg:
                PrintLog.printDebug(TAG, "切换列表正序还是倒序");
                if (CommonUtils.isNetOk(context)) {
                    if ("asc".equals(orderType)) {
                        orderImgView.setImageResource(R.mipmap.bt_pinglun_zhengxu);
                        orderType = "desc";
                    } else {
                        orderImgView.setImageResource(R.mipmap.bt_pinglun_daoxu);
                        orderType = "asc";
                    }
                    if (orderListener != null) {
                        orderListener.setOrderStatus(orderType, null);
                    }
                } else {
                    ToaskShow.showToast(context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.topic_circleTitlePart:
                PrintLog.printDebug(TAG, "跳转到圈子详情页");
                HashMap<String, String> extras = new HashMap<>();
                extras.put("circleId", this.currentTopic.getCircelId());
                ActivityRouter.jumpToPage(context, "circleDetailPage", extras, true);
                break;
            // Branches on the label text set in setDatas, so that text and the string compared
            // here must stay in step.
            case R.id.works_deletePart:
                //删除作品
                if (CommonUtils.isNetOk(context)) {
                    if ("删除".equals(topicDeleteAndJuBao.getText().toString())) {
                        //弹出删除的对话框
                        View deleteView = LayoutInflater.from(context).inflate(R.layout.delete_topic_dialog, null);
                        CommonUtils.getBuilder(context)
                                .setView(deleteView)
                                .setPositiveButton("确定", new ConfirmDeleteListener(this))
                                .setNegativeButton("取消", new CancelDeleteListener(this))
                                .show();
                    } else {//举报
                        if (!CommonUtils.skipLoginPage(context)) {
                            new ReportDialog(context, R.style.Dialog_Fullscreen, currentTopic.getTopicId(), currentTopic.getTopicTitle(), "topic").show();
                        }
                    }
                } else {
                    ToaskShow.showToast(context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
                }
                break;
            // Optimistic like: the icon, count and isPraise change before PraiseTask reports back,
            // and the prize callbacks below only log. Only isPraise exactly "false" counts as not
            // yet liked; null or any other value shows the already-liked toast.
            case R.id.topic_zanLayout:
                //话题点赞
                if (CommonUtils.isNetOk(context)) {
                    if ("false".equals(this.currentTopic.getIsPraise())) {//未点过赞
                        zanImg.setImageResource(R.mipmap.ic_quanzixq_yizan);
                        if (CommonUtils.isEmpty(currentTopic.getPraiseCount())) {
                            zanNum.setText("1");
                        } else {
                            // Example: "12" becomes "13". A non-numeric count leaves the shown
                            // text unchanged, though the topic is still marked liked.
                            if (CommonUtils.isNumeric(currentTopic.getPraiseCount())) {
                                int num = Integer.parseInt(currentTopic.getPraiseCount());
                                num++;
                                zanNum.setText(Integer.toString(num));
                            }
                        }
                        currentTopic.setIsPraise("true");
                        new PraiseTask(context).praise(currentTopic.getTopicId(), "topic", this);
                    } else {
                        ToaskShow.showToast(context, "您已经赞过了呢", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToaskShow.showToast(context, "网络已断开，请稍后重试", Toast.LENGTH_SHORT);
                }
                break;
        }
    }



    //设置排序按钮 是否可点击
    public void setButtonClickable(boolean clickable) {
        // Also attaches this as the sort button listener; before this call the sort icon has no
        // click handler from this class.
        orderImgView.setClickable(clickable);
        orderImgView.setOnClickListener(this);
    }


    @Override
    public void prizeSuccessListener(String result) {
        PrintLog.printDebug(TAG, "===话题点赞成功 ===");
    }

    @Override
    public void prizeErroListener() {
        PrintLog.printDebug(TAG, "===话题点赞失败 ===");
    }

    /**
     * 删除我的帖子
     */
    final void deleteTopic() {
        // Called from ConfirmDeleteListener and needs currentTopic set. It sends model=topic and
        // method=delete with the topic id, and DeleteTopicCallback handles the reply.
        PrintLog.printDebug(TAG, "删除我的帖子 ");
        HashMap paramMap = new HashMap<>();
        paramMap.put("model", "topic");
        paramMap.put("method", "delete");
        paramMap.put("topicId", this.currentTopic.getTopicId());

        DataRequest dataRequest = new DataRequest<>(context);
        dataRequest.requestData(paramMap, new DeleteTopicCallback(this));
    }

    /**
     * 切换成原始大图
     *
     * @param imgurl
     * @param selectNum
     */
    final void changeToBigPic(String imgurl, int selectNum) {
        // The index is sent as the string extra "currentNum" beside the image URL string.
        PrintLog.printDebug(TAG, "==selectNum===" + selectNum);
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("imgurl", imgurl);
        //selectNum 索引 转 String
        String selectNumStr = Integer.toString(selectNum);
        intent.putExtra("currentNum", selectNumStr);
        context.startActivity(intent);
    }

    /**
     * 在webview加载完成后调用
     */
    public void setWebViewOnLoadFinish() {
        //添加重置img图片宽度代码
        imgReset();
        //添加图片点击事件
        addImageClickListner();
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Injects script that caps every img at the page width with auto height to keep the aspect
     * ratio; it only affects a page that has already loaded.
     */
    private void imgReset() {
        webView
                .loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img');" +
                        "var length = objs.length; " +
                        "for(var i=0;i<length;i++) " +
                        " {" +
                        "var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                        " }" +
                        "})()");
    }

    //设置图片点击
    private void addImageClickListner() {
        //这段js函数的功能就是去的img的对象，绑定点击事件。
        webView
                .loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "var imgurls;" +
                        "for(var i=0;i<objs.length;i++) " +
                        " {" +
                        "imgurls = (i ? imgurls + \",\" : \"\") + objs[i].src; " +
                        "}" +
                        "for(var i=0;i<objs.length;i++) " +
                        " {" +
                        "(function(i){" +
                        "    objs[i].onclick=function()     " +
                        " {" +
                        "          window.imagelistner.openImage(imgurls,i);      " +
                        "}  " +
                        "})(i);" +
                        "}" +
                        "})()");
    }


}
