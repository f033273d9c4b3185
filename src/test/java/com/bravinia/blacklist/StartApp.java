/*
 * Boots the application under Robolectric from its own launcher intent, runs the launched activity
 * through its lifecycle, and renders its window into a PNG file.
 */
package com.bravinia.blacklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens MainActivity as the launcher does and writes its window to target/screen.png.
 * Run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class is read from the manifest's launcher component; the intent is null
        // when the manifest declares none.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, resume and visible, so the decor view is laid out with real
        // sizes before it is drawn.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw produce real pixels.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the quality of 100 has no effect on
        // lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
