package com.dravazo.domyphonemate.activity;

/**
 *  音乐详情页，没有多个剧集的类型
 * 
 */
public class DetailVideoMusicActivity extends BaseDetailVideoNoSetsTypeActivity{


}
