/*
 * Parses a search result page like VideoSearchHotParser, but adds plays to each entity, drops
 * entries of category 1 and 10, and sets recTotal only when total is not blank. JSON errors are
 * printed and swallowed, and whatever list was built is still attached to the result.
 */
package com.dravazo.domyphonemate.service.parser;

import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoSearchParser extends Parser<TotalListEntity> {


    /**
     * 视频搜索结果解析
     * @param result
     * @return TotalListEntity
     */
    private static TotalListEntity parseSearch(byte[] result) {
        String json = new String(result, 0, result.length);
        List<VideoSearchEntity> list = new ArrayList<>();
        TotalListEntity total = new TotalListEntity();
        try {
            JSONObject jsonData = new JSONObject(json);
            Logger.info("VideoSearchParser", jsonData);
            String data = jsonData.optString("data");
            JSONObject object = new JSONObject(data);
            JSONArray categoriesArray = object.optJSONArray("list");
            // A missing or whitespace-only total leaves recTotal at the entity's default; a
            // non-blank total must still be a decimal integer, or Integer.parseInt throws.
            String recTotal = object.optString("total");
            if (recTotal!=null&&!"".equals(recTotal.trim())){
                total.setRecTotal(Integer.parseInt(recTotal));
            }

            // A reply without a list, such as one with no results, gives an empty list.
            int categoryCount = categoriesArray == null ? 0 : categoriesArray.length();
            for (int i = 0; i < categoryCount; i++) {//遍历种类的JSONArray
                JSONObject jsonObject = categoriesArray.getJSONObject(i);
                VideoSearchEntity entity = new VideoSearchEntity();
                String category = jsonObject.optString("category");
                // 跳过类别为1和10的条目
                if (category == null || !"1".equals(category.trim()) && !"10".equals(category.trim())) {
                    entity.setCover(jsonObject.optString("cover"));
                    entity.setName(jsonObject.optString("name"));
                    entity.setVid(jsonObject.optString("vid"));
                    entity.setPlays(jsonObject.optString("plays"));
                    entity.setCategory(category);
                    list.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("VideoSearchParser", list.size() + "=list.size()__________");

        // Attached after the catch, so a failure mid-loop still returns the entries kept so far.
        total.setAppList(list);
        return total;
    }

    @Override
    public final TotalListEntity parse(byte[] result) {
        return  parseSearch(result);
    }
}
