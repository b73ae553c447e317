package com.OBTELOR.start.h;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String START = "file:///android_asset/www/index.html";

    private static String loaded(MainActivity activity) {
        WebView webView = activity.findViewById(100);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void launchWithoutExtrasLoadsStartPage() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(START, loaded(activity));
    }
}
