package com.dravazo.domyphonemate;

/**
 * 自定义控件读取的属性数组
 */
public final class StyleableIds {

    public static final int[] TypeFaceTextView = R.styleable.TypeFaceTextView;

    public static final int[] HTTP_CHANGE_URL_IMAGE_VIEW = R.styleable.HttpChangeUrlImageView;

    private StyleableIds() {
    }
}
