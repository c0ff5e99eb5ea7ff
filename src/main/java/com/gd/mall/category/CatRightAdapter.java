package com.gd.mall.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.search.SearchResultActivity;

import java.util.List;

/**
 * 类描述： 分类界面右列表的adapter
 * One row per second-level category: its name, then its children in rows of three. Tapping the
 * name or a child opens the goods search of that category.
 */
public class CatRightAdapter extends BaseListAdapter<CatListResultBody> {

    public CatRightAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new MyHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kinds_right_item_layout;
    }

    /**
     * The search shows the category's name as its title and hides the search box.
     */
    private void openCategory(CatListResultBody category) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("cat_id", String.valueOf(category.catId));
        intent.putExtra("title", category.name);
        intent.putExtra("hide", true);
        context.startActivity(intent);
    }

    class MyHolder extends ViewHolder<CatListResultBody> {

        @BindView(R.id.tv_cat_name) TextView mName_tv;
        @BindView(R.id.cat_sub_group) CatSubViewGroup mSubGroup;

        @Override
        public void bindData(int position, List<CatListResultBody> datas) {
            final CatListResultBody model = datas.get(position);
            mName_tv.setText(model.name);
            mName_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(model);
                }
            });
            // Rows are recycled, so the children and the listener are set again on every bind.
            mSubGroup.setDataList(model.children);
            mSubGroup.setOnItemClickListener(new CatSubViewGroup.OnItemClickListener() {
                @Override
                public void onItemClick(CatListResultBody item) {
                    openCategory(item);
                }
            });
        }
    }
}
