/*
 * Shows a full-screen success dialog that cannot be cancelled after a function has been set, with
 * a native express ad whose unit depends on the function type. onActivityCreated reads the auto
 * flag and the function type from the arguments, wires the close icon and the OK button to one
 * listener, and starts the ad load. For the show type, the listener logs an event. If a phone
 * permission is missing, it requests both from the host activity and dismisses 800 ms later. Other
 * types dismiss at once. onDestroy releases the loaded ad.
 */
package com.quateno.ttldx.ui.fragment.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_Pix;
import com.quateno.ttldx.ad.SimpleNativeExpressAdListener;
import com.quateno.utils.Utils_Event;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class FuncSetSuccessDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "FuncSetSuccessDialogFragment";
    /**
     * Request code for the phone permission request. Because the request goes through
     * ActivityCompat with getActivity(), the result is delivered to the host activity.
     */
    private static final int REQUEST_PHONE_CODE = 0x141;

    /**
     * Read from the arguments in onActivityCreated, with false as the default.
     */
    protected boolean auto;
    public int funType;
    public static final String AUTO_FLAG = "auto";

    private static final String ARG_FUN_TYPE = "ARG_FUN_TYPE";
    public static final int ARG_FUN_TYPE_RING = 0;
    public static final int ARG_FUN_TYPE_WALLPAGER = 1;
    public static final int ARG_FUN_TYPE_SHOW = 2;

    private ViewGroup mAdContainer;
    private AdSdk.NativeExpressAd mNativeExpressAd;

    private ImageView mIvClose;
    private TextView mTvOk;


    /**
     * Stores the auto flag and the function type as arguments. They are read back once the
     * activity is created.
     */
    public static FuncSetSuccessDialogFragment newInstance(boolean auto, int funType) {
        Bundle args = new Bundle();
        args.putBoolean(AUTO_FLAG, auto);
        args.putInt(ARG_FUN_TYPE, funType);

        FuncSetSuccessDialogFragment fragment = new FuncSetSuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload that sets the auto flag to false.
     */
    public static FuncSetSuccessDialogFragment newInstance(int funType) {
        return newInstance(false, funType);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_function_success, null);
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
        // Outside touches and back presses do not cancel the dialog. It closes through the click
        // listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Consumes back-key down events. Every other key event returns false.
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            auto = bundle.getBoolean(AUTO_FLAG, false);
            // A missing key gives type 2. With no arguments at all, the type stays 0, which
            // selects the ring ad unit.
            funType = bundle.getInt(ARG_FUN_TYPE, 2);
        }

        View.OnClickListener listener = v -> {
            if (funType == ARG_FUN_TYPE_SHOW) {
                Utils_Event.onEvent("set_show_completed_ok_click"); //锁屏显示设置成功
                // The dialog dismisses at once only if both CALL_PHONE and READ_PHONE_STATE are
                // granted. If either is missing, both are requested together.
                if (ContextCompat.checkSelfPermission(SApplication.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(SApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    dismissAllowingStateLoss();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_CODE);
                    // The Handler is created in the click callback, so it posts to that thread's
                    // looper. The dialog closes 800 ms after the request whether or not the user
                    // has answered.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss();
                        }
                    }, 800);
                }
            } else {
                dismissAllowingStateLoss();
            }
        };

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
        AdSdk.getInstance()
                .loadNativeExpressAd(getActivity(), fetchUnitId(funType), expressWidth, 1,
                        new SimpleNativeExpressAdListener() {
                            @Override
                            public void onAdLoad(List<AdSdk.NativeExpressAd> nativeExpressAdList) {
                                Log.d(TAG, "NativeExpressAd onAdLoad");
                                // Uses only the first ad in the list and renders it into the
                                // container. The field keeps it for onDestroy.
                                mNativeExpressAd = nativeExpressAdList.get(0);
                                mNativeExpressAd.render(mAdContainer);
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ad, if one loaded, and clears the reference.
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;

        }
    }


    /**
     * Both permission callbacks have empty bodies, so no code in this class acts on a permission
     * result.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Type 0 and type 1 each get their own constant. Every other value, including 2, uses the
     * third constant.
     */
    public String fetchUnitId(final int type) {
        if (type == 0) {
            return FinalData.l701;
        } else if (type == 1) {
            return FinalData.l601;
        } else {
            return FinalData.l501;
        }
    }

}
