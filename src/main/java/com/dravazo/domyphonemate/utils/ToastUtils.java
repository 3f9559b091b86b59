/*
 * Shows short toasts through two shared Toast objects that are created lazily: one for text and
 * one centred image toast. Each is reused, so a new call replaces the message or image instead of
 * queueing another toast.
 */
package com.dravazo.domyphonemate.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast toast = null;
    private static Toast imageToast = null;
    
    /**
     * 显示消息(字符串资源ID)
     */
    public static void showToast(Context context, int msgId) {
        // The context from the first call creates the toast and stays held by it. Later calls only
        // change the text.
        if (toast == null) {
            toast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msgId);
        }
        toast.show();
    }
    
    /**
     * 显示消息(字符串)
     */
    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
    
    /**
     * 在屏幕中间显示提示图片
     */
    public static void showImageToast(Context context, int imageId) {
        // A new ImageView is made on every call, but gravity and duration are set only the first
        // time.
        ImageView view = new ImageView(context);
        view.setImageResource(imageId);
        if (imageToast == null) {
            imageToast = new Toast(context);
            imageToast.setGravity(Gravity.CENTER, 0, 0);
            imageToast.setView(view);
            imageToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            imageToast.setView(view);
        }
        imageToast.show();
    }
}
