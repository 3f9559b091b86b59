/*
 * Parses a paged video list from the reply's data object: total goes into recTotal, and each list
 * element becomes a VideoSearchEntity with cover, name, vid and category. JSON errors are printed
 * and swallowed, and the list built so far is still attached, so the caller gets a TotalListEntity
 * rather than a parse error.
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

public final class VideoSearchHotParser extends Parser<TotalListEntity> {


    /**
     * 视频热门搜索解析
     *
     * @param result
     * @return TotalListEntity
     */
    private static TotalListEntity parseSearchHot(byte[] result) {
        String json = new String(result, 0, result.length);
        List<VideoSearchEntity> list = new ArrayList<>();
        TotalListEntity total = new TotalListEntity();
        try {
            JSONObject jsonData = new JSONObject(json);
            Logger.info("VideoSearchHotParser", jsonData);
            // data is taken as text and parsed again as an object; a missing data key gives an
            // empty string, which throws and leaves recTotal at its default and the list empty.
            String data = jsonData.optString("data");
            JSONObject object = new JSONObject(data);
            JSONArray categoriesArray = object.optJSONArray("list");
            // total must be a decimal integer string; a missing total reads as an empty string,
            // and Integer.parseInt then throws NumberFormatException, which the JSONException
            // catch below does not handle.
            total.setRecTotal(Integer.parseInt(object.optString("total")));
            // A reply without a list, such as one with no results, gives an empty list.
            int categoryCount = categoriesArray == null ? 0 : categoriesArray.length();
            for (int i = 0; i < categoryCount; i++) {//遍历种类的JSONArray
                JSONObject jsonObject = categoriesArray.getJSONObject(i);
                VideoSearchEntity entity = new VideoSearchEntity();
                entity.setCover(jsonObject.optString("cover"));
                entity.setName(jsonObject.optString("name"));
                entity.setVid(jsonObject.optString("vid"));
                entity.setCategory(jsonObject.optString("category"));
                list.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("VideoSearchHotParser", "" + list.size() + "=list.size()__________");

        total.setAppList(list);
        return total;
    }

    @Override
    public final TotalListEntity parse(byte[] result) {
        return parseSearchHot(result);
    }
}
