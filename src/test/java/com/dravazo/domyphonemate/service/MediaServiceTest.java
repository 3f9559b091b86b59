package com.dravazo.domyphonemate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInServer;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.ProgramsEntity;
import com.dravazo.domyphonemate.service.entity.TelevisionDetailEntity;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.entity.VersionCheckEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoDetailFilmEntity;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;

import java.util.List;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each MediaService call as the app makes it, against the stand-in media server. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @ClassRule
    public static final StandInServer stub = new StandInServer();


    /** Waits for the one callback a request gets and returns its result, or the error code. */
    static final class Result<T> implements ResultCallback<T> {
        T value;
        String error;
        boolean done;

        @Override
        public void onNetworkError(ServiceException e) {
            error = "network " + e.getMessage();
            done = true;
        }

        @Override
        public void onParseError(ServiceException e) {
            error = "parse " + e.getMessage();
            done = true;
        }

        @Override
        public void onSuccess(T param) {
            value = param;
            done = true;
        }

        T await() {
            AppLauncher.waitUntil("the reply", () -> done);
            assertNull(error);
            return value;
        }
    }

    private static MediaService service() {
        return new MediaService(AppLauncher.app());
    }

    @Test
    public void categoryBrowseFiltersSortsAndPages() {
        Result<TotalListEntity> page1 = new Result<>();
        service().fetchVideoSearch(page1, "2", null, null, null, "plays", "1", "36", "name,cover");
        TotalListEntity first = page1.await();
        assertEquals(40, first.getRecTotal());
        assertEquals(36, first.getAppList().size());
        Result<TotalListEntity> page2 = new Result<>();
        service().fetchVideoSearch(page2, "2", null, null, null, "plays", "2", "36", "name,cover");
        assertEquals(4, page2.await().getAppList().size());

        Result<TotalListEntity> filtered = new Result<>();
        service().fetchVideoSearch(filtered, "2", "4", "3", "", "utime", "1", "36", "name");
        TotalListEntity comedies = filtered.await();
        assertTrue(comedies.getRecTotal() > 0 && comedies.getRecTotal() < 40);
        assertEquals(comedies.getRecTotal(), comedies.getAppList().size());
    }

    @Test
    public void keywordSearchFindsNamesAndPages() {
        Result<TotalListEntity> result = new Result<>();
        service().fetchVideoSearchPage(result, "星河", "1", null, "1", "2", "name");
        TotalListEntity found = result.await();
        assertTrue(found.getRecTotal() > 2);
        assertEquals(2, found.getAppList().size());
        for (Object entity : found.getAppList()) {
            assertTrue(((VideoSearchEntity) entity).getName().contains("星河"));
        }
        Result<TotalListEntity> none = new Result<>();
        service().fetchVideoSearchPage(none, "不存在的片名", "1", null, "1", "39", "name");
        assertTrue(none.await().getAppList().isEmpty());
    }

    @Test
    public void hotListIsOrderedByPlays() {
        Result<TotalListEntity> result = new Result<>();
        service().fetchVideoList(result, "1", "1", "20", "name,type,area,cover,plays,category");
        TotalListEntity hot = result.await();
        assertEquals(20, hot.getAppList().size());
        assertTrue(hot.getRecTotal() > 20);
    }

    @Test
    public void detailsOfAFilmAndOfASeries() {
        Result<VideoDetailFilmEntity> film = new Result<>();
        service().fetchVideoDetail(film, "1001", "name,area,director,cover,starring,type,mins,desc,source,free,year");
        VideoDetailFilmEntity detail = film.await();
        assertFalse(detail.getName().isEmpty());
        assertTrue(detail.getType().matches("[0-9,]+"));
        assertTrue(detail.getCover().startsWith("http://"));

        Result<TelevisionDetailEntity> series = new Result<>();
        service().fetchTelevisionDetail("1041", series);
        TelevisionDetailEntity.Data data = series.await().getData().get(0);
        assertTrue(Integer.valueOf(data.getUnum()) > 1);
    }

    @Test
    public void episodesPageNewestFirst() {
        Result<VideoTvListEntity> result = new Result<>();
        service().fetchVideoTvList(result, "1041", "DESC", "1", "5", "url");
        VideoTvListEntity.Data data = result.await().getData();
        List<VideoTvListEntity.Result> list = data.getList();
        assertEquals(5, list.size());
        assertTrue(Integer.parseInt(list.get(0).getNum()) > Integer.parseInt(list.get(1).getNum()));
        assertTrue(Integer.parseInt(data.getPages()) > 1);
    }

    @Test
    public void channelsProgrammesAndTheSnapshot() {
        Result<ChannelsEntity> channels = new Result<>();
        service().fetchChannels(channels, "tv");
        List<ChannelsEntity.ChannelEntity> list = channels.await().getChannels();
        assertFalse(list.isEmpty());
        for (ChannelsEntity.ChannelEntity channel : list) {
            assertEquals("tv", channel.getType());
        }

        Result<ProgramsEntity> programs = new Result<>();
        service().fetchPrograms(programs, "cctv1");
        ProgramsEntity.ProgramEntity now = programs.await().getProgram().get(0);
        assertTrue(now.getStart_time().compareTo(now.getEnd_time()) < 0);

        Result<JSONObject> snapshot = new Result<>();
        service().fetchJson(snapshot);
        JSONObject frames = snapshot.await();
        assertTrue(frames.optJSONObject("cctv1").optString("tv").startsWith("http://"));
        assertTrue(frames.isNull("shenzhen"));
    }

    @Test
    public void categoriesCarryEveryHomeCategoryWithAllFirst() {
        Result<List<VideoCategoryTotalEntity>> result = new Result<>();
        service().fetchVideoCategories(result, "tags,areas,years");
        List<VideoCategoryTotalEntity> categories = result.await();
        assertEquals(7, categories.size());
        VideoCategoryTotalEntity film = categories.get(0);
        assertEquals("全部", film.getTagsList().get(0).getName());
        assertEquals("全部", film.getListYears().get(0).getName());
        assertEquals("2014", film.getListYears().get(1).getYear());
    }

    @Test
    public void versionRecord() {
        Result<VersionCheckEntity> result = new Result<>();
        service().fetchVersionCheck(result);
        VersionCheckEntity version = result.await();
        assertEquals("2", version.getVersionCode());
        assertTrue(version.getDownloadURL().endsWith("/package/update.apk"));
    }

    @Test
    public void errorsBecomeTheirCodes() throws Exception {
        Result<TotalListEntity> refused = new Result<>();
        service().fetchVideoSearch(refused, null, null, null, null, "utime", "1", "36", "name");
        AppLauncher.waitUntil("the refusal", () -> refused.done);
        assertEquals("network E001200", refused.error);

        stub.whileDown(() -> {
            Result<ChannelsEntity> noServer = new Result<>();
            service().fetchChannels(noServer, "cctv");
            AppLauncher.waitUntil("the failure", () -> noServer.done);
            assertEquals("network E001001", noServer.error);
        });
    }
}
