/*
 * Hosts a goods list for one category under a title bar coloured with basket_action_bar_color, and
 * reacts to two bus events on the main thread. The intent supplies the title, the category id and
 * an optional request id, which go to a single BasketGoodsListFragment. A successful cart insert
 * with id 3 shows a toast, and a BasketSelfRefPointClosedEvent opens the store-closed dialog while
 * the screen is resumed.
 */
package com.gd.mall.basket.home.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.basket.home.fragment.BasketGoodsListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketGoodsListActivity extends EventTitleBarBasicActivity {
    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_basket_goods_list, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        setTitle(getIntent().getStringExtra("title"));
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));
        String id = getIntent().getStringExtra("catId");
        int requestId = getIntent().getIntExtra("requestId", -1);
        // A missing extra yields -1, so the fragment falls back to 3, the same id the cart-insert
        // handler below accepts.
        if (requestId == -1) {
            requestId = 3;
        }
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a recreated activity reuses
        // the restored fragment instead of stacking a second one.
        if (fm.findFragmentById(R.id.content) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content, BasketGoodsListFragment.newInstance(requestId, id));
            ft.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartInsertEvent event) {
        // Needs a non-null result, resCode 1 and id 3. An event with id 5, for example, shows
        // nothing here.
        if (event.getResult() != null && event.getResult().resCode == 1 && event.getId() == 3) {
            showMessage("已添加至菜篮子");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        // The dialog is skipped while paused, so a screen in the background never pops it up.
        if (mIsActivityResumed) {
            StoreClosedDialog.showStoreClosedDialog(this);
        }
    }
}
