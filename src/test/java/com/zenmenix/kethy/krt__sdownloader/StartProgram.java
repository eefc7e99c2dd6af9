/*
 * A runnable entry point rather than an assertion test. It sets the backend online and builds the
 * splash, and follow then keeps building each screen the current one starts until none starts for
 * about five seconds. The last screen's visible, non-empty texts are printed. Its decor view is
 * drawn into a bitmap and written as PNG, and NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.zenmenix.kethy.krt__sdownloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmenix.kethy.retrofitk_vgsd.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): starts the backend replacement, launches the Application and the
 * launcher KRT_SplashActivityK, follows the started screens to the one the app lands on, prints it
 * with its texts and saves target/start-screen.png. Run: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement at " + TestBackend.get().baseUrl());
        TestBackend.online(RuntimeEnvironment.getApplication());
        Activity screen = follow(Robolectric.buildActivity(KRT_SplashActivityK.class).setup().get());
        System.out.println("Screen: " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        System.out.println("Texts: " + texts);
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Idles the main looper (network replies come on other threads) and opens each started screen. */
    static Activity follow(Activity screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Each round sleeps before idling, so replies from network threads can post to the
            // main looper first.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                // From here on only the newest screen is polled; an intent the previous screen
                // starts later is not seen.
                screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
                // Restarts the quiet window. After the loop's increment i is 1, so 99 more rounds,
                // about 4.95 seconds, with no new start end the walk.
                i = 0;
            }
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, List<String> out) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
