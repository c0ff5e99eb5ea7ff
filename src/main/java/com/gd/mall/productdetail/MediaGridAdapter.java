/*
 * Supplies the cells of a nine-grid of media items. Each cell is a ColorFilterImageView with a
 * light gray background and an isVideo flag that follows the item; Glide fills it from the item's
 * url. The constructor sizes the given request options once, to a square a third of the available
 * width, and every cell load then uses them with the given transition.
 */
package com.gd.mall.productdetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.account.model.MediaInfo;
import com.gd.mall.utils.ScreenUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.ColorFilterImageView;
import com.gd.mall.view.NineGridView;

import java.util.List;

public class MediaGridAdapter implements NineGridView.NineGridAdapter<MediaInfo> {

    private Context context;
    private com.bumptech.glide.request.RequestOptions requestOptions;

    private com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions;

    private List<MediaInfo> mediaList;

    public MediaGridAdapter(Context context, com.bumptech.glide.request.RequestOptions requestOptions, com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions, List<MediaInfo> mediaList) {
        this.context = context;
        this.transitionOptions = transitionOptions;
        this.mediaList = mediaList;

        // Screen width minus two 4dp gaps and a 54dp margin, split into three columns. With 4dp as
        // 12px and 54dp as 162px on a 1080px screen, w = (1080 - 24 - 162) / 3 = 298.
        int w = (ScreenUtils.getScreenWidth(context)
                - UiUtils.dp2px(4.0F) * 2
                - UiUtils.dp2px(54.0F)) / 3;

        com.bumptech.glide.request.RequestOptions options = requestOptions.override(w, w);

        this.requestOptions = options;

    }


    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public View getView(final int position, View convertView) {
        ImageView imageView = null;
        if (convertView == null) {
            imageView = new ColorFilterImageView(context);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_F2F2F2));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A recycled cell is reused as it is. The ColorFilterImageView cast below holds only
            // for views this adapter created.
            imageView = (ImageView) convertView;
        }

        ((ColorFilterImageView) imageView).isVideo = mediaList.get(position).isVideo();
        String url = mediaList.get(position).url;

        com.bumptech.glide.Glide.with(context).load(url).apply(requestOptions).transition(transitionOptions).into(imageView);

        return imageView;
    }

}
