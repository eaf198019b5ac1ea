package com.common.android.library_imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;

/**
 * 图片加载框架封装接口
 */
public interface I_ImageLoader {

    /**
     * load compares the crop type against this value, and any other value selects fit-center.
     */
    int CENTER_CROP = 0; // 如果目标的宽高比例与被加载图片的不匹配，则会对被加载图片进行裁剪以铺满目标的宽高
    /**
     * This is only one of the non-CENTER_CROP values that load maps to fit-center.
     */
    int FIT_CENTER = 1; // 完整显示被加载图片（可能达不到铺满宽高），如果目标的宽高比例与被加载图片的不匹配，则会在目标上留白


    /**
     * 滑动时，暂停图片加载
     */
    void glidePauseRequest(Context mContext);

    /**
     * 停止滑动时，恢复加载图片
     */
    void glideResumeRequest(Context mContext);

    /**
     * 默认图片加载
     *
     * @param mContext
     * @param imageUrl     url or file or object
     * @param imageView
     * @param defaultImage 默认显示图
     */
    void loadImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImage);

    /**
     * 圆形图片加载 （可以自定义默认显示图）
     *
     * @param mContext
     * @param imageUrl     url or file or object
     * @param imageView
     * @param defaultImage 默认显示图
     */
    void loadCircleImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImage);


    /**
     * 设置图片的圆角大小
     *
     * @param mContext
     * @param imageUrl     url or file or object
     * @param imageView
     * @param defaultImage 默认显示图
     * @param roundValue   圆角大小
     * @param cornerType   选择圆角类型（LEFT/TOP/TOP_RIGHT/TOP_LEFT/BOTTOM/BOTTOM_RIGHT/ALL）
     */
    void loadImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImage, int roundValue, RoundedCornersTransformation.CornerType cornerType);

    /**
     * 按照具体的大小进行图片展示
     *
     * @param imageUrl or file
     * @param width    图片宽
     * @param height   图片高
     * @return
     */
    void loadImage(Context mContext, Object imageUrl, ImageView imageView, int width, int height);


    /**
     * 图片动画加载（每个图片显示都有动画）
     *
     * @param mContext
     * @param imageUrl
     * @param imageView (R.anim.item_alpha_in)
     * @param anim
     */
    void loadImageByAnim(Context mContext, Object imageUrl, ImageView imageView, int anim);


    /**
     * 清理缓存
     */
    void clearCache(Context mContext);

    /**
     * 获取缓存的大小
     *
     * @return
     */
    int totalCacheSize(Context mContext);


    /**
     * 获取bitmap
     *
     * @param imageUrl or file
     * @param listener
     */
    void loadImage(Context mContext, Object imageUrl, ImageView imageView, BitmapLoadingListener listener);


    /**
     * 按照具体的拉伸方式进行图片的展示
     *
     * @param imageUrl  or file
     * @param imageView
     * @param imageType I_ImageLoader.CENTER_CROP->center_crop 或 I_ImageLoader
     *                  .FIT_CENTER -> fit_center
     * @return
     */
    void loadImageByType(Context mContext, Object imageUrl, ImageView imageView, int imageType);


    /**
     * 高斯模糊图片获取
     *
     * @param imageUrl or file
     * @param listener
     */
    void loadBlurImage(Context mContext, Object imageUrL, ImageView imageView, BitmapLoadingListener listener);


}
