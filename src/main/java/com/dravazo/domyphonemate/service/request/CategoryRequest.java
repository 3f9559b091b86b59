/*
 * POST to /categories with a fields parameter, which is left out when fields is null.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 点播类别及其筛选条件
 */
public class CategoryRequest extends ParamsRequest {

    public CategoryRequest(Context context, String fields) {
        super(context, "/categories");
        put("fields", fields);
    }
}
