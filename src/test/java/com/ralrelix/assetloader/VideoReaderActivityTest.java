package com.ralrelix.assetloader;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.ralrelix.domain.Asset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older video screen (assetloader.VideoReaderActivity), started as an activity with its book.
 * Its onCreate reads the content id, the asset and the DRM helper from the intent under three
 * hidden extra keys that are all the same empty key, so whichever is put there fails another of
 * the casts (the book given there is read first as the content id): the screen stops in onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoReaderActivityTest {

    @Test
    public void startStopsAtItsHiddenExtraKeys() {
        Asset asset = new Asset();
        asset.setSerialId("V-1");
        asset.setVendor("ralrelix");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoReaderActivity.class);
        intent.putExtra("", asset);
        assertThrows(ClassCastException.class,
                () -> Robolectric.buildActivity(VideoReaderActivity.class, intent).create());
    }
}
