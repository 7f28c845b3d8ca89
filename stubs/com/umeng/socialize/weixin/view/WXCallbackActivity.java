// Stand-in for Umeng share's WeChat callback screen (WXCallbackActivity): no WeChat SDK answers here, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without reading its intent, whereas Umeng's activity first passes WeChat's
        // response on to the share handler.
        finish();
    }
}
