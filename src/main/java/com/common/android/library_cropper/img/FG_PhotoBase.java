/*
 * Lets the user take or pick a photo, optionally crop it, and hands the resulting file paths back
 * to the hosting activity as its result. Callers build the arguments with createBundle, and
 * onCreateView reads those flags. In crop mode it also inflates the crop layout and wires the
 * back, submit and rotate buttons. onActivityResult receives the camera or gallery result and
 * decodes a downsampled bitmap into bm. It then either shows that bitmap for cropping or returns
 * the path at once. Submitting crops the image, compresses it on a worker thread, and posts back
 * to the handler to call setResult, which finishes the activity.
 */
package com.common.android.library_cropper.img;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.android.library_common.R;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fileutil.AppFileManager;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Image;
import com.common.android.library_common.util_common.tools.Utils_Bitmap;
import com.common.android.library_common.util_ui.FG_Base;
import com.common.android.library_cropper.CropImageView;
import com.common.android.library_cropper.util.ImageViewUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 截图裁减,或只是拍照
 *
 */
@SuppressLint("NewApi")
public class FG_PhotoBase extends FG_Base {

    /**
     * Extra keys of the result Intent built in setResult; the cropped path is added only in crop
     * mode.
     */
    public static final String PHOTOPATH_KEY = "photoPath";
    public static final String CROPPERPATH_KEY = "cropperPath";
    /**
     * Argument keys written by createBundle and read back in onCreateView.
     */
    private static final String CROPPER_KEY = "cropper";
    /** 标记裁剪框是否固定宽高比*/
    private static final String ISXEQY_KEY = "isXEQY";
    private static final String ISORDERRATIO_KEY = "ISORDERRATIO_KEY";
    /**
     * Used together as setAspectRatio(188, 82), so they act as a width:height ratio rather than
     * minimum sizes.
     */
    private static final int MIN_X = 188;//裁剪框宽高比
    private static final int MIN_Y = 82;//裁剪框宽高比

    // image pick code
    protected static final int IMAGE_PICKER_SELECT = 999;
    /**
     * Request codes that onActivityResult compares against to tell a camera result from a gallery
     * pick.
     */
    protected static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Original photo file; the camera branch reads it without assigning it, so it must be set
     * before that result arrives, while the gallery branch assigns it from the returned Intent.
     */
    protected File photoSavedPath;

    protected boolean isCropper;
    protected boolean isXEQY = false;
    protected boolean isOrderRatio = false;//横纵比例
    private CropImageView cropImageView;
    protected LinearLayout back_layout;
    protected ImageView ivSubmitImg;
    /**
     * Bitmap currently shown for cropping, shared by onActivityResult, the rotate button and
     * onDestroyView, which recycles it.
     */
    private Bitmap bm;
    /**
     * Alternates between 90 and -90 after each rotation, so a first tap turns the image 90 degrees
     * and a second tap turns it back to where it started.
     */
    private int rotateDegree = 90;


    /**
     * Same as the three-argument form with isOrderRatio false.
     */
    public static Bundle createBundle(boolean isCropper, boolean isXEQY) {
        return createBundle(isCropper, isXEQY, false);
    }

    public static Bundle createBundle(boolean isCropper, boolean isXEQY, boolean isOrderRatio) {
        Bundle b = new Bundle();
        b.putBoolean(CROPPER_KEY, isCropper);
        b.putBoolean(ISXEQY_KEY, isXEQY);
        b.putBoolean(ISORDERRATIO_KEY,isOrderRatio);
        return b;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the flags keep their field defaults, which means no crop, no fixed
        // ratio and no ordered ratio.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCropper = bundle.getBoolean(CROPPER_KEY);
            isXEQY = bundle.getBoolean(ISXEQY_KEY);
            isOrderRatio = bundle.getBoolean(ISORDERRATIO_KEY);
        }

        if (isCropper) {
            View rootView = inflater.inflate(R.layout.fg_take_photo, container, false);// 布局填充
            cropImageView = (CropImageView) rootView.findViewById(R.id.CropImageView);
            back_layout = (LinearLayout) rootView.findViewById(R.id.back_layout);
            ivSubmitImg = (ImageView) rootView.findViewById(R.id.iv_submit_img);
            back_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finishActivity();
                }
            });
            ivSubmitImg.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The dialog is only shown while the activity is alive, but it is created
                    // either way so the code below can check isShowing.
                    final ProgressDialog pdDialog = new ProgressDialog(getActivity());
                    pdDialog.setMessage(getResources().getString(R.string.pic_handlering));
                    if (isActivityAlive())
                        pdDialog.show();
                    final Bitmap bmpCropper = cropImageView.getCroppedImage();
                    // A null crop shows a "too small" toast and finishes the activity without
                    // setting a result.
                    if (bmpCropper==null) {
                        ToastUtil.toast(getContext(), R.string.pic_too_small);
                        if (pdDialog.isShowing()) {
                            pdDialog.dismiss();
                        }
                        getActivity().finish();
                        return;
                    }

                    ExecutorService cachedThreadPool = Executors.newFixedThreadPool(3);
                    cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The cached file is named after the original, so IMG_1.jpg gives
                            // Cropper_IMG_1.jpg.
                            final File saveFile = AppFileManager.getInstance(SApplication.getContext()).createCachePic("Cropper_"+photoSavedPath.getName());
                            Utils_Image.compressPicture(bmpCropper, saveFile.getAbsolutePath());
                            // Posting to the handler moves the dialog and activity calls back to
                            // the thread the handler belongs to, after compression has finished on
                            // the worker.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The result is delivered only while the dialog is still
                                    // showing, so no result is set if the dialog was already
                                    // dismissed.
                                    if (pdDialog.isShowing()) {
                                        pdDialog.dismiss();
                                        setResult(photoSavedPath.getAbsolutePath(), saveFile.getAbsolutePath());
                                    }
                                }
                            });
                        }
                    });
                }
            });
            cropImageView.setGuidelines(0);
            // The 188:82 ratio and the fixed-ratio flag below are skipped when
            // Utils_Common.isMeizu() returns true.
            if(isOrderRatio && !Utils_Common.isMeizu()){
                cropImageView.setAspectRatio(MIN_X,MIN_Y);
            }
            if(isXEQY && !Utils_Common.isMeizu()){
                cropImageView.setFixedAspectRatio(true);// 设置等比可拉伸
            }

            rootView.findViewById(R.id.iv_rotate_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before an image is loaded, or after onDestroyView clears bm, a tap does
                    // nothing.
                    if(bm!=null){
                        bm = ImageViewUtil.rotateBitmap(rotateDegree, bm);
                        cropImageView.setImageBitmap(bm);
                        if(rotateDegree == 90){
                            rotateDegree = -90;
                        }else{
                            rotateDegree = 90;
                        }
                    }
                }
            });
            return rootView;
        }

        // In non-crop mode cropImageView stays null, which is why the result handler touches it
        // only when isCropper is set.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Always returns the original path; the cropped path is added only in crop mode and only when
     * it is non-empty, then the activity finishes.
     */
    protected void setResult(String photoPath,String cropperPath) {
        Intent it = new Intent();
        it.putExtra(PHOTOPATH_KEY, photoPath);
        if(isCropper && !TextUtils.isEmpty(cropperPath))
            it.putExtra(CROPPERPATH_KEY, cropperPath);
        getActivity().setResult(Activity.RESULT_OK, it);
        getActivity().finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            DebugLog.v(photoSavedPath.getAbsolutePath());
            if (isCropper) {
                // The decode is sampled against a 480 by 800 bound to keep the bitmap small for
                // the crop view.
                bm = Utils_Bitmap.decodeSampledBitmapFromFile(getActivity(), photoSavedPath.getAbsolutePath(), 480, 800);
                cropImageView.setImageBitmap(bm);
            } else {
                setResult(photoSavedPath.getAbsolutePath(),null);
            }
        } else if (requestCode == IMAGE_PICKER_SELECT && resultCode == Activity.RESULT_OK) {
            // The gallery path is resolved from the returned Intent and becomes the new original
            // file.
            String imgPath = com.common.android.library_cropper.imgUtils.Utils_Image.getBitmapFromCameraData(data, getActivity());
            photoSavedPath = new File(imgPath);
            DebugLog.v(imgPath);
            if (photoSavedPath.exists()) {
                bm = Utils_Bitmap.decodeSampledBitmapFromFile(getActivity(), photoSavedPath.getAbsolutePath(), 480, 800);
                // A file that exists but cannot be decoded is reported with an error toast, and
                // the activity finishes.
                if (bm == null) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.pic_handler_error));
                    getActivity().finish();
                } else {
                    if (isCropper) {
                        cropImageView.setImageBitmap(bm);
                    } else {
                        setResult(photoSavedPath.getAbsolutePath(),null);
                    }
                }
            } else {
                DebugLog.v("imgPath-->" + imgPath);
                ToastUtil.toast(getActivity(), getResources().getString(R.string.pic_handler_error));
                getActivity().finish();
            }
        }else{
            getActivity().finish();
        }
    }

    /**
     * The activity counts as alive only when it is attached and not finishing.
     */
    private boolean isActivityAlive() {
        if (getActivity() == null)
            return false;
        if (getActivity().isFinishing())
            return false;
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(cropImageView!=null){
            cropImageView = null;
        }
        // Recycling frees the pixel memory; nulling the field keeps later rotate taps from
        // touching the recycled bitmap.
        if(bm!=null){
            bm.recycle();
            bm = null;
        }
    }

}
