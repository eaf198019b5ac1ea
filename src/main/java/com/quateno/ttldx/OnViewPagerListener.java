package com.quateno.ttldx;

/**
 * 这个接口主要是监听，viewpager的状态,有3个方法
 * 1.初始化完成，也就说你可以拿到viewpager孩子了。
 * 2.释放的监听，他会吧position，和是否是下滑动的状态返回出来，你可以自己做些操作
 * 3.选中的监听，也是把position返回出来，让你来处理后续的操作
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放监听
     *
     * @param isNext   为true的时候是下滑动或那上拉，
     * @param position 当前索引
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中监听
     *
     * @param position 当前索引
     * @param isBottom 是否滑动到底部，加载更多
     */
    void onPageSelected(int position, boolean isBottom);
}
