/*
 * Displays the image whose path comes in the "filePath" intent extra, and closes the screen when
 * that image is tapped. initAllMembersView finds the ImageView before setImageView loads into it.
 * getContentViewId supplies the layout that the lookup searches.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.utils.ImageLoader2;

public class PicPreviewActivity extends BasicActivity implements View.OnClickListener {
    private ImageView mImageView;

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        initView();
        setImageView();
    }

    private void initView() {
        mImageView = (ImageView) findViewById(R.id.preview_iv);
        mImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == mImageView){
            finish();
        }
    }

    private void setImageView(){
        // Null when the caller passed no "filePath" extra.
        String filePath = getIntent().getStringExtra("filePath");
        ImageLoader2.load(this,filePath,mImageView);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pic_preview;
    }
}
