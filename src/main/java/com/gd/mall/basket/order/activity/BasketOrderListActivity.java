package com.gd.mall.basket.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.order.BasketOrderFragment;
import com.gd.mall.view.CategoryPagerAdapter;
import com.gd.mall.view.YCTabLayout;

/**
 * 篮子订单列表：全部 / 待付款 / 待提货 / 已提货 四页，每页一个 BasketOrderFragment。
 * <p>
 * launch 的 index 是提货页上的入口：0 全部订单，1 待付款，2 待提货（已支付、已接单、待提货一起查），
 * 3 已提货，4 待评价；后两项都落在最后一页。
 */
public class BasketOrderListActivity extends TitleBarBasicActivity {

    /** Order status of each page, in page order; -1 means all. */
    private static final int[] PAGE_STATUS = {-1, 0, 4, 10};

    public static void launch(Context context, int index) {
        Intent intent = new Intent(context, BasketOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_basket_order_list, null);
        setTitle("我的订单");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        YCTabLayout tabLayout = (YCTabLayout) view.findViewById(R.id.tab_layout);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());
        for (int status : PAGE_STATUS) {
            BasketOrderFragment fragment = new BasketOrderFragment(status);
            adapter.addFragment(fragment.getStatusText(), fragment);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(PAGE_STATUS.length - 1);
        tabLayout.setupWithViewPager(viewPager);

        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(pageOf(index), false);
        return view;
    }

    /**
     * Page for a pick-up page entry: 0..3 map to the page of the same index, 4 to the last one.
     */
    private static int pageOf(int index) {
        if (index < 0) {
            return 0;
        }
        return Math.min(index, PAGE_STATUS.length - 1);
    }
}
