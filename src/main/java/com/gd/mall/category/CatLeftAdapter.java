/*
 * Feeds the left category column and highlights the one row chosen by the fragment through
 * setSelectedPosition. For the selected row the name turns red, the title view shows and the
 * background becomes light gray. Every other row gets black text, a hidden title and a white
 * background. Setting the position refreshes nothing by itself, so the caller must notify the
 * adapter afterwards.
 */
package com.gd.mall.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.CatListResultBody;

import java.util.List;

/**
 * 类描述： 分类界面左列表的adapter
 */
public class CatLeftAdapter extends BaseListAdapter<CatListResultBody> {
    /**
     * -1 matches no row, so nothing is highlighted until the first selection is set.
     */
    private int selectedPosition = -1;//选中的位置

    public CatLeftAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new MyHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kinds_left_item_layout;
    }

    class MyHolder extends ViewHolder<CatListResultBody> {

        @BindView(R.id.checkTv) TextView mName_tv;
        @BindView(R.id.tv_title) TextView mTv_title_tv;

        @Override
        public void bindData(int position, List<CatListResultBody> datas) {
            CatListResultBody model = datas.get(position);
            mName_tv.setText(model.name);
            mName_tv.getPaint().setFakeBoldText(true);

            if (selectedPosition == position) {
                mTv_title_tv.setVisibility(View.VISIBLE);
                mName_tv.setTextColor(context.getResources().getColor(R.color.color_red));
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the row layout does not
                // shift when the selection moves.
                mTv_title_tv.setVisibility(View.INVISIBLE);
                mName_tv.setTextColor(context.getResources().getColor(R.color.black));
            }

        }

        @Override
        public void bindView(int position, List<CatListResultBody> datas, View convertView) {

            // Selection state is reapplied on each bind because ListView reuses row views, which
            // would otherwise keep an old highlight.
            if (selectedPosition == position) {
                convertView.setSelected(true);
                convertView.setPressed(true);
                convertView.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
            } else {
                convertView.setSelected(false);
                convertView.setPressed(false);
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

        }
    }
}
