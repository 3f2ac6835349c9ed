/*
 * Checks, under Robolectric, rules the app relies on: which pack the sticker grid opens, that long
 * presses fill the favourites in order, how a tall picture is scaled, how PhotoSortrView picks,
 * moves and turns stickers, and when the reminder alarm is replaced. Screens supplies the start-up
 * and the synthetic touches. Sticker positions are judged by rendering the view into a bitmap and
 * reading single pixels. Global's flags and the saved favourites carry over between the steps of
 * one test, so the order of steps matters.
 */
package com.zenverio.tropicalstickers;

import static com.zenverio.tropicalstickers.Screens.longPress;
import static com.zenverio.tropicalstickers.Screens.startMain;
import static com.zenverio.tropicalstickers.Screens.stickerScreen;
import static com.zenverio.tropicalstickers.Screens.tap;
import static com.zenverio.tropicalstickers.Screens.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.GridView;

import com.myawesomenotifications.AlarmReceiver;
import com.zenverio.tropicalstickers.activities.AddStickerActivity;
import com.zenverio.tropicalstickers.activities.Main;
import com.zenverio.tropicalstickers.activities.SelectStickerActivity;
import com.zenverio.tropicalstickers.uielements.PhotoSortrView;
import com.zenverio.tropicalstickers.utils.Global;
import com.zenverio.tropicalstickers.utils.MyUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each pack screen gets only its own extra, and only that pack's flag may be set. The closing
     * case puts pack 4's extra before pack 2's and still expects pack 2's flag and pack 2's
     * assets.
     */
    @Test
    public void packScreen_opensTheFirstPackExtraSetsOnlyItsFlagAndKeepsFavoritesInOrder() {
        Main main = startMain();
        Global global = (Global) main.getApplication();
        List<String> added = new ArrayList<>();
        for (int pack = 1; pack <= 5; pack++) {
            GridView grid = packScreen(new Intent(main, SelectStickerActivity.class)
                    .putExtra("package_" + pack + "_intent", "pack_" + pack));
            Boolean[] flags = {global.getSelectedFirst(), global.getSelectedSecond(), global.getSelectedTheerd(),
                    global.getSelectedFour(), global.getSelectedFifth()};
            for (int i = 0; i < flags.length; i++) {
                assertEquals("pack " + pack + " flag " + (i + 1), i == pack - 1, flags[i]);
            }
            assertTrue(((String) grid.getAdapter().getItem(1)).startsWith("/android_asset/pack_" + pack + "/"));
            longPress(grid, 1);
            assertEquals("Successfully added to favorites", ShadowToast.getTextOfLatestToast());
            added.add((String) grid.getAdapter().getItem(1));
        }
        // Five packs give five entries, and both arrays must match in length and order, so a
        // favourite list that was sorted, deduplicated or prepended to would fail.
        assertArrayEquals(added.toArray(), MyUtility.getFavoriteList(main));

        GridView grid = packScreen(new Intent(main, SelectStickerActivity.class)
                .putExtra("package_4_intent", "pack_4").putExtra("package_2_intent", "pack_2"));
        assertTrue(global.getSelectedSecond());
        assertTrue(((String) grid.getAdapter().getItem(0)).startsWith("/android_asset/pack_2/"));
    }

    private static GridView packScreen(Intent intent) {
        SelectStickerActivity screen = Robolectric.buildActivity(SelectStickerActivity.class, intent).setup().get();
        return (GridView) screen.findViewById(R.id.choose_stickers_grid);
    }

    @Test
    public void resize_tallPictureIsScaledByItsHeight() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        // Height is the limiting side here: 1280/2560 = 0.5, so 1440×2560 becomes 720×1280 and the
        // aspect ratio is kept.
        Bitmap resized = stickers.getResizedBitmap(Bitmap.createBitmap(1440, 2560, Bitmap.Config.ARGB_8888), 1280, 1280);
        assertEquals(720, resized.getWidth());
        assertEquals(1280, resized.getHeight());
    }

    @Test
    public void photoSortr_touchPicksTheTopmostStickerOrNoneAndTwoFingersTurnIt() {
        PhotoSortrView view = new PhotoSortrView(app, null);
        view.layout(0, 0, 200, 200);
        view.loadImages(app, solid(Color.RED));
        view.loadImages(app, solid(Color.BLUE));

        // Both stickers lie under (100, 100), with blue loaded last and so on top. Dragging 50 px
        // to the right must move only blue, which then spans x 140 to 159, and must leave red in
        // place.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150, 100);
        touch(view, MotionEvent.ACTION_UP, 150, 100);
        assertEquals(Color.BLUE, pixel(view, 150, 100));
        assertEquals(Color.RED, pixel(view, 100, 100));
        assertEquals("the selection mark", Color.CYAN, pixel(view, 140, 100));

        // A tap on empty space drops the selection, and a drag that starts where no sticker lies
        // moves nothing. So x 140 now reads blue, because the mark is gone.
        tap(view, 10, 10);
        touch(view, MotionEvent.ACTION_DOWN, 30, 30);
        touch(view, MotionEvent.ACTION_MOVE, 80, 120);
        touch(view, MotionEvent.ACTION_UP, 80, 120);
        assertEquals(Color.BLUE, pixel(view, 140, 100));
        assertEquals(Color.BLUE, pixel(view, 158, 108));

        // The second finger starts 10 px right of the first and moves to (157.07, 107.07). It is
        // still 10 px away but at 45 degrees (10·cos 45° ≈ 7.07), so the sticker turns without
        // scaling.
        touch(view, MotionEvent.ACTION_DOWN, 150, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 160, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150, 100, 157.07f, 107.07f);
        view.deseletAllImages();
        // Turned about (150, 100), the offset (8, 8) lies 11.3 px along one axis, past the
        // half-width of 10, so it falls outside. The offset (0, 12) lies about 8.5 px along both
        // axes and stays inside.
        assertEquals("turned by 45 degrees", Color.TRANSPARENT, pixel(view, 158, 108));
        assertEquals(Color.BLUE, pixel(view, 150, 112));

        view.unloadImages();
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        assertEquals(Color.TRANSPARENT, pixel(view, 150, 100));
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Pixels the view leaves unpainted stay transparent in the fresh bitmap, which the TRANSPARENT
     * checks rely on.
     */
    private static int pixel(PhotoSortrView view, int x, int y) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    /**
     * With the last argument false, a future time already stored is kept and nothing is scheduled.
     * With true, it is replaced by a later time and the alarm is set for exactly that time.
     */
    @Test
    public void reminder_keepsAStoredTimeAheadUnlessToldToReplaceIt() {
        SharedPreferences prefs = app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long ahead = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        prefs.edit().putLong("next_alarm_time", ahead).commit();

        AlarmReceiver.setNotificationAfterThreeDays(app, "title", "text", false);
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(ahead, prefs.getLong("next_alarm_time", 0));

        AlarmReceiver.setNotificationAfterThreeDays(app, "title", "text", true);
        long replaced = prefs.getLong("next_alarm_time", 0);
        assertTrue(replaced > ahead);
        assertEquals(replaced, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }
}
