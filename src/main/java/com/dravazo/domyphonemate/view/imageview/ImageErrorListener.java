/*
 * Error callback for HttpChangeUrlImageView requests: prints the exception and shows the owner's
 * loading image, not its error image, leaving the view unchanged when no loading image was
 * configured.
 */
package com.dravazo.domyphonemate.view.imageview;

import com.dravazo.domyphonemate.service.net.ErrorCallback;

/**
 * 图片请求错误回调
 *
 */
final class ImageErrorListener implements ErrorCallback {
    final HttpChangeUrlImageView owner;
    
    ImageErrorListener(HttpChangeUrlImageView imageView) {
        owner = imageView;
    }

    @Override
    public final void onError(Exception error) {
        error.printStackTrace();
        if (owner.loadingResId != -1) {
            owner.setImageResource(owner.loadingResId);
        }
    }
}
