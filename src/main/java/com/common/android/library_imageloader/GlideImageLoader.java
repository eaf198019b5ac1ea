/*
 * Loads images into Android views through Glide's request builders. Most public load methods
 * either reuse the shared static defConfig or build a fresh ImageloaderConfig with a create
 * method. They then pass it to the private static load, which turns the config into one Glide
 * request (gif, bitmap or cross-fade drawable). That request gets cache, priority, signature,
 * animation, placeholder and size options and is sent into a target. The bitmap-callback loads
 * skip the config path and go through loadBlurBitmap, which reports to a BitmapLoadingListener
 * from a SimpleTarget. defConfig is static and mutable, so a change made by one call stays for
 * every later default load.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.common.android.library_imageloader.transformations.BlurTransformation;
import com.common.android.library_imageloader.transformations.CropCircleTransformation;
import com.common.android.library_imageloader.transformations.GlideRoundTransform;
import com.common.android.library_imageloader.transformations.GrayscaleTransformation;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;

/**
 * Glide ImageLoader
 */

public class GlideImageLoader implements I_ImageLoader {

    // 默认配置
    protected static ImageloaderConfig defConfig = new ImageloaderConfig
            .Builder()
            .setCropType(CENTER_CROP)
            .setAsBitmap(true)
            .setAnimResId(R.anim.item_alpha_in) // 设置淡入动画
            .setPlaceHolderResId(R.drawable.img_default_list) // 设置默认图片
            .setErrorResId(R.drawable.img_default_list) // 设置出错图片
            .setCrossFade(true)
            .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
            .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
            .build();

    //加载gif图片的默认配置
    protected static ImageloaderConfig gifConfig = new ImageloaderConfig
            .Builder()
            .setCropType(CENTER_CROP)
            .setAsGif(true)
            .setAnimResId(R.anim.item_alpha_in) // 设置淡入动画
            .setPlaceHolderResId(R.drawable.img_default_list) // 设置默认图片
            .setErrorResId(R.drawable.img_default_list) // 设置出错图片
            .setCrossFade(true)
            .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
            .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
            .build();


    @Override
    public void glidePauseRequest(Context mContext) {
        // Pauses the requests of the Glide RequestManager for this context; they stay paused until
        // glideResumeRequest is called with the same context.
        Glide.with(mContext)
                .pauseRequests();
    }

    @Override
    public void glideResumeRequest(Context mContext) {
        Glide.with(mContext)
                .resumeRequests();
    }


    /**
     * 创建圆角配置
     *
     * @param roundValue 圆角大小
     * @return
     */
    protected ImageloaderConfig createRoundConfig(int roundValue) {
        // asBitmap is set, so load takes the bitmap branch and rounds with GlideRoundTransform
        // from the round value alone. The corner type isn't passed there, and the rounding only
        // happens because circle, grayscale and blur are all left off.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list) // 设置默认图片
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setRoundedCorners(true)
                .setRoundValue(roundValue)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * 创建圆角配置
     *
     * @param roundValue 圆角大小
     * @param cornerType 角类型 LEFT,TOP,TOP_RIGHT,TOP_LEFT,BOTTOM,BOTTOM_RIGHT,ALL
     * @return
     */
    protected ImageloaderConfig createRoundConfig(int roundValue, RoundedCornersTransformation.CornerType cornerType) {
        // This config does not set asBitmap, so load handles it in the cross-fade branch, which
        // rounds the corners of the stored corner type.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list) // 设置默认图片
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setRoundedCorners(true)
                .setRoundValue(roundValue)
                .setCornerType(cornerType)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * 创建圆形配置
     *
     * @return
     */
    protected ImageloaderConfig createCircleConfig() {
        // In the bitmap branch cropCircle is tested first, so this circle crop wins over
        // grayscale, blur or rounding.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setCropCircle(true)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }


    /**
     * 创建图片大小配置
     *
     * @return
     */
    protected ImageloaderConfig createImageSizeConfig(int width, int height) {
        // The size makes load call override(width, height), so Glide decodes at those pixels
        // instead of the target view's measured size.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setSize(new ImageloaderConfig.OverrideSize(width, height))
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }


    /**
     * 创建一个高斯模糊的配置
     *
     * @return
     */
    protected ImageloaderConfig createBlurConfig() {
        // Takes the bitmap branch, where blur is used only when neither circle crop nor grayscale
        // is set; it uses BlurTransformation(context, 8, 1), unlike the 8, 8 used by
        // loadBlurBitmap.
        ImageloaderConfig blurConfig = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setBlur(true)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return blurConfig;
    }


    /**
     * 设置动画配置
     *
     * @param anim
     * @return
     */
    protected ImageloaderConfig createImageAnimConfig(int anim) {
        // setAnimResId is called twice; anim is passed after the default, and load applies the
        // animation resource only when no animator is set.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setAnimResId(anim)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }


    /**
     * 创建个性化动画配置
     *
     * @param animator
     * @return
     */
    protected ImageloaderConfig createImageAnimConfig(ViewPropertyAnimation.Animator animator) {
        // load checks the animator before the animation resource, so with a non-null animator the
        // item_alpha_in resource here is not used.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(CENTER_CROP)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setAnimator(animator)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * 设置图片拉伸方式
     *
     * @param cropType
     * @return
     */
    protected ImageloaderConfig createImageCropType(int cropType) {
        // load compares cropType only with CENTER_CROP; FIT_CENTER (1) or any other value, such as
        // 5, gives fitCenter.
        ImageloaderConfig config = new ImageloaderConfig
                .Builder()
                .setCropType(cropType)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }


    /**
     * 默认图片加载
     *
     * @param mContext
     * @param imageUrl     url or file or object
     * @param imageView
     * @param defaultImg   默认显示图
     */
    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImg) {
        // Changes the shared static defConfig, so the new placeholder and error images stay for
        // every later default load; a 0 keeps whatever an earlier call left.
        if (defaultImg != 0) {
            defConfig.setErrorResId(defaultImg);
            defConfig.setPlaceHolderResId(defaultImg);
        }
        // A null listener means no success or error callback is attached.
        load(mContext, imageView, imageUrl, defConfig, null);
    }


    /**
     * 圆形图片加载 （可以自定义默认显示图）
     *
     * @param mContext
     * @param imageUrl     url or file or object
     * @param imageView
     * @param defaultImg   默认显示图
     */
    @Override
    public void loadCircleImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImg) {
        // Builds a new config on each call, so setting the default image here touches no other
        // load; unlike loadImage, it is set without a zero check.
        ImageloaderConfig imageloaderConfig = createCircleConfig();
        imageloaderConfig.setErrorResId(defaultImg);
        imageloaderConfig.setPlaceHolderResId(defaultImg);
        load(mContext, imageView, imageUrl, imageloaderConfig, null);
    }


    /**
     * 设置图片的圆角大小
     *
     * @param mContext
     * @param imageUrl     url or file or object
     * @param imageView
     * @param defaultImg   默认显示图
     * @param roundValue   圆角大小
     * @param cornerType   选择圆角类型（LEFT/TOP/TOP_RIGHT/TOP_LEFT/BOTTOM/BOTTOM_RIGHT/ALL）
     */
    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImg, int roundValue, RoundedCornersTransformation.CornerType cornerType) {
        // The config leaves asBitmap unset, so load reaches the cross-fade branch, where the
        // corner type is used.
        ImageloaderConfig imageloaderConfig = createRoundConfig(roundValue, cornerType);
        imageloaderConfig.setErrorResId(defaultImg);
        imageloaderConfig.setPlaceHolderResId(defaultImg);
        load(mContext, imageView, imageUrl, imageloaderConfig, null);
    }

    /**
     * 按照具体的大小进行图片展示
     *
     * @param imageUrl or file
     * @param width    图片宽
     * @param height   图片高
     * @return
     */
    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, int width, int height) {
        // The size config decodes at exactly width by height before the image reaches the view.
        load(mContext, imageView, imageUrl, createImageSizeConfig(width, height), null);
    }

    /**
     * 图片动画加载（每个图片显示都有动画）
     *
     * @param mContext
     * @param imageUrl
     * @param imageView (R.anim.item_alpha_in)
     * @param anim
     */
    @Override
    public void loadImageByAnim(Context mContext, Object imageUrl, ImageView imageView, int anim) {
        // The animation resource given here replaces item_alpha_in for this load only.
        load(mContext, imageView, imageUrl, createImageAnimConfig(anim), null);
    }

    /**
     * 清理缓存
     */
    @Override
    public void clearCache(Context mContext) {
        // Only Glide's memory cache is emptied; the disk cache is left as it is. Glide requires
        // this call on the main thread.
        Glide.get(mContext).clearMemory();
    }

    /**
     * 获取缓存的大小
     *
     * @return
     */
    @Override
    public int totalCacheSize(Context mContext) {
        return 0;
    }


    /**
     * 获取bitmap
     *
     * @param imageUrl or file
     * @param listener
     */
    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, BitmapLoadingListener
            bitmapLoadingListener) {
        // The bitmap is delivered through the listener's onSuccess rather than by this method
        // showing it; blur is off on this path.
        loadBitmap(mContext, imageUrl, imageView, bitmapLoadingListener);
    }


    /**
     * 按照具体的拉伸方式进行图片的展示
     *
     * @param imageUrl  or file
     * @param imageView
     * @param imageType I_ImageLoader.CENTER_CROP->center_crop 或 I_ImageLoader
     *                  .FIT_CENTER -> fit_center
     * @return
     */
    @Override
    public void loadImageByType(Context mContext, Object imageUrl, ImageView imageView, int imageType) {
        // The crop type goes into a fresh config, so other loads keep center crop.
        load(mContext, imageView, imageUrl, createImageCropType(imageType), null);
    }


    /**
     * 高斯模糊图片获取
     *
     * @param imageUrl or file
     * @param listener
     */
    @Override
    public void loadBlurImage(Context mContext, Object imageUrL, ImageView imageView, BitmapLoadingListener
            bitmapLoadingListener) {
        // Uses the same bitmap path as loadImage with a listener, but with blur switched on.
        loadBlurBitmap(mContext, imageUrL, true, imageView, bitmapLoadingListener);
    }

    /**
     * WiFi是否连接
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        // A null context, or a device with no Wi-Fi network info, gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }


    /**
     * @param context
     * @param view    Target
     * @param objUrl  路径：可以是网络路径URL、本地文件路径URL
     * @param config  配置类
     * @param listener
     */
    private static void load(Context context, ImageView view, Object objUrl, ImageloaderConfig config,
                             LoaderListener listener) {
        // A null config falls back to the shared defConfig, including any images changed on it by
        // loadImage.
        if (config == null) {
            config = defConfig;
        }
        GenericRequestBuilder builder = null;
        try {
            // The branch order sets a precedence: gif, then bitmap, then cross-fade. A config with
            // both gif and bitmap flags set loads as a gif.
            if (config.isAsGif()) {
                GifRequestBuilder request = Glide.with(context).load(objUrl).asGif();
                if (config.getCropType() == CENTER_CROP) {
                    request.centerCrop();
                } else {
                    request.fitCenter();
                }
                builder = request;
            } else if (config.isAsBitmap()) {
                BitmapRequestBuilder request = Glide.with(context).load(objUrl).asBitmap();
                if (config.getCropType() == CENTER_CROP) {
                    request.centerCrop();
                } else {
                    request.fitCenter();
                }
                // Only one effect is applied per bitmap load, chosen in the order circle,
                // grayscale, blur, rounded corners.
                if (config.isCropCircle()) {
                    request.transform(new CropCircleTransformation(context));
                } else if (config.isGrayscale()) {
                    request.transform(new GrayscaleTransformation(context));
                } else if (config.isBlur()) {
                    request.transform(new BlurTransformation(context, 8, 1));
                } else if (config.isRoundedCorners()) {
                    // transform replaces the crop set just above, so CenterCrop is listed first to
                    // keep the crop before the corners are rounded.
                    request.transform(new BitmapTransformation[]{new CenterCrop(context),
                            new GlideRoundTransform(context, config.getRoundValue())});
                }
                builder = request;
            } else if (config.isCrossFade()) {
                // Reached only when neither gif nor bitmap is set. Here the rounded transform also
                // receives the stored corner type.
                DrawableRequestBuilder request = Glide.with(context).load(objUrl).crossFade();
                if (config.getCropType() == CENTER_CROP) {
                    request.centerCrop();
                } else {
                    request.fitCenter();
                }
                if (config.isRoundedCorners()) {
                    request.transform(new BitmapTransformation[]{new CenterCrop(context),
                            new GlideRoundTransform(context, config.getRoundValue(), config.getCornerType())});
                }
                builder = request;
            }
            // If none of the gif, bitmap or cross-fade flags is set, builder is still null. This
            // call then throws, and the catch below shows the error image.
            builder.diskCacheStrategy(config.getDiskCacheStrategy().getStrategy())
                    .skipMemoryCache(config.isSkipMemoryCache())
                    .priority(config.getPrioriy().getPriority());
            // dontAnimate runs before the animation step below, and a later animate call replaces
            // its no-animation setting. So an animation is only skipped when the config has none.
            builder.dontAnimate();
            // 配置Signature
            if (config.getTag() != null) {
                // The signature is part of Glide's cache key, so the same source with a different
                // tag is cached and loaded apart.
                builder.signature(new StringSignature(config.getTag()));
            } else {
                // Without a tag the model's text is the signature; a null objUrl throws here and
                // ends in the catch.
                builder.signature(new StringSignature(objUrl.toString()));
            }
            //加载动画
            if (config.getAnimator() != null) {
                // An animator takes precedence over an animation resource id.
                builder.animate(config.getAnimator());
            } else if (config.getAnimResId() != null) {
                builder.animate(config.getAnimResId());
            }

            //先显示缩略图
            if (config.getThumbnail() > 0) {
                // The thumbnail value is a size multiplier; for example 0.1 first shows a copy at
                // a tenth of the size while the full image loads.
                builder.thumbnail(config.getThumbnail());
            }
            //展示的错误图片
            if (config.getErrorResId() != null) {
                // The error and placeholder ids are applied only when set.
                builder.error(config.getErrorResId());
            }
            //默认显示图片
            if (config.getPlaceHolderResId() != null) {
                builder.placeholder(config.getPlaceHolderResId());
            }
            //Override the size used to decode and transform the resource before it is displayed in the target
            //高宽会在图片展示前被修改
            if (config.getSize() != null) {
                // The override values come straight from the config, with no check of their range.
                builder.override(config.getSize().getWidth(), config.getSize().getHeight());
            }
            //设置监听加载回调
            if (listener != null) {
                // The load listener is attached only when the caller supplies one.
                setListener(builder, listener);
            }
            //设置缩略图url
            if (config.getThumbnailUrl() != null) {
                // A thumbnail URL makes a separate bitmap request shown first. The result then
                // goes straight into view, so any custom target in the config is ignored on this
                // path.
                BitmapRequestBuilder thumbnailRequest = Glide.with(context).load(config.getThumbnailUrl()).asBitmap();
                builder.thumbnail(thumbnailRequest).into(view);
            } else {
                // 设置targetView
                setTargetView(builder, config, view);
            }
        } catch (Exception e) {
            // Any exception while the request is built or started shows the config's error image
            // directly in view.
            view.setImageResource(config.getErrorResId());
        }
    }


    /**
     * Glide获取Bitmap
     */
    public static void loadBlurBitmap(Context context, Object url, boolean blur, ImageView view,
                                      final BitmapLoadingListener listener) {
        // A null url reports onError at once and starts no request.
        if (url == null) {
            if (listener != null) listener.onError();
        } else {
            try {
                BitmapRequestBuilder request = Glide.with(context).load(url).asBitmap();
                // Cache, error, placeholder and animation settings here are fixed and not taken
                // from any ImageloaderConfig.
                request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                request.error(R.drawable.bg_error);
                request.placeholder(R.drawable.bg_loading);
                request.dontAnimate();
                // When blur is true, this path blurs with BlurTransformation(context, 8, 8).
                if (blur)
                    request.transform(new BlurTransformation(context, 8, 8));
                // Both callbacks return false, so Glide still does its normal handling and the
                // target's onResourceReady or onLoadFailed runs.
                request.listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean
                            isFirstResource) {
                        if (e != null) e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                });
                // A SimpleTarget made with no size asks Glide for the original image size, so the
                // full bitmap is decoded.
                request.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Success reaches the caller only through this callback.
                        if (listener != null) listener.onSuccess(resource);
                        Log.e("glideimg", "onResourceReady");
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Each lifecycle override calls super first and only adds a log line.
                        super.onLoadStarted(placeholder);
                        Log.e("glideimg", "onLoadStarted");
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        Log.e("glideimg", "onLoadCleared");
                    }

                    // Failure is logged here and reported to the listener's onError when one is
                    // set.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) e.printStackTrace();
                        Log.e("glideimg", "onLoadFailed");
                        if (listener != null) listener.onError();
                    }

                    @Override
                    public void onStart() {
                        // onStart, onStop and onDestroy follow the lifecycle of the context's
                        // RequestManager.
                        super.onStart();
                        Log.e("glideimg", "onStart");
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        Log.e("glideimg", "onStop");
                    }

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        Log.e("glideimg", "onDestroy");
                    }

                });
            } catch (Exception e) {
                // Errors thrown while building the request are only printed; the listener is not
                // told.
                e.printStackTrace();
            }
        }
    }

    public static void loadBitmap(Context context, Object url, ImageView view, BitmapLoadingListener listener) {
        // Same path as loadBlurBitmap with blur off.
        loadBlurBitmap(context, url, false, view, listener);
    }

    
    /**
     * @param request
     * @param listener
     */
    private static void setListener(GenericRequestBuilder request, final LoaderListener listener) {
        // The listener is raw-typed so it fits any of the three builder kinds load makes.
        request.listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean
                    isFirstResource) {
                // onError is skipped only when the message is exactly "divide by zero", the text
                // of Java's integer division-by-zero exception; a null exception still reports an
                // error.
                if (e == null || !"divide by zero".equals(e.getMessage())) listener.onError();
                // important to return false so the error placeholder can be placed
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets Glide still put the loaded resource into the target after
                // onSuccess.
                listener.onSuccess();
                return false;
            }
        });
    }


    /**
     * @param request
     * @param config
     * @param view
     */
    private static void setTargetView(GenericRequestBuilder request, ImageloaderConfig config, ImageView view) {
        // The first non-null target in the config wins, in the order simple, view, notification,
        // app widget; only when all are null does the image go to view.
        if (config.getSimpleTarget() != null) {
            request.into(config.getSimpleTarget());
        } else if (config.getViewTarget() != null) {
            request.into(config.getViewTarget());
        } else if (config.getNotificationTarget() != null) {
            request.into(config.getNotificationTarget());
        } else if (config.getAppWidgetTarget() != null) {
            request.into(config.getAppWidgetTarget());
        } else {
            request.into(view);
        }
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // A null context returns 1280 instead of a measured width.
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        return 1280;
    }

    /**
     * 获得屏幕高度
     *
     * @param context 上下文
     * @return 高
     */
    public static int getScreenHeight(Context context) {
        // context must be non-null here; there is no fallback value as in getScreenWidth.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


}
