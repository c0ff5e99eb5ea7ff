/*
 * Opens the "url" extra through WebUtils and then finishes at once, so this screen does not stay
 * on the back stack. Its translucent window with no title keeps it from showing as a visible page.
 */
package com.gd.mall.rongyun;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.gd.mall.utils.WebUtils;

public class RYWebRedirectActivity extends Activity {

    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowParams();
        url = getIntent().getStringExtra("url");
        WebUtils.openUrl(this, url);
        finish();
    }

    public void setWindowParams() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // requestWindowFeature must run before content is set; this activity never sets any
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
