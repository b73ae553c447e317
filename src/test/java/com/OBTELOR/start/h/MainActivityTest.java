/*
 * Launches MainActivity under Robolectric with chosen intent extras and checks three things: the
 * URL its WebView last loaded, whether the task moved to the back, and which calls reached the
 * push interface, read back from its log tag. The helpers build intents from key and value pairs
 * and run the full setup lifecycle. They then look up the WebView and read its last loaded URL
 * from the shadow.
 */
package com.OBTELOR.start.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String START = "file:///android_asset/www/index.html";
    private static final String MARKER = "about:blank";
    /**
     * Expected query strings are percent-encoded. The dealer URL carries no token, although
     * dealer() passes one.
     */
    private static final String JUNKE = START + "?source=Junke&token=t";
    private static final String DEALER = START + "?source=dealer&jxsh=a%26b&jxsmc=c%3Dd"
            + "&czydm=e%20f&czymc=g%3Fh&czyzw=i%2Fj";

    /** An intent whose extras are the given key, value pairs. */
    private static Intent intent(String... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Expects an even number of arguments, read as key then value, so extras[i + 1] stays in
        // range.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static Intent junke() {
        return intent("source", "Junke", "token", "t");
    }

    private static Intent dealer() {
        return intent("source", "dealer", "token", "t", "jxsh", "a&b", "jxsmc", "c=d",
                "czydm", "e f", "czymc", "g?h", "czyzw", "i/j");
    }

    private static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static WebView webView(ActivityController<MainActivity> controller) {
        // Relies on the activity giving its WebView the view id 100.
        return controller.get().findViewById(100);
    }

    private static String loaded(ActivityController<MainActivity> controller) {
        return shadowOf(webView(controller)).getLastLoadedUrl();
    }

    @Test
    public void junkeLaunchLoadsEncodedToken() {
        // Both space and the reserved characters are percent-encoded: "a b&c=d" becomes
        // a%20b%26c%3Dd, with the space as %20 rather than +.
        assertEquals(START + "?source=Junke&token=a%20b%26c%3Dd",
                loaded(launch(intent("source", "Junke", "token", "a b&c=d"))));
    }

    @Test
    public void dealerLaunchLoadsEncodedDealerAndOperator() {
        assertEquals(DEALER, loaded(launch(dealer())));
    }

    @Test
    public void launchWithoutSourceLoadsStartPage() {
        assertEquals("no extras", START, loaded(launch(intent())));
        assertEquals("no source", START, loaded(launch(intent("token", "t"))));
    }

    @Test
    public void startInBackgroundMovesTaskBackAndStillLoads() {
        ActivityController<MainActivity> controller = launch(junke().putExtra("cdvStartInBackground", true));
        assertTrue(shadowOf(controller.get()).isTaskMovedToBack());
        assertEquals(JUNKE, loaded(controller));
    }

    @Test
    public void newIntentReloadsOnlyForNewExtrasWithSource() {
        ActivityController<MainActivity> controller = launch(dealer());
        // Loading MARKER first means the last URL only changes if newIntent really reloads.
        webView(controller).loadUrl(MARKER);
        controller.newIntent(dealer());
        assertEquals("all seven extras as before", MARKER, loaded(controller));

        // These extras differ from the dealer ones, so the page reloads.
        controller.newIntent(junke());
        assertEquals(JUNKE, loaded(controller));
        webView(controller).loadUrl(MARKER);
        controller.newIntent(junke());
        // The extras match the previous intent, so no reload happens and MARKER stays.
        assertEquals("same source and token, other keys missing", MARKER, loaded(controller));

        webView(controller).loadUrl(MARKER);
        // A new token without a source is ignored.
        controller.newIntent(intent("token", "u"));
        assertEquals("no source", MARKER, loaded(controller));
    }

    @Test
    public void lifecycleAndPushRequestResultReachPush() {
        ActivityController<MainActivity> controller = launch(intent());
        MainActivity activity = controller.get();
        Intent push = new Intent("push");
        Intent other = new Intent("other");
        // Only request code 10001 should be forwarded to the push interface. The result for 42
        // must not be.
        activity.startActivityForResult(push, 10001);
        activity.startActivityForResult(other, 42);
        shadowOf(activity).receiveResult(other, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(push, Activity.RESULT_OK, null);
        controller.stop();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPluginPlatformInterface")) {
            calls.add(item.msg);
        }
        // onStart comes from setup and onStop from stop(). The -1 is RESULT_OK.
        assertEquals(List.of("onStart", "onActivityResult 10001 -1", "onStop"), calls);
    }
}
