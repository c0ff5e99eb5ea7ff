/*
 * Lays out sub-categories in rows of three cells, rebuilding every row from scratch whenever a new
 * list is set. Each row is inflated from cat_sub_row, which has three fixed slots. A slot with an
 * item loads its image, shows its name and forwards clicks to the registered listener; a slot
 * without one is hidden and made unclickable. The listener field is read at click time, so it can
 * be set before or after setDataList.
 */
package com.gd.mall.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

import java.util.List;

public class CatSubViewGroup extends LinearLayout {

    public interface OnItemClickListener {
        public void onItemClick(CatListResultBody item);
    }

    /**
     * May stay null, in which case cell clicks do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CatSubViewGroup(Context context) {
        super(context);
    }

    public CatSubViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CatSubViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    List<CatListResultBody> dataList;

    public void setDataList(List<CatListResultBody> dataList) {
        this.dataList = dataList;
        // Clearing first keeps repeated calls from stacking new rows under old ones.
        removeAllViews();

        int item_per_row = 3;
        // Ceiling division: 7 items give 7/3 = 2 plus 1 for the remainder, so 3 rows; 6 items give
        // exactly 2; 0 items give no rows and an empty layout.
        int rows = (ListUtils.size(dataList) / item_per_row) + ((ListUtils.size(dataList) % item_per_row == 0) ? 0 : 1);

        for (int i = 0; i < rows; i++) {
            // Inflating against this parent without attaching gives the row the right layout
            // parameters; addView then attaches it once.
            final ViewGroup row_body = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cat_sub_row, this, false);
            addView(row_body);
            // Row i covers list indexes i*3 to i*3+2. For 7 items the last row starts at 6, so
            // only its first slot holds an item.
            int start = i * item_per_row;


            // 1
            final CatListResultBody item_1 = ListUtils.getItem(dataList, start + 0);
            // A null item leaves this slot empty.
            if (item_1 == null) {
                ViewGroup item_v = (ViewGroup) row_body.findViewById(R.id.item_1);
                item_v.setOnClickListener(null);
                // INVISIBLE keeps the empty cell's width, so the filled cells stay aligned with
                // the columns of full rows.
                item_v.setVisibility(View.INVISIBLE);
            } else {
                ViewGroup item_v = (ViewGroup) row_body.findViewById(R.id.item_1);
                // item_1 is final so the anonymous listener can capture it; each slot captures its
                // own item.
                item_v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item_1);
                        }
                    }
                });
                ImageView img = ((ImageView) row_body.findViewById(R.id.sub_img_1));
                ImageLoader2.load(item_1.image, img);
                ((TextView) row_body.findViewById(R.id.sub_name_1)).setText(item_1.name);
            }


            //2
            final CatListResultBody item_2 = ListUtils.getItem(dataList, start + 1);
            if (item_2 == null) {
                ViewGroup item_v = (ViewGroup) row_body.findViewById(R.id.item_2);
                item_v.setOnClickListener(null);
                item_v.setVisibility(View.INVISIBLE);
            } else {
                ViewGroup item_v = (ViewGroup) row_body.findViewById(R.id.item_2);
                item_v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item_2);
                        }
                    }
                });
                ImageView img = ((ImageView) row_body.findViewById(R.id.sub_img_2));
                ImageLoader2.load(img.getContext(), item_2.image, img);
                ((TextView) row_body.findViewById(R.id.sub_name_2)).setText(item_2.name);
            }

            // 3
            final CatListResultBody item_3 = ListUtils.getItem(dataList, start + 2);
            if (item_3 == null) {
                ViewGroup item_v = (ViewGroup) row_body.findViewById(R.id.item_3);
                item_v.setOnClickListener(null);
                item_v.setVisibility(View.INVISIBLE);
            } else {
                ViewGroup item_v = (ViewGroup) row_body.findViewById(R.id.item_3);
                item_v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item_3);
                        }
                    }
                });

                ImageView img = ((ImageView) row_body.findViewById(R.id.sub_img_3));
                ImageLoader2.load(img.getContext(), item_3.image, img);
                ((TextView) row_body.findViewById(R.id.sub_name_3)).setText(item_3.name);
            }
        }
    }

}
