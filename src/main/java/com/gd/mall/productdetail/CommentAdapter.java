/*
 * bindData fills each row from its comment. The text goes through highlight with the current
 * filter, and parseMedia turns the comma-separated picture and video paths into one media list.
 * That list feeds the nine-grid and is also captured by each cell's click listener, which passes
 * the cell's index to openMedia. openMedia then starts the video player or builds a pictures-only
 * list for the gallery. filter is the only state shared by all rows.
 */
package com.gd.mall.productdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.account.model.MediaInfo;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.GoodsCommentListResultBodyItem;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.NineGridView;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a goods' comments: the author's face and name, the stars, the time, the text and the
 * pictures and videos sent with it (image_path and video_path hold comma-separated urls). A
 * picture opens the gallery of that comment's pictures, a video plays. The filter (the goods'
 * name) is shown highlighted wherever the comment text names it.
 */
public class CommentAdapter extends BaseListAdapter<GoodsCommentListResultBodyItem> {

    /**
     * Read on every bind, so rows already on screen keep their old colouring until they bind
     * again.
     */
    private String filter;

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list; null shows no rows.
     */
    public void setData(List<GoodsCommentListResultBodyItem> data) {
        setItems(data);
    }

    /**
     * An empty filter highlights nothing.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every id the holder binds (iv_face, tv_uname, rb_grade, tv_time,
        // tv_content, grid_media), or binding throws.
        return R.layout.comment_list_item;
    }

    private CharSequence highlight(String content) {
        // Returns the plain string untouched when there is nothing to mark, including when content
        // is null.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(filter)) {
            return content;
        }
        SpannableString text = new SpannableString(content);
        // Searches left to right and resumes after each match, so matches never overlap. Content
        // "aaaa" with filter "aa" marks 0–2 and 2–4, while "aaa" marks only 0–2. Matching is
        // case-sensitive.
        int start = content.indexOf(filter);
        while (start >= 0) {
            // Each match gets its own span object, because setting one span instance twice would
            // only move it.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#E60012")), start, start + filter.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(filter, start + filter.length());
        }
        return text;
    }

    /**
     * Pictures first (type 0), then videos (type 1), each url once; blank parts are skipped.
     */
    private static List<MediaInfo> parseMedia(String imagePaths, String videoPaths) {
        List<MediaInfo> media = new ArrayList<>();
        addMedia(media, imagePaths, 0);
        addMedia(media, videoPaths, 1);
        return media;
    }

    private static void addMedia(List<MediaInfo> media, String paths, int type) {
        if (TextUtils.isEmpty(paths)) {
            return;
        }
        // Example: " a.jpg, ,b.jpg" gives entries a.jpg and b.jpg, trimmed. The blank middle part
        // is dropped, and split already discards trailing empty parts such as the one after
        // "b.jpg,".
        for (String path : paths.split(",")) {
            if (!TextUtils.isEmpty(path.trim())) {
                MediaInfo info = new MediaInfo();
                info.type = type;
                info.url = path.trim();
                media.add(info);
            }
        }
    }

    private void openMedia(List<MediaInfo> media, int position) {
        MediaInfo info = media.get(position);
        if (info.isVideo()) {
            Intent intent = new Intent(context, PictureVideoPlayActivity.class);
            intent.putExtra("video_path", info.url);
            context.startActivity(intent);
            return;
        }
        // The gallery gets the comment's pictures only, so the index counts pictures alone.
        List<MediaInfo> images = new ArrayList<>();
        int index = 0;
        // Example: media [p1, p2, v1] with a tap on p2 (position 1) gives images [p1, p2] and
        // index 1.
        for (int i = 0; i < media.size(); i++) {
            if (media.get(i).isImage()) {
                if (i == position) {
                    index = images.size();
                }
                images.add(media.get(i));
            }
        }
        ProductImgGalleyActivity.goToGallery(context, images, index);
    }

    class ViewHolder extends BaseListAdapter.ViewHolder<GoodsCommentListResultBodyItem> {
        @BindView(R.id.iv_face)
        ImageView face;
        @BindView(R.id.tv_uname)
        TextView uname;
        @BindView(R.id.rb_grade)
        RatingBar grade;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.grid_media)
        NineGridView mediaGrid;

        @Override
        public void bindData(int position, List<GoodsCommentListResultBodyItem> items) {
            GoodsCommentListResultBodyItem item = items.get(position);
            ImageLoader2.load(item.getFace(), face);
            uname.setText(item.getUname());
            grade.setRating(item.getGrade());
            // create_time is in seconds.
            time.setText(UiUtils.formatTime(item.getCreate_time() * 1000L));
            content.setText(highlight(item.getContent()));

            // Final, so the click listeners below read this row's list and not one built by a
            // later bind.
            final List<MediaInfo> media = parseMedia(item.getImage_path(), item.getVideo_path());
            // Both branches set visibility and adapter, so a row that was bound earlier with media
            // does not keep it.
            if (media.isEmpty()) {
                mediaGrid.setVisibility(View.GONE);
                mediaGrid.setAdapter(null);
                return;
            }
            mediaGrid.setVisibility(View.VISIBLE);
            // A new grid adapter on every bind: centre-cropped cells that show the default image
            // while loading and cross-fade when the image arrives.
            mediaGrid.setAdapter(new MediaGridAdapter(context,
                    new RequestOptions().centerCrop().placeholder(R.drawable.load_default),
                    DrawableTransitionOptions.withCrossFade(), media));
            // Listeners go on the cells present right after setAdapter, with cell i opening media
            // item i; cells added later get no listener.
            for (int i = 0; i < mediaGrid.getChildCount(); i++) {
                final int index = i;
                mediaGrid.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMedia(media, index);
                    }
                });
            }
        }
    }
}
