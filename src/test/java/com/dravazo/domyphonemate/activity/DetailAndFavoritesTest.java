/*
 * Robolectric tests of the detail screens, episode lists, pushing a video to the TV box, and
 * favourites. They use the media server and the TV box that the class rules keep running. Each
 * test launches into the main screen and waits until the categories have loaded, because open
 * looks its category up in DomyApplication to build the intent. Network answers come in real time,
 * so tests poll with waitUntil. whileServing and whileDown edit the server's catalogue, or stop
 * the server, for one block only. After each test the UPnP service is ended, so the next launch
 * creates and binds a new one.
 */
package com.dravazo.domyphonemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInBox;
import com.dravazo.domyphonemate.StandInServer;
import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.utils.CategoryHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Detail screens, episodes, pushing to the box and favourites. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndFavoritesTest {

    /**
     * As class rules, the server and the box start once before the first test and stop after the
     * last.
     */
    @ClassRule
    public static final StandInServer stub = new StandInServer();
    @ClassRule
    public static final StandInBox stand = new StandInBox();

    @Before
    public void start() {
        // launchMain marks the first run as done, so the splash leads straight to the main screen.
        AppLauncher.launchMain();
        AppLauncher.waitUntil("the categories", () -> DomyApplication.categoryList != null && !DomyApplication.categoryList.isEmpty());
    }

    @After
    public void stop() {
        AppLauncher.disconnectUpnpService();
    }

    /** The detail screen of a video, opened as the category browser opens it. */
    private static <T extends android.app.Activity> T open(String category, String vid) {
        // The tests rely on the category choosing the detail screen: 2 gives a film, 3 a series, 4
        // a cartoon, 5 a documentary and 9 music, as the inferred return types show.
        Intent intent = CategoryHelper.intentForCategory(category);
        intent.setPackage(AppLauncher.app().getPackageName());
        // The extras the detail screen reads: the video id, the category's name and the category
        // entity itself.
        intent.putExtra("vid", vid);
        intent.putExtra("name", DomyApplication.getCategoryTotal(category).getName());
        intent.putExtra("VideoCategoryTotalEntity", DomyApplication.getCategoryTotal(category));
        return AppLauncher.start(intent);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void selectTheBox() {
        // The box is found by UPnP discovery over the network, so this polls until some device is
        // known and then selects the first one.
        AppLauncher.waitUntil("the box", () -> !DLNAConnector.getInstance().getDeviceManager().getDevices().isEmpty());
        DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(DLNAConnector.getInstance().getDeviceManager().getDevices().get(0));
    }

    @Test
    public void aFilmShowsItsDetailWithTagAndAreaNames() {
        DetailVideoFilmActivity film = open("2", "1001");
        AppLauncher.waitUntil("the detail", () -> film.findViewById(R.id.layout_main).isShown());
        AppLauncher.show(film);
        // Once the main layout shows, the progress bar must be gone.
        assertFalse(film.findViewById(R.id.progressbar_view).isShown());
        assertFalse(text(film, R.id.detail_name).isEmpty());
        String tags = text(film, R.id.detail_tag);
        // The tags must be only Chinese ideographs and spaces, so digits or other raw codes fail
        // the match.
        assertTrue(tags, tags.matches("[\\u4e00-\\u9fa5 ]+"));
        assertTrue(text(film, R.id.detail_area).trim().matches("[\\u4e00-\\u9fa5]+"));
        assertTrue(text(film, R.id.detail_year).matches("\\d{4}"));
    }

    @Test
    public void aFilmWithoutTypeOrEpisodesStillShowsItsDetail() throws Exception {
        // Video 1010 is served with no type and zero episodes; the usual catalogue returns when
        // the block ends.
        stub.whileServing(catalogue -> {
            StandInServer.video(catalogue, "1010").remove("type");
            StandInServer.video(catalogue, "1010").addProperty("episodes", 0);
        }, () -> {
            DetailVideoFilmActivity film = open("2", "1010");
            AppLauncher.waitUntil("the detail", () -> film.findViewById(R.id.layout_main).isShown());
            // A missing type gives an empty tag line.
            assertEquals("", text(film, R.id.detail_tag));
            // The log shows that the episode request for 1010 was made; the half-second sleep and
            // the idle let its answer be handled on the main thread before sourceName is read.
            AppLauncher.waitUntil("the empty episode list", () -> stub.server.log.toString().contains("/episodes {vid=1010"));
            Thread.sleep(500);
            AppLauncher.idle();
            // With zero episodes, sourceName must stay null.
            assertNull(film.sourceName);
        });
    }

    @Test
    public void aFailingServerLeavesTheFieldsEmptyWithAToast() throws Exception {
        stub.whileDown(() -> {
            DetailVideoMusicActivity music = open("9", "1066");
            // Even after giving up, the music screen shows its main layout, which is what the wait
            // looks for.
            AppLauncher.waitUntil("the give-up", () -> music.findViewById(R.id.layout_main).isShown());
            assertEquals(music.getString(R.string.internet_soft), AppLauncher.textToast());
            assertEquals("", text(music, R.id.detail_name));

            // Reset, so that the series screen's toast cannot be mistaken for the music screen's.
            ShadowToast.reset();
            DetailVideoSeriesActivity series = open("3", "1041");
            // The series screen shows that it has given up by hiding its progress view.
            AppLauncher.waitUntil("the series' give-up", () -> !series.findViewById(R.id.progress).isShown());
            assertEquals(series.getString(R.string.internet_soft), AppLauncher.textToast());
        });
    }

    @Test
    public void pushingAFilmSendsItsFirstEpisodeToTheBox() {
        DetailVideoFilmActivity film = open("2", "1002");
        // sourceName is set once the episodes have loaded, so the push has an episode to send.
        AppLauncher.waitUntil("the episode number", () -> film.sourceName != null);
        // With no box selected yet, the push is refused and the first-connect image toast appears.
        film.findViewById(R.id.layout_push_action).performClick();
        assertEquals(R.drawable.first_connect_device, AppLauncher.imageToast());

        selectTheBox();
        film.findViewById(R.id.layout_push_action).performClick();
        // The box records each command it receives; pushing the film sends vid 1002 with num 1.
        AppLauncher.waitUntil("the film on the box", () -> stand.box.received.contains("PLAY TUZI {\"vid\":\"1002\",\"num\":\"1\"}"));

        long time = SystemClock.uptimeMillis();
        // A 200 px leftward swipe on the screen, from x 300 to 100 in 50 ms, must start the device
        // control screen.
        film.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 300, 0));
        film.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals("com.dravazo.domyphonemate.device_control", shadowOf(film).getNextStartedActivity().getAction());
    }

    @Test
    public void aSeriesShowsAllItsEpisodesAndPushesTheTappedOne() {
        DetailVideoSeriesActivity series = open("3", "1041");
        // Every GridView under the window is checked until one of them has an adapter holding 12
        // episodes.
        AppLauncher.waitUntil("the episode grid", () -> {
            for (GridView grid : AppLauncher.views(series.getWindow().getDecorView(), GridView.class)) {
                if (grid.getAdapter() != null && grid.getAdapter().getCount() == 12) {
                    return true;
                }
            }
            return false;
        });
        // Both section labels must be visible.
        assertTrue(AppLauncher.visibleTexts(series).containsAll(java.util.Arrays.asList("剧集", "简介")));
        GridView grid = AppLauncher.views(series.getWindow().getDecorView(), GridView.class).get(0);
        // The box is selected first so that tapping an episode can push it.
        selectTheBox();
        View third = grid.getChildAt(2);
        // Position 2 is the third episode: the tap must mark it with the selected background and
        // push num 3 to the box.
        grid.performItemClick(third, 2, 2);
        assertEquals(R.drawable.background_episode_text_select, shadowOf(third.getBackground()).getCreatedFromResId());
        AppLauncher.show(series);
        AppLauncher.waitUntil("the episode on the box", () -> stand.box.received.contains("PLAY TUZI {\"vid\":\"1041\",\"num\":\"3\"}"));
    }

    @Test
    public void aDocumentaryListsEpisodesNewestFirstAndPagesOnScroll() throws Exception {
        DetailVideoDocumentaryActivity documentary = open("5", "1052");
        ListView[] list = new ListView[1];
        // At least 20 rows means the first page of episodes has arrived.
        AppLauncher.waitUntil("the episode list", () -> {
            for (ListView view : AppLauncher.views(documentary.getWindow().getDecorView(), ListView.class)) {
                if (view.getAdapter() != null && view.getAdapter().getCount() >= 20) {
                    list[0] = view;
                    return true;
                }
            }
            return false;
        });
        String first = ((TextView) list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.tv_content)).getText().toString();
        // The newest episode comes first, so row 0 ends with episode 24's label.
        assertTrue(first, first.endsWith("第24集"));
        // The list comes to rest at its end, as after a fling: the scroll events the list reports.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list[0], "mOnScrollListener");
        int count = list[0].getAdapter().getCount();
        // The last row, built once here, is the footer whose visibility shows whether a page is
        // loading.
        View footer = list[0].getAdapter().getView(count - 1, null, list[0]);
        stub.whileDown(() -> {
            // First visible row count-3 plus 3 visible rows reaches count, so the list is at its
            // end; the following idle state is the stop.
            scroll.onScroll(list[0], count - 3, 3, count);
            scroll.onScrollStateChanged(list[0], AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // With the server down, the page request fails and the footer is hidden.
            AppLauncher.waitUntil("the failed page", () -> footer.getVisibility() == View.GONE);
        });
        // The failed page is asked for again; a second stop while it loads asks for nothing more.
        for (int stop = 0; stop < 2; stop++) {
            scroll.onScroll(list[0], count - 3, 3, count);
            scroll.onScrollStateChanged(list[0], AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        // 24 or more rows means page 2 arrived once the server was back.
        AppLauncher.waitUntil("page 2", () -> {
            return list[0].getAdapter().getCount() >= 24;
        });
        // No request for page 3 may appear in the server log.
        assertFalse(stub.server.log.toString(), stub.server.log.toString().contains("page=3"));
    }

    @Test
    public void favouriteAndUnfavouriteOnBothKindsOfDetail() {
        DetailVideoFilmActivity film = open("2", "1003");
        AppLauncher.waitUntil("the detail", () -> film.findViewById(R.id.layout_main).isShown());
        // The film screen's fav layout toggles: the first tap adds the film, with the success
        // image toast and a full star; the second tap removes it, with the cancel toast.
        film.findViewById(R.id.layout_fav).performClick();
        AppLauncher.idle();
        assertEquals(R.drawable.success_favorites, AppLauncher.imageToast());
        assertEquals(R.drawable.star_full, shadowOf(((ImageView) film.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());
        film.findViewById(R.id.layout_fav).performClick();
        AppLauncher.idle();
        assertEquals(R.drawable.success_cancel_favorites, AppLauncher.imageToast());

        DetailVideoCartoonActivity cartoon = open("4", "1047");
        ImageView star = (ImageView) cartoon.findViewById(R.id.iv_btn_fav);
        AppLauncher.waitUntil("the stored state", () -> star.isShown() && cartoon.filmDao != null);
        // Video 1047 is not yet a favourite, so its orange star starts empty.
        assertEquals(R.drawable.star_orange_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        AppLauncher.idle();
        assertEquals(R.drawable.success_favorites, AppLauncher.imageToast());
        assertEquals(R.drawable.star_orange_full, shadowOf(star.getDrawable()).getCreatedFromResId());
        // A second screen for the same video must read the full star back, which shows that the
        // favourite was stored and not only drawn.
        DetailVideoCartoonActivity again = open("4", "1047");
        ImageView storedStar = (ImageView) again.findViewById(R.id.iv_btn_fav);
        AppLauncher.waitUntil("the stored state", () -> storedStar.isShown()
                && shadowOf(storedStar.getDrawable()).getCreatedFromResId() == R.drawable.star_orange_full);
    }

    /**
     * Adds each vid as a favourite through its detail screen, then opens the favourites screen and
     * waits until it lists exactly that many items.
     */
    private static FavoritesActivity favorites(String... vids) {
        for (String vid : vids) {
            // Vids up to 1040 are opened as films and larger ones as cartoons: 1005 is a film and
            // 1048 is a cartoon.
            String category = Integer.parseInt(vid) <= 1040 ? "2" : "4";
            android.app.Activity detail = open(category, vid);
            // The two kinds of detail screen take the favourite tap on different views.
            if (detail instanceof DetailVideoFilmActivity) {
                AppLauncher.waitUntil("the detail", () -> detail.findViewById(R.id.layout_main).isShown());
                detail.findViewById(R.id.layout_fav).performClick();
            } else {
                ImageView star = (ImageView) detail.findViewById(R.id.iv_btn_fav);
                AppLauncher.waitUntil("the stored state", () -> star.isShown() && ((DetailVideoCartoonActivity) detail).filmDao != null);
                star.performClick();
            }
        }
        FavoritesActivity favorites = AppLauncher.start(new Intent(AppLauncher.app(), FavoritesActivity.class));
        AppLauncher.waitUntil("the favourites", () -> favorites.adapter.getCount() == vids.length);
        return favorites;
    }

    @Test
    public void theFavouritesScreenOpensAnItem() {
        FavoritesActivity favorites = favorites("1004");
        // With one favourite, the empty background stays hidden; tapping the item must start the
        // film detail screen for the same vid.
        assertFalse(favorites.findViewById(R.id.iv_empty_background).isShown());
        GridView grid = (GridView) favorites.findViewById(R.id.grid_content);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(favorites).getNextStartedActivity();
        assertEquals(DetailVideoFilmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1004", intent.getStringExtra("vid"));
    }

    @Test
    public void checkedFavouritesAreDeletedAndAllAreCleared() {
        FavoritesActivity favorites = favorites("1005", "1006", "1048");
        GridView grid = (GridView) favorites.findViewById(R.id.grid_content);
        // The action bar menu enters editing; half a second lets it settle, and delete stays
        // disabled until an item is checked.
        favorites.actionBarMenu.performClick();
        AppLauncher.runFor(Duration.ofMillis(500));
        assertFalse(favorites.deleteButton.isEnabled());
        // Checking the second item, position 1, enables delete.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(favorites.deleteButton.isEnabled());
        // Confirming the dialog deletes the checked item, leaving two of the three.
        favorites.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitUntil("one fewer", () -> favorites.adapter.getCount() == 2);

        favorites.actionBarMenu.performClick();
        AppLauncher.runFor(Duration.ofMillis(500));
        // Clear, once confirmed, removes every favourite.
        favorites.clearButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitUntil("none left", () -> favorites.adapter.getCount() == 0);
        // Idling lets the screen react to the emptied adapter before the empty background is
        // checked.
        AppLauncher.idle();
        assertTrue(favorites.findViewById(R.id.iv_empty_background).isShown());
    }
}
