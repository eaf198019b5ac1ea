/*
 * Finds tv_category in the source view and assigns it to the holder; unbind() clears the field and
 * refuses to run twice.
 */
package com.quateno.activity.wallpager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

public class VH_WallpagerCategory_List_ViewBinding implements Unbinder {
  private VH_WallpagerCategory_List target;

  public VH_WallpagerCategory_List_ViewBinding(VH_WallpagerCategory_List target, View source) {
    this.target = target;

    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_WallpagerCategory_List target = this.target;
    // target is set to null first, so a second unbind() call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category = null;
  }
}
