/*
 * Butter Knife binding for the avatar collection list. The superclass constructor binds the
 * inherited views first, then the required back-to-home TextView is looked up in the same source
 * view. unbind clears this class's field and then delegates to the parent so that the inherited
 * views are released too.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

public class FG_CollectAvator_List_ViewBinding extends FG_Wallpager_List_2_ViewBinding {
    private FG_CollectAvator_List target;

    @UiThread
    public FG_CollectAvator_List_ViewBinding(FG_CollectAvator_List target, View source) {
        super(target, source);
        this.target = target;
        target.tv_back_to_home = Utils.findRequiredViewAsType(source, R.id.tv_back_to_home, "field 'tv_back_to_home'", TextView.class);
    }

    @Override
    public void unbind() {
        FG_CollectAvator_List target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_back_to_home = null;
        super.unbind();
    }
}
