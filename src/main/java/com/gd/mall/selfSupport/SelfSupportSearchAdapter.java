/*
 * Renders SelfSupportCategoryItemInfo search results through BaseListAdapter, which takes the row
 * layout from getLayoutId and a holder from createViewHolder. Each holder shows the thumbnail,
 * name, price and struck-through market price, plus a source badge whose rules depend on the mode
 * given to the adapter.
 */
package com.gd.mall.selfSupport;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.SelfSupportCategoryItemInfo;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class SelfSupportSearchAdapter extends BaseListAdapter<SelfSupportCategoryItemInfo> {

    /**
     * Badge mode of this adapter, passed to each of its holders. 1 means every item shows a badge.
     */
    private int mode = 1;

    /**
     * hot becomes the badge mode, and createViewHolder hands it to every holder, so one adapter
     * keeps a single mode for all rows.
     */
    public SelfSupportSearchAdapter(Context context, int hot) {
        super(context);
        mode = hot;
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder(mode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.self_support_search_item;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<SelfSupportCategoryItemInfo> {

        @BindView(R.id.goodsIcon)
        ImageView icon;
        @BindView(R.id.goodsTitle)
        TextView name;
        @BindView(R.id.goodsPrice)
        TextView price;
        @BindView(R.id.goodsOffPrice)
        TextView offPrice;
        @BindView(R.id.ziyingIcon)
        ImageView ziyingIcon;

        private final int mode;

        ViewHolder(int mode) {
            this.mode = mode;
        }


        /**
         * Badge choice by source_flag: in mode 1 flag 2 shows zhigong, 3 shows icon_quality_goods
         * and any other value shows ziying; in any other mode flags 2 and 3 show the same images
         * and all other flags hide the badge. For example, flag 1 shows ziying in mode 1 and no
         * badge in mode 0.
         */
        @Override
        public void bindData(int position, List<SelfSupportCategoryItemInfo> mData) {

            SelfSupportCategoryItemInfo info = mData.get(position);
            ImageLoader2.load(info.getThumbnail(), icon);


            if (mode == 1) {
                // Visibility is set on every bind because holders are reused; a badge hidden for
                // one row would otherwise stay hidden when the holder shows another.
                ziyingIcon.setVisibility(View.VISIBLE);
                if (info.source_flag == 2) {
                    ziyingIcon.setImageResource(R.drawable.zhigong);
                } else if (info.source_flag == 3) {
                    ziyingIcon.setImageResource(R.drawable.icon_quality_goods);
                } else {
                    ziyingIcon.setImageResource(R.drawable.ziying);
                }
            } else {
                if (info.source_flag == 2) {
                    ziyingIcon.setVisibility(View.VISIBLE);
                    ziyingIcon.setImageResource(R.drawable.zhigong);
                } else if (info.source_flag == 3) {
                    ziyingIcon.setVisibility(View.VISIBLE);
                    ziyingIcon.setImageResource(R.drawable.icon_quality_goods);
                } else {
                    ziyingIcon.setVisibility(View.GONE);
                }
            }
            name.setText(info.getName());
            price.setText("¥" + info.getPrice());
            offPrice.setText("¥" + info.getMktprice());
            offPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加删除线
        }
    }


}
