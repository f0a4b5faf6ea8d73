/*
 * Holds one entry of a page stack: a page id, the TwFrameInnerView to show, and a page type id.
 * The constructor fixes the id and view, and setViewTypeId can change the type later.
 */
package com.eltator.mobile.widget;

public class TwStackInnerViewData {

    /**
     * 用于activity与widget进行页面切换.z<br />
     * 存储页面id和页面类型id及页面对象
     */
    protected TwFrameInnerView mInnerView;

    /** 用于存储页面Id */
    protected int mViewId;

    /** 用于存储页面类型 */
    protected int mViewTypeId;

    /**
     * 构造一个Widget堆栈的元素对象
     *
     * @param viewId
     *            视图id
     * @param innerView
     *            视图对象
     */
    public TwStackInnerViewData(int viewId, TwFrameInnerView innerView) {
        mViewId = viewId;
        mInnerView = innerView;
        // Every new entry starts with type 1 until setViewTypeId replaces it.
        mViewTypeId = 1;
    }

    /**
     * 获取视图对象
     */
    public TwFrameInnerView getFrameInnerView() {
        return mInnerView;
    }

    /**
     * 获取视图id
     */
    public int getViewId() {
        return mViewId;
    }

    /**
     * 获取视图类型id
     */
    public int getViewTypeId() {

        return mViewTypeId;
    }

    /**
     * 设置视图类型
     */
    public void setViewTypeId(int id) {

        mViewTypeId = id;
    }
}
