/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent limited to the app's own
 * package, then builds it by class name. It polls until #btn_next is visible before printing the
 * screen and pressing the button. The activity this starts is built from the recorded intent and
 * printed too. Printing walks the decor view depth first, indenting two spaces more per level.
 */
package com.zenverio.tropicalstickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the launcher activity named in the manifest under Robolectric,
 * lets the splash delays pass, presses Next and prints the screen it reaches. Not part of the tests
 * (its name matches no test pattern); run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();
        View next = splash.findViewById(R.id.btn_next);
        // Sleeps and then idles, so delayed splash tasks posted to the main looper can run. After
        // about 10 s the loop stops even if Next is still hidden, and the run goes on regardless.
        for (int waited = 0; next.getVisibility() != View.VISIBLE && waited < 10000; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(splash);
        next.performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        print(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children, so the output lists
        // only what the screen shows.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Buttons extend TextView, so their labels are printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
