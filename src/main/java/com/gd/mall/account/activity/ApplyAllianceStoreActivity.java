/*
 * Collects an alliance store application (or a reapplication for an existing league record) and
 * submits it with uploaded photos and a map point. ContentView binds the views, reads the launch
 * extras and creates the four photo lists shared through mediaMap. initAllMembersView sets up the
 * map and tries to locate the device. Photo picks come back through onActivityResult under request
 * code 188 and go into the list chosen by currentPhotoType, and every other successful result is
 * treated as the region picker's answer. Saving runs doSave's checks, then apply uploads the
 * photos on a worker thread and submits the form, and the server reply arrives as a
 * LeagueApplyEvent on the main thread.
 */
package com.gd.mall.account.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.LeagueBean;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.bean.UploadImageBean;
import com.gd.mall.event.LeagueApplyEvent;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.LocationHelper;
import com.gd.mall.utils.ThreadPoolManager;
import com.gd.mall.view.PicItemView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyAllianceStoreActivity extends EventTitleBarBasicActivity {
    @BindView(R.id.btn_save)
    ImageView btnSave;
    @BindView(R.id.tv_id)
    EditText tvId;
    @BindView(R.id.tv_loc)
    TextView tvLoc;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_region_address)
    TextView mAddressTv;
    @BindView(R.id.rl_choose_area)
    RelativeLayout mChoose;
    @BindView(R.id.iv_center_location)
    ImageView mIvCenterLocation;
    @BindView(R.id.layout_id)
    LinearLayout layoutId;
    @BindView(R.id.layout_business_license)
    LinearLayout layoutBusinessLicense;
    @BindView(R.id.layout_store)
    LinearLayout layoutStore;
    @BindView(R.id.layout_store_title)
    LinearLayout layoutStoreTitle;
    @BindView(R.id.tv_reference)
    EditText tvReference;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_store_name)
    EditText tvStoreName;
    /**
     * The three picked regions are set only by the region picker's result and stay null until
     * then, in which case apply takes the region ids from mLeague instead.
     */
    private RegionInfo mSelectProvince;
    private RegionInfo mSelectedCity;
    private RegionInfo mSelectedRegion;
    private ObjectAnimator mTransAnimator;
    /**
     * The map point that is submitted, with longitude sent as localX and latitude as localY;
     * device location, geocoding, the league's stored coordinates and every finished map move all
     * overwrite it.
     */
    private com.baidu.mapapi.model.LatLng mCurrentLatlng = null;
    /**
     * Holds the first two characters of a located or picked city name, or the league's full city
     * name, and is compared as a prefix to decide whether a newly picked city needs geocoding.
     */
    private String mCity;
    private String mLeagueSN;
    private LeagueBean mLeague;
    private BaiduMap mAMap;
    /**
     * Names the photo group that the next picker result belongs to; its starting value 0 has no
     * entry in mediaMap.
     */
    private int currentPhotoType = 0;
    /**
     * Keyed by the PHOTOTYPE constants, with values that are the same list objects as the four
     * fields below, so adding through the map changes what updatePicView shows and what doSave
     * checks.
     */
    private HashMap<Integer, List<LocalMedia>> mediaMap = new HashMap<>();
    private List<LocalMedia> mBusinessLicenseList;
    private List<LocalMedia> mIDList;
    private List<LocalMedia> mStoreList;
    private List<LocalMedia> mStoreTitleList;
    private static final int PHOTOTYPE_ID = 1;
    private static final int PHOTOTYPE_LICENSE = 2;
    private static final int PHOTOTYPE_STORE = 3;
    private static final int PHOTOTYPE_STORE_TITLE = 4;

    private static final String PIC_PRE = "";

    /**
     * Both launchers call startActivity, so the caller receives no result back.
     */
    public static void startActivityForResult(Activity activity, String leagueSN) {
        Intent intent = new Intent(activity, ApplyAllianceStoreActivity.class);
        intent.putExtra("", leagueSN);
        activity.startActivity(intent);
    }

    /**
     * Also passes the league record, which ContentView reads only when the serial extra is
     * non-empty.
     */
    public static void startActivityForResult(Activity activity, String leagueSN, LeagueBean leagueBean) {
        Intent intent = new Intent(activity, ApplyAllianceStoreActivity.class);
        intent.putExtra("", leagueSN);
        intent.putExtra("league", leagueBean);
        activity.startActivity(intent);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        initMap(savedInstanceState);

    }


    /**
     * The animator bounces the centre pin 50 px up and back over 500 ms. The map zooms to level 14
     * before any centring, and the listener is attached before the device location is requested.
     */
    private void initMap(Bundle mSavedInstanceState) {
        mTransAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY", 0.0f, -50.0f, 0.0f);
        mTransAnimator.setDuration(500);
        mMapView.onCreate(this, mSavedInstanceState);

        mAMap = mMapView.getMap();
        // 缩放到14级
        mAMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14), 1000);


        initMapListener();

        // If a point is already known, such as the league's stored coordinates, the map centres
        // there; otherwise a location fix is requested, but only when the permission check passes.
        if (mCurrentLatlng != null) {
            mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
        } else if (PermissionHelper.checkPermissions(this, new String[]{})) {
            LocationHelper locationHelper = new LocationHelper(this);
            locationHelper.requestLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {

                    if (bdLocation != null && !LocationHelper.isError(bdLocation)) {
                        mCurrentLatlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                        // Keeps only the first two characters of the located city name;
                        // onActivityResult uses this as a prefix when deciding whether to geocode.
                        mCity = bdLocation.getCity().substring(0, 2);
                    }
                }
            });
        }
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_apply_alliance_store, null);
        ButterKnife.bind(this, view);

        // The league record is read only when a serial was passed, so a plain application starts
        // with mLeague null and an empty form.
        mLeagueSN = getIntent().getStringExtra("");
        if (!TextUtils.isEmpty(mLeagueSN)) {
            mLeague = (LeagueBean) getIntent().getSerializableExtra("league");
        }

        // The lists must exist before initView, because updateView renders one row per list.
        mBusinessLicenseList = new ArrayList<>();
        mIDList = new ArrayList<>();
        mStoreList = new ArrayList<>();
        mStoreTitleList = new ArrayList<>();

        mediaMap.put(PHOTOTYPE_LICENSE, mBusinessLicenseList);
        mediaMap.put(PHOTOTYPE_ID, mIDList);
        mediaMap.put(PHOTOTYPE_STORE, mStoreList);
        mediaMap.put(PHOTOTYPE_STORE_TITLE, mStoreTitleList);


        initView(view);
        return view;
    }


    private void initView(View view) {
        setTitle("申请免费联盟商家");

        updateView();
    }


    @OnClick({R.id.rl_choose_area, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // doSave runs the same double-click check again.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                doSave();
                break;
            case R.id.rl_choose_area:
                doChooseCity();
                break;
        }
    }


    GeoCoder mSearch = null;

    /**
     * Turns the picked city and region names into a point and moves the map there. It needs
     * mSelectedCity and mSelectedRegion to be set, which holds because only the region result
     * calls it. One GeoCoder is reused, but its listener is replaced on every call.
     */
    private void doChooseLatlng() {
        if (mSearch == null){
            mSearch = GeoCoder.newInstance();
        }

        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Ignores a reply that arrives after the screen is destroyed, so a finished map is
                // not animated.
                if (isDestroyed())
                    return;
                // A missing result or location leaves the current point and map unchanged.
                if (result == null || result.getLocation() == null) {
                } else {
                    double latitude = result.getLocation().latitude;
                    double longitude = result.getLocation().longitude;

                    mCurrentLatlng = new LatLng(latitude  ,longitude);

                    mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mCurrentLatlng), 1000);
                    // 缩放到14级
                    mAMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14), 1000);
                }
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
        GeoCodeOption geoCodeOption = new GeoCodeOption();
        geoCodeOption.city(mSelectedCity.getLocalName());
        geoCodeOption.address(mSelectedRegion.getLocalName());
        mSearch.geocode(geoCodeOption);

    }

    private void doChooseCity() {
        Intent intent = new Intent(mContext, ChooseCityActivity.class);
        // Request code 102; onActivityResult routes every successful result other than 188 to the
        // region branch.
        startActivityForResult(intent, 102);
    }


    /**
     * The checks run in a fixed order: store name, person's name, phone, ID number, region,
     * detailed address, then the ID, licence, banner and storefront photos, and last the
     * coordinates. The first failure shows a message and stops. Text is trimmed first, so input
     * made only of spaces counts as empty.
     */
    private void doSave() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(tvStoreName.getText().toString().trim())) {
            showMessage("店铺名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            showMessage("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
            showMessage("电话号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvId.getText().toString().trim())) {
            showMessage("身份证号不能为空");
            return;
        }

        // The region check passes either with an existing league record or with a province picked
        // in this session.
        if (mLeague == null && mSelectProvince == null) {
            showMessage("");
            return;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            showMessage("详细不能为空");
            return;
        }


        if (ListUtils.isEmpty(mIDList)) {
            showMessage("请上传身份证图片");
            return;
        }

        if (ListUtils.isEmpty(mBusinessLicenseList)) {
            showMessage("");
            return;
        }

        if (ListUtils.isEmpty(mStoreTitleList)) {
            showMessage("请上传门头横幅图片");
            return;
        }
        if (ListUtils.isEmpty(mStoreList)) {
            showMessage("请上传店面图片");
            return;
        }
        // Rejects a point whose latitude or longitude is exactly zero.
        if (mCurrentLatlng.latitude == 0 || mCurrentLatlng.longitude == 0) {
            showMessage("");
            return;
        }
        apply();
    }


    /**
     * endWait closes the wait started in apply. A null result or a non-1 code keeps the form open
     * so the user can retry. Code 1 refreshes the league-apply status, shows the server's text and
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueApplyEvent event) {
        endWait();
        if (event.getResult() == null) {
            showMessage("");
        } else if (event.getResult().getResCode() == 1) {
            ApiUtils.getInstance().isLeagueApply();

            showMessage(event.getResult().getResDesc());
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    private void goPreviewActivity(String filePath) {

        Intent intent = new Intent(this, PicPreviewActivity.class);
        intent.putExtra("filePath", filePath);
        startActivity(intent);
    }


    /**
     * Runs on the thread pool because uploadImg blocks on each request. The serial and leagueId
     * are added only for a reapplication. Region ids come from the picker when a province was
     * picked, and otherwise from the league record.
     */
    private void apply() {
        startWait();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Object> params = new HashMap<>();
                params.put("idNumber", tvId.getText().toString().trim());
                params.put("leagueName", tvStoreName.getText().toString().trim());
                params.put("name", tvName.getText().toString().trim());
                params.put("", tvPhone.getText().toString().trim());
                if (!TextUtils.isEmpty(tvReference.getText().toString().trim())) {
                    params.put("referer", tvReference.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mLeagueSN)) {
                    params.put("", mLeagueSN);
                    params.put("leagueId", mLeague.leagueId);
                }
                if (mSelectProvince != null) {
                    params.put("provinceid", mSelectProvince.getRegionId());
                    params.put("cityid", mSelectedCity.getRegionId());
                    params.put("regionid", mSelectedRegion.getRegionId());
                } else {
                    params.put("provinceid", mLeague.provinceid);
                    params.put("cityid", mLeague.cityid);
                    params.put("regionid", mLeague.regionid);
                }

                params.put("attr", tvAddress.getText().toString().trim());
                params.put("localX", mCurrentLatlng.longitude);
                params.put("localY", mCurrentLatlng.latitude);

                OkHttpClient client = new OkHttpClient();
                // Uploads each group's photos one at a time and joins the returned paths with
                // commas, skipping any photo that returns nothing. For example, three photos whose
                // second upload fails give "a,c". A group with no successful upload adds no image
                // key at all.
                for (int type : mediaMap.keySet()) {
                    List<LocalMedia> mediaList = mediaMap.get(type);
                    StringBuilder pics = new StringBuilder();
                    for (LocalMedia item : mediaList) {
                        String path = uploadImg(client, item);
                        if (!TextUtils.isEmpty(path)) {
                            pics.append(path);
                            pics.append(",");
                        }
                    }
                    // Removes the trailing comma left by the loop, but only when at least one path
                    // was appended.
                    if (!TextUtils.isEmpty(pics)) {
                        pics.deleteCharAt(pics.length() - 1);
                    }
                    String picsUrl = pics.toString();
                    if (!TextUtils.isEmpty(picsUrl)) {
                        switch (type) {
                            case PHOTOTYPE_ID:
                                params.put("idImg", picsUrl);
                                break;
                            case PHOTOTYPE_LICENSE:
                                params.put("licenseImg", picsUrl);
                                break;
                            case PHOTOTYPE_STORE:
                                params.put("shopImg", picsUrl);
                                break;
                            case PHOTOTYPE_STORE_TITLE:
                                params.put("storeBannerImg", picsUrl);
                                break;
                        }
                    }
                }

                // With no serial this is a first application; otherwise it is a reapplication for
                // the existing league.
                if (TextUtils.isEmpty(mLeagueSN)) {
                    ApiUtils.getInstance().applyLeague(params);
                } else {
                    ApiUtils.getInstance().reApplyLeague(params);
                }
            }
        });
    }

    /**
     * Sends one photo as a multipart "file" part and returns the path the server stores for it.
     * The compressed file is tried first and the original path is used as the fallback. Any
     * failure in the request, the body or the parsing returns null, which apply skips.
     */
    private String uploadImg(OkHttpClient client, LocalMedia imgPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);


        File file = new File(imgPath.getCompressPath());

        if (file.exists()) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));

        } else {

            file = new File(imgPath.getPath());

            if (file.exists()) {
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
            }
        }

        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url("https://api.mall.example/api/indexpage/uploadFile").post(requestBody).build();
        Call call = client.newCall(request);
        try {
            String result = call.execute().body().string();
            Log.e("uploadImg", result);
            // The reply is parsed as BaseResultNew wrapping UploadImageBean, and the img field of
            // its data is the uploaded path.
            BaseResultNew<UploadImageBean> bean = new Gson().fromJson(result, new TypeToken<BaseResultNew<UploadImageBean>>() {
            }.getType());
            return bean.getData().img;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prefills the form from the league record when one was passed. Both branches then render the
     * four photo rows with the same limits as onActivityResult: 2 ID, 5 licence, 1 banner, 5
     * storefront.
     */
    private void updateView() {
        if (mLeague != null) {
            tvName.setText(mLeague.name);
            tvPhone.setText(mLeague.tel);
            tvId.setText(mLeague.idNumber);
            tvReference.setText(mLeague.referer);
            tvAddress.setText(mLeague.attr);

            // Joins whichever of province, city and region names are present, with no separator.
            StringBuffer addressSb = new StringBuffer();
            if (!TextUtils.isEmpty(mLeague.provinceName)) {
                addressSb.append(mLeague.provinceName);
            }
            if (!TextUtils.isEmpty(mLeague.cityName)) {
                addressSb.append(mLeague.cityName);
            }
            if (!TextUtils.isEmpty(mLeague.regionName)) {
                addressSb.append(mLeague.regionName);
            }
            mAddressTv.setText(addressSb.toString());

            // The stored point is parsed only when both parts are non-empty; localY becomes the
            // latitude and localX the longitude.
            if (!TextUtils.isEmpty(mLeague.localX) && !TextUtils.isEmpty(mLeague.localY)) {
                mCurrentLatlng = new LatLng(Double.parseDouble(mLeague.localY), Double.parseDouble(mLeague.localX));
            }
            // Unlike the located or picked city, this keeps the full city name rather than two
            // characters.
            mCity = mLeague.cityName;

            updatePicView(mIDList, layoutId, 2, PHOTOTYPE_ID);
            updatePicView(mBusinessLicenseList, layoutBusinessLicense, 5, PHOTOTYPE_LICENSE);
            updatePicView(mStoreTitleList, layoutStoreTitle, 1, PHOTOTYPE_STORE_TITLE);
            updatePicView(mStoreList, layoutStore, 5, PHOTOTYPE_STORE);
        } else {
            updatePicView(mIDList, layoutId, 2, PHOTOTYPE_ID);
            updatePicView(mBusinessLicenseList, layoutBusinessLicense, 5, PHOTOTYPE_LICENSE);
            updatePicView(mStoreTitleList, layoutStoreTitle, 1, PHOTOTYPE_STORE_TITLE);
            updatePicView(mStoreList, layoutStore, 5, PHOTOTYPE_STORE);
        }

    }


    private void initMapListener() {
        // Each time a drag or animation finishes, the pin bounces, the new map centre becomes the
        // point to submit, and its longitude and latitude are shown.
        mAMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                startTransAnimator();
                mCurrentLatlng = mapStatus.target;
                tvLoc.setText("当前位置：经度 " + mCurrentLatlng.longitude + "" + mCurrentLatlng.latitude + "。（可拖动地图调整位置）");
            }
        });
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

    }

    private void startTransAnimator() {
        // Skips starting the bounce while one is still running, so rapid map moves do not restart
        // it.
        if (null != mTransAnimator && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    /**
     * Rebuilds a photo row: one item per picked photo, then a trailing add button. Delete removes
     * the photo from the same list object that doSave and apply read, and from the row, without a
     * full re-render. Tapping a photo opens a preview of its original path.
     */
    private void updatePicView(List<LocalMedia> picList, LinearLayout container, int maxCount, int photoType) {
        container.removeAllViews();
        for (LocalMedia item : picList) {
            PicItemView picItem = new PicItemView(this, container);
            picItem.addToParent();
            picItem.setMedia(item);
            picItem.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picList.remove(item);
                    picItem.removeFromParent();
                }
            });
            picItem.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPreviewActivity(item.getPath());
                }
            });
        }
        // 末尾的添加按钮
        PicItemView item = new PicItemView(this, container);
        item.addToParent();

        item.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full row shows a message instead of opening the picker. Otherwise the picker
                // may return only the remaining slots, so 2 of 5 already picked allows 3 more.
                // currentPhotoType records which row the result belongs to.
                if (picList.size() >= maxCount) {
                    showMessage("" + maxCount + "");
                } else {
                    currentPhotoType = photoType;
                    choosePic(maxCount - picList.size());
                }
            }
        });
    }


    /**
     * Compression is on, so picked items usually carry the compressed path that uploadImg tries
     * first; the result returns under code 188.
     */
    private void choosePic(int maxCount) {

        // 结果以请求码 188 回到 onActivityResult
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style) // 主题样式
                .maxSelectNum(maxCount) // 最大图片选择数量
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .minimumCompressSize(100)
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of either kind are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Appends the picks to the list for currentPhotoType, then re-renders only that
                // row with its usual limit.
                mediaMap.get(currentPhotoType).addAll(selectList);
                switch (currentPhotoType) {
                    case PHOTOTYPE_ID:
                        updatePicView(mIDList, layoutId, 2, PHOTOTYPE_ID);
                        break;
                    case PHOTOTYPE_LICENSE:
                        updatePicView(mBusinessLicenseList, layoutBusinessLicense, 5, PHOTOTYPE_LICENSE);
                        break;
                    case PHOTOTYPE_STORE:
                        updatePicView(mStoreList, layoutStore, 5, PHOTOTYPE_STORE);
                        break;
                    case PHOTOTYPE_STORE_TITLE:
                        updatePicView(mStoreTitleList, layoutStoreTitle, 1, PHOTOTYPE_STORE_TITLE);
                        break;
                }
            } else {
                //区县回调
                mSelectProvince = (RegionInfo) data.getSerializableExtra("province");
                mSelectedCity = (RegionInfo) data.getSerializableExtra("city");
                mSelectedRegion = (RegionInfo) data.getSerializableExtra("region");
                String addressStr = data.getStringExtra("address");
                mAddressTv.setText(addressStr);

                // Geocodes only when no city is known yet or the new city does not start with the
                // stored two-character prefix. For example, with "AB" stored, picking city "ABC"
                // keeps the current point and skips geocoding. The prefix is then replaced by the
                // new city's first two characters.
                if (TextUtils.isEmpty(mCity) || !mSelectedCity.getLocalName().startsWith(mCity)) {
                    doChooseLatlng();
                }
                mCity = mSelectedCity.getLocalName().substring(0, 2);
            }
        }
    }
}
