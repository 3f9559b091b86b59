/*
 * Each fetch method pairs one request type with the parser for its reply and hands both, with the
 * caller's callback, to BaseService. Every call is a POST except fetchJson, which is a GET with a
 * request built without a context. Results arrive later through ResultCallback. fetchJson,
 * fetchChannels and fetchPrograms return the AbsRequest, and the other methods drop it, so their
 * callers cannot reach the request object. Each call builds a new parser, so parser fields such as
 * status are not shared between calls.
 */
package com.dravazo.domyphonemate.service;

import android.content.Context;

import com.dravazo.domyphonemate.service.parser.ChannelsParser;
import com.dravazo.domyphonemate.service.parser.JsonObjectParser;
import com.dravazo.domyphonemate.service.parser.ProgramsParser;
import com.dravazo.domyphonemate.service.parser.TelevisionDetailParser;
import com.dravazo.domyphonemate.service.parser.VersionCheckParser;
import com.dravazo.domyphonemate.service.parser.VideoCategoryParser;
import com.dravazo.domyphonemate.service.parser.VideoDetailFilmParser;
import com.dravazo.domyphonemate.service.parser.VideoSearchHotParser;
import com.dravazo.domyphonemate.service.parser.VideoSearchParser;
import com.dravazo.domyphonemate.service.parser.VideoTvListParser;
import com.dravazo.domyphonemate.service.request.CategoryRequest;
import com.dravazo.domyphonemate.service.request.ChannelsByTagRequest;
import com.dravazo.domyphonemate.service.request.HotSearchRequest;
import com.dravazo.domyphonemate.service.request.OtaUpdateRequest;
import com.dravazo.domyphonemate.service.request.ProgramsByChannelRequest;
import com.dravazo.domyphonemate.service.request.SearchRequest;
import com.dravazo.domyphonemate.service.request.SnapshotRequest;
import com.dravazo.domyphonemate.service.request.TvListRequest;
import com.dravazo.domyphonemate.service.request.VideoDetailRequest;
import com.dravazo.domyphonemate.service.request.VideoListRequest;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.ProgramsEntity;
import com.dravazo.domyphonemate.service.entity.TelevisionDetailEntity;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.entity.VersionCheckEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoDetailFilmEntity;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.net.AbsRequest;

import java.util.List;

import org.json.JSONObject;

public final class MediaService extends BaseService {

    /**
     * Same context the base class holds; kept here because the base field is private and most
     * request types need it.
     */
    private Context context;

    /**
     * The context goes to BaseService and to every request here except SnapshotRequest and
     * OtaUpdateRequest.
     */
    public MediaService(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取JSON数据--------------------------------------------------
     */
    public final AbsRequest<byte[]> fetchJson(ResultCallback<JSONObject> callback) {
        // JsonObjectParser hands back a raw JSONObject; a body that is not a JSON object reaches
        // the callback as onParseError rather than onSuccess.
        return sendGet(new SnapshotRequest(), new JsonObjectParser(), callback);
    }

    /**
     * 获取电视频道全集--------------------------------------------------
     */
    public final AbsRequest<byte[]> fetchChannels(ResultCallback<ChannelsEntity> callback,
            String type) {
        // type is passed unchanged to ChannelsByTagRequest.
        return sendPost(new ChannelsByTagRequest(context, type),
                new ChannelsParser(), callback);

    }

    /**
     * 根据vid获取视频详情--------------------------------------------------
     *
     * @param resultCallback
     * @param vid
     * @param fields
     */
    public final void fetchVideoDetail(ResultCallback<VideoDetailFilmEntity> resultCallback,
                                 String vid, String fields) {

        // Same request type as fetchTelevisionDetail, but here the caller picks the fields, and
        // VideoDetailFilmParser reads only the first element of the reply's data array.
        sendPost(new VideoDetailRequest(context, vid, fields), new VideoDetailFilmParser
                (), resultCallback);
    }

    /**
     * 获取搜索列表
     * @param resultCallback
     * @param channel
     * @param page
     * @param pageSize
     * @param fields
     */
    public final void fetchVideoList(ResultCallback<TotalListEntity> resultCallback,String channel,
                               String page, String pageSize,String fields){
        // This uses HotSearchRequest with VideoSearchHotParser. page and pageSize are strings and
        // are forwarded as given, without checks.
        sendPost(new HotSearchRequest(context,channel,page,pageSize,fields),new
                VideoSearchHotParser(),resultCallback);
    }

    /**
     * 获取电视剧详情
     * @param resultCallback
     * @param vid
     */
    public final void fetchVideoTvList(ResultCallback<VideoTvListEntity> resultCallback,String
            vid,String sort,String page,String pageSize,String fields){
        // vid, sort, page, pageSize and fields are forwarded unchanged; VideoTvListParser maps the
        // whole reply with Gson and raises a parse error when the body maps to nothing.
        sendPost(new TvListRequest(context,vid,sort,page,pageSize,fields),new VideoTvListParser
                        (),resultCallback);
    }

    /**
     * 获取搜索列表
     * @param resultCallback
     * @param keyword
     * @param channel
     * @param sort
     * @param page
     * @param pageSize
     * @param fields
     */
    public final void fetchVideoSearchPage(ResultCallback<TotalListEntity> resultCallback,
            String keyword, String channel, String sort, String page, String pageSize, String fields){
        // VideoSearchParser drops entries whose category is 1 or 10 and skips a blank total, so
        // the list can be shorter than the reported total.
        sendPost(new SearchRequest(context, keyword, channel, sort, page, pageSize, fields), new
                VideoSearchParser(), resultCallback);
    }

    /**
     * 获取点播影视搜索结果
     * @param resultCallback
     * @param category  影视类别
     * @param tag       标签
     * @param area      地区
     * @param year      年代
     * @param sort      排序
     * @param page      页码
     * @param pageSize  页宽
     * @param fields    返回字段
     */
    public final void fetchVideoSearch(ResultCallback<TotalListEntity> resultCallback, String category,
            String tag, String area, String year, String sort, String page, String pageSize,
            String fields) {
        // Built with VideoListRequest but parsed by VideoSearchHotParser, so the result has the
        // same shape as fetchVideoList: cover, name, vid and category per entry, no plays field,
        // and a total that must be numeric.
        sendPost(new VideoListRequest(context, category, tag, area, year, sort, page, pageSize, fields), new
                VideoSearchHotParser(), resultCallback);
    }

    /**
     * 获取电视剧详情
     * @param vid
     * @param resultCallback
     */
    public final void fetchTelevisionDetail(String vid, ResultCallback<TelevisionDetailEntity>
            resultCallback) {
        // Unlike fetchVideoDetail, the field list is fixed here and the callback comes second in
        // the signature; TelevisionDetailParser fails with a parse error when the body maps to no
        // entity.
        sendPost(new VideoDetailRequest(context, vid, "name,cover,director,starring,area,unum,tnum," +
                        "desc,year,type"),
                new TelevisionDetailParser(), resultCallback);
    }

    /**
     * 获取电台节目单----------------------------------------------------
     */ 
    public final AbsRequest<byte[]> fetchPrograms(ResultCallback<ProgramsEntity> callback, String code){
    	// The request is returned so the caller can keep it. code is forwarded unchanged.
    	return sendPost(new ProgramsByChannelRequest(context, code),
                new ProgramsParser(), callback);
    	
    }

    /**
     * 获取OTA升级信息----------------------------------------------------
     * @param callback
     */
    public final void fetchVersionCheck(ResultCallback<VersionCheckEntity> callback) {
        // OtaUpdateRequest takes no context or arguments; VersionCheckParser maps the body with
        // Gson, so an empty body reaches onSuccess as null.
        sendPost(new OtaUpdateRequest(), new VersionCheckParser(), callback);
    }


    /**
     * 获取点播category类别信息---------------------------------------------------------
     * @param resultCallback
     */
    public final void fetchVideoCategories(ResultCallback<List<VideoCategoryTotalEntity>>
                                             resultCallback,String fields) {
        // VideoCategoryParser does not report JSON errors: a reply that fails JSON parsing reaches
        // onSuccess as an empty or partial list rather than as onParseError.
        sendPost(new CategoryRequest(context, fields),
                new VideoCategoryParser(), resultCallback);
    }


}
