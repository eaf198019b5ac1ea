/*
 * Hands out image loaders through a lazily created single factory. Every obtainImageLoader call
 * constructs a new GlideImageLoader, and all of these share GlideImageLoader's static default
 * config.
 */
package com.common.android.library_imageloader;

/**
 * 图片加载框架------个工厂类
 */
public class ImageLoaderFactory {

    public static final int GLIDE_TYPE = 1;

    private static ImageLoaderFactory instance;

    /**
     * 构造方法-私有
     */
    private ImageLoaderFactory(){}

    public static ImageLoaderFactory getInstance(){
        if(instance == null){
            instance = new ImageLoaderFactory();
        }
        return instance;
    }

    /**
     * 初始化具体的图片加载框架并返回
     * @param imageLoaderType
     * @return
     */
    public I_ImageLoader obtainImageLoader(int imageLoaderType){
        // Any type value, GLIDE_TYPE or not, yields a Glide loader.
        if(imageLoaderType == GLIDE_TYPE){
            return new GlideImageLoader();
        }else{
            return new GlideImageLoader();
        }
    }

    /**
     * 获取默认的图片加载库
     * @return
     */
    public I_ImageLoader obtainImageLoader(){
        return new GlideImageLoader();

    }

}
