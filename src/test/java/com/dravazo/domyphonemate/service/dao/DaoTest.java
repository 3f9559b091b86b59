package com.dravazo.domyphonemate.service.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.service.dao.impl.CategoryTagDao;
import com.dravazo.domyphonemate.service.dao.impl.ChannelDao;
import com.dravazo.domyphonemate.service.dao.impl.FavoritesDao;
import com.dravazo.domyphonemate.service.dao.impl.TopChannelDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity.ChannelEntity;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DAOs as the app calls them, on real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private static VideoCategoryTagEntity tag(String category, String id, String name) {
        VideoCategoryTagEntity tag = new VideoCategoryTagEntity();
        tag.setCategoryId(category);
        tag.setTagId(id);
        tag.setName(name);
        return tag;
    }

    @Test
    public void categoryFiltersAreStoredPerCategoryWithoutRepeats() {
        CategoryTagDao dao = CategoryTagDao.FACTORY.create(AppLauncher.app());
        List<VideoCategoryTagEntity> reply = Arrays.asList(tag("2", "", "全部"), tag("2", "1", "动作"), tag("3", "11", "古装"));
        dao.insertAll(reply);
        dao.insertAll(reply);
        assertEquals(3, dao.count());
        List<VideoCategoryTagEntity> film = dao.queryWhere("categoryId=?", new String[] {"2"});
        assertEquals(2, film.size());
        assertEquals("动作", film.get(1).getName());
    }

    @Test
    public void channelsByTypeAndDeleteAll() {
        ChannelDao dao = ChannelDao.FACTORY.create(AppLauncher.app());
        for (String[] row : new String[][] {{"cctv1", "cctv"}, {"hunan", "tv"}}) {
            ContentValues values = new ContentValues();
            values.put("code", row[0]);
            values.put("name", row[0]);
            values.put("type", row[1]);
            dao.insert(values);
        }
        List<ChannelEntity> tv = dao.queryWhere("type=?", new String[] {"tv"});
        assertEquals(1, tv.size());
        assertEquals("hunan", tv.get(0).getCode());
        dao.delete(null, null);
        assertTrue(dao.queryWhere(null, null).isEmpty());
    }

    @Test
    public void pinIsUpdatedInPlaceAndUnpinned() {
        TopChannelDao dao = TopChannelDao.FACTORY.create(AppLauncher.app());
        ChannelEntity channel = new ChannelEntity();
        channel.setCode("hunan");
        channel.setType("tv");
        channel.setSortTime("100");
        dao.insertOrUpdate("code=?", new String[] {"hunan"}, "code=?", new String[] {"hunan"}, channel);
        channel.setSortTime("200");
        dao.insertOrUpdate("code=?", new String[] {"hunan"}, "code=?", new String[] {"hunan"}, channel);
        List<ChannelEntity> pinned = dao.queryWhere("type=?", new String[] {"tv"});
        assertEquals(1, pinned.size());
        assertEquals("200", pinned.get(0).getSortTime());
        dao.delete("code=?", new String[] {"hunan"});
        assertTrue(dao.queryWhere("type=?", new String[] {"tv"}).isEmpty());
    }

    @Test
    public void favouritesFoundByVidAndDeleted() {
        FavoritesDao dao = FavoritesDao.FACTORY.create(AppLauncher.app());
        for (int vid = 1; vid <= 3; vid++) {
            ContentValues values = new ContentValues();
            values.put("vid", Integer.valueOf(vid));
            values.put("name", "片" + vid);
            dao.insert(values);
        }
        assertEquals("片2", dao.findByVid("2").getName());
        assertSame(FavoritesEntity.NULL, dao.findByVid("9"));
        dao.deleteFavorites(Arrays.asList(dao.findByVid("1"), dao.findByVid("3")));
        assertEquals(1, dao.queryFavorites().size());
        dao.deleteAllFavorites();
        assertTrue(dao.queryFavorites().isEmpty());
    }
}
