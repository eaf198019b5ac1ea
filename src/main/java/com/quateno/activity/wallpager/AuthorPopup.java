package com.quateno.activity.wallpager;

import android.content.Context;

/**
 * The author popup of the avatar detail screen: the same popup as MorePopupWindow.
 */
public class AuthorPopup extends MorePopupWindow {

    public AuthorPopup(Context context, String author, OnViewFlowPopupWindowItemClickListener listener) {
        super(context, author, listener);
    }
}
