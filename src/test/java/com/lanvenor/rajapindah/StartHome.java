package com.lanvenor.rajapindah;

import android.app.Activity;

import com.lanvenor.rajapindah.views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
public class StartHome {

    @Test
    public void start() throws Exception {
        AppRun.server();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.waitUntil(() -> App.IS_OPENED);
        System.out.println("=== Home screen ===\n" + AppRun.texts(home.getWindow().getDecorView()));
        AppRun.screenshot(home, "target/home.png");
        System.out.println("Saved target/home.png");
    }
}
