/*
 * Serves a small PNG from an in-process HTTP server and checks that LoadUrlImageView downloads it
 * and shows it. The picture is a 6 by 4 red bitmap compressed to PNG bytes, and the server answers
 * /head.png on loopback with them. While waiting, the test keeps idling the main looper, so work
 * the view posts back to the main thread can run.
 */
package com.zennelio.phonelive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class LoadUrlImageViewTest {

    @Test
    public void servedPictureReachesTheView() throws Exception {
        Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/head.png", exchange -> {
            // The length is sent up front so the client reads exactly the PNG bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            LoadUrlImageView view = new LoadUrlImageView(RuntimeEnvironment.getApplication());
            view.setImageLoadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/head.png");
            // Polls at most 250 times, 20 ms apart, about 5 seconds in all, and idles the main
            // looper each time so a posted result can reach the view.
            for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(6, shown.getWidth());
            // Width 6 and a red pixel at (2, 2) show that the decoded picture itself was set on
            // the view.
            assertEquals(Color.RED, shown.getPixel(2, 2));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the port bound.
            server.stop(0);
        }
    }
}
