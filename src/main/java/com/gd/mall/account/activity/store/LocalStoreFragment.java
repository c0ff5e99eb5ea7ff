/*
 * Lists stores for one league store type in a pull-to-refresh list, loading them a page at a time
 * and filtering them by store type, by region and by a typed store name. Requests go out through
 * ApiUtils and come back later as a LocalStoreResultEvent on the EventBus. onEvent takes only
 * events whose type equals leagueStoreType, so instances showing different types can share the
 * bus. requestStores sends the current page, and onEvent resets or extends the list and moves the
 * page forward, with page and hasMore shared between them. Until the user picks a region, queries
 * use the province and city names saved in SettingsPreferences instead of numeric ids.
 */
package com.gd.mall.account.activity.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.account.activity.ChooseCityActivity;
import com.gd.mall.account.adapter.LocalStoreAdapter;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.LocalStoreRequestBody;
import com.gd.mall.bean.LocalStoreRequestBody2;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.bean.Store;
import com.gd.mall.event.LocalStoreResultEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalStoreFragment extends Fragment implements View.OnClickListener {

    private PullToRefreshListView pullListView;
    /**
     * Set in onDestroy and cleared when the view is created and on resume. The posted
     * refresh-complete runnable checks it so that it does nothing once the fragment is torn down.
     */
    private boolean destroyed = false;
    private LocalStoreAdapter adapter;
    private RelativeLayout leftView;
    private RelativeLayout rightView;
    private TextView cityView;
    private TextView shopTypeView;
    private EditText searchInput;
    private ImageView searchIcon;
    /**
     * Sent with every request and compared against incoming events. Set it with setLeagueStoreType
     * before onCreateView runs, because initViews passes it to the adapter and uses it to hide the
     * type picker when it is 1.
     */
    private int leagueStoreType = 0;

    /**
     * Rows gathered across pages. The list is cleared when a page-1 result arrives and is handed
     * whole to the adapter after each successful result.
     */
    private List<Store> stores = new ArrayList<>();
    private Toast toast;
    private ProgressDialog progressDialog;

    /**
     * 1-based page to request next, with a fixed page size of 5. Pull-down refresh and search
     * reset it to 1; onEvent moves it forward only while the server reports more data.
     */
    private int page = 1;
    private int storeType = 0;
    /**
     * -1 means no id is chosen for this level. A chooser result whose province id is -1 sets all
     * three ids back to -1.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int regionId = -1;
    private boolean hasMore = true;
    /**
     * Becomes true on the first chooser result and is never reset. From then on requestStores
     * always sends the id-based body instead of the saved-names body.
     */
    private boolean regionPicked = false;


    public void setLeagueStoreType(int type) {
        this.leagueStoreType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.local_store_activity_layout, null);
        // Registering before the first request means the reply event cannot arrive while the
        // fragment is still unsubscribed.
        EventBus.getDefault().register(this);
        initViews(view);
        requestStores();
        destroyed = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
    }

    /**
     * Runs on the main thread because it updates views. Example: a page-1 result with hasMore true
     * replaces the list with up to 5 rows and sets page to 2, and the next pull-up then requests
     * page 2 and appends to the list. When hasMore is false, page stays where it is and the
     * pull-up handler shows a toast instead of sending a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalStoreResultEvent event) {
        if (event.type != leagueStoreType)
            return;

        // The loading indicator and the refresh animation are stopped before the result is
        // checked, so a failed or empty reply still ends the spinner.
        hideLoading();
        if (pullListView != null)
            pullListView.onRefreshComplete();
        if (event == null || event.getResult() == null) {
            return;
        }
        // Any result code other than 1 counts as a failure. Its description is shown and the list
        // is left as it is.
        if (event.getResult().getResCode() != 1) {
            showToast(event.getResult().getResDesc() + "");
        } else {
            hasMore = event.getResult().getData().isHasMore();
            List<Store> storesList = event.getResult().getData().getStoresList();
            if (page == 1)
                this.stores.clear();
            this.stores.addAll(storesList);
            if (hasMore)
                page++;

            if (adapter != null)
                adapter.setItems(stores);
        }
    }

    public void showLoading() {
        if (progressDialog != null)
            progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Creates the adapter with the current leagueStoreType, so the type has to be set before this
     * runs. The same value also decides whether the store-type picker is hidden.
     */
    private void initViews(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.lv_coin);
        View emptyView = view.findViewById(R.id.tv_empty_view);
        pullListView.setEmptyView(emptyView);

        // getLoadingLayoutProxy(true, false) addresses only the header (pull-down) layout and
        // (false, true) only the footer, so the two sets of labels are kept separate.
        ILoadingLayout headerLayout = pullListView.getLoadingLayoutProxy(true, false);
        headerLayout.setPullLabel("下拉刷新");
        headerLayout.setRefreshingLabel("正在刷新中");
        headerLayout.setReleaseLabel("松手刷新");
        headerLayout.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));

        ILoadingLayout footerLayout = pullListView.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("加载更多");
        footerLayout.setRefreshingLabel("正在加载中");
        footerLayout.setReleaseLabel("松手加载更多");

        pullListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-up asks for the next page using the current page value. Pull-down starts
                // again at page 1, and onEvent then replaces the list instead of appending.
                if (pullToRefreshBase.getCurrentMode() == com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END) {
                    if (hasMore) {
                        requestStores();
                    } else {
                        showToast("没有更多数据");
                        // Completion is deferred with post to a later main-thread message instead
                        // of being called inside the refresh callback. The destroyed check skips
                        // it if the fragment was destroyed before the message runs.
                        pullListView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) return;
                                pullListView.onRefreshComplete();
                            }
                        });
                    }
                } else {
                    page = 1;
                    requestStores();
                }
            }
        });
        rightView = (RelativeLayout) view.findViewById(R.id.rl_right_view);
        rightView.setOnClickListener(this);
        leftView = (RelativeLayout) view.findViewById(R.id.rl_left_view);
        leftView.setOnClickListener(this);
        cityView = (TextView) view.findViewById(R.id.tv_choose_city);
        shopTypeView = (TextView) view.findViewById(R.id.tv_shop_type);
        searchInput = (EditText) view.findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // The keyboard's search action goes through the search icon's click, so a keyboard
                // search and a tap take the same path through onClick into search.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchIcon != null)
                        searchIcon.callOnClick();
                    return true;
                }
                return false;
            }
        });
        searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(this);

        adapter = new LocalStoreAdapter(getContext(), leagueStoreType);
        pullListView.setAdapter(adapter);

        // The saved city name, if there is one, becomes the first header label. An empty value
        // keeps the layout's default text.
        String city = SettingsPreferences.getInstance(MyApplication.getInstance()).getString("city", "");
        if (!TextUtils.isEmpty(city)) {
            cityView.setText(city);
        }

        // Type 1 hides the store-type picker, so storeType stays 0 for that list.
        if (leagueStoreType == 1) {
            leftView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the listing again at page 1 with the current filters and keyword. requestStores reads
     * the keyword itself again. Loading is shown before the request goes out, and onEvent hides it
     * when the reply arrives.
     */
    private void search(boolean animate) {
        String keyword = searchInput.getText().toString().trim();
        if (!animate && keyword != null && !keyword.isEmpty()) {
        }
        hideKeyboard();
        showLoading();
        page = 1;
        requestStores();
    }

    /**
     * Builds one of two request bodies from the shared filter fields and sends it. The result
     * comes back later as an event, not as a return value.
     */
    private void requestStores() {


        LocalStoreRequestBody body = new LocalStoreRequestBody(page, 5);
        body.setStoreType(storeType);
        body.setProvinceId(provinceId);
        body.setCityId(cityId);
        body.setRegionId(regionId);
        body.setLeagueStoreType(leagueStoreType);

        LocalStoreRequestBody2 body2 = null;
        // The name-based body is used only while no province id is set and the chooser has never
        // returned a pick, and only when a province name was saved. Example: a first load with a
        // saved province sends body2 with the names; after any pick regionPicked is true, so body
        // is sent with the ids.
        if (provinceId == -1 && !regionPicked) {
            SettingsPreferences settingsPreferences = SettingsPreferences.getInstance(MyApplication.getInstance());
            String province = settingsPreferences.getString("province", "");
            String city = settingsPreferences.getString("city", "");
            String region = settingsPreferences.getString("region", "");
            if (!TextUtils.isEmpty(province)) {
                body2 = new LocalStoreRequestBody2(page, 5);
                body2.setStoreType(storeType);
                body2.setProvinceName(province);
                body2.setCityName(city);
                body2.setLeagueStoreType(leagueStoreType);
            }
        }

        // A trimmed, non-empty keyword is copied into whichever body will be sent. Input made only
        // of whitespace adds no name filter.
        String content = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            body.setStoreName(content);
            if (body2 != null) {
                body2.setStoreName(content);
            }
        }

        if (body2 != null) {
            ApiUtils.getInstance().requestLocalStore2(body2);
        } else {
            ApiUtils.getInstance().requestLocalStore(body);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right_view:
                // open city choose activity
                openCityChooser();
                break;
            case R.id.iv_search:
                search(false);
                break;
            case R.id.rl_left_view:
                // open shop type popup window
                showShopTypePopup();
                break;
        }
    }

    /**
     * Starts the chooser with request code 102. The result is handled in onActivityResult.
     */
    private void openCityChooser() {
        Intent intent = new Intent(getContext(), ChooseCityActivity.class);
        intent.putExtra("have_all", true);
        startActivityForResult(intent, 102);
    }

    /**
     * Builds a new popup on every tap. Each of the three entries sets storeType, updates the
     * header label, closes the popup and starts the search again at page 1.
     */
    private void showShopTypePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_layout, null);
        TextView all = (TextView) view.findViewById(R.id.tv_shop_all);
        TextView personal = (TextView) view.findViewById(R.id.tv_shop_persion);
        TextView company = (TextView) view.findViewById(R.id.tv_shop_company);

        final PopupWindow shopTypePopup = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeType = 0;
                shopTypeView.setText("全部");
                shopTypePopup.dismiss();
                search(true);
            }
        });
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeType = 1;
                shopTypeView.setText("个体网店");
                shopTypePopup.dismiss();
                search(true);
            }
        });
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeType = 2;
                shopTypeView.setText("企业品牌");
                shopTypePopup.dismiss();
                search(true);
            }
        });
        shopTypePopup.setTouchable(true);
        shopTypePopup.setFocusable(true);
        // A touch on the popup's root view closes the popup. Returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (shopTypePopup != null && shopTypePopup.isShowing())
                    shopTypePopup.dismiss();
                return false;
            }
        });

        // Anchored just below the store-type header view.
        shopTypePopup.showAsDropDown(leftView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither the request code nor the result code is checked; any non-null data counts as a
        // pick.
        if (data != null) {
            // Only a pick leaves the saved-names query path; backing out of the chooser keeps it.
            regionPicked = true;
            RegionInfo province = (RegionInfo) data.getSerializableExtra("province");

            // A province id of -1 sets every id to -1, so requestStores sends the id body with all
            // three ids at -1 rather than going back to the saved names. Otherwise the city and
            // region extras are read as well, and the label shows the region's name.
            if (province.getRegionId() == -1) {
                provinceId = province.getRegionId();
                cityId = -1;
                regionId = -1;

                cityView.setText(province.getLocalName());
            } else {
                RegionInfo city = (RegionInfo) data.getSerializableExtra("city");
                RegionInfo region = (RegionInfo) data.getSerializableExtra("region");

                provinceId = province.getRegionId();
                cityId = city.getRegionId();
                regionId = region.getRegionId();

                cityView.setText(region.getLocalName());
            }

            search(true);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Pairs with the register call in onCreateView, so no more result events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reuses a single Toast and replaces its text, so quick messages update one toast instead of
     * stacking. Empty or null text is ignored.
     */
    public void showToast(String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Hides the soft keyboard through whichever view in the host activity has focus. Nothing
     * happens when no view has focus.
     */
    protected void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
