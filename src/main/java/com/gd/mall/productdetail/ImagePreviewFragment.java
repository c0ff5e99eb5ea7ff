/*
 * Shows one image from the "url" argument. When tapped, it opens the product gallery with the
 * whole "data" list, positioned at the "position" argument.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends BaseFragment {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImageView imgContent = (ImageView) rootView.findViewById(R.id.img_content);
        String url = getArguments().getString("url");
        final int position = getArguments().getInt("position");
        // Expects an ArrayList under "data". A missing key gives null, which is passed on to the
        // gallery unchanged.
        final List data = (ArrayList) getArguments().getSerializable("data");

        ImageLoader2.load(getContext(), url, imgContent);

        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductImgGalleyActivity.goToGallery(context, data, position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_preview;
    }
}
