/*
 * Float view that shows a snapshot of a dismissed row fading out as it moves. The constructor
 * creates one ImageView as wide as its parent, and the container adds it through getFloatView. On
 * each show, the code copies the row's drawing cache into a bitmap and sets it on the image. It
 * then runs an 800 ms alpha and translate set that starts at the row's top from getViewTop, ends
 * at the parent's top, and holds its last frame.
 */
package com.dravazo.domyphonemate.view.tvlist.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.view.tvlist.FloatViewProvider;
import com.dravazo.domyphonemate.view.tvlist.TopBaseListView;

public final class ImageFloatView implements FloatViewProvider {
    private TopBaseListView listView;
    private WindowManager windowManager;
    private ImageView previousImage;
    private ImageView floatImage;

    public ImageFloatView(Context context, TopBaseListView listView) {
        this.listView = listView;
        windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.floatImage = new ImageView(context);
        FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) this.floatImage.getLayoutParams();
        if (clp == null) {
            clp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        } else{
            clp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            clp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        this.floatImage.setLayoutParams(clp);
    }

    @Override
    public final View getFloatView() {
        return this.floatImage;
    }

    @Override
    public final void showFloatView(View item) {
        this.floatImage.setBackgroundResource(R.drawable.border_float_view);
        ImageView target=this.floatImage;
        if(previousImage!=null){
            windowManager.removeView(previousImage);
            previousImage.setImageDrawable(null);
            previousImage=null;
        }

        item.buildDrawingCache();
        // Builds the bitmap from the cache before destroyDrawingCache runs below.
        Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());
        final Paint paint=new Paint();
        paint.setAlpha(0);
        bitmap.extractAlpha(paint, null);
        item.destroyDrawingCache();
        target.setImageBitmap(bitmap);

        // Starting Y in pixels: a row with top 240 starts 240 px down and slides to the parent's
        // top as alpha goes from 1 to 0.
        int offsetTop = this.listView.getViewTop(item);
        AlphaAnimation fa = new AlphaAnimation(1.0f, 0.0f);
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.ABSOLUTE, offsetTop,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(fa);
        as.addAnimation(ta);
        as.setDuration(800L);
        // Fill-after keeps the image at alpha 0 when the animation ends, so it stays invisible
        // until the next show restarts it.
        as.setFillAfter(true);
        target.startAnimation(as);
    }
}
