/*
 * A plain ImageView whose only addition is an imageCache field holding the Volley ImageCache
 * returned by DomyApplication.getImageCache(); its three constructors only pass their arguments to
 * ImageView.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.dravazo.domyphonemate.common.DomyApplication;

/**
 * 本地缓存iageView
 *
 */
public class LocalCacheImageView extends ImageView {
    
    /**
     * Assigned in each constructor after super() returns, before the constructor body runs.
     */
    private ImageLoader.ImageCache imageCache = DomyApplication.getImageCache();

    public LocalCacheImageView(Context context) {
        super(context);
    }
    
    public LocalCacheImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LocalCacheImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
