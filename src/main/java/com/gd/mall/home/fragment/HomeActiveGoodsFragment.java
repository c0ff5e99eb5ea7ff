/*
 * Fills one home-page section of active goods whose title, rank numbers and "more" destination
 * depend on activeType: "2" opens "newDaily" and "7" opens "hot". Callers push data through
 * showActiveGoods, which stores the type for the "more" listener set in initViews, rebuilds the
 * goods views and hides the content when the list is empty.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.HomeADList;
import com.gd.mall.home.activity.HomeActiveGoodsActivity;
import com.gd.mall.home.view.ActiveGoodsView;
import com.gd.mall.productdetail.ProductDetailActivity;

/**
 * 首页活动商品布局
 *
 */
public class HomeActiveGoodsFragment extends BaseFragment {

    @BindView(R.id.tv_active_title)
    TextView tvActiveTitle;
    @BindView(R.id.tv_active_more)
    TextView tvActiveMore;
    @BindView(R.id.ll_goods_content)
    LinearLayout llGoodsContent;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_active_tip)
    TextView tvActiveTip;

    /**
     * Stays null until showActiveGoods runs, and while it is null or any type other than "2" or
     * "7", tapping "more" does nothing.
     */
    private String activeType = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvActiveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(activeType, "2")) {

                    HomeActiveGoodsActivity.start(getContext(), "newDaily");

                } else if (TextUtils.equals(activeType, "7")) {
                    HomeActiveGoodsActivity.start(getContext(), "hot");
                }
            }
        });
    }

    public void showActiveGoods(HomeADList<ActiveGoodsItem> list, String activeType) {

        // If the fragment is detached, it returns before storing the type, so the "more" target
        // keeps its old value.
        if (getActivity() == null) return;

        this.activeType = activeType;

        //主题
        if (TextUtils.equals(activeType, "2")) {
            tvActiveTitle.setText("每日上新");

        } else if (TextUtils.equals(activeType, "7")) {
            tvActiveTitle.setText("热销榜");
            tvActiveTip.setVisibility(View.VISIBLE);
        }
        //清空原有数据
        if (llGoodsContent != null) {
            llGoodsContent.removeAllViews();
        }
        // A null wrapper, a null inner list or an empty list all hide llContent after the old
        // views are cleared.
        if (list != null && list.list != null && !list.list.isEmpty()) {
            llContent.setVisibility(View.VISIBLE);
            int count = 0;
            //遍历所有
            for (final ActiveGoodsItem item : list.list) {

                String num = null;
                //热销榜前三个显示排名
                if (count < 3 && TextUtils.equals(this.activeType, "7")) {
                    num = String.valueOf(count + 1);
                }
                ActiveGoodsView itemView = new ActiveGoodsView(getContext(), item, num);
                llGoodsContent.addView(itemView.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goodsId is parsed at click time, so a non-numeric id throws
                        // NumberFormatException then, not while the views are built.
                        ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(item.goodsId), false);

                    }
                }));

                //加分割线
                View lineView = new View(getContext());
                // A divider of this dimension's width and full parent height follows every item,
                // the last one included.
                int lineWidth = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w);
                LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                llGoodsContent.addView(lineView, lineParam);

                count++;
            }

        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_active_goods_fragment;
    }
}
