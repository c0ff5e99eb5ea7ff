/*
 * Lets a user set the map coordinates of a league store and submit them. The launcher puts a
 * serial number and a LeagueBean into the Intent; ContentView reads them, and updateView fills the
 * address fields and may take stored coordinates into mCurrentLatlng. initMap then centres the map
 * from those coordinates, from a forward geocode of the stored city and region, or from the device
 * location. Every map move updates mCurrentLatlng to the map centre. Save sends that point through
 * ApiUtils, and the reply comes back as a LeagueApplyEvent.
 */
package com.gd.mall.account.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.gd.mall.R;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.bean.LeagueBean;
import com.gd.mall.event.LeagueApplyEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.LocationHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联盟店铺定位信息补充
 */
public class UpdateLeagueStoreLocActivity extends EventTitleBarBasicActivity {

    /**
     * Shows the province, city and region names joined together; it is read-only and set in
     * updateView.
     */
    @BindView(R.id.tv_region_address)
    TextView mAddressTv;
    /**
     * Shown with the stored detail address; it is not included in the saved request.
     */
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_center_location)
    ImageView mIvCenterLocation;

    /**
     * Stays empty when the serial extra is absent, and then mLeague is never read from the Intent.
     */
    private String mLeagueSN;

    private BaiduMap mAMap;

    private LeagueBean mLeague;
    private ObjectAnimator mTransAnimator;

    /**
     * The point that will be saved. It is set from stored coordinates, a geocode, a device
     * location or the map centre, and the latest writer wins.
     */
    private LatLng mCurrentLatlng = null;
    @BindView(R.id.tv_loc)
    TextView tvLoc;

    /**
     * 开启自己
     *
     * @param sn
     */
    public static void startActivityForResult(Activity context, String sn, LeagueBean league) {
        // Calls startActivity, so no result is delivered back to the caller.
        Intent intent = new Intent(context, UpdateLeagueStoreLocActivity.class);
        intent.putExtra("", sn);
        intent.putExtra("league", league);
        context.startActivity(intent);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_update_league_store, null);
        ButterKnife.bind(this, view);
        // Uses the same extra key that startActivityForResult writes the serial number under.
        mLeagueSN = getIntent().getStringExtra("");
        if (!TextUtils.isEmpty(mLeagueSN)) {
            mLeague = (LeagueBean) getIntent().getSerializableExtra("league");
        }
        initView(view);
        return view;
    }


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        // Moves the centre pin up 50 px and back over 500 ms, so it bounces each time the map
        // stops moving.
        mTransAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY", 0, -50, 0);
        mTransAnimator.setDuration(500);

        // The MapView must get onCreate before getMap; onResume, onPause and onDestroy below
        // forward the rest of its lifecycle.
        mMapView.onCreate(this, savedInstanceState);
        mAMap = mMapView.getMap();

        mAMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14f), 1000);
        initMapListener();

        // Non-null here only if updateView already parsed the stored localX and localY, so a saved
        // point takes precedence over any lookup.
        if (mCurrentLatlng != null) {
            mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
        } else {
            // With no province or city there is nothing to geocode, so the device location is
            // used; without location permission the map just keeps its default centre.
            if (TextUtils.isEmpty(mLeague.provinceName) || TextUtils.isEmpty(mLeague.cityName)) {
                if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSION)) {
                    new LocationHelper(this).requestLocation(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // Failed or missing fixes are ignored, so the map keeps its current
                            // centre.
                            if (bdLocation == null || LocationHelper.isError(bdLocation)) {
                            } else {
                                mCurrentLatlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                                mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                            }
                        }
                    });
                }
            } else {
                doChooseLatlng();
            }
        }

    }

    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // A click rejected as too fast is dropped with no feedback.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                doSave();
                break;
        }
    }


    private void doChooseLatlng() {
        // Reuses one GeoCoder across calls but replaces its listener each time.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Callbacks can arrive after the activity is gone, and touching mAMap then would
                // act on a destroyed map.
                if (isDestroyed()) {
                    return;
                }
                if (result == null || result.getLocation() == null) {
                    return;
                }
                double lat = result.getLocation().latitude;
                double lon = result.getLocation().longitude;
                mCurrentLatlng = new LatLng(lat, lon);
                mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                mAMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14f), 1000);


            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        GeoCodeOption option = new GeoCodeOption();
        // Geocodes the region name within the city, for example city "X" and region "Y" give one
        // search for "Y" in "X".
        option.city(mLeague.cityName);
        option.address(mLeague.regionName);
        mSearch.geocode(option);
    }

    private void doSave() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Exactly 0 on either axis counts as "not located"; the error message is shown instead of
        // sending the request.
        if (mCurrentLatlng.latitude == 0 || mCurrentLatlng.longitude == 0) {
            showMessage("");
        } else {
            apply();
        }


    }

    /**
     * Delivered on the main thread, so views and finish() can be touched directly; endWait closes
     * the dialog opened by startWait in apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueApplyEvent event) {
        endWait();
        if (event.getResult() == null) {
            showMessage("");
            return;
        }
        // A resCode of 1 means success: the league-apply state is refreshed, the server message is
        // shown and the screen closes. Any other code shows the message and stays open.
        if (event.getResult().getResCode() == 1) {
            ApiUtils.getInstance().isLeagueApply();
            showMessage(event.getResult().getResDesc());
            UpdateLeagueStoreLocActivity.this.finish();

        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    private void apply() {
        startWait();
        HashMap<String, Object> map = new HashMap<>();
        map.put("leagueId", mLeague.leagueId);
        // localX carries longitude and localY latitude, the same mapping updateView reads back.
        map.put("localX", mCurrentLatlng.longitude);//X
        map.put("localY", mCurrentLatlng.latitude);//Y

        ApiUtils.getInstance().updateXYInfoById(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void initView(View view) {
        setTitle("完善联盟商家导航");
        updateView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

    }

    /**
     * 初始化地图数据
     */
    private void updateView() {
        if (mLeague != null) {
            tvAddress.setText(mLeague.attr);
            StringBuffer sb = new StringBuffer();

            // Parts are concatenated without separators and empty ones are skipped; for example
            // "A", "" and "C" give "AC".
            if (!TextUtils.isEmpty(mLeague.provinceName)) {
                sb.append(mLeague.provinceName);
            }
            if (!TextUtils.isEmpty(mLeague.cityName)) {
                sb.append(mLeague.cityName);
            }
            if (!TextUtils.isEmpty(mLeague.regionName)) {
                sb.append(mLeague.regionName);
            }

            mAddressTv.setText(sb.toString());


            if (!TextUtils.isEmpty(mLeague.localX) && !TextUtils.isEmpty(mLeague.localY)) {
                // LatLng takes latitude first, so localY goes first. For example localX "113.2"
                // and localY "23.1" give LatLng(23.1, 113.2).
                mCurrentLatlng = new LatLng(Double.parseDouble(mLeague.localY), Double.parseDouble(mLeague.localX));
            }

        }
    }

    GeoCoder mSearch = null;

    //初始化百度地图监听事件
    private void initMapListener() {
        mAMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变开始时的回调函数
             *
             * @param mapStatus
             *            地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {


            }

            /**
             * 地图状态改变结束后的回调函数
             *
             * @param mapStatus
             *            地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                startTransAnimator();

                // The map target is the screen centre under the pin icon, so dragging or zooming
                // the map is how the user chooses the point to save.
                mCurrentLatlng = mapStatus.target;

                tvLoc.setText("当前位置：经度 " + mCurrentLatlng.longitude + "" + mCurrentLatlng.latitude + "。（可拖动地图调整位置）");
            }

            /**
             * 地图状态改变时的回调函数
             *
             * @param mapStatus
             *            当前的地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            /**
             * 地图状态改变开始时的回调函数
             *
             * @param mapStatus 地图状态改变开始时的地图状态
             * @param i         状态变化的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }
        });

    }


    private void startTransAnimator() {
        // Skipping start while running keeps a quick series of map moves from restarting the
        // bounce midway.
        if (mTransAnimator != null) {
            if (!mTransAnimator.isRunning()) {
                mTransAnimator.start();
            }
        }

    }
}
