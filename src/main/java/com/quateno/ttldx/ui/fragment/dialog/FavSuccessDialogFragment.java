/*
 * Shows a full-screen success dialog that cannot be cancelled and loads a native express ad into a
 * container in its layout. onCreateDialog builds the view and sets up the window.
 * onActivityCreated wires the close icon and the OK button, both of which dismiss the dialog, and
 * starts the ad request. onDestroy releases the ad if one was loaded.
 */
package com.quateno.ttldx.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.util_common.Utils_Pix;
import com.quateno.ttldx.ad.SimpleNativeExpressAdListener;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class FavSuccessDialogFragment extends DialogFragment {
    public static final String TAG = "FavSuccessDialogFragment";

    private ViewGroup mAdContainer;
    private AdSdk.NativeExpressAd mNativeExpressAd;

    private ImageView mIvClose;
    private TextView mTvOk;


    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static FavSuccessDialogFragment newInstance() {
        Bundle args = new Bundle();
        FavSuccessDialogFragment fragment = new FavSuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_fav_success, null);
        mAdContainer = contentView.findViewById(R.id.frame_ad_container);
        mIvClose = contentView.findViewById(R.id.iv_close);
        mTvOk = contentView.findViewById(R.id.tv_ok);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Outside touches and back presses do not cancel the dialog. In this class, the two
        // buttons are what dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Consumes back-key down events by returning true. All other keys return false.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One listener is shared by both buttons. It uses dismissAllowingStateLoss, so a click
        // after the state is saved does not throw.
        View.OnClickListener listener = v -> dismissAllowingStateLoss();

        mIvClose.setOnClickListener(listener);
        mTvOk.setOnClickListener(listener);

        loadNativeExpressAd();
    }


    private void loadNativeExpressAd() {
        float size = UIUtil.getScreenWidth(getActivity());
        float widthPadding = Utils_Pix.dip2px(getActivity(), 30);
        // The width is the screen width minus 30 dp on each side, in dp. For example, 1080 px at
        // density 3 gives 900 px, which is 300 dp.
        float expressWidth = Utils_Pix.px2dip(getActivity(), size - 2 * widthPadding);
        // The unit id here is a fixed string literal. The other dialogs instead pick a FinalData
        // constant by type.
        AdSdk.getInstance()
                .loadNativeExpressAd(getActivity(), "l507", expressWidth, 1,
                        new SimpleNativeExpressAdListener() {
                            @Override
                            public void onAdLoad(List<AdSdk.NativeExpressAd> nativeExpressAdList) {
                                Log.d(TAG, "NativeExpressAd onAdLoad");
                                // Keeps only the first returned ad and renders it into the
                                // container, so onDestroy can release it.
                                mNativeExpressAd = nativeExpressAdList.get(0);
                                mNativeExpressAd.render(mAdContainer);
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroys and clears the ad, if one loaded, when the fragment is destroyed.
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;

        }
    }

}
