/*
 * Drives the film tab of MainActivity under Robolectric, against the StandInServer rule. It covers
 * the home icons, the DemandCategoryListActivity browser with its sorts, filters and paging, and
 * DemandSearchActivity. The helpers build on one another. filmTab launches the main screen and
 * waits for DomyApplication.categoryList, then filmBrowser and search open their screens from it
 * and wait for the first page. lastRequest reads the server's log to see which query the app last
 * sent. Several tests set the static DomyApplication.categoryList to null to force the app down
 * its loading path, and time only moves through AppLauncher.idle, runFor and waitUntil.
 */
package com.dravazo.domyphonemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInServer;
import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The film tab: home icons, the category browser with its filters and paging, and search. */
@RunWith(RobolectricTestRunner.class)
public class VideoOnDemandTest {

    /**
     * Shared by every test in the class: whileDown and whileServing change what it does for the
     * length of a block, and its log is what lastRequest searches.
     */
    @ClassRule
    public static final StandInServer stub = new StandInServer();


    /** The main screen on its film tab, with the categories loaded. */
    private static MainActivity filmTab() {
        MainActivity main = AppLauncher.launchMain();
        // A film icon tapped while categoryList is still empty shows a loading toast instead of
        // opening anything, so the helper waits for the list before the tab is used.
        AppLauncher.waitUntil("the categories", () -> DomyApplication.categoryList != null && !DomyApplication.categoryList.isEmpty());
        main.findViewById(R.id.tab_film).performClick();
        // Runs the main looper's pending work so that the tab switch has finished before callers
        // look up the film views.
        AppLauncher.idle();
        return main;
    }

    /**
     * Scans the log from its end, so the newest matching request wins. A match needs the path
     * followed by a space, so "/videos" does not match a longer path that starts the same way.
     * With no match it returns an empty string, which makes a caller's contains check fail instead
     * of throwing.
     */
    private static String lastRequest(String path) {
        // Holds the log's own lock for the whole scan, so the size that is read and the get calls
        // see the same list.
        synchronized (stub.server.log) {
            for (int i = stub.server.log.size() - 1; i >= 0; i--) {
                if (stub.server.log.get(i).startsWith(path + " ")) {
                    return stub.server.log.get(i);
                }
            }
        }
        return "";
    }

    /** The film category browser, opened from its icon, with its first page loaded. */
    private static DemandCategoryListActivity filmBrowser() {
        MainActivity main = filmTab();
        main.findViewById(R.id.film_icon).performClick();
        DemandCategoryListActivity browser = AppLauncher.next(main);
        // The first page holds 36 items. utimeTotal is 40 in these tests, so the second page adds
        // 4.
        AppLauncher.waitUntil("the first page", () -> count(browser.gridUtime) == 36);
        return browser;
    }

    private static int count(GridView grid) {
        // A grid with no adapter yet counts as empty, so waitUntil conditions can poll before the
        // first reply arrives.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    /** Runs the main looper's tasks one by one until the view shows, and tells whether it did. */
    private static boolean showsWhileLoading(View view) {
        // Running one task at a time lets the check catch the spinner before the reply hides it.
        // The cap of 20 tasks makes a spinner that never shows fail the assertion instead of
        // looping forever.
        for (int task = 0; task < 20 && !view.isShown(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return view.isShown();
    }

    @Test
    public void homeIconsOpenTheirCategoryOrSayTheyAreLoading() {
        MainActivity main = filmTab();
        main.findViewById(R.id.comic_icon).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The comic icon passes its category as a serializable VideoCategoryTotalEntity extra, and
        // the test expects category "4".
        assertEquals("4", ((com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity)
                intent.getSerializableExtra("VideoCategoryTotalEntity")).getCategory());

        main.findViewById(R.id.layout_search).performClick();
        assertEquals(DemandSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing the shared list sends the next icon tap into the loading branch. The wait at
        // the end checks that the tap also started a new load, and it leaves the list filled for
        // whatever runs next.
        DomyApplication.categoryList = null;
        main.findViewById(R.id.music_icon).performClick();
        assertEquals(main.getString(R.string.data_loading), AppLauncher.textToast());
        AppLauncher.waitUntil("the categories again", () -> DomyApplication.categoryList != null);
    }

    @Test
    public void aStartWithoutTheServerLoadsTheCategoriesOnATapOnceItIsBack() throws Exception {
        DomyApplication.categoryList = null;
        // A one-element array lets the lambda hand out the launched activity, since a lambda can
        // only capture effectively final locals.
        MainActivity[] main = new MainActivity[1];
        stub.whileDown(() -> {
            main[0] = AppLauncher.launchMain();
            // With the server down, the start's category load fails. categoryLoaded turning true
            // marks that the start gave up, and categoryList stays null, which is why the first
            // tap below only shows the loading toast.
            AppLauncher.waitUntil("the start to give up", () -> DomyApplication.categoryLoaded);
        });
        main[0].findViewById(R.id.tab_film).performClick();
        AppLauncher.idle();
        main[0].findViewById(R.id.film_icon).performClick();
        assertEquals(main[0].getString(R.string.data_loading), AppLauncher.textToast());
        AppLauncher.waitUntil("the categories", () -> DomyApplication.categoryList != null);
        // The second tap, made once the list has arrived, opens the browser.
        main[0].findViewById(R.id.film_icon).performClick();
        assertEquals(DemandCategoryListActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anIconWhoseCategoryTheServerLacksOpensAnEmptyBrowser() throws Exception {
        stub.whileServing(catalogue -> {
            JsonArray categories = catalogue.getAsJsonArray("categories");
            // Walks backwards, so removing an entry does not shift entries that have not been
            // checked yet. Every category "8" entry is dropped.
            for (int i = categories.size() - 1; i >= 0; i--) {
                if (categories.get(i).getAsJsonObject().get("category").getAsString().equals("8")) {
                    categories.remove(i);
                }
            }
        }, () -> {
            // Clearing the list makes the app fetch the catalogue that was just edited.
            DomyApplication.categoryList = null;
            MainActivity main = filmTab();
            main.findViewById(R.id.public_class_icon).performClick();
            DemandCategoryListActivity browser = AppLauncher.next(main);
            // The browser for a category the server lacks shows an empty title and a filter grid
            // with no items.
            assertEquals("", ((TextView) browser.findViewById(R.id.device_name)).getText().toString());
            assertEquals(0, ((GridView) browser.findViewById(R.id.tag_gridview)).getAdapter().getCount());
        });
    }

    private static void touch(View view, int action, long down, float x) {
        // The down time stays at the gesture's first event while the event time is now, so
        // consecutive calls form one gesture. The y position is fixed at 10.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void aDraggedIconOpensNothingAndLetsGoAndTheNextTapOpens() {
        MainActivity main = filmTab();
        View icon = main.findViewById(R.id.film_icon);
        long down = SystemClock.uptimeMillis();
        // The finger moves 30 px, from x 10 to 40, and is held for 200 ms before lifting. This
        // counts as a drag: the icon must lose its pressed state and start nothing.
        touch(icon, MotionEvent.ACTION_DOWN, down, 10);
        touch(icon, MotionEvent.ACTION_MOVE, down, 40);
        AppLauncher.runFor(Duration.ofMillis(200));
        touch(icon, MotionEvent.ACTION_UP, down, 40);
        assertFalse(icon.isPressed());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A drag that a parent takes over ends in a cancel; the next tap opens the category.
        down = SystemClock.uptimeMillis();
        touch(icon, MotionEvent.ACTION_DOWN, down, 10);
        touch(icon, MotionEvent.ACTION_MOVE, down, 40);
        touch(icon, MotionEvent.ACTION_CANCEL, down, 40);
        // A new down time starts a new gesture, separate from the cancelled one.
        down = SystemClock.uptimeMillis();
        touch(icon, MotionEvent.ACTION_DOWN, down, 10);
        touch(icon, MotionEvent.ACTION_UP, down, 10);
        AppLauncher.idle();
        assertEquals(DemandCategoryListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // Reads only the children that are laid out, not the adapter, so it lists the cells that
        // are actually on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_textview)).getText().toString());
        }
        return names;
    }

    @Test
    public void aLaterStartShowsTheStoredFiltersInTheServersOrderOneLineEach() {
        filmTab();
        // The first start stores the filters. Nulling categoryList afterwards makes the browser
        // depend on what was stored, not on a fresh reply.
        AppLauncher.waitUntil("the filters stored", () -> DomyApplication.categoryLoaded);
        DomyApplication.categoryList = null;
        DemandCategoryListActivity browser = filmBrowser();
        browser.selectIcon.performClick();
        // Gives the filter panel time to open before its grids are read.
        AppLauncher.runFor(Duration.ofMillis(500));
        // The year grid starts with "全部", followed by the years in the order the server gave them.
        assertEquals(Arrays.asList("全部", "2014", "2013", "2012", "2011"), names((GridView) browser.findViewById(R.id.year_gridview)).subList(0, 5));
        GridView tags = (GridView) browser.findViewById(R.id.tag_gridview);
        assertTrue(names(tags).toString(), names(tags).contains("动画电影"));
        // Every tag cell must fit on a single line.
        for (int i = 0; i < tags.getChildCount(); i++) {
            assertEquals(1, ((TextView) tags.getChildAt(i).findViewById(R.id.name_textview)).getLineCount());
        }
    }

    @Test
    public void eachSortLoadsItsPagesAsTheGridScrolls() {
        DemandCategoryListActivity browser = filmBrowser();
        assertTrue(lastRequest("/videos").contains("sort=utime"));
        assertEquals(40, browser.utimeTotal);
        // The selection is redone on each poll, so a scroll made before the grid was ready is
        // tried again. The 36 items of the first page plus 4 more give 40.
        AppLauncher.waitUntil("page 2 on scrolling to the end", () -> {
            browser.gridUtime.setSelection(count(browser.gridUtime) - 1);
            AppLauncher.runFor(Duration.ofMillis(100));
            return count(browser.gridUtime) == 40;
        });

        browser.onWindowFocusChanged(true);
        browser.sortPlays.performClick();
        assertTrue("the spinner while loading", showsWhileLoading(browser.pagePlays.findViewById(R.id.progressbar_view)));
        AppLauncher.idle();
        // The plays sort is page 1 of the view pager.
        assertEquals(1, browser.viewPager.getCurrentItem());
        AppLauncher.waitUntil("the hottest page", () -> count(browser.gridPlays) == 36);
        browser.onWindowFocusChanged(false);
        browser.onWindowFocusChanged(true);
        // After focus is lost and regained, the utime sort label is expected to show opaque black.
        assertEquals("the underline stays on the page shown", 0xFF000000, browser.sortUtime.getCurrentTextColor());
        assertTrue(lastRequest("/videos").contains("sort=plays"));
    }

    @Test
    public void filtersReloadTheCurrentSortWithThePickedIds() {
        DemandCategoryListActivity browser = filmBrowser();
        browser.selectIcon.performClick();
        AppLauncher.runFor(Duration.ofMillis(500));
        assertTrue(browser.selectPanel.isShown());

        GridView tags = (GridView) browser.findViewById(R.id.tag_gridview);
        GridView areas = (GridView) browser.findViewById(R.id.area_gridview);
        // 科幻 (tag 4) and 美国 (area 3): the reply's "全部" comes first in each grid.
        tags.performItemClick(tags.getChildAt(4), 4, 4);
        areas.performItemClick(areas.getChildAt(3), 3, 3);
        browser.findViewById(R.id.select_over).performClick();
        AppLauncher.runFor(Duration.ofMillis(500));
        assertFalse(browser.selectPanel.isShown());
        // Checking tag=4 in the same condition waits for the filtered request. A count of 8,
        // unlike the unfiltered 36, shows that its reply has been bound to the grid.
        AppLauncher.waitUntil("the filtered page", () -> lastRequest("/videos").contains("tag=4") && count(browser.gridUtime) == 8);
        assertTrue(lastRequest("/videos").contains("area=3"));
    }

    @Test
    public void aGridItemOpensItsDetailScreen() {
        DemandCategoryListActivity browser = filmBrowser();
        View cell = browser.gridUtime.getChildAt(0);
        browser.gridUtime.performItemClick(cell, 0, 0);
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(DetailVideoFilmActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the vid of the adapter's first item.
        assertEquals(((VideoSearchEntity) browser.gridUtime.getAdapter().getItem(0)).getVid(), intent.getStringExtra("vid"));
    }

    /** A search screen with its hot list shown. */
    private static DemandSearchActivity search() {
        MainActivity main = filmTab();
        main.findViewById(R.id.layout_search).performClick();
        DemandSearchActivity search = AppLauncher.next(main);
        // The search screen is ready once its hot list holds 20 entries.
        AppLauncher.waitUntil("the hot list", () -> search.hotList.size() == 20);
        return search;
    }

    private static void searchFor(DemandSearchActivity search, String keyword) {
        search.searchEdit.setText(keyword);
        // Simulates the keyboard's search key through the editor action, rather than a button
        // click.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theKeyboardsSearchKeyFindsTitlesAndPages() {
        DemandSearchActivity search = search();
        assertTrue(search.findViewById(R.id.demand_search_hot_listview).isShown());
        searchFor(search, "海");
        assertTrue("the spinner while searching", showsWhileLoading(search.findViewById(R.id.progressbar_view)));
        // A search for "海" returns 39 results on the first page and 40 in all, so scrolling to the
        // end adds a single result.
        AppLauncher.waitUntil("the first page", () -> search.resultList.size() == 39);
        assertTrue(search.resultGrid.isShown());
        for (VideoSearchEntity entity : search.resultList) {
            assertTrue(entity.getName(), entity.getName().contains("海"));
        }
        AppLauncher.waitUntil("page 2 on scrolling to the end", () -> {
            search.resultGrid.setSelection(search.resultList.size() - 1);
            AppLauncher.runFor(Duration.ofMillis(100));
            return search.resultList.size() == 40;
        });
        assertEquals(40, search.resultTotal);
    }

    @Test
    public void emptyAndUnknownKeywordsAndClear() {
        DemandSearchActivity search = search();
        searchFor(search, "");
        // An empty keyword only shows a toast.
        assertEquals(search.getString(R.string.search_keyword_null), AppLauncher.textToast());

        searchFor(search, "无此片");
        // An unknown keyword shows the not-found line containing the keyword, and the hot list
        // stays visible.
        AppLauncher.waitUntil("the not-found line", () -> search.findViewById(R.id.key_not_search_text).isShown());
        assertTrue(AppLauncher.visibleTexts(search).contains(search.getString(R.string.key_not_search, "无此片")));
        assertTrue(search.findViewById(R.id.demand_search_hot_listview).isShown());

        search.findViewById(R.id.demand_search_clear).performClick();
        assertEquals("", search.searchEdit.getText().toString());
        search.findViewById(R.id.demand_search_cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aHotEntryOpensItsDetailScreen() {
        DemandSearchActivity search = search();
        ListView hot = (ListView) search.findViewById(R.id.demand_search_hot_listview);
        // Each hot-list row holds two entries, item1 and item2, so the 20 entries fill 10 rows.
        View entry = hot.getChildAt(0).findViewById(R.id.demand_search_text_item1);
        entry.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        VideoSearchEntity first = search.hotList.get(0);
        assertEquals(first.getVid(), intent.getStringExtra("vid"));
        // Only the class prefix is checked, since the detail screen that opens depends on the
        // entry.
        assertTrue(intent.getComponent().getClassName().startsWith(DetailVideoFilmActivity.class.getPackage().getName() + ".DetailVideo"));

        // An odd list: its last row, drawn in a reused full row, has no right entry.
        search.hotList.remove(19);
        // With 19 entries, row 9 has only a left entry. Row 0's view is passed in as the reused
        // view, to check that its old right entry is cleared and does nothing when clicked.
        View last = hot.getAdapter().getView(9, hot.getAdapter().getView(0, null, hot), hot);
        TextView right = (TextView) last.findViewById(R.id.demand_search_text_item2);
        assertEquals("", right.getText().toString());
        right.performClick();
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }
}
