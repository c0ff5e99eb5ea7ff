/*
 * Builds a two-row grid of category tiles from a parcelable list stored in the fragment arguments.
 * The first five items go into the top row container and the rest into the second. Each tile has
 * equal weight and a fixed 80dp height. Each tile carries its list index as a tag, so one shared
 * listener can find the tapped item. If the two-argument factory stored a store id, a tap opens
 * that store's category screen; otherwise the tap posts a click event on the default EventBus.
 */
package com.gd.mall.basket.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.category.BasketCategoryActivity;
import com.gd.mall.basket.event.BasketClickCategoryEvent;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BasketHomeCategoryFragment extends BaseFragment {

    @BindView(R.id.home_category_container_one)
    public LinearLayout containerOne;

    @BindView(R.id.home_category_container_two)
    public LinearLayout containerTwo;

    private int itemWidth;
    private int itemHeight;

    private List<BasketCategoryItem> categoryItems;

    public static BasketHomeCategoryFragment newInstance(ArrayList<BasketCategoryItem> data) {

        Bundle args = new Bundle();
        // The list goes into the arguments under "data" so it survives fragment recreation;
        // initViews reads it back with the same key.
        args.putParcelableArrayList("data", data);
        BasketHomeCategoryFragment fragment = new BasketHomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For one store's page: a tap opens that store's category screen instead of posting the event.
     */
    public static BasketHomeCategoryFragment newInstance(ArrayList<BasketCategoryItem> data, int storeId) {
        BasketHomeCategoryFragment fragment = newInstance(data);
        // Adds to the bundle created by the one-argument factory; the id is kept as a string, and
        // whether it is present decides what a tap does.
        fragment.getArguments().putString("storeId", String.valueOf(storeId));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_category_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A width of 0 combined with weight 1 in initViews splits each row evenly among its tiles.
        itemWidth = 0;
        // Converts 80dp to pixels; at density 3.0 this gives 240 px.
        itemHeight = (int)(80 * (getResources().getDisplayMetrics().density));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Reads the list written by newInstance; for example, 8 items give 5 tiles in the first
        // row and 3 in the second.
        categoryItems = getArguments().getParcelableArrayList("data");

        int size = categoryItems.size();

        for (int i = 0; i < size; i++) {

            View view = LayoutInflater.from(context).inflate(R.layout.home_category_item, null);

            BasketCategoryItem item = categoryItems.get(i);
            ImageView imageView = view.findViewById(R.id.category_icon);
            ImageLoader2.load(getContext(), item.catImage, imageView);

            TextView textView = view.findViewById(R.id.category_text);
            textView.setText(item.catName);

            // The index tag is how itemClickListener maps a tapped view back to its entry in
            // categoryItems.
            view.setTag(i);
            view.setOnClickListener(itemClickListener);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.weight = 1.0f;

            // 前五个放第一行，其余放第二行
            if (i >= 5) {
                containerTwo.addView(view, params);
            } else {
                containerOne.addView(view, params);
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag is the index set in initViews, so it always fits categoryItems as loaded
            // there.
            int position = (Integer) v.getTag();

            BasketCategoryItem categoryItem = categoryItems.get(position);

            String storeId = getArguments().getString("storeId");
            // The store id exists only when the two-argument newInstance was used; in that case
            // the tap opens the category screen and the event is not posted.
            if (storeId != null) {
                BasketCategoryActivity.start(getContext(), storeId, categoryItem.id);
                return;
            }
            BasketClickCategoryEvent event = new BasketClickCategoryEvent(categoryItem.id);
            EventBus.getDefault().post(event);
        }
    };
}
