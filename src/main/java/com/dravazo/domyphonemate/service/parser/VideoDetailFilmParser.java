/*
 * Reads film details from the first element of the reply's data array into a
 * VideoDetailFilmEntity. Any JSON error is printed and swallowed, so the caller gets a blank or
 * partly filled entity rather than a parse error.
 */
package com.dravazo.domyphonemate.service.parser;

import com.dravazo.domyphonemate.service.entity.VideoDetailFilmEntity;
import com.dravazo.domyphonemate.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDetailFilmParser extends Parser<VideoDetailFilmEntity> {


    /**
     * 解析影片详情
     *
     * @param result byte[]
     * @return VideoDetailFilmEntity
     */
    private static VideoDetailFilmEntity parseFilm(byte[] result) {
        String json = new String(result, 0, result.length);
        VideoDetailFilmEntity videoDetailFilmEntity = new VideoDetailFilmEntity();
        try {
            JSONObject jsonData = new JSONObject(json);
            Logger.info("VideoDetailFilmParser", jsonData);
            // data is read as text and parsed again: optString turns an array value into its JSON
            // text, while a missing key gives an empty string, which JSONArray rejects.
            String data = jsonData.optString("data");
            JSONArray array = new JSONArray(data);
            // Only the first film is used; an empty array throws here, so no field is set and the
            // blank entity is returned.
            JSONObject jsonObject = array.getJSONObject(0);
            // Missing keys become empty strings rather than nulls.
            videoDetailFilmEntity.setArea(jsonObject.optString("area"));
            videoDetailFilmEntity.setDesc(jsonObject.optString("desc"));
            videoDetailFilmEntity.setDirector(jsonObject.optString("director"));
            videoDetailFilmEntity.setFree(jsonObject.optString("free"));
            videoDetailFilmEntity.setMins(jsonObject.optString("mins"));
            videoDetailFilmEntity.setName(jsonObject.optString("name"));
            videoDetailFilmEntity.setSource(jsonObject.optString("source"));
            videoDetailFilmEntity.setStarring(jsonObject.optString("starring"));
            videoDetailFilmEntity.setType(jsonObject.optString("type"));
            videoDetailFilmEntity.setVid(jsonObject.optString("vid"));
            videoDetailFilmEntity.setCover(jsonObject.optString("cover"));
            videoDetailFilmEntity.setYear(jsonObject.optString("year"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoDetailFilmEntity;
    }

    @Override
    public final VideoDetailFilmEntity parse(byte[] result) {
        return parseFilm(result);
    }
}
