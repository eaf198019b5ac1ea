/*
 * Base tab fragment. After the parent view is built, it makes a tap on the no-network view call
 * setNoWorkListener, which by default only hides the no-network UI.
 */
package com.quateno.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页各标签页的基类;也用作空白占位标签页
 */
public class FG_Tab extends FG_BtBase {

    public FG_Tab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The no-network view may be absent, so the listener is set only when it exists.
        if (ll_no_network != null) {
            ll_no_network.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNoWorkListener();
                }
            });
        }
        return view;
    }

    /**
     * 无网络页面点击重试:恢复内容区域,子类在此重新加载数据
     */
    protected void setNoWorkListener() {
        hideNoNetworkUI();
    }
}
