/*
 * Robolectric tests that drive the app through its screens the way a user would. They check what
 * the user would get: views, toasts, notifications, started intents, preferences and files. The
 * shared steps (starting Main, picking a picture, placing a sticker, reading a pixel, following to
 * the next activity) come from the static helpers in Screens. The two colour constants are the
 * exact pixel values that stickers from pack 1 and pack 3 are expected to show.
 */
package com.zenverio.tropicalstickers;

import static com.zenverio.tropicalstickers.Screens.follow;
import static com.zenverio.tropicalstickers.Screens.idleUntil;
import static com.zenverio.tropicalstickers.Screens.longPress;
import static com.zenverio.tropicalstickers.Screens.pickPicture;
import static com.zenverio.tropicalstickers.Screens.pixel;
import static com.zenverio.tropicalstickers.Screens.placeSticker;
import static com.zenverio.tropicalstickers.Screens.shownPicture;
import static com.zenverio.tropicalstickers.Screens.solidPng;
import static com.zenverio.tropicalstickers.Screens.startMain;
import static com.zenverio.tropicalstickers.Screens.stickerScreen;
import static com.zenverio.tropicalstickers.Screens.tap;
import static com.zenverio.tropicalstickers.Screens.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.myawesomenotifications.AlarmReceiver;
import com.zenverio.tropicalstickers.activities.AddStickerActivity;
import com.zenverio.tropicalstickers.activities.Main;
import com.zenverio.tropicalstickers.activities.Preview;
import com.zenverio.tropicalstickers.activities.SelectStickerActivity;
import com.zenverio.tropicalstickers.activities.SelectStickerPackageActivity;
import com.zenverio.tropicalstickers.activities.Splash;
import com.zenverio.tropicalstickers.utils.Global;
import com.zenverio.tropicalstickers.utils.MyUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One test for each job of the app, started the way a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Compared as exact ARGB ints against pixels read back from the screen and from the saved
     * file.
     */
    static final int PACK_1_RED = 0xFFE53935;
    static final int PACK_3_BLUE = 0xFF1E88E5;
    /**
     * The same span as the reminder's delay, 259,200,000 ms.
     */
    static final long THREE_DAYS_MS = TimeUnit.DAYS.toMillis(3);

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The folder the app saves pictures to; the tests put files in it and read results from it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Tropical Stickers");

    @Test
    public void start_splashRevealsNextThenOpensMain() throws Exception {
        long start = System.nanoTime();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any exception thrown on another thread, so a crash in the splash's delayed work
        // fails the test instead of passing unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // Turning the device during the delays recreates the splash; the first one's thread runs on.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().recreate().get();
        // setup alone has already run the first-launch work: the photo folder exists, the
        // first-time flag is cleared and the reminder alarm is scheduled.
        assertTrue(folder.isDirectory());
        assertFalse(app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).getBoolean("first_time_pref", true));
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

        View wrapper = splash.findViewById(R.id.splash_ll_rotation_wrapper);
        View loading = splash.findViewById(R.id.loading_splash);
        View next = splash.findViewById(R.id.btn_next);
        // Waits for the wrapper to show; the elapsed-time checks then prove it appears after at
        // least 3 s and the Next button after at least 6 s.
        idleUntil("the wrapper", () -> wrapper.getVisibility() == View.VISIBLE);
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 3000);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        idleUntil("the Next button", () -> next.getVisibility() == View.VISIBLE);
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 6000);
        Thread.setDefaultUncaughtExceptionHandler(before);
        // The default handler is put back before this check, so a failure here does not leak into
        // other tests.
        assertNull(crash.get());

        // Back is ignored during the splash; only Next leaves it, and it then leads to Main.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        next.performClick();
        assertTrue(splash.isFinishing());
        follow(splash, Main.class);
    }

    @Test
    public void reminder_firesANotificationThatOpensTheApp() {
        long before = System.currentTimeMillis();
        // replace is false and no time is stored yet, so the stored default of 0 is not ahead of
        // now and the alarm is still set.
        AlarmReceiver.setNotificationAfterThreeDays(app, app.getString(R.string.app_name),
                app.getString(R.string.notification_text_content), false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Bounds the trigger between the clock read before and after the call, each plus three
        // days, since the method reads its own now.
        assertTrue(alarm.getTriggerAtMs() >= before + THREE_DAYS_MS);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + THREE_DAYS_MS);

        alarms.fireAlarm(alarm);
        // Running the main looper delivers the fired broadcast to onReceive.
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The app-name title and the text string passed in must come back on the posted
        // notification.
        assertEquals("Tropical Stickers", shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.notification_text_content), shadowOf(notification).getContentText());
        // Unwraps the notification's PendingIntent to check that a tap opens Splash.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void choosePicture_opensTheStickerScreenWithEachPickedPicture() throws Exception {
        Main main = startMain();
        assertSame(main, ((Global) main.getApplication()).main);

        main.findViewById(R.id.main_btn_choose_picture).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Also drains the same start from the plain queue, so the null check after the cancelled
        // result sees only starts caused by that result.
        shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Two picks in a row must each show their own picture, so the second must not get the
        // first one's image; sizes 40×30 and 30×40 tell them apart.
        AddStickerActivity first = pickPicture(main, solidPng(main.getCacheDir(), "a.png", 40, 30, Color.GREEN)).get();
        assertEquals(40, shownPicture(first).getWidth());
        assertEquals(Color.GREEN, shownPicture(first).getPixel(20, 15));
        AddStickerActivity second = pickPicture(main, solidPng(main.getCacheDir(), "b.png", 30, 40, Color.YELLOW)).get();
        assertEquals(30, shownPicture(second).getWidth());
        assertEquals(Color.YELLOW, shownPicture(second).getPixel(15, 20));
    }

    @Test
    public void stickerBars_showEveryPackStickerAndTheFavorites() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        assertEquals(View.VISIBLE, stickers.findViewById(R.id.sticker_tollbar).getVisibility());
        View all = stickers.findViewById(R.id.scrool_view_bar);
        View favorites = stickers.findViewById(R.id.scrool_view_bar_favorite);
        View allButton = stickers.findViewById(R.id.stickers_btn_scroll_view);
        View favoritesButton = stickers.findViewById(R.id.favorites_stickers_btn_scroll_view);

        ListAdapter allStickers = ((HorizontalListView) stickers.findViewById(R.id.hlvCustomList)).getAdapter();
        // Five packs of three stickers give 15 items, each an asset-relative path such as
        // pack_1/x.png.
        assertEquals(15, allStickers.getCount());
        for (int i = 0; i < allStickers.getCount(); i++) {
            assertTrue((String) allStickers.getItem(i), ((String) allStickers.getItem(i)).matches("pack_[1-5]/\\w+\\.png"));
        }

        // Each bar button toggles its own bar and hides the other. Here the all bar shows, hides
        // and shows again before favorites takes over.
        allButton.performClick();
        assertEquals(View.VISIBLE, all.getVisibility());
        allButton.performClick();
        assertEquals(View.INVISIBLE, all.getVisibility());
        allButton.performClick();
        favoritesButton.performClick();
        assertEquals(View.VISIBLE, favorites.getVisibility());
        assertEquals(View.INVISIBLE, all.getVisibility());
        allButton.performClick();
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.INVISIBLE, favorites.getVisibility());
        favoritesButton.performClick();
        // The first click shows favorites again after the all button hid it; the second click
        // hides it.
        favoritesButton.performClick();
        assertEquals(View.INVISIBLE, favorites.getVisibility());
    }

    @Test
    public void placeStickers_tapAddsDragMovesPinchScalesRemoveClears() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        View sorter = stickers.findViewById(R.id.photoSorterStickerView);
        // The centre of the sticker view, where a new sticker lands once the view is laid out.
        float x = sorter.getWidth() / 2f;
        float y = sorter.getHeight() / 2f;
        stickers.findViewById(R.id.stickers_btn_scroll_view).performClick();

        placeSticker(stickers, R.id.hlvCustomList, 0, PACK_1_RED);
        // Dragging by 50 moves the sticker's centre, so its colour now shows at x+50 and the old
        // centre is clear.
        touch(sorter, MotionEvent.ACTION_DOWN, x, y);
        touch(sorter, MotionEvent.ACTION_MOVE, x + 50, y);
        touch(sorter, MotionEvent.ACTION_UP, x + 50, y);
        assertEquals(PACK_1_RED, pixel(stickers, sorter, x + 50, y));
        assertEquals(Color.TRANSPARENT, pixel(stickers, sorter, x, y));

        // A second sticker lands on top at the centre; (x, y+60) is still outside it before the
        // pinch.
        placeSticker(stickers, R.id.hlvCustomList, 0, PACK_1_RED);
        assertEquals(PACK_1_RED, pixel(stickers, sorter, x + 50, y));
        assertEquals(Color.TRANSPARENT, pixel(stickers, sorter, x, y + 60));
        touch(sorter, MotionEvent.ACTION_DOWN, x, y);
        // The second finger lands 10 px right of the first, giving a baseline span of 10. Moving
        // the fingers to x−15 and x+15 makes the span 30, so the top sticker scales to 3× and now
        // reaches y+60.
        touch(sorter, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 10, y);
        touch(sorter, MotionEvent.ACTION_MOVE, x - 15, y, x + 15, y);
        assertEquals(PACK_1_RED, pixel(stickers, sorter, x, y + 60));

        // Remove clears every sticker, not just the selected one.
        stickers.findViewById(R.id.stickers_horizontal_list_cluster_remove_image).performClick();
        assertEquals(Color.TRANSPARENT, pixel(stickers, sorter, x, y));
        assertEquals(Color.TRANSPARENT, pixel(stickers, sorter, x + 50, y));
    }

    @Test
    public void save_writesThePictureWithItsStickersAndCloses() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        View sorter = stickers.findViewById(R.id.photoSorterStickerView);
        float x = sorter.getWidth() / 2f;
        float y = sorter.getHeight() / 2f;
        stickers.findViewById(R.id.stickers_btn_scroll_view).performClick();
        placeSticker(stickers, R.id.hlvCustomList, 0, PACK_1_RED);
        tap(sorter, x, y);
        // The tap selects the sticker, so its cyan frame is on screen at x−32 before saving.
        assertEquals(Color.CYAN, pixel(stickers, sorter, x - 32, y));

        stickers.findViewById(R.id.stickers_btn_save).performClick();
        // The activity finishing marks the end of the save.
        idleUntil("the save", stickers::isFinishing);
        assertEquals("Your picture is successfully saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, stickers.findViewById(R.id.sticker_tollbar).getVisibility());
        // The filter matches saveBitmap's prefix and suffix; exactly one match proves a single
        // save.
        File[] saved = folder.listFiles((dir, name) -> name.startsWith("Picture_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture keeps the picked 200×150 size, and the sticker sits at the same
        // coordinates it had in the view.
        assertEquals(200, picture.getWidth());
        assertEquals(150, picture.getHeight());
        assertEquals(PACK_1_RED, picture.getPixel((int) x, (int) y));
        assertEquals(Color.GREEN, picture.getPixel(1, 1));
        int[] pixels = new int[200 * 150];
        picture.getPixels(pixels, 0, 200, 0, 0, 200, 150);
        // No cyan pixel may appear, so the selection frame must be gone before the picture is
        // drawn out.
        for (int pixel : pixels) {
            assertTrue("a selection mark was saved", pixel != Color.CYAN);
        }
        boolean scanned = false;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())
                    && Uri.parse("file://" + saved[0].getPath()).equals(broadcast.getData());
        }
        assertTrue(scanned);
    }

    @Test
    public void leaveWithoutSaving_asksFirst() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        stickers.findViewById(R.id.stickers_btn_cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Are you sure"));
        // Negative keeps the user on the screen; positive after Back finishes it, so cancel and
        // Back lead to the same dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(stickers.isFinishing());

        stickers.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(stickers.isFinishing());
    }

    @Test
    public void packsMenu_opensEachPackAndGoesBack() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        stickers.findViewById(R.id.stickers_btn_pack).performClick();
        SelectStickerPackageActivity packs = follow(stickers, SelectStickerPackageActivity.class);
        int[] buttons = {R.id.btn_pack_1, R.id.btn_pack_2, R.id.btn_pack_3, R.id.btn_pack_4, R.id.btn_pack_5};
        for (int pack = 1; pack <= 5; pack++) {
            // Each pack button opens a pack screen with three stickers under that pack's
            // /android_asset/pack_N/ folder, the form getStickersFromAssets builds.
            packs.findViewById(buttons[pack - 1]).performClick();
            SelectStickerActivity opened = follow(packs, SelectStickerActivity.class);
            ListAdapter grid = ((GridView) opened.findViewById(R.id.choose_stickers_grid)).getAdapter();
            assertEquals(3, grid.getCount());
            for (int i = 0; i < grid.getCount(); i++) {
                assertTrue(((String) grid.getItem(i)).startsWith("/android_asset/pack_" + pack + "/"));
            }
        }
        packs.findViewById(R.id.back_to_start).performClick();
        assertTrue(packs.isFinishing());
    }

    @Test
    public void favorites_longPressAddsOnceAndTheFavoritesBarPlacesIt() throws Exception {
        Main main = startMain();
        ActivityController<AddStickerActivity> controller =
                pickPicture(main, solidPng(main.getCacheDir(), "picture.png", 200, 150, Color.GREEN));
        AddStickerActivity stickers = controller.get();
        stickers.findViewById(R.id.stickers_btn_pack).performClick();
        SelectStickerPackageActivity packs = follow(stickers, SelectStickerPackageActivity.class);
        // Pauses and stops the sticker screen while the pack screens cover it, as the system
        // would, so the later restart runs its return path.
        controller.pause().stop();
        packs.findViewById(R.id.btn_pack_3).performClick();
        SelectStickerActivity pack = follow(packs, SelectStickerActivity.class);
        Global global = (Global) pack.getApplication();
        assertTrue(global.getSelectedTheerd());
        assertFalse(global.getSelectedFirst());

        GridView grid = (GridView) pack.findViewById(R.id.choose_stickers_grid);
        longPress(grid, 0);
        assertEquals("Successfully added to favorites", ShadowToast.getTextOfLatestToast());
        // A second long press on the same sticker is refused, and the stored list still holds one
        // entry.
        longPress(grid, 0);
        assertEquals("You have already added this sticker to favorites!", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {"/android_asset/pack_3/circle.png"}, MyUtility.getFavoriteList(main));

        pack.finish();
        packs.finish();
        // Returning to the sticker screen must reload the favorites bar from preferences.
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper();
        stickers.findViewById(R.id.favorites_stickers_btn_scroll_view).performClick();
        ListAdapter favorites = ((HorizontalListView) stickers.findViewById(R.id.hlvCustomList_favorite)).getAdapter();
        assertEquals(1, favorites.getCount());
        // The bar holds the asset-relative form, without the stored /android_asset/ prefix, like
        // the pack bar's items.
        assertEquals("pack_3/circle.png", favorites.getItem(0));
        ShadowLooper.idleMainLooper();
        // Placing the favorite must draw the pack 3 colour, proving the shortened path still
        // loads.
        placeSticker(stickers, R.id.hlvCustomList_favorite, 0, PACK_3_BLUE);
    }

    @Test
    public void preview_showsTheTappedPictureAndSharesIt() throws Exception {
        folder.mkdirs();
        Intent first = new Intent(app, Preview.class).putExtra("preview_intent_key", 0);
        // With no pictures, position 0 has nothing to share, so share and both app buttons start
        // nothing.
        Preview none = Robolectric.buildActivity(Preview.class, first).setup().get();
        none.findViewById(R.id.preview_btn_share).performClick();
        none.findViewById(R.id.slider_btn_instagram).performClick();
        none.findViewById(R.id.slider_btn_facebook).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());

        File older = solidPng(folder, "Picture_a.png", 40, 30, Color.RED);
        File newer = solidPng(folder, "Picture_b.png", 40, 30, Color.BLUE);
        // An empty Temp folder next to the pictures checks that directories stay out of the grid.
        new File(folder, "Temp").mkdirs();
        Main main = startMain();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_pictures);
        assertEquals(2, grid.getAdapter().getCount());
        // Reverse name order puts Picture_b at position 0, so tapping position 1 must open
        // Picture_a.
        assertEquals("file://" + newer.getPath(), grid.getAdapter().getItem(0));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Preview preview = follow(main, Preview.class);

        preview.findViewById(R.id.preview_btn_share).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + older.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(preview.getString(R.string.share_link)));

        preview.findViewById(R.id.slider_btn_instagram).performClick();
        assertEquals(preview.getString(R.string.no_instagram), ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.slider_btn_facebook).performClick();
        assertEquals(preview.getString(R.string.no_facebook), ShadowToast.getTextOfLatestToast());
        // Each app button shows a toast while its app is missing. Once the first app's package is
        // installed, its button sends an intent limited to that package.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(preview.getPackageManager()).installPackage(instagram);
        preview.findViewById(R.id.slider_btn_instagram).performClick();
        Intent sent = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(Uri.parse(older.getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.preview_btn_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void pictureHelpers_resizeBigPicturesAndDrawViews() throws Exception {
        AddStickerActivity stickers = stickerScreen();
        // Shrinking 2560×1440 to fit within 1280 keeps the aspect ratio: a scale of 0.5 gives
        // 1280×720.
        Bitmap resized = stickers.getResizedBitmap(Bitmap.createBitmap(2560, 1440, Bitmap.Config.ARGB_8888), 1280, 1280);
        assertEquals(1280, resized.getWidth());
        assertEquals(720, resized.getHeight());
        Bitmap small = Bitmap.createBitmap(1280, 900, Bitmap.Config.ARGB_8888);
        // 1280×900 already fits, so the same bitmap object comes back.
        assertSame(small, stickers.getResizedBitmap(small, 1280, 1280));

        View view = new View(stickers);
        view.setBackgroundColor(Color.MAGENTA);
        // Laid out at 10×8, so the drawn bitmap takes the view's size and its background colour.
        view.layout(0, 0, 10, 8);
        Bitmap drawn = stickers.getBitmapFromView(view);
        assertEquals(10, drawn.getWidth());
        assertEquals(8, drawn.getHeight());
        assertEquals(Color.MAGENTA, drawn.getPixel(5, 4));
    }
}
