package com.example.test.wegame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.example.test.server.LogCollectServer;
import com.sun.net.httpserver.HttpServer;
import com.tencent.msdk.communicator.UrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the example game under Robolectric beside the log-collection server stand-in
 * (where the MSDK_URL setting points; the http.proxyHost and http.proxyPort settings point at it
 * too), lets the test panel show and draws the screen (the game's window with the panel's dialog
 * over it) into target/start.png.
 * Not a test: the plain test run leaves it out; README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartGame {

    @Test
    public void start() throws Exception {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String msdkUrl = UrlManager.getUrl("", 1);
        HttpServer logCollect = LogCollectServer.start(msdkUrl);
        System.out.println("Log-collection server stand-in: " + msdkUrl);
        // The JVM's HTTP proxy setting points the picture address of 机器自动测试PriorGet at it too.
        System.setProperty("http.proxyHost", logCollect.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(logCollect.getAddress().getPort()));
        ShadowLooper.idleMainLooper();

        View screen = game.getWindow().getDecorView();
        Window dialog = TestMainPanel.testDialog.testDialog.getWindow();
        View panel = dialog.getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        canvas.drawColor(Color.argb((int) (255 * dialog.getAttributes().dimAmount), 0, 0, 0));
        canvas.translate((screen.getWidth() - panel.getWidth()) / 2f, (screen.getHeight() - panel.getHeight()) / 2f);
        panel.draw(canvas);

        File png = new File("target", "start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of the example game: " + png);
        logCollect.stop(0);
    }
}
