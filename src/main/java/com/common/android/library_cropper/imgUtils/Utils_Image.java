/*
 * Static image helpers that share no state. One turns a gallery or camera result Intent into a
 * file path, and one decodes a downsampled bitmap bounded by a target size. Another sizes an
 * ImageView's layout params to a picture's aspect ratio within a maximum width, and the last
 * writes a bitmap to a file as PNG.
 */
package com.common.android.library_cropper.imgUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.android.library_imageloader.ImageLoader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class Utils_Image {

    /**
     * <pre>解析图库选择或相机拍照获取的数据,返回路径
     * 使用方法如下:
     * onActivityResult(int requestCode, int resultCode, Intent data) {
     *  Utils_Image.getBitmapFromCameraData(data, context);
     * }
     * </pre>
     * @param data
     */
    public static String getBitmapFromCameraData(Intent data,Context context) {
        // The Intent itself must be non-null; only its URI may be null.
        Uri selectedImage = data.getData();
        // File-scheme URIs already hold a filesystem path. Any other URI is resolved through the
        // media store's DATA column. A null URI yields no path.
        if (selectedImage != null
                && selectedImage.getScheme().equals(ImageLoader.Scheme.FILE.name().toLowerCase(Locale.getDefault()))) {
            return selectedImage.getPath();
        }
        if (selectedImage == null) {
            return null;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Queries only the DATA column; a null cursor yields no path.
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        // An empty cursor has no valid row to read, so it yields no path.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // The path is read from the first row only.
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return picturePath;
    }
    /**
     * <pre>按宽高压缩bitmap
     * </pre>
     * @param imagePath 路径
     * @param targetW   最大宽度
     * @param targetH   最大高度
     * @return
     */
    public static Bitmap getBitmapSpecialWH(String imagePath,int targetW,int targetH){
        // 获得图片的宽高
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, which keeps
        // the size probe cheap.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // 获得适合当前ImageView的缩放值比例
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        // 按比例缩小图片尺寸来存储图片到内存中
        bmOptions.inJustDecodeBounds = false;
        // Integer division picks the smaller whole ratio: a 4000x3000 photo with a 1000x1000
        // target gives min(4, 3) = 3. A photo smaller than the target gives 0, which the decoder
        // treats as no subsampling.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        // 解码文件输入流数据成图片
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
        return  bitmap;
    }
    /**
     * <pre>设置含有图片的cell图片大小
     *   说明：
     *   图片宽度不小于最大值的一半时, 宽度取最大值;
     *   否则宽度取图片宽度的2倍, 且不超过最大值
     *   使用方法：
     *   (1) 在inflater填充控件后调用
     *   (2) 高度会按比例进行调整
     * </pre>
     * @param picW          - 图片宽度
     * @param picH         - 图片高度
     * @param picMaxW         - 图片宽度最大值
     * @param iv         对应imageView
     * @param type       1: 父布局为LinearLayout
     * 
     * **/
    public static void setImgSize(ImageView iv, int picMaxW, float picW, float picH, int type) {

        // Width over height, later used to derive the height from the chosen width.
        float ratio = (float) picW / picH ;
        // Pictures at least half the maximum width take the full maximum. With picMaxW 600 and a
        // 400x300 picture, the width becomes 600 and the height 600 / 1.333 = 450.
        if (picW >= (float) (picMaxW * 1 / 2.0)) {// 判断如果宽度超过布局一半

            float width = picMaxW;
            float height =  width / ratio;

            // Type 1 casts to LinearLayout.LayoutParams; any other type uses the generic
            // ViewGroup.LayoutParams. Both branches set the same fields.
            if(type ==1 ){
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) iv.getLayoutParams();
                // Without layout params, such as before the view is inflated into a parent, the
                // size is left untouched.
                if (layout == null) {
                    return;
                }
                layout.height = (int) height;
                layout.width = (int) width;
                iv.setLayoutParams(layout);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }else{
                ViewGroup.LayoutParams layout = iv.getLayoutParams();
                if (layout == null) {
                    return;
                }
                layout.height = (int) height;
                layout.width = (int) width;
                iv.setLayoutParams(layout);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else {
            if(type == 1){
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) iv.getLayoutParams();
                if (layout == null) {
                    return;
                }
                // Smaller pictures are doubled but capped at the maximum. With picMaxW 600, a
                // width of 200 gives 400, while 280 would give 560, and the height follows the
                // ratio.
                layout.width = (int) (picW * 2);
                if (layout.width > picMaxW) {
                    layout.width = picMaxW;
                }
                layout.height = (int) (layout.width / ratio);
                iv.setLayoutParams(layout);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }else{
                ViewGroup.LayoutParams layout = iv.getLayoutParams();
                if (layout == null) {
                    return;
                }
                layout.width = (int) (picW * 2);
                if (layout.width > picMaxW) {
                    layout.width = picMaxW;
                }
                layout.height = (int) (layout.width / ratio);
                iv.setLayoutParams(layout);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    /**
     * 将bitmap以PNG格式保存到文件
     * @param picPath
     * @param pic
     */
    public static void saveBitmapToFile(String picPath,Bitmap pic) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picPath);
            // PNG is lossless, so the quality value 100 has no effect. Any failure is only
            // printed, so callers cannot tell whether the file was written.
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether compression succeeded or threw.
            try {
                if(out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
