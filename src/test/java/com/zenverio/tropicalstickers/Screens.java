/*
 * Static helpers that drive the app's screens from tests without a device. pickPicture is the
 * usual path: it clicks Main's chooser button, intercepts the picker intent and answers it with a
 * file Uri. It then builds, through followController, the sticker screen that Main starts, and
 * waits in idleUntil until the picture appears. Touches are built as MotionEvents and dispatched
 * synchronously straight to a view, in that view's own coordinates.
 */
package com.zenverio.tropicalstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenverio.tropicalstickers.activities.AddStickerActivity;
import com.zenverio.tropicalstickers.activities.Main;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens the way a user does, for the tests.
 */
final class Screens {

    /**
     * Each round first runs the main looper's pending tasks, so results posted back from other
     * threads get delivered, then sleeps 20 ms to let those threads work. Only the sleeps count
     * toward the 10 s, so the real wait can run longer; a timeout fails the test.
     */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting: " + what);
    }

    /** Starts the activity that the last one started, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    /**
     * Takes the next started intent off the activity's recorded list and checks its target class.
     * It then runs the new activity through setup; an activity that started nothing fails with "no
     * activity started".
     */
    static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    static File solidPng(File dir, String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Main startMain() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /** Picks the picture on Main and returns the sticker screen once it shows the picture. */
    static ActivityController<AddStickerActivity> pickPicture(Main main, File picture) throws Exception {
        main.findViewById(R.id.main_btn_choose_picture).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Takes the picker off the plain started-activity list as well, so followController below
        // reads the intent Main starts once it gets the result.
        shadowOf(main).getNextStartedActivity();
        // Answers the picker with RESULT_OK and the picture's file Uri as data, the way a gallery
        // would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ActivityController<AddStickerActivity> stickers = followController(main, AddStickerActivity.class);
        idleUntil("the picture", () -> shownPicture(stickers.get()) != null);
        return stickers;
    }

    /** A green picture, picked on a new Main; returns the sticker screen showing it. */
    static AddStickerActivity stickerScreen() throws Exception {
        Main main = startMain();
        return pickPicture(main, solidPng(main.getCacheDir(), "picture.png", 200, 150, Color.GREEN)).get();
    }

    /** Taps a sticker in a bar and waits until the sticker view shows its colour at the centre. */
    static void placeSticker(AddStickerActivity stickers, int barId, int position, int color) throws Exception {
        View sorter = stickers.findViewById(R.id.photoSorterStickerView);
        tapItem(stickers.findViewById(barId), position);
        // Waits until the sticker view's centre pixel turns the expected colour, so a newly placed
        // sticker must appear centred.
        idleUntil("the sticker", () -> pixel(stickers, sorter, sorter.getWidth() / 2f, sorter.getHeight() / 2f) == color);
    }

    static Bitmap shownPicture(Activity stickers) {
        ImageView frame = (ImageView) stickers.findViewById(R.id.ivFrame);
        return frame.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) frame.getDrawable()).getBitmap() : null;
    }

    /** Sends one touch event; xy holds x and y of each finger down. */
    static void touch(View view, int action, float... xy) {
        // One pointer per x and y pair, with ids 0, 1, … in order, and an odd trailing value is
        // dropped. A finger going down after the first needs its index shifted into the action, as
        // RulesTest does for ACTION_POINTER_DOWN.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the item at the position in a sticker bar. */
    static void tapItem(View list, int position) {
        View item = ((ViewGroup) list).getChildAt(position);
        // Subtracting the scroll turns the item's content position into the bar's on-screen x. The
        // y is half the item height, since items are laid out from the bar's top. The child index
        // must equal the adapter position, which holds when the bar creates every item.
        tap(list, item.getLeft() - list.getScrollX() + item.getWidth() / 2f, item.getHeight() / 2f);
    }

    static void longPress(View grid, int position) {
        // Uses the child index as the position, so it matches the adapter position only while the
        // grid's first visible item is 0.
        View item = ((ViewGroup) grid).getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // Advances the main looper's clock past twice the long-press timeout while the finger is
        // down, so the pending long click fires before the up event.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        // Runs what the long press posted, such as the toast the tests read.
        ShadowLooper.idleMainLooper();
    }

    static int pixel(AddStickerActivity stickers, View view, float x, float y) {
        return stickers.getBitmapFromView(view).getPixel((int) x, (int) y);
    }

    private Screens() {
    }
}
