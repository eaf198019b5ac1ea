/*
 * Shows a full-screen WeChat share dialog built from the fragment's arguments. A tap on the share
 * area sends either a plain image or a web-link card through a UMShare ShareAction. The arguments
 * supply the title, description, image URL, link and optionally an encoded bitmap:
 * onActivityCreated decodes them, share2 chooses the media, and shareListener closes the dialog on
 * any outcome. Dismissal recycles the decoded bitmap, and activity results from the host are
 * passed on to UMShare.
 */
package com.quateno.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.base.BaseApp;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.quateno.activity.AC_Main;
import com.quateno.activity.FG_DialogBase;
import com.quateno.utils.UserSession;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.briveno.cxdtbz.R;

public class FG_WeixinShare extends FG_DialogBase implements OnActivityForResultListener {
    public static final String TAG = "FG_WeixinShare";
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            title = data.getString("title");
            desc = data.getString("desc");
            imageUrl = data.getString("url");
            shareUrl = data.getString("shareUrl");
            // createArguments never adds "bitmap", so callers put the encoded bytes in the bundle
            // themselves. BitmapFactory.decodeByteArray returns null for bytes it cannot decode;
            // bitmap then stays null and share2 falls back to the image URL or the app icon.
            byte[] bytes = data.getByteArray("bitmap");
            if (bytes != null)
            {
                bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            }
        }

        // Same host registration as the login dialog: only AC_Main and AC_ContainFGBase hosts take
        // this fragment as their result listener.
        if (getActivity() instanceof AC_Main) {
            ((AC_Main) getActivity()).setOnActivityForResultListener(this);
        } else if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
        }

        shareApi = UMShareAPI.get(getActivity());
    }

    protected String shareUrl;
    protected String title, desc;
    protected String imageUrl;
    protected Bitmap bitmap;
    UMShareAPI shareApi;
    /**
     * Rebuilt on every share2 call, from the URL, the bitmap or the app icon.
     */
    private UMImage image = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {

            View v = window.getDecorView();
            v.setPadding(0, 0, 0, 0);

            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams layoutParam = window.getAttributes();

            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;

            layoutParam.gravity = Gravity.CENTER;

            if (Build.VERSION.SDK_INT >= 28) {
                layoutParam.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            window.setAttributes(layoutParam);

        }

        View messageView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_dialog_weixin_share, null);
        ImageView cancelImageView = messageView.findViewById(R.id.iv_close);
        RelativeLayout rlShare = messageView.findViewById(R.id.rl_share);


        cancelImageView.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });

        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // platform must be set before share2 runs, because share2 reads this field when it
                // sends the share.
                platform = SHARE_MEDIA.WEIXIN;
                share2();
            }
        });

        dialog.setContentView(messageView);
        // Non-cancelable, and back-key down events are consumed, so the dialog closes through the
        // close icon or a share outcome.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Recycles the bitmap before the superclass handles dismissal, so its memory is freed
        // whenever the dialog closes. Clearing the field means a later share2 call takes the URL
        // or icon branch instead of the recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }

    /**
     * The image URL is stored under "url", which onActivityCreated reads back into imageUrl.
     */
    public static Bundle createArguments(String title, String desc, String imageUrl, String shareUrl) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putString("url", imageUrl);
        args.putString("shareUrl", shareUrl);

        return args;
    }

    /**
     * Success, error and cancel all close the dialog; errors are logged only when a throwable is
     * present.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            dismissAllowingStateLoss();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissAllowingStateLoss();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissAllowingStateLoss();

        }
    };

    private void share2() {
        // Marks the session as sharing before the share action is built.
        UserSession.setSharing(true);
        ShareAction shareAction = new ShareAction(getActivity());
        // An empty shareUrl shares a plain image from imageUrl, scaled and compressed as PNG.
        // Otherwise a web card is sent, and its thumbnail is the decoded bitmap, then imageUrl,
        // then the app icon. For example, a shareUrl with no bitmap bytes and a null imageUrl
        // produces a card with the app icon as thumbnail.
        if (TextUtils.isEmpty(shareUrl)) {
            image = new UMImage(BaseApp.getAppContext(), imageUrl);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            image.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
            shareAction.withMedia(image);
        }else{
            if ( bitmap == null) {
                if (TextUtils.isEmpty(imageUrl)) {
                    image = new UMImage(BaseApp.getAppContext(), R.drawable.app_icon);
                } else {
                    image = new UMImage(BaseApp.getAppContext(), imageUrl);
                }
            } else {
                image = new UMImage(BaseApp.getAppContext(), bitmap);
            }

            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(desc);//描述
            shareAction.withMedia(web);
        }

        // The listener is attached before share() so every outcome reaches shareListener.
        shareAction.setCallback(shareListener);
        shareAction.setPlatform(platform).share();
    }


    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
        Log.i("loginPage handler", requestCode + "," + resultCode);
        // Passes every activity result to shareApi unfiltered; UMShare decides which request codes
        // belong to it.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    private SHARE_MEDIA platform;
}
