/*
 * Lets the user pick a location on a Baidu map and then opens the store list for it. When a pan
 * ends, onMapStatusChangeFinish stores the new centre in mCurrentLatlng and asks the GeoCoder
 * about that point. The reverse-geocode callback fills the nearby-place list and writes city,
 * province and district into the shared BasketStoreRequest. Tapping a nearby place or a search
 * suggestion only re-centres the map, so the same pan-finish path refreshes the data. Confirm
 * forwards the request with the centre and the first nearby name.
 */
package com.gd.mall.basket.home.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.home.adapter.BasketSuggestAdapter;
import com.gd.mall.basket.home.adapter.PoiAdapter;
import com.gd.mall.basket.request.BasketStoreRequest;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.LocationHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 逛店铺——选择所在地界面(定位城市)
 */

public class BasketLocationActivity extends BasicActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_center_location)
    ImageView mIvCenterLocation;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_cancel_search)
    TextView btnCancelSearch;
    @BindView(R.id.lv_poiSearch)
    ListView mLvSuggestSearch;
    @BindView(R.id.ll_poiSearch)
    LinearLayout llPoiSearch;
    /**
     * Map of mMapView, taken once in initMap; every camera move in this class goes through it.
     */
    private BaiduMap mAMap;
    //当前经纬度
    private LatLng mCurrentLatlng = null;
    /**
     * Bounce animation for the centre pin, replayed after each finished map move.
     */
    private ObjectAnimator mTransAnimator;
    /**
     * Reverse geocoder whose callback is the only place that fills the nearby list and the
     * request's region fields.
     */
    private GeoCoder mGeoCoder;
    //周边地点列表
    private List<PoiInfo> mPoiInfoList = new ArrayList<>();
    //搜索框建议列表
    private List<SuggestionResult.SuggestionInfo> mSuggestInfoList = new ArrayList<>();
    //周边地点适配器
    private PoiAdapter mPoiAdapter;
    //搜索框建议适配器
    private BasketSuggestAdapter mSuggestAdapter;
    private static String TAG = "BasketLocationActivity";
    /**
     * City from the last successful reverse geocode, passed as is to every suggestion query; it
     * stays null until the first success.
     */
    private String mCityName;
    //搜索框建议搜索
    private SuggestionSearch mSuggestionSearch;
    /**
     * Request handed to BasketStoreListActivity. The geocoder callback sets its region fields, and
     * confirm sets its coordinates.
     */
    private BasketStoreRequest mStoreRequest;
    /**
     * Latest search box text, read by searchSuggestAddress.
     */
    private String mKeyword;

    /**
     * The request is built before the adapters and the watcher because the geocoder callback
     * writes into it. The adapters must exist before any pan or geocode callback, since those call
     * mPoiAdapter.
     */
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mStoreRequest = new BasketStoreRequest();
        initGeoCoderListView();
        initPoiSearchListView();
        monitorEditTextChage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // initMap uses mMapView, so the bound views must be in place by the time super.onCreate
        // returns.
        initMap(savedInstanceState);
        initGeoCoder();
        initSuggestionSearch();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_search, R.id.btn_cancel_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                // Without a centre there is nothing to search around, so the user is asked to
                // choose a location first.
                if (mCurrentLatlng != null) {
                    // The request gets coordinates passed through roundDecimal with 6, while the
                    // lat and lng extras carry the unrounded values.
                    mStoreRequest.latitude = CommonUtils.roundDecimal(mCurrentLatlng.latitude, 6);
                    mStoreRequest.longitude = CommonUtils.roundDecimal(mCurrentLatlng.longitude, 6);
                    // Request code 1003 is the one matched in onActivityResult.
                    startActivityForResult(new Intent(BasketLocationActivity.this, BasketStoreListActivity.class)
                            .putExtra("request", mStoreRequest)
                            .putExtra("lat", mCurrentLatlng.latitude)
                            .putExtra("lng", mCurrentLatlng.longitude)
                            .putExtra("address", getNearbyAdddress()), 1003);
                } else {
                    showMessage("请先选择您的位置");
                }


                break;
            case R.id.btn_search:
                // Swaps to the search panel, focuses the box and asks for the soft keyboard
                // implicitly.
                showSeachView();
                etSearch.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.btn_cancel_search:
                showMapView();
                break;
        }
    }

    /**
     * Returns the name of the first nearby place, or an empty string when the list is empty, as it
     * is before the first geocode answer or right after a pan clears it.
     */
    private String getNearbyAdddress() {
        String addressText = "";
        if (!ListUtils.isEmpty(mPoiInfoList)) {
            addressText = mPoiInfoList.get(0).name;
        }
        return addressText;
    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        // Moves the pin from 0 up to -50 pixels and back to 0 over 500 ms, peaking midway, as a
        // hop marking a new centre.
        mTransAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY", 0, -50, 0);
        mTransAnimator.setDuration(500);
        mMapView.onCreate(this, savedInstanceState);
        mAMap = mMapView.getMap();
        //缩放地图
        mAMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14f), 1000);
        // The listener is registered before the re-centring below, so that move reaches it as
        // well.
        initMapListener();
        if (this.mCurrentLatlng != null) {
            mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(this.mCurrentLatlng), 1000);
        } else if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSION)) {
            new LocationHelper(this).requestLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // A null fix, or one LocationHelper.isError flags, leaves the centre unset, so
                    // confirm keeps asking for a location until the map is moved.
                    if (bdLocation != null) {
                        if (!LocationHelper.isError(bdLocation)) {
                            mCurrentLatlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                            //将地图移动到当前位置
                            mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                        }
                    }
                }
            });
        }
    }

    /**
     * 百度地图滚动监听
     */
    private void initMapListener() {
        mAMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Pan finish is the single point that replays the pin hop, updates the centre and
                // clears the old list before the new lookup.
                startTransAnimator();
                // status.target is the map centre after the move; it replaces mCurrentLatlng
                // instead of changing it.
                mCurrentLatlng = status.target;
                if (mPoiInfoList != null) {
                    // Clearing first keeps old places off screen until the geocoder answers.
                    mPoiInfoList.clear();
                    mPoiAdapter.notifyDataSetChanged();
                }
                //由经纬度获取地址信息
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mCurrentLatlng));

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the map, the suggestion search and the geocoder before super.onDestroy.
        mMapView.onDestroy();
        mMapView.getMap().setMyLocationEnabled(false);
        mSuggestionSearch.destroy();
        mGeoCoder.destroy();
        super.onDestroy();
    }

    /**
     * 图标动画
     */
    private void startTransAnimator() {
        // Does nothing while a hop is running, so several quick pans give one hop instead of
        // restarting it from 0.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_basket_location;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the store list returns RESULT_OK for 1003, the success is passed on to this
        // screen's caller and the screen closes. Any other result leaves the user here to pick
        // again.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化由经纬度获取地址的GeoCoder
     */
    private void initGeoCoder() {
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The list is cleared on every answer, success or not, so a failed lookup leaves
                // the nearby list empty.
                mPoiInfoList.clear();
                if (reverseGeoCodeResult.error.equals(SearchResult.ERRORNO.NO_ERROR)) {
                    ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                    // The city is kept for suggestion queries and, with province and district, in
                    // the store request. The next successful lookup overwrites all three.
                    mCityName = addressDetail.city;
                    mStoreRequest.basketCity = addressDetail.city;
                    mStoreRequest.basketProvince = addressDetail.province;
                    mStoreRequest.basketRegion = addressDetail.district;
                    // A null place list leaves the nearby list empty.
                    if (reverseGeoCodeResult.getPoiList() != null) {
                        mPoiInfoList.addAll(reverseGeoCodeResult.getPoiList());
                    }
                } else {
                    Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                }
                // mCurrentLatlng is replaced, not changed, on each move, so without this call the
                // adapter would keep the centre it got at construction.
                mPoiAdapter.setCenter(mCurrentLatlng);
                mPoiAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化搜索框匹配搜索
     */
    private void initSuggestionSearch() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or a null suggestion list leaves the previous suggestions on
                // screen.
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    mSuggestInfoList.clear();
                    List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                    // An empty list still wipes the old suggestions, because the clear above has
                    // already run.
                    if (!ListUtils.isEmpty(allSuggestions)) {
                        mSuggestInfoList.addAll(allSuggestions);
                    }
                    mSuggestAdapter.setCenter(mCurrentLatlng);
                    mSuggestAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 初始化由经纬度得到地址的listview
     */
    private void initGeoCoderListView() {
        // The list passed here is the one the geocoder callback clears and refills, each time
        // followed by notifyDataSetChanged.
        mPoiAdapter = new PoiAdapter(mPoiInfoList, mContext, mCurrentLatlng);
        lvAddress.setAdapter(mPoiAdapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Tapping a place only animates the map. The map then reports the move through
                // onMapStatusChangeFinish, which re-runs the lookup around the new centre.
                PoiInfo poiInfo = (PoiInfo) mPoiAdapter.getItem(i);
                if (poiInfo != null) {
                    mCurrentLatlng = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
                    //将地图移动到当前位置
                    mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                }
            }
        });

    }

    /**
     * 初始化搜索框查询SuggestionSearch对应的listview
     */
    private void initPoiSearchListView() {
        mSuggestAdapter = new BasketSuggestAdapter(mSuggestInfoList, this, mCurrentLatlng);
        mLvSuggestSearch.setAdapter(mSuggestAdapter);
        mLvSuggestSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuggestionResult.SuggestionInfo sugesInfo = (SuggestionResult.SuggestionInfo) mSuggestAdapter.getItem(position);
                // A suggestion without a point does not move the map, but the panel still closes.
                if (sugesInfo != null && sugesInfo.getPt() != null) {
                    mCurrentLatlng = new LatLng(sugesInfo.getPt().latitude, sugesInfo.getPt().longitude);
                    mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                }
                showMapView();
                hideSoftKey();
            }
        });
    }

    /**
     * 显示搜索界面
     */
    private void showSeachView() {
        // The two panels are toggled in opposite ways, so only one shows at a time.
        layoutAddress.setVisibility(View.GONE);
        llPoiSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 显示地图界面
     */
    private void showMapView() {
        layoutAddress.setVisibility(View.VISIBLE);
        llPoiSearch.setVisibility(View.GONE);
        hideSoftKey();
        // Clearing the text makes the watcher see an empty box, so no suggestion query goes out
        // for it.
        etSearch.setText("");
        mSuggestInfoList.clear();
        mSuggestAdapter.notifyDataSetChanged();
    }

    /**
     * 监听搜索框输入变化
     */
    private void monitorEditTextChage() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text in the box sends a new query, so typing three
                // letters sends three queries.
                mKeyword = editable.toString();
                if (!TextUtils.isEmpty(mKeyword)) {
                    searchSuggestAddress();
                } else {
                    mSuggestInfoList.clear();
                    mSuggestAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 查询建议搜索
     */
    private void searchSuggestAddress() {
        // Scopes the query to mCityName from the last reverse geocode, so suggestions follow the
        // city under the map centre.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(mCityName).keyword(mKeyword));
    }

}
