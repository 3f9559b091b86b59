/*
 * An ImageView that swaps between two stored drawable resource ids when told its focus state, with
 * -1 marking an id as unset. Nothing here listens for focus, so callers must call updateFocusImage
 * themselves.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 具有焦点变化效果的图片
 *
 */
public class FocusImageView extends ImageView {
    
    /** 获焦图片 */
    private int focusedResId = -1;
    /** 失焦图片 */
    private int unfocusedResId = -1;
    
    public FocusImageView(Context context) {
        super(context);
    }
    
    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FocusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    
    /**
     * 设置获焦时的图片
     * @param resId 图片资源id
     */
    public final void setFocusedResId(int resId) {
        focusedResId = resId;
    }
    
    /**
     * 更新图片
     * @param isFocused 是否获焦
     */
    public final void updateFocusImage(boolean isFocused) {
        // When the matching id is unset the current image is left as it is, e.g.
        // updateFocusImage(false) before setUnfocusedResId changes nothing.
        if(isFocused) {
            if(focusedResId != -1) {
                setImageResource(focusedResId);
            }
        } else {
            if(unfocusedResId != -1) {
                setImageResource(unfocusedResId);
            }
        }
    }
    
    /**
     * 设置失焦时的图片
     * @param resId 图片资源id
     */
    public final void setUnfocusedResId(int resId) {
        unfocusedResId = resId;
    }
}
