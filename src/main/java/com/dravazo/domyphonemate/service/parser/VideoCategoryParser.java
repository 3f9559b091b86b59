/*
 * Builds the category filter lists from a reply whose data array holds one object per category.
 * For each category it makes tag, area and year lists, each headed by a 全部 entry with an empty id
 * and the category's id, so the unfiltered choice comes first. A JSON error is printed and
 * swallowed, so the caller gets the list built so far and never a ServiceException.
 */
package com.dravazo.domyphonemate.service.parser;

import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;
import com.dravazo.domyphonemate.service.entity.VideoYearEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.YearComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoCategoryParser extends Parser<List<VideoCategoryTotalEntity>> {

    /**
     * 解析电影种类
     *
     * @param result byte[]
     * @return List<VideoCategoryTotalEntity>
     */
    private static List<VideoCategoryTotalEntity> parseCategories(byte[] result) {
        String json = new String(result, 0, result.length);
        Logger.info("VideoCategoryParser", "VideoCategoryParser category json==" + json);
        // Returned even when parsing fails. A category is added only after all three of its lists
        // are built, so a JSONException inside one category drops that category and every later
        // one but keeps the earlier ones.
        List<VideoCategoryTotalEntity> categories = new ArrayList<VideoCategoryTotalEntity>();
        try {
            // A body that is not a JSON object throws at once and leaves categories empty.
            JSONObject jsonObject = new JSONObject(json);
            // Only JSONException is caught below. A missing "data" gives no categories; in every
            // element "tags", "areas" and "years" are expected to be present arrays.
            JSONArray categoriesArray = jsonObject.optJSONArray("data");

            int categoryCount = categoriesArray == null ? 0 : categoriesArray.length();
            Logger.info("VideoCategoryParser", "count==" + categoryCount);

            for (int i = 0; i < categoryCount; i++) {//遍历种类的JSONArray

                // Each element of data must be a JSON object, or getJSONObject throws and ends the
                // loop.
                JSONObject jsonData = categoriesArray.getJSONObject(i);
                VideoCategoryTotalEntity totalEntity = new VideoCategoryTotalEntity();
                // optString gives an empty string for a missing key, so sid, category and name are
                // never null.
                totalEntity.setSid(jsonData.optString("sid"));
                String category = jsonData.optString("category");
                String name = jsonData.optString("name");
                totalEntity.setName(name);
                totalEntity.setCategory(category);
                Logger.info("VideoCategoryParser", "VideoCategoryParser  category=" + category + "----name=" + name);
                List<VideoCategoryTagEntity> tagEntities = new ArrayList<VideoCategoryTagEntity>();
                // Leading 全部 tag with an empty tag id; for example, tags [{name:A, tag:t1}] become
                // [全部 (id empty), A (id t1)], all carrying this category.
                VideoCategoryTagEntity videoCategoryTagEntity = new VideoCategoryTagEntity();
                videoCategoryTagEntity.setName("全部");
                videoCategoryTagEntity.setTagId("");
                videoCategoryTagEntity.setCategoryId(category);
                tagEntities.add(videoCategoryTagEntity);
                JSONArray tagArray = jsonData.optJSONArray("tags");

                int tagCount = tagArray.length();
                for (int tag = 0; tag < tagCount; tag++) {

                    JSONObject jsonTag = tagArray.getJSONObject(tag);

                    VideoCategoryTagEntity tagEntity = new VideoCategoryTagEntity();

                    tagEntity.setName(jsonTag.optString("name"));

                    tagEntity.setTagId(jsonTag.optString("tag"));

                    tagEntity.setCategoryId(category);

                    tagEntities.add(tagEntity);
                }
                totalEntity.setTagsList(tagEntities);

                List<VideoCategotyAreaEntity> videoCategotyAreaEntities = new ArrayList<VideoCategotyAreaEntity>
                        ();

                // Areas follow the tag pattern: 全部 first, then the server's areas in reply order,
                // with their area key as id.
                VideoCategotyAreaEntity videoCategotyAreaEntity = new VideoCategotyAreaEntity();
                videoCategotyAreaEntity.setName("全部");
                videoCategotyAreaEntity.setAreaId("");
                videoCategotyAreaEntity.setCategoryId(category);
                videoCategotyAreaEntities.add(videoCategotyAreaEntity);
                JSONArray categoryArea = jsonData.optJSONArray("areas");

                int areaCount = categoryArea.length();
                for (int j = 0; j < areaCount; j++) {

                    JSONObject jsonArea = categoryArea.getJSONObject(j);

                    VideoCategotyAreaEntity areaEntity = new VideoCategotyAreaEntity();
                    areaEntity.setName(jsonArea.optString("name"));
                    areaEntity.setAreaId(jsonArea.optString("area"));
                    areaEntity.setCategoryId(category);

                    videoCategotyAreaEntities.add(areaEntity);
                }
                totalEntity.setAreasList(videoCategotyAreaEntities);
                List<VideoYearEntity> list = new ArrayList<VideoYearEntity>();
                JSONArray categoryYear = jsonData.optJSONArray("years");
                int yearCount = categoryYear.length();
                for (int year = 0; year < yearCount; year++) {

                    JSONObject jsonYear = categoryYear.getJSONObject(year);

                    String yearName = jsonYear.optString("year");

                    // An entry whose trimmed year equals 更早 is dropped; every other year becomes
                    // an entry whose name and id are both the raw, untrimmed year string.
                    if (!"更早".equals(yearName.trim())) {
                        VideoYearEntity yearEntity = new VideoYearEntity();
                        yearEntity.setName(yearName);
                        yearEntity.setYear(yearName);
                        yearEntity.setCategoryId(category);

                        list.add(yearEntity);
                    }

                }
                // Sorted with YearComparator before the 全部 entry is added, so that entry stays at
                // index 0 whatever order the comparator picks.
                Collections.sort(list, new YearComparator());
                VideoYearEntity videoYearEntity = new VideoYearEntity();
                videoYearEntity.setName("全部");
                videoYearEntity.setYear("");
                videoYearEntity.setCategoryId(category);
                list.add(0, videoYearEntity);
                totalEntity.setListYears(list);

                categories.add(totalEntity);


            }
        } catch (JSONException e) {
            // Only printed: parse returns the partial list, and the response handler passes it to
            // onSuccess as a normal result.
            e.printStackTrace();
        }
        return categories;
    }


    @Override
    public final List<VideoCategoryTotalEntity> parse(byte[] result) {
        // Delegates to the static parser, which keeps no state between calls.
        return parseCategories(result);
    }
}
