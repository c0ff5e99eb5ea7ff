/*
 * Hosts one store list, chosen by the "storeType" extra. "1" gives a LocalStoreFragment with
 * league store type 0 and one title; any other value, or no extra, gives a LeagueStoreListFragment
 * with another title. ContentView returns null, and the chosen fragment goes into the R.id.content
 * container.
 */
package com.gd.mall.account.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;

import org.greenrobot.eventbus.EventBus;

public class SameCityStoreActivity extends TitleBarBasicActivity {

    public static void start(Context context, String storeType) {
        Intent intent = new Intent(context, SameCityStoreActivity.class);
        intent.putExtra("storeType", storeType);
        context.startActivity(intent);
    }

    @Override
    public View ContentView() {
        return null;
    }



    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Fragment fragment = null;
        if (TextUtils.equals("1", getIntent().getStringExtra("storeType"))) {
            setTitle("同城网店商家");
            fragment = new LocalStoreFragment();
            ((LocalStoreFragment)fragment).setLeagueStoreType(0);
        }else{
            fragment = new LeagueStoreListFragment();
            setTitle("同城联盟商家");
        }
        // The fragment is added only when the container is empty, so one the fragment manager
        // already restored is not joined by a second. commitAllowingStateLoss lets the commit go
        // through even after the state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content, fragment);
            ft.commitAllowingStateLoss();
        }


    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
