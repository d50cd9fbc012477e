/*
 * Starts the app the way the launcher does and walks through each screen it starts in turn. Each
 * screen is built with Robolectric, its main looper is given three seconds of clock, and the next
 * activity it started becomes the next screen. The loop stops at the first screen that starts
 * nothing. That screen's visible texts are printed by walking its view tree, and its decor view is
 * drawn into a PNG.
 */
package com.ellerio.sdks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): launches the manifest's launcher
 * activity, follows the screens it opens, prints the texts of the one it stops at and saves a
 * picture of it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop ends when a screen starts no further activity, so screen is then the last one
        // reached; a launch intent that is null would leave screen null.
        while (intent != null) {
            System.out.println("START " + intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Advancing the clock by three seconds lets tasks posted with delays up to that long
            // run, so a screen that moves on by itself has done so.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity removes the intent it returns from the shadow's queue, so
            // each started screen is followed once.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers set at 360
        // by 640 dp at xhdpi.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream can't create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + " saved to target/start.png");
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so input boxes still show what they ask
            // for.
            System.out.println("TEXT " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Children are visited in order, depth first, so the lines follow the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
