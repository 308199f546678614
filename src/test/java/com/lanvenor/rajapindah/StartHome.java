package com.lanvenor.rajapindah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanvenor.rajapindah.views.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start (README): does the host's part and no more. Robolectric creates App and HomeActivity
 * against the replacement server; the texts on the screen are printed and the screen saved as
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        // The JVM-wide replacement server is started before the activity is built, so the requests
        // App and HomeActivity make go to it.
        AppRun.server();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The banner list fills in asynchronously, so this waits until at least one image is
        // loaded before the screen is read.
        AppRun.waitUntil(() -> HomeActivity.BANNER_IMAGE.size() > 0);
        // In PAUSED looper mode, posted and delayed main-thread tasks run only when the looper is
        // advanced. Two seconds lets them finish before the texts and screenshot are taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("=== Home screen ===\n" + AppRun.texts(home.getWindow().getDecorView()));
        AppRun.screenshot(home, "target/home.png");
        System.out.println("Saved target/home.png");
    }
}
