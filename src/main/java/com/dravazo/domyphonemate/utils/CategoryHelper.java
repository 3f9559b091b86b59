/*
 * Links numeric film category IDs to display names and detail screens. loadCategories fills the
 * shared categories list with nine ID and name pairs read from string resources, and
 * intentForCategory turns an ID string into an Intent for the matching detail activity. Both use
 * the application context from DomyApplication. categories stays null until loadCategories has
 * run. categoryIds, loadCategories and the switch cover the same nine IDs.
 */
package com.dravazo.domyphonemate.utils;

import android.content.Intent;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.DetailVideoCartoonActivity;
import com.dravazo.domyphonemate.activity.DetailVideoDocumentaryActivity;
import com.dravazo.domyphonemate.activity.DetailVideoFilmActivity;
import com.dravazo.domyphonemate.activity.DetailVideoMusicActivity;
import com.dravazo.domyphonemate.activity.DetailVideoOpenClassActivity;
import com.dravazo.domyphonemate.activity.DetailVideoSeriesActivity;
import com.dravazo.domyphonemate.activity.DetailVideoVarietyActivity;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.entity.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>影片分类工具类，生成分类数据及对应详情界面的跳转Intent</p>
 */
public final class CategoryHelper {
    // 影片分类数据列表
    public static List<CategoryBean> categories;
    // 影片分类ID常量数组
    public static final Integer[] categoryIds = { 2, 3, 4, 5, 6, 8, 9, 10, 1 };

    /**
     * 根据分类ID,生成界面跳转的Intent对象
     * @param category 影片分类ID字符串
     * @return Intent对象
     **/
    public static Intent intentForCategory(String category) {
        // Only the first character is tested: "abc" gives -1 and "12" gives 12. A string like "1a"
        // passes the test but makes Integer.valueOf throw NumberFormatException, and an empty
        // string makes charAt throw.
        int categoryId = Character.isDigit(category.charAt(0)) ? 
                Integer.valueOf(category) : -1;
    
        Intent intent = null;
        // IDs 8, 10 and 1 share the open-class detail screen. -1 and any unlisted ID reach
        // default, so the caller gets null and must check for it.
        switch (categoryId) {
        case 5:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoDocumentaryActivity.class);
            break;
        case 3:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoSeriesActivity.class);
            break;
        case 6:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoVarietyActivity.class);
            break;
        case 2:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoFilmActivity.class);
            break;
        case 4:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoCartoonActivity.class);
            break;
        case 8:
        case 10:
        case 1:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoOpenClassActivity.class);
            break;
        case 9:
            intent = new Intent(DomyApplication.getAppContext(),DetailVideoMusicActivity.class);
            break;
        default:
            break;
        }
    
        return intent;
    }
    
    /**
     * 从资源文件中读取影片分类数据
     */
    public static void loadCategories() {
        // Each call replaces the list with a new one, so the names reflect the resources at call
        // time. The add order matches categoryIds.
        categories = new ArrayList<CategoryBean>();
        categories.add(new CategoryBean(2, DomyApplication.getAppContext().getResources().getString(R.string.category_film)));
        categories.add(new CategoryBean(3, DomyApplication.getAppContext().getResources().getString(R.string.category_series)));
        categories.add(new CategoryBean(4, DomyApplication.getAppContext().getResources().getString(R.string.category_cartoon)));
        categories.add(new CategoryBean(5, DomyApplication.getAppContext().getResources().getString(R.string.category_documentary)));
        categories.add(new CategoryBean(6, DomyApplication.getAppContext().getResources().getString(R.string.category_variety)));
        categories.add(new CategoryBean(8, DomyApplication.getAppContext().getResources().getString(R.string.category_openclass)));
        categories.add(new CategoryBean(9, DomyApplication.getAppContext().getResources().getString(R.string.category_music)));
        categories.add(new CategoryBean(10, DomyApplication.getAppContext().getResources().getString(R.string.category_information)));
        categories.add(new CategoryBean(1, DomyApplication.getAppContext().getResources().getString(R.string.category_other)));
    }
}
