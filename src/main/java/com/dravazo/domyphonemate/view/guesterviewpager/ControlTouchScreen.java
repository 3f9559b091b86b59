/*
 * An absolute layout that holds one hidden ImageView showing the control_touch drawable and routes
 * every touch through ScreenTouchForwarder to the FingerUpGestureActor given by setTouchListener.
 * Until a listener is set, or while touchEnabled is false, touches are not consumed.
 */
package com.dravazo.domyphonemate.view.guesterviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.gesture.actor.FingerUpGestureActor;

public class ControlTouchScreen extends AbsoluteLayout {
    
    private ImageView touchImage;
    /**
     * Read by ScreenTouchForwarder on each event; while null, touches fall through unconsumed.
     */
    FingerUpGestureActor touchListener;
    /**
     * Package-private flag checked by ScreenTouchForwarder on each event; nothing in this class
     * changes it.
     */
    boolean touchEnabled = true;

    public ControlTouchScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initView(context);
    }
    
    public ControlTouchScreen(Context context) {
        super(context);
        
        initView(context);
    }
    
    private void initView(Context context) {
        touchImage = new ImageView(context);
        touchImage.setImageResource(R.drawable.control_touch);
        // Starts hidden; callers reach it through getTouchImage to show or move it.
        touchImage.setVisibility(View.GONE);
        addView(touchImage);
        
        setOnTouchListener(new ScreenTouchForwarder(this));
    }
    
    public final ImageView getTouchImage() {
        return touchImage;
    }
    
    public final void setTouchListener(FingerUpGestureActor l) {
        touchListener = l;
    }
}
