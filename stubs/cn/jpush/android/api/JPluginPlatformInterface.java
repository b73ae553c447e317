/*
 * Stand-in for JPush's JPluginPlatformInterface, which no package registry serves. The push
 * service and the phone makers' channels it bridges to are not rebuilt here: each call is only
 * logged under this class's name, so a run shows what the activity handed on.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPluginPlatformInterface {

    private static final String TAG = "JPluginPlatformInterface";

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
