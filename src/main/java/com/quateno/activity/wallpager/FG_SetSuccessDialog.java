/*
 * Wallpaper form of the set-success dialog.
 */
package com.quateno.activity.wallpager;

import com.quateno.ttldx.ui.fragment.dialog.FuncSetSuccessDialogFragment;

/**
 * 壁纸设置成功弹窗(即FuncSetSuccessDialogFragment的壁纸类型)
 */
public class FG_SetSuccessDialog extends FuncSetSuccessDialogFragment {

    /**
     * Copies the arguments that the parent factory builds for ARG_FUN_TYPE_WALLPAGER onto an
     * instance of this subclass, so it opens with the wallpaper type.
     */
    public static FG_SetSuccessDialog newInstance() {
        FG_SetSuccessDialog dialog = new FG_SetSuccessDialog();
        dialog.setArguments(FuncSetSuccessDialogFragment.newInstance(ARG_FUN_TYPE_WALLPAGER).getArguments());
        return dialog;
    }
}
