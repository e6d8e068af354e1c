/*
 * Declares the callbacks a reading screen receives from touch input: whether to intercept opening
 * the menu, waking the menu, turning or cancelling page turns, watching a video, and chapter
 * actions for payment, comments, rewards and votes.
 */
package com.quamebex.hjreader.ui.read.manager;

import com.quamebex.hjreader.model.BookChapter;

public interface TouchListener {
    /**
     * 是否拦截打开菜单
     */
    boolean onTouch();
    /**
     * 唤醒菜单
     */
    void center(boolean flipUp);
    /**
     * 加载上一页面
     */
    void prePage();

    /**
     * 加载下一页面
     */
    void nextPage(boolean key, boolean showQuitReader);

    /**
     * 观看视频
     */
    void lookVideo();

    /**
     * 支付事件
     */
    void purchase(int flag, BookChapter chapter);

    /**
     * 取消翻页
     */
    void cancel(boolean completeCancel);

    /**
     * 评论
     */
    void onComment(BookChapter bookChapter);

    /**
     * 打赏
     */
    void onReward(BookChapter bookChapter);

    /**
     * 投票
     */
    void onTicket(BookChapter bookChapter);
}
