/*
 * Runs CategoryTagDao on real SQLite through Robolectric. The factory opens it on the app context,
 * the test writes the same three-tag reply twice, and then it checks the total count and a query
 * for a single category.
 */
package com.dravazo.domyphonemate.service.dao;

import static org.junit.Assert.assertEquals;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.service.dao.impl.CategoryTagDao;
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
        // Writing the same reply again must leave 3 rows, not 6.
        dao.insertAll(reply);
        assertEquals(3, dao.count());
        List<VideoCategoryTagEntity> film = dao.queryWhere("categoryId=?", new String[] {"2"});
        assertEquals(2, film.size());
        // Category "2" holds two tags, and "动作" comes second after "全部", which is their insertion
        // order.
        assertEquals("动作", film.get(1).getName());
    }
}
