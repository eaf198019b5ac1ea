/*
 * Binds content elements into fixed-size grid cells. Each cell gets a cover image from the shared
 * image loader, the element's name, and its parameter text as the count label. The cell height is
 * worked out from the screen width on every bind. The layout id comes from getListResId, which the
 * base adapter reads in its constructor.
 */
package com.quateno.ttldx.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.quateno.bean.find.ContentElementResponseListBean;
import com.quateno.ttldx.base.BaseTAdapter;
import com.briveno.cxdtbz.R;

import java.util.List;

public class AttentionAdapter extends BaseTAdapter<ContentElementResponseListBean> {
    /**
     * Hides the base class's protected mActivity; both fields are set to the same activity in the
     * constructor.
     */
    private AC_Base mActivity;

    public AttentionAdapter(AC_Base activity, List<ContentElementResponseListBean> data) {
        super(activity, data);
        mActivity = activity;
    }

    @Override
    public int getListResId() {
        return R.layout.item_attention_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentElementResponseListBean item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        // The cast requires the root's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_root.getLayoutParams();
        // The cast applies to the difference, and the division by 3 is integer division. Example:
        // width 1080 with getDensityDpi returning 3.0 gives (1080 - 144) / 3 = 312.
        int width = (int) (Utils_Screen.getScreenWidth(mActivity) - Utils_Screen.getDensityDpi(mActivity) * 48.0F) / 3;
        // Only the height is set, to the computed column width, so each cell's height tracks a
        // third of the adjusted screen width.
        layoutParams.height = width;
        rl_root.setLayoutParams(layoutParams);

        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);

        String imgUrl = item.getImageUrl();
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, imgUrl, ivCover, null);

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvAttentionCount = (TextView) helper.getView(R.id.tv_attention_count);

        tvTitle.setText(item.getName());

        // The parameter string is shown as-is, with no number formatting.
        String likeCountText = item.getParameter();
        tvAttentionCount.setText(likeCountText);

        helper.itemView.setOnClickListener(
                v -> {
                    if (ClickUtil.canClick()) {

                    }
                }
        );
    }
}
