package com.ralvonex.VideoPlayer.stubs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonex.VideoPlayer.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.net.URLConnection;

/**
 * STAND-IN for the device's launcher: Robolectric hosts the app. It registers the media store
 * stand-in, adds each video and audio file of the folder named by -Dfolder, starts MainActivity and
 * prints the rows its screen lists.
 * Run: mvn -q test -Dtest=Launcher -Dfolder=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MediaStoreStandIn.install();
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(new int[]{Color.GRAY}, 1, 1, Bitmap.Config.ARGB_8888));
        for (File file : new File(System.getProperty("folder")).listFiles()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type != null && (type.startsWith("video/") || type.startsWith("audio/"))) {
                MediaStoreStandIn.add(file, type.startsWith("video/"), 0, null);
            }
        }
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(((TextView) rows.getView(i, null, list)).getText());
        }
    }
}
