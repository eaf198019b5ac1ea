/*
 * Butter Knife binding for FG_CollectWallpager_List. It lets the parent binding wire the inherited
 * views, then requires tv_back_to_home. unbind clears that field once and throws on a second call.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

public class FG_CollectWallpager_List_ViewBinding extends FG_Wallpager_List_ViewBinding {
  private FG_CollectWallpager_List target;

  public FG_CollectWallpager_List_ViewBinding(FG_CollectWallpager_List target, View source) {
    super(target, source);

    this.target = target;

    target.tv_back_to_home = Utils.findRequiredViewAsType(source, R.id.tv_back_to_home, "field 'tv_back_to_home'", TextView.class);
  }

  @Override
  public void unbind() {
    FG_CollectWallpager_List target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_to_home = null;

    // The parent's views are released after this class's field.
    super.unbind();
  }
}
