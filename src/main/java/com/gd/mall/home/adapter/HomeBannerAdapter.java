/*
 * Shows a swipeable banner of slides, one page per list entry, each with its image loaded by Glide
 * and a tap action. Once an image has loaded, the page height is worked out from the image's
 * aspect ratio at full screen width and passed to the pager. A tap opens product detail when the
 * slide has a target id. Otherwise the slide's link query string is parsed to pick one of: a store
 * search, a store category, a store home page, a product page, or a web page. setData only swaps
 * the list, so the caller must refresh the pager afterwards.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gd.mall.R;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.SlideProduct;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.DataActivity;
import com.gd.mall.store.activity.StoreGoodsSearchActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.CommonUtil;
import com.gd.mall.view.WrapContentHeightViewPager;
import com.gd.mall.view.X5WebActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

public class HomeBannerAdapter extends PagerAdapter {
    public static final String TAG = "HomeBannerAdapter";
    private Context mContext;
    private ArrayList<SlideProduct> mData;
    /**
     * Set only by the two-argument constructor. When it is null, setViewPagerHeight does nothing
     * and the pager keeps its own height.
     */
    private WrapContentHeightViewPager mViewPager;

    public HomeBannerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public HomeBannerAdapter(Context context, WrapContentHeightViewPager viewPager) {
        mContext = context;
        mData = new ArrayList<>();
        mViewPager = viewPager;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged. Passing null makes
     * getCount return 0.
     */
    public void setData(ArrayList<SlideProduct> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // attachToRoot is false because the pager adds the page itself in this method.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, container, false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);

        if (null != mData && mData.size() > 0) {

            // final so the click listener below can read the same slide later.
            final SlideProduct slideProduct = mData.get(position);
            String imgUrl = slideProduct.getImgUrl();

            // Uses high priority and caches both source and resized data on disk. The placeholder
            // shows until the image arrives, and then fades in with the alpha animation.
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on as usual and show its failure handling
                    // on the target; the pager height stays unchanged.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    // The drawable's intrinsic size sets the ratio used below. For example, a
                    // 750x300 image on a screen 1080 pixels wide gives 1080*300/750 = 432.
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();

                    // Scale the pager height to the image's aspect ratio at full screen width
                    int realHeight = CommonUtil.getScreenWidth(mContext) * height / width;

                    setViewPagerHeight(realHeight);

                    // false lets Glide still put the drawable into imageView after the height is
                    // updated.
                    return false;
                }
            }).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A target id of -1 means "no product", so the link decides where to go.
                    if (slideProduct.getTargetId() != -1) {
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("goods_id", slideProduct.getTargetId());
                        mContext.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(slideProduct.getLink())) {
                            String url = slideProduct.getLink();
                            // A link with no query, or with nothing after the '?', opens as a
                            // plain web page.
                            if (!url.contains("?")) {
                                X5WebActivity.startActivity(mContext, slideProduct.getLink());
                            } else {
                                String temp = url.substring(url
                                        .indexOf('?') + 1, url.length());
                                if (TextUtils.isEmpty(temp)) {
                                    X5WebActivity.startActivity(mContext, slideProduct.getLink());
                                } else {
                                    String keyWord = "";
                                    String storeId = "";
                                    String goodsId = "";
                                    String cid = "";
                                    // Each pair is split on '='. A pair with no value, such as
                                    // "keyword=", splits into one element and is skipped. Only the
                                    // first '=' segment is used as the value. A repeated key keeps
                                    // its last value, and goodsId and goods_id fill the same
                                    // variable.
                                    String strS[] = temp.split("&");
                                    for (String str : strS) {
                                        String strTemp[] = str.split("=");
                                        if (strTemp.length > 1) {
                                            if (strTemp[0].equals("store_id")) {
                                                storeId = strTemp[1];
                                            } else if (strTemp[0].equals("keyword")) {
                                                keyWord = strTemp[1];
                                            } else if (strTemp[0].equals("goodsId")) {
                                                goodsId = strTemp[1];
                                            } else if (strTemp[0].equals("goods_id")) {
                                                goodsId = strTemp[1];
                                            } else if (strTemp[0].equals("acid")) {
                                                cid = strTemp[1];
                                            }
                                        }
                                    }
                                    // store_id wins over goods id. Within a store, keyword wins
                                    // over acid: "?store_id=5&keyword=tea" opens the store 5
                                    // search for "tea", with -1 as the category.
                                    if (!TextUtils.isEmpty(storeId)) {
                                        try {
                                        if (!TextUtils.isEmpty(keyWord)) {
                                            // Decodes percent escapes and '+' in the keyword
                                            // before it is shown as search text.
                                            keyWord = URLDecoder.decode(keyWord);
                                            StoreGoodsSearchActivity.startActivity(mContext, keyWord, -1, Integer.parseInt(storeId));
                                        } else if (!TextUtils.isEmpty(cid)) {
                                            NavData data = new NavData();
                                            data.store_id = Integer.parseInt(storeId);
                                            data.store_cat_id = cid;
                                            Intent intent = new Intent(mContext, DataActivity.class);
                                            intent.putExtra("data", data);
                                            mContext.startActivity(intent);
                                        } else {
                                            StoreMainActivity.startActivity(mContext, Integer.parseInt(storeId));
                                        }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (!TextUtils.isEmpty(goodsId)) {
                                        try {
                                            int goodsIdTemp = Integer.parseInt(goodsId);
                                            ProductDetailActivity.startActivity(mContext, goodsIdTemp, false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A query that has none of the known keys falls back to
                                        // opening the whole link as a web page.
                                        X5WebActivity.startActivity(mContext, slideProduct.getLink());
                                    }
                                }
                            }
                        }
                    }
                }
            });

        }
        container.addView(imageView);
        return view;
    }

    /**
     * Called from the Glide callback once per loaded slide, so the last image to load sets the
     * pager height.
     */
    private void setViewPagerHeight(int height) {
        if (null != mViewPager) {
            mViewPager.setHeight(height);
        }
    }
}
