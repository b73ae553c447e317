/*
 * Hosts the Cordova web app, picks its start page from launch extras and forwards lifecycle events
 * to the JPush plugin interface. Both onCreate and onNewIntent read seven string extras and
 * compare them with the last set using isSame. Only when something changed do they record the set
 * with save and load launchUrl with a query string chosen by the source value. Because save runs
 * before the load, a repeated intent with identical extras loads nothing.
 */
package com.OBTELOR.start.h;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;

import cn.jpush.android.api.JPluginPlatformInterface;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{

    // 极光推送接口
    private JPluginPlatformInterface pushInterface;

    /**
     * Last extras loaded, as received; they start as empty strings, which no missing extra
     * equals.
     */
    private String source = "";
    private String token = "";
    private String jxsh = "";
    private String jxsmc = "";
    private String czydm = "";
    private String czymc = "";
    private String czyzw = "";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 实例化极光推送接口
        pushInterface = new JPluginPlatformInterface(getApplicationContext());

        Log.d("TAG", "onCreate");

        Bundle bundle = getIntent().getExtras();

        Log.d("TAG", "onCreate: " + getIntent().getData());


        // Moving the task to the back does not stop processing, so a page may still load in the
        // background.
        if (bundle != null && bundle.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        if(bundle != null) {
            String source = bundle.getString("source");
            String token = bundle.getString("token");
            String jxsh = bundle.getString("jxsh");
            String jxsmc = bundle.getString("jxsmc");
            String czydm = bundle.getString("czydm");
            String czymc = bundle.getString("czymc");
            String czyzw = bundle.getString("czyzw");

            // At first the stored values are empty strings and missing extras come back as null,
            // so this is skipped only if all seven extras are present and empty; onCreate then
            // loads no page.
            if(!isSame(source,token,jxsh,jxsmc,czydm,czymc,czyzw)) {
                save(source,token,jxsh,jxsmc,czydm,czymc,czyzw);
                // With no source extra, the bare launch URL is used even if other extras were
                // given.
                if(source==null){
                    loadUrl(launchUrl);
                }else{

                    // Only the exact value Junke sends source and token; any other source sends
                    // the other five extras and drops token.
                    if(source.equals("Junke")) {
                        loadUrl(launchUrl + "?source=" + Uri.encode(source) + "&token=" + Uri.encode(token));
                    } else {//经销商
                        loadUrl(launchUrl + "?source=" + Uri.encode(source) +
                                "&jxsh=" + Uri.encode(jxsh) +
                                "&jxsmc=" + Uri.encode(jxsmc) +
                                "&czydm=" + Uri.encode(czydm) +
                                "&czymc=" +  Uri.encode(czymc) +
                                "&czyzw=" + Uri.encode(czyzw));
                    }
                }
            }

        } else {
            loadUrl(launchUrl);
        }


    }

    //极光推送所需的生命周期
    @Override
    protected void onStart() {
        super.onStart();

        pushInterface.onStart(this);

    }

    //极光推送所需的生命周期
    @Override
    protected void onStop() {
        super.onStop();

        pushInterface.onStop(this);
    }
    //极光推送所需的生命周期
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 reaches the push interface; other results stop at the Cordova
        // handling above.
        if (requestCode == 10001) {
            pushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }


    // 接收推送所需的生命周期。
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("TAG", "onNewIntent");
        Bundle bundle = intent.getExtras();
        // This logs the activity's current intent, which is not replaced by the new intent passed
        // in here.
        Log.d("TAG", "onNewIntent: " + getIntent().getData());

        if( bundle != null && bundle.getBoolean( "cdvStartInBackground", false ) ) {
            moveTaskToBack(true);
        }

        if ( bundle != null ) {
            String source = bundle.getString("source");
            String token = bundle.getString("token");
            String jxsh = bundle.getString("jxsh");
            String jxsmc = bundle.getString("jxsmc");
            String czydm = bundle.getString("czydm");
            String czymc = bundle.getString("czymc");
            String czyzw = bundle.getString("czyzw");

    		if (!isSame(source, token, jxsh, jxsmc, czydm, czymc, czyzw )) {
				save(source, token, jxsh, jxsmc, czydm, czymc, czyzw );
				// Unlike onCreate, a null source loads nothing here, so the current page stays
				// while the null set is still saved.
				if(source != null) {
	                if (source.equals("Junke")) {
	                    loadUrl(launchUrl + "?source=" + Uri.encode(source) + "&token=" + Uri.encode(token));
	                } else {//经销商
	                    loadUrl(launchUrl + "?source=" + Uri.encode(source) +
	                            "&jxsh=" + Uri.encode(jxsh) +
	                            "&jxsmc=" + Uri.encode(jxsmc) +
	                            "&czydm=" + Uri.encode(czydm) +
	                            "&czymc=" +  Uri.encode(czymc) +
	                            "&czyzw=" + Uri.encode(czyzw));
	                }
				}
			}
        }
    }

    /**
	 * 判断所有的传进来的数据是否相同的
	 */
	private boolean isSame(String source,String token,String jxsh,String jxsmc,String czydm,String czymc,String czyzw) {

		// Objects.equals treats two nulls as equal, so extras missing in both sets still count as
		// the same; the first mismatch falls through to false.
		if (Objects.equals(this.source, source)) {
			if (Objects.equals(this.token, token)) {
				if (Objects.equals(this.jxsh, jxsh)) {
					if (Objects.equals(this.jxsmc, jxsmc)) {
						if (Objects.equals(this.czydm, czydm)) {
							if(Objects.equals(this.czymc, czymc)) {
                                if(Objects.equals(this.czyzw, czyzw)) {
                                    return true;
                                }
                            }
						}
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * 保存传进来的数据，用来判断传进来的数据是否相同
	 */
	private void save(String source,String token,String jxsh,String jxsmc,String czydm,String czymc,String czyzw) {
		// Nulls are stored as they are, replacing the initial empty strings.
		this.source = source;
		this.token = token;
		this.jxsh = jxsh;
		this.jxsmc = jxsmc;
		this.czydm = czydm;
		this.czymc = czymc;
		this.czyzw = czyzw;
	}


}
