package com.dravazo.domyphonemate.activity;

/**
 *  电影详情页，没有多个剧集的类型
 * 
 */
public class DetailVideoFilmActivity extends BaseDetailVideoNoSetsTypeActivity{

}
