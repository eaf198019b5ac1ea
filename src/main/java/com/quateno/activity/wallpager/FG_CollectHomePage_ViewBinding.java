/*
 * Butter Knife binding for the collection home page. It looks up the indicator, pager and
 * container by id in the source view as required views of the given types, so a layout missing any
 * of them fails at bind time. unbind is marked @CallSuper, so subclasses overriding it must still
 * call it to release these three fields.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_CollectHomePage_ViewBinding implements Unbinder {
    private FG_CollectHomePage target;

    @UiThread
    public FG_CollectHomePage_ViewBinding(FG_CollectHomePage target, View source) {
        this.target = target;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mVpRingPage = Utils.findRequiredViewAsType(source, R.id.vp_ring_page, "field 'mVpRingPage'", ViewPager.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_CollectHomePage target = this.target;
        // Calling unbind twice throws because the first call already cleared target, so views are
        // never released twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mMagicIndicator = null;
        target.mVpRingPage = null;
        target.mLlContainer = null;
    }
}
