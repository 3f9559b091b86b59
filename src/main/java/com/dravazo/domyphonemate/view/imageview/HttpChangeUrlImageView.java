/*
 * An ImageView whose picture follows the latest URL passed to loadImageUrl. Each call shows a
 * bitmap from the shared HttpImageCache at once when one is held, cancels the previous AbsRequest
 * and starts a new one through BitmapRequestFactory. ImageResponseListener then shows and caches
 * the result under that URL, while ImageErrorListener falls back to the loading image; both read
 * the package-private loadingResId and imageCache fields.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.net.AbsRequest;
import com.dravazo.domyphonemate.service.net.BitmapRequestFactory;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片会更换url的imageView<br>
 *
 */
public class HttpChangeUrlImageView extends ImageView {
    private Context context;
    /** 加载图片资源 */
    int loadingResId = -1;
    /** 加载失败图片资源 */
    private int errorResId = -1;
    /** 缓存 */
    HttpImageCache imageCache;
    private AbsRequest<Bitmap> request;
    /** 请求图片宽 */
    private int requestWidth = 0;
    /** 请求图片高 */
    private int requestHeight = 0;
    private Map<String, Long> urlTimestamps;
    
    public HttpChangeUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        imageCache = DomyApplication.getImageCache();
        urlTimestamps = new HashMap<String, Long>();
        initAttributes(context, attrs);
    }
    
    public HttpChangeUrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        imageCache = DomyApplication.getImageCache();
        urlTimestamps = new HashMap<String, Long>();
        initAttributes(context, attrs);
    }
    
    public HttpChangeUrlImageView(Context context) {
        super(context);
        
        imageCache = DomyApplication.getImageCache();
        urlTimestamps = new HashMap<String, Long>();
        initAttributes(context, null);
    }
    
    /**
     * 初始化xml中自定义的属性值
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HttpChangeUrlImageView);
        // Only attributes present in the styled set are visited, so an image not given in XML
        // keeps -1; the fallback in getResourceId applies only when the attribute is present but
        // not a resource reference.
        for(int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if(index == R.styleable.HttpChangeUrlImageView_loadingImage) {
                loadingResId = a.getResourceId(i, R.drawable.image_loading);
            }
            if(index == R.styleable.HttpChangeUrlImageView_errorImage) {
                errorResId = a.getResourceId(i, R.drawable.image_loading);
            }
        }
        a.recycle();
    }

    /**
     * 显示请求错误的图片
     */
    public final void showErrorImage() {
        setImageResource(errorResId);
    }
    
    /**
     * 加载网络图片<br>
     * 1、请求图片<br>
     * 2、请求失败显示加载图片<br>
     * @param url
     */
    public final void loadImageUrl(String url) {
        // A null or blank URL returns before cancelling, so any earlier request keeps running and
        // the current image stays.
        if (url == null || "".equals(url.trim())) {
            return;
        }
        Logger.debug("HttpNoCacheImageView", "url : " + url);
        // 获取内存缓存
        Bitmap resultBitmap = imageCache.getBitmap(url);
        // A cache hit is shown at once, yet a new request is still sent below, so the bitmap is
        // set and cached again when the response arrives.
        if (resultBitmap != null) {
            setImageBitmap(resultBitmap);
        }
        // 取消已有任务
        if (request != null) {
            request.cancel();
        }
        // 发起请求
        request = BitmapRequestFactory.createImageRequest(url,
                new ImageResponseListener(this, url),
                new ImageErrorListener(this),
                requestWidth, requestHeight, context);
    }
}
