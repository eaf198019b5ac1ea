/*
 * Connects FG_Wallpager_Detail to its layout. The constructor looks up four views by id into the
 * fragment's fields and fails if any required view is missing. It gives the back and set-wallpaper
 * views debounced click listeners that both call the fragment's single onClick, which tells them
 * apart by view id. The two clickable views are also kept here so unbind can remove their
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briveno.cxdtbz.R;

public class FG_Wallpager_Detail_ViewBinding implements Unbinder {
    private FG_Wallpager_Detail target;

    private View view7f090438;
    private View view7f0906c5;

    public FG_Wallpager_Detail_ViewBinding(final FG_Wallpager_Detail target, View source) {
        this.target = target;

        View view;
        target.mIvWallpager = Utils.findRequiredViewAsType(source, R.id.iv_wallpager, "field 'mIvWallpager'", ImageView.class);
        target.mVvWallpager = Utils.findRequiredViewAsType(source, R.id.vv_wallpager, "field 'mVvWallpager'", TXCloudVideoView.class);
        // One lookup serves both the field and the click listener, and the error text names both
        // uses.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        view7f090438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_wallpaper, "field 'mTvSetWallpaper' and method 'onClick'");
        target.mTvSetWallpaper = Utils.castView(view, R.id.tv_set_wallpaper, "field 'mTvSetWallpaper'", TextView.class);
        view7f0906c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FG_Wallpager_Detail target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvWallpager = null;
        target.mVvWallpager = null;
        target.mLlBack = null;
        target.mTvSetWallpaper = null;

        view7f090438.setOnClickListener(null);
        view7f090438 = null;
        view7f0906c5.setOnClickListener(null);
        view7f0906c5 = null;
    }
}
