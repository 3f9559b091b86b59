/*
 * A Volley NetworkImageView whose loadImage hands the URL to one static ImageLoader, built by the
 * first instance from the RequestManager queue and that instance's image cache. Later instances
 * reuse that loader, so their own queue and cache fields do not change how images load.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.net.volley.RequestManager;

/**
 * 网络图片
 *
 */
public class HttpImageView extends NetworkImageView {
    
    private RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    /**
     * Field initialisers run after super() and before the constructor body, so initVolley already
     * sees this value.
     */
    private ImageLoader.ImageCache imageCache = DomyApplication.getImageCache();

    public HttpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initVolley(context);
    }

    public HttpImageView(Context context) {
        super(context);
        
        initVolley(context);
    }
    
    public HttpImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initVolley(context);
    }

    /**
     * 初始化volley请求队列和图片加载器
     * @param context
     */
    private void initVolley(Context context) {
        RequestManager.getInstance(context);
        requestQueue = RequestManager.getRequestQueue();
        if(imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, imageCache);
        }
    }
    
    /**
     * 加载网络图片
     * @param url
     */
    public final void loadImage(String url) {
        // NetworkImageView shows the default image while the URL is empty or still loading, and
        // the error image if the load fails.
        setImageUrl(url, imageLoader);
    }
    
    @Override
    public void setDefaultImageResId(int defaultImage) {
        super.setDefaultImageResId(defaultImage);
    }
    
    @Override
    public void setErrorImageResId(int errorImage) {
        super.setErrorImageResId(errorImage);
    }
}
