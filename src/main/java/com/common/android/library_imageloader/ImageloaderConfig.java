/*
 * Holds the options of one image load. Callers chain Builder setters and call build(), and the
 * private constructor copies every Builder field into the new config, whose getters then expose
 * them to the code that runs the load. DiskCache and LoadPriority wrap Glide's DiskCacheStrategy
 * and Priority. Callers pick a cache mode or priority through this class's own types, and
 * getStrategy() or getPriority() turns the choice back into the Glide value. OverrideSize carries
 * a width and height pair, and two setters on the built config let the placeholder and error
 * resources change after build().
 */
package com.common.android.library_imageloader;

import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;

/**
 * Options of one Glide load, made with Builder.
 */
public class ImageloaderConfig {

    /**
     * Boxed Integer, like errorResId and animResId, so null means no resource was chosen, which no
     * int resource id could express.
     */
    private Integer placeHolderResId;
    private Integer errorResId;
    private boolean isCrossFade;
    private boolean isSkipMemoryCache;
    /**
     * Builder defaults this to LoadPriority.NORMAL, so a config from an untouched Builder is never
     * left without a priority.
     */
    private LoadPriority prioriy;
    private DiskCache diskCacheStrategy;
    private String tag;
    private Integer animResId;
    private ViewPropertyAnimation.Animator animator;
    private float thumbnail;
    private String thumbnailUrl;
    private OverrideSize size;
    /**
     * Compared against the I_ImageLoader crop constants; the Builder starts it at
     * I_ImageLoader.CENTER_CROP.
     */
    private int cropType;
    private boolean asGif;
    private boolean asBitmap;
    private boolean isCropCircle;
    private boolean isGrayscale;
    private boolean isBlur;
    private boolean isRoundedCorners;
    /**
     * Read together with isRoundedCorners and cornerType; it stays 0 unless the Builder's
     * setRoundValue was called.
     */
    private int roundValue;
    private RoundedCornersTransformation.CornerType cornerType;
    private SimpleTarget<?> simpleTarget;
    private ViewTarget<? extends View, ?> viewTarget;
    private NotificationTarget notificationTarget;
    private AppWidgetTarget appWidgetTarget;

    /**
     * Private, so a config only comes from Builder.build(). Each field is copied at that moment,
     * so changing the Builder afterwards does not touch configs already built, though referenced
     * objects such as targets and the animator are shared, not cloned.
     */
    private ImageloaderConfig(Builder builder) {
        this.placeHolderResId = builder.placeHolderResId;
        this.errorResId = builder.errorResId;
        this.isCrossFade = builder.isCrossFade;
        this.isSkipMemoryCache = builder.isSkipMemoryCache;
        this.prioriy = builder.prioriy;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.tag = builder.tag;
        this.animResId = builder.animResId;
        this.animator = builder.animator;
        this.thumbnail = builder.thumbnail;
        this.thumbnailUrl = builder.thumbnailUrl;
        this.size = builder.size;
        this.cropType = builder.cropType;
        this.asGif = builder.asGif;
        this.asBitmap = builder.asBitmap;
        this.isCropCircle = builder.isCropCircle;
        this.isGrayscale = builder.isGrayscale;
        this.isBlur = builder.isBlur;
        this.isRoundedCorners = builder.isRoundedCorners;
        this.roundValue = builder.roundValue;
        this.cornerType = builder.cornerType;
        this.simpleTarget = builder.simpleTarget;
        this.viewTarget = builder.viewTarget;
        this.notificationTarget = builder.notificationTarget;
        this.appWidgetTarget = builder.appWidgetTarget;
    }

    public Integer getPlaceHolderResId() {
        return placeHolderResId;
    }

    /**
     * Takes an int that is autoboxed into the Integer field, so after this call
     * getPlaceHolderResId no longer returns null.
     */
    public void setPlaceHolderResId(int placeHolderResId) {
        this.placeHolderResId = placeHolderResId;
    }

    public Integer getErrorResId() {
        return errorResId;
    }

    /**
     * Like setPlaceHolderResId, this one of the two post-build setters replaces the error resource
     * in place, and every holder of this config sees the change.
     */
    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public boolean isSkipMemoryCache() {
        return isSkipMemoryCache;
    }

    /**
     * Returns the wrapper enum; call getPriority() on it to get Glide's Priority.
     */
    public LoadPriority getPrioriy() {
        return prioriy;
    }

    /**
     * Returns the wrapper enum, not Glide's DiskCacheStrategy; getStrategy() unwraps it.
     */
    public DiskCache getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public String getTag() {
        return tag;
    }

    public Integer getAnimResId() {
        return animResId;
    }

    public ViewPropertyAnimation.Animator getAnimator() {
        return animator;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public OverrideSize getSize() {
        return size;
    }

    public int getCropType() {
        return cropType;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isCropCircle() {
        return isCropCircle;
    }

    public boolean isGrayscale() {
        return isGrayscale;
    }

    public boolean isBlur() {
        return isBlur;
    }

    public boolean isRoundedCorners() {
        return isRoundedCorners;
    }

    public int getRoundValue() {
        return roundValue;
    }

    public RoundedCornersTransformation.CornerType getCornerType() {
        return cornerType;
    }

    public SimpleTarget<?> getSimpleTarget() {
        return simpleTarget;
    }

    public ViewTarget<? extends View, ?> getViewTarget() {
        return viewTarget;
    }

    public NotificationTarget getNotificationTarget() {
        return notificationTarget;
    }

    public AppWidgetTarget getAppWidgetTarget() {
        return appWidgetTarget;
    }

    /**
     * Each setter stores one value and returns this so calls can be chained. build() may be called
     * more than once; each call makes a separate config from the Builder's current values.
     */
    public static class Builder {
        private Integer placeHolderResId;
        private Integer errorResId;
        private boolean isCrossFade;
        private boolean isSkipMemoryCache;
        /**
         * Defaults used when a setter is never called: priority NORMAL, disk cache RESULT, crop
         * CENTER_CROP and corner type ALL. Every other field keeps Java's null, false or 0.
         */
        private LoadPriority prioriy = LoadPriority.NORMAL;
        private DiskCache diskCacheStrategy = DiskCache.RESULT;
        private String tag;
        private Integer animResId;
        private ViewPropertyAnimation.Animator animator;
        private float thumbnail;
        private String thumbnailUrl;
        private OverrideSize size;
        private int cropType = I_ImageLoader.CENTER_CROP;
        private boolean asGif;
        private boolean asBitmap;
        private boolean isCropCircle;
        private boolean isGrayscale;
        private boolean isBlur;
        private boolean isRoundedCorners;
        private int roundValue;
        private RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;
        private SimpleTarget<?> simpleTarget;
        private ViewTarget<? extends View, ?> viewTarget;
        private NotificationTarget notificationTarget;
        private AppWidgetTarget appWidgetTarget;

        /**
         * The int is boxed into the Integer field here, so a Builder that never calls this passes
         * null through to the config.
         */
        public Builder setPlaceHolderResId(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder setPrioriy(LoadPriority prioriy) {
            this.prioriy = prioriy;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setAnimResId(int animResId) {
            this.animResId = animResId;
            return this;
        }

        public Builder setAnimator(ViewPropertyAnimation.Animator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setSize(OverrideSize size) {
            this.size = size;
            return this;
        }

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        public Builder setAsGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public Builder setCropCircle(boolean isCropCircle) {
            this.isCropCircle = isCropCircle;
            return this;
        }

        public Builder setBlur(boolean isBlur) {
            this.isBlur = isBlur;
            return this;
        }

        /**
         * The flag, the radius from setRoundValue and the corners from setCornerType are three
         * separate settings; switching rounding on leaves the radius at 0 until setRoundValue is
         * called.
         */
        public Builder setRoundedCorners(boolean isRoundedCorners) {
            this.isRoundedCorners = isRoundedCorners;
            return this;
        }

        public Builder setRoundValue(int roundValue) {
            this.roundValue = roundValue;
            return this;
        }

        public Builder setCornerType(RoundedCornersTransformation.CornerType cornerType) {
            this.cornerType = cornerType;
            return this;
        }

        /**
         * Builds from the Builder's state as it stands now; nothing here checks that the options
         * fit together.
         */
        public ImageloaderConfig build() {
            return new ImageloaderConfig(this);
        }
    }

    /** Size the image is decoded and transformed at. */
    public static class OverrideSize {
        /**
         * Final, so a size never changes once made. The constructor takes any int, zero and
         * negative values included, without checks.
         */
        private final int width;
        private final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Maps one to one onto Glide's four DiskCacheStrategy constants under the same names; for
     * example DiskCache.RESULT.getStrategy() yields DiskCacheStrategy.RESULT.
     */
    public enum DiskCache {
        NONE(DiskCacheStrategy.NONE),
        SOURCE(DiskCacheStrategy.SOURCE),
        RESULT(DiskCacheStrategy.RESULT),
        ALL(DiskCacheStrategy.ALL);

        private final DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

        public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }

    /**
     * Exposes only two of Glide's priority levels, NORMAL and HIGH, so callers cannot ask for any
     * other level through this config.
     */
    public enum LoadPriority {
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH);

        private final Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return priority;
        }
    }
}
