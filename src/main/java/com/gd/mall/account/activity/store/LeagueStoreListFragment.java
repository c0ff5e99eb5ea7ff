/*
 * Lists alliance stores page by page, with pull-to-refresh, a name search and a region filter.
 * loadStores() sends a request through ApiUtils and returns at once. The reply arrives as a
 * LeagueStoreResultEvent on the main thread, and onEvent() merges it into stores and hands the
 * list to the adapter. The request and reply sides share page, hasMore, the three region ids and
 * cityPicked; a reply for page 1 replaces the list and later pages append to it. Until the city
 * picker returns a pick, requests use the province and city names saved in SettingsPreferences,
 * and after that they use the picked ids.
 */
package com.gd.mall.account.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.ChooseCityActivity;
import com.gd.mall.account.adapter.LeagueStoreAdapter;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.LeagueStore;
import com.gd.mall.bean.LeagueStoreRequestBody;
import com.gd.mall.bean.LeagueStoreRequestByCityNameBody;
import com.gd.mall.bean.LeagueStoreResult;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.event.LeagueStoreResultEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeagueStoreListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initViews. onEvent skips the adapter update while this is still null.
     */
    private LeagueStoreAdapter adapter;
    /**
     * Set to true in onDestroy and read by the posted runnable that ends the refresh animation.
     * initViews and onResume set it back to false.
     */
    private boolean destroyed = false;
    private List<LeagueStore> stores = new ArrayList<>();
    /**
     * The 1-based page number of the next request. It advances only when a reply reports hasNext,
     * so no request goes past the last page the server reported.
     */
    private int page = 1;
    private PullToRefreshListView pullListView;
    /**
     * -1 means no province id is sent with the request. A picked province whose id is -1 also
     * leaves this at -1, but cityPicked still keeps the saved names from being used.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int regionId = -1;
    private RelativeLayout cityLayout;
    private TextView cityText;
    private ImageView searchButton;
    private EditText searchInput;
    /**
     * Copied from the last reply's hasNext. A pull from the end loads another page only while this
     * is true.
     */
    private boolean hasMore = true;
    /**
     * Set when the city picker returns a pick, and never cleared, so the saved names are not used
     * again.
     */
    private boolean cityPicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews(rootView);
        loadStores();
        destroyed = false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.local_store_activity_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueStoreResultEvent event) {
        // The refresh is ended before any other check, so the spinner stops even when the event
        // carries no result or an error.
        if (pullListView != null) {
            pullListView.onRefreshComplete();
        }
        if (event == null || event.getResult() == null) {
            return;
        }

        // A resCode other than 1 is shown as a message, and the list and page stay as they were.
        if (event.getResult().getResCode() != 1) {
            showMessage("" + event.getResult().getResDesc());
        } else {
            LeagueStoreResult result = (LeagueStoreResult) event.getResult().getData();

            BaseListResult<LeagueStore> list = result.list;
            hasMore = list.hasNext;
            List<LeagueStore> cs = list.list;
            // Page 1 means a fresh query (first load, pull from top, search or new region), so the
            // old rows are dropped before the new ones are added.
            if (page == 1) {
                stores.clear();
            }
            stores.addAll(cs);
            // Example: page 1 replies with hasNext true, so page becomes 2. Page 2 then replies
            // with hasNext false, so page stays at 2, and the next pull from the end only shows
            // the message.
            if (hasMore) {
                page++;
            }
            if (adapter != null) {
                adapter.setItems(stores);
            }
        }

    }

    private void initViews(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.lv_coin);

        View emptyView = view.findViewById(R.id.tv_empty_view);
        pullListView.setEmptyView(emptyView);

        // In BOTH mode, a pull from the top reloads page 1 and a pull from the end asks for the
        // next page.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    //到底加载更多
                    if (hasMore) {
                        loadStores();
                    } else {
                        showMessage("没有更多数据");

                        // The refresh end is posted to run after this callback returns, and it is
                        // skipped if the fragment was destroyed in the meantime.
                        pullListView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                pullListView.onRefreshComplete();
                            }
                        });
                    }

                } else {
                    // A pull from the top resets to page 1, so the reply replaces the list.
                    page = 1;
                    loadStores();
                }
            }
        });


        cityLayout = (RelativeLayout) view.findViewById(R.id.rl_right_view);
        cityLayout.setOnClickListener(this);

        cityText = (TextView) view.findViewById(R.id.tv_choose_city);


        searchInput = (EditText) view.findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key acts like a tap on the search icon, which reloads from
                // page 1 with the typed text. Every other action falls through to false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (searchButton != null) {
                            searchButton.callOnClick();
                        }
                        return true;
                }
                return false;
            }
        });
        searchButton = (ImageView) view.findViewById(R.id.iv_search);
        searchButton.setOnClickListener(this);


        adapter = new LeagueStoreAdapter(getContext());
        pullListView.setAdapter(adapter);

        // This only fills the label. loadStores reads the same "city" key again when it falls back
        // to names.
        String city = SettingsPreferences.getInstance(MyApplication.getInstance()).getString("city", "");
        if (!TextUtils.isEmpty(city)) {
            cityText.setText(city);
        }
    }


    @Override
    public void onDestroy() {
        destroyed = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    /**
     * Hides the keyboard and restarts from page 1. The search icon and a returned city pick both
     * use this.
     */
    private void reload() {
        hideSoftKey();
        page = 1;
        loadStores();
    }

    private void loadStores() {
        // Both request bodies ask for 5 rows per page.
        LeagueStoreRequestBody body = new LeagueStoreRequestBody(page, 5);
        // Ids are set only after a pick with a real province id. In that case city and region were
        // set from the same pick.
        if (provinceId != -1) {
            body.provinceId = String.valueOf(provinceId);
            body.cityId = String.valueOf(cityId);
            body.regionId = String.valueOf(regionId);
        }

        LeagueStoreRequestByCityNameBody body2 = null;
        // The name-based body is built only while no province id is set and no pick has been made,
        // and only if a saved province name exists. Otherwise the id-based body is sent, with or
        // without ids.
        if (provinceId == -1 && !cityPicked) {
            SettingsPreferences sharedPreferences = SettingsPreferences.getInstance(MyApplication.getInstance());
            String province = sharedPreferences.getString("province", "");
            String city = sharedPreferences.getString("city", "");
            if (!TextUtils.isEmpty(province)) {
                body2 = new LeagueStoreRequestByCityNameBody(page, 5);
                body2.provinceName = province;
                body2.cityName = city;
            }
        }

        // The trimmed search text goes into whichever body is sent. Blank text leaves leagueName
        // unset.
        String leagueName = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(leagueName)) {
            body.leagueName = leagueName;
            if (body2 != null) {
                body2.leagueName = leagueName;
            }
        }

        if (body2 != null) {
            //尚未选择城市时，按sharedPreference中存储的省市查找店铺
            ApiUtils.getInstance().requestLeagueStoreByCityName(body2);
        } else {
            ApiUtils.getInstance().requestLeagueStore(body);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right_view:
                openCityPicker();
                break;
            case R.id.iv_search:
                reload();
                break;
        }
    }

    private void openCityPicker() {
        Intent intent = new Intent(getContext(), ChooseCityActivity.class);
        intent.putExtra("have_all", true);
        // onActivityResult checks neither this request code 102 nor the result code; any result
        // that carries data is applied.
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Only a pick ends the fallback to saved names; backing out of the picker keeps it.
            cityPicked = true;
            RegionInfo province = (RegionInfo) data.getSerializableExtra("province");
            // A province id of -1 clears the city and region ids and uses the province name as the
            // label. Any other id expects city and region extras, and the region's name becomes
            // the label.
            if (province.getRegionId() == -1) {
                provinceId = province.getRegionId();
                cityId = -1;
                regionId = -1;
                cityText.setText(province.getLocalName());
            } else {
                RegionInfo city = (RegionInfo) data.getSerializableExtra("city");
                RegionInfo region = (RegionInfo) data.getSerializableExtra("region");
                provinceId = province.getRegionId();
                cityId = city.getRegionId();
                regionId = region.getRegionId();
                cityText.setText(region.getLocalName());
            }
            // A new region restarts from page 1, so the reply replaces the old list.
            reload();
        }
    }
}
