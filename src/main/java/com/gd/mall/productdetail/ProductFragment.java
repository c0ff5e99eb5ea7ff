/*
 * Shows a product's detail page: gallery or video pager, price, stock, SKU prompt, coupon, first
 * review, shipping text, default address and store card. bindGoodsInfo copies the goods record
 * into fields, parses the single SKU entry's JSON into attribute groups, then calls refreshView,
 * which redraws every section from those fields; initViews also calls refreshView before any data
 * arrives, so each section guards against missing goods data. The SKU popup reports a confirmed
 * choice through onConfirm, which forwards it to the registered listeners. Store details are
 * requested through ApiUtils and drawn when a StoreMainInfoEvent reaches onEvent over EventBus,
 * which is registered from onCreate to onDestroy.
 */
package com.gd.mall.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.activity.ManagerAddressActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.AddressInfo;
import com.gd.mall.bean.DefAddr;
import com.gd.mall.bean.GoodsGalleryList;
import com.gd.mall.bean.GoodsInfoResultData;
import com.gd.mall.bean.GoodsSkuList;
import com.gd.mall.bean.GoodsTagList;
import com.gd.mall.bean.MemberCommentList;
import com.gd.mall.bean.StoreDetialsData;
import com.gd.mall.bean.StoreMainPageInfoData;
import com.gd.mall.bean.StoreMainPageInfoResult;
import com.gd.mall.home.adapter.FragmentStateListAdapter;
import com.gd.mall.store.activity.StoreGoodsListActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.store.event.StoreMainInfoEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.CustomGridView;
import com.gd.mall.view.SelectCountView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for both the SKU popup (onConfirm, onDismiss2) and the quantity stepper
 * (onAmountChanged), so selection state lives in this fragment's fields.
 */
public class ProductFragment extends BaseFragment implements SkuSelectPopup.SkuSelectListener, SelectCountView.OnAmountChangeListener {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.select_color_size)
    public RelativeLayout mColorAndSize;
    @BindView(R.id.product_name)
    public TextView mProductName;
    @BindView(R.id.product_price)
    public TextView mProductPrice;
    @BindView(R.id.product_pv)
    public TextView mProductPV;
    @BindView(R.id.goodCommentDegree)
    public TextView mGoodCommentDegree;
    @BindView(R.id.address)
    public TextView mAddress;
    @BindView(R.id.username)
    public TextView mUserName;
    @BindView(R.id.content)
    public TextView mContent;
    @BindView(R.id.commentcount)
    public TextView mCurrentCommentCount;
    @BindView(R.id.goods_name)
    public TextView mGoodsName;
    @BindView(R.id.choose_attr)
    public TextView mChooseAttr;
    @BindView(R.id.allcount)
    public TextView mAllCommentCount;
    @BindView(R.id.selected_count)
    public SelectCountView mSelectCountView;
    @BindView(R.id.gridview)
    public CustomGridView mGridView;
    @BindView(R.id.guess_interest)
    public LinearLayout mGuessInterest;//猜你喜欢
    @BindView(R.id.product_pv_layout)
    public LinearLayout mProductPVLayout;
    @BindView(R.id.commentlayout)
    public LinearLayout mCommentlayout;
    @BindView(R.id.goods_amount)
    public TextView mGoodsAmount;
    @BindView(R.id.sale_num)
    public TextView mTvSaleNum;
    @BindView(R.id.charge)
    public TextView mTvCharge;//承担运费
    @BindView(R.id.usericon)
    public RoundedImageView mUserIcon;
    @BindView(R.id.ratingbar)
    public RatingBar mRatingBar;
    @BindView(R.id.tv_index)
    public TextView mTvIndex;
    @BindView(R.id.ziyingIcon)
    public ImageView mZiYingIcon;//自营图标
    @BindView(R.id.product_coupon)
    TextView productCoupon;
    @BindView(R.id.product_coupon_layout)
    LinearLayout productCouponLayout;
    @BindView(R.id.self_score_layout)
    LinearLayout selfScoreLayout;
    @BindView(R.id.tv_self_score)
    TextView tvSelfScore;
    @BindView(R.id.tv_store_desccredit)
    TextView tvStoreDesccredit;
    @BindView(R.id.tv_store_servicecredit)
    TextView tvStoreServicecredit;
    @BindView(R.id.tv_store_deliverycredit)
    TextView tvStoreDeliverycredit;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_feedback)
    TextView tvStoreFeedback;
    @BindView(R.id.tv_store_phonenum)
    TextView tvStorePhonenum;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.ratingbar_store)
    RatingBar ratingbarStore;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_all_goods)
    Button btnAllGoods;
    @BindView(R.id.btn_instore)
    Button btnInstore;
    private FragmentStateListAdapter pagerAdapter;
    /**
     * Kept so setupViewPager can remove the previous listener before adding a new one; otherwise
     * each refresh would stack another index updater.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Starts true, so the refreshView run from initViews treats the product as on sale until
     * bindGoodsInfo supplies the real flag.
     */
    private boolean marketEnable = true;
    private String goodsName;
    private int transFeeCharge;//承担运费
    private int memberCommentCount;
    private double storeDesccredit;
    private String storeTemplateName;
    private double price;
    private float pv;
    private String thumbnail;
    /**
     * Stock count as text; refreshView parses it with Integer.parseInt, so a non-null value must
     * hold digits.
     */
    private String storage;
    private ArrayList<GoodsTagList> goodsTags;
    /**
     * Stays null until the popup confirms a choice; isAttrSelected and the prompt text in
     * refreshView both test it.
     */
    private ArrayList<KeyValuePair> selectedAttrs;//选择的SKU信息
    private AddressInfo address;
    /**
     * Starts at 1 and follows the stepper through onAmountChanged; it is also the count the popup
     * opens with.
     */
    private int selectedCount = 1;//当前选择的数量
    /**
     * Built once, on the first showSkuPopup, from the field values at that moment; later opens
     * only pass the current count to show.
     */
    private SkuSelectPopup skuPopup;
    private GoodsTagAdapter relatedAdapter;
    private ArrayList<GoodsSkuList> goodsSkus;
    private ArrayList<GoodsGalleryList> goodsGalleries;
    /**
     * Null until onEvent stores a response; refreshView uses that null to decide whether to
     * request the store again.
     */
    private StoreMainPageInfoData storeInfo;
    /**
     * Filled only when the goods record has exactly one SKU entry; otherwise it keeps its earlier
     * value, null at first.
     */
    private ArrayList<SkuAttributeGroup> attrItems;
    private OnSkuChangeListener skuChangeListener;
    private ArrayList<DefAddr> defAddrs;
    private OnAllCommentClickListener allCommentListener;
    private ArrayList<MemberCommentList> memberComments;
    private GoodsInfoResultData goodsInfo;
    /**
     * A value of 1 shows the ziying icon in refreshView, and 0 stops refreshView from requesting
     * store details.
     */
    private int storeId;
    /**
     * Replaced on each showAttrPicker call, including with null from the layout's own click, so
     * only the latest caller is told of a confirmed choice.
     */
    private OnSelectionChangedListener selectionListener;

    @Override
    public int getLayoutId() {
        return R.layout.product_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Gives initViews a non-null list for the related-goods adapter before bindGoodsInfo
        // replaces it.
        goodsTags = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showSkuPopup(View v) {
        // Does nothing until bindGoodsInfo has run, because the popup needs the buy minimum from
        // goodsInfo.
        if (goodsInfo != null) {
            if (skuPopup == null) {
                skuPopup = new SkuSelectPopup(this, attrItems, thumbnail, price, storage, selectedCount, goodsInfo.minBuyNum);
                skuPopup.setListener(this);
            }
            skuPopup.show(v, selectedCount);
        }
    }

    public void updateAmount(int amount) {
        mSelectCountView.setAmount(amount);
    }

    public void dismissSkuPopup() {
        if (skuPopup != null) {
            skuPopup.dismiss();
        }
    }

    private void requestStoreDetail() {
        // The response is not returned here; the store card is filled only when onEvent later
        // receives a StoreMainInfoEvent.
        ApiUtils.getInstance().requestStoreDetialInfo(storeId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Bound to the initial empty list; refreshView later passes the current goodsTags with
        // setGoodsList.
        relatedAdapter = new GoodsTagAdapter(getContext(), goodsTags);
        mGridView.setAdapter(relatedAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The goods id arrives as text and is parsed to int; a parse failure or any other
                // exception is swallowed, so the tap does nothing.
                try {
                    GoodsTagList goods = relatedAdapter.getGoods(position);
                    String goodsId = goods.getGoodsId();
                    ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(goodsId),false);
                }catch (Exception error){

                }
            }
        });

        mSelectCountView.setOnAmountChangeListener(this);
        // Runs before any goods data, so only the unguarded parts take effect, for example the
        // stepper limit becomes 1 because storage is still null.
        refreshView();
    }

    @OnClick({R.id.select_color_size, R.id.select_address,R.id.allcommentlayout,R.id.ll_buy_ask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy_ask:
                Toast.makeText(getContext(), "功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.allcommentlayout:
                if(allCommentListener!=null){
                    allCommentListener.onAllCommentClick();
                }
                break;
            case R.id.select_color_size:
                // Passing null clears any earlier selection listener, so a choice made from this
                // layout notifies only the SKU listener.
                showAttrPicker(null);
                break;
            case R.id.select_address:
                // Signed-in users pick an address for request code 1000, which onActivityResult
                // reads back; others are sent to the login screen instead.
                if (MyApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), ManagerAddressActivity.class);
                    intent.putExtra("request_from_order", true);
                    startActivityForResult(intent, 1000);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void moewClick(){
      // Without a host there is nothing to share; otherwise the host must be a
      // ProductDetailActivity for the cast to succeed.
      if(getActivity() == null){
            return;
        }
        ((ProductDetailActivity)getActivity()).shareGood();
    }

    public void showAttrPicker(OnSelectionChangedListener listener) {
        // The listener is stored even when no popup opens because no attributes exist.
        selectionListener = listener;
        if (mColorAndSize != null) {
            if(attrItems != null && attrItems.size()>0){
                showSkuPopup(mColorAndSize);
            }else{
                Toast.makeText(getContext(), "暂无属性可选", Toast.LENGTH_SHORT).show();
            }


        }
    }

    public void setOnAllCommentListener(OnAllCommentClickListener listener){
        this.allCommentListener = listener;
    }


    public void setPrice(double price) {
        // Only the field changes; the price text waits for the next refreshView, and a popup
        // already built keeps the value it was given.
        this.price = price;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by the select_address click; other results pass through
        // untouched.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // The address parts are joined with no separators inside one pair of parentheses,
                // so province P, city C, region R and street S show as "(PCRS)".
                address = (AddressInfo) data.getSerializableExtra("address");
                StringBuilder builder = new StringBuilder();
                builder.append("(")
                        .append(address.getProvince())
                        .append(address.getCity())
                        .append(address.getRegion())
                        .append(address.getAddr())
                        .append(")");

                mAddress.setText(builder.toString());
            }
        }
    }
    /**
     * A video takes one extra pager page in front of the images, so 3 gallery images plus a video
     * give 4. Callers check goodsGalleries first, and goodsInfo must already be set.
     */
    private int getImageCount() {
        int imageCount = goodsGalleries.size();
        return !TextUtils.isEmpty(goodsInfo.goodsVideo) ? imageCount + 1 : imageCount;
    }

    public void bindGoodsInfo(GoodsInfoResultData data) {
        // Every field is taken from the record before parseSkuAttrs and refreshView run, since
        // both read these fields rather than the record.
        goodsInfo = data;
        goodsSkus = data.getGoodsSkuList();
        goodsGalleries = data.getGoodsGalleryList();
        if (goodsGalleries != null) {
            // The pager always starts on its first page, so the index begins at "1/" and the total
            // from getImageCount.
            mTvIndex.setText("1/" + getImageCount());
        }
        marketEnable = data.isMarketEnable();
        goodsName = data.getName();
        price = data.getPrice();
        pv = data.getPv();
        storeDesccredit = data.getGoodsStoreDesccredit();
        memberCommentCount = data.getMemberCommentCount();
        goodsTags = data.getGoodsTagList();
        memberComments = data.getMemberCommentList();
        transFeeCharge = data.getGoods_transfee_charge();
        defAddrs = data.getDefAddr();
        thumbnail = data.getThumbnail();
        storage = data.getStore();
        storeTemplateName = data.getStoreTemlplateName();
        storeId = data.getStoreId();
        // The sales line is hidden only for a self-run item with no sales; INVISIBLE keeps its
        // space in the layout.
        if(data.getBuyNum() == 0 && data.isSelf == 1){
            mTvSaleNum.setVisibility(View.INVISIBLE);
        }else{
            mTvSaleNum.setVisibility(View.VISIBLE);
        }

        if(data.isSelf == 1){
            mGoodsAmount.setVisibility(View.INVISIBLE);
        }else{
            mGoodsAmount.setVisibility(View.VISIBLE);
        }
        mTvSaleNum.setText("已销售"+data.getBuyNum()+"笔");

        // Must run before refreshView, which builds the "请选择" prompt from attrItems.
        parseSkuAttrs();
        refreshView();
    }

    /**
     * With exactly one SKU entry, pOrderlist gives the attribute names in display order and
     * rowsjson maps each name to a JSON array of values. For names [color, size] and rowsjson
     * {"color":["red","blue"],"size":["S"]}, two groups result: color with red and blue, then size
     * with S. The list is replaced before parsing, so a JSONException keeps only the groups built
     * before the failing name.
     */
    private void parseSkuAttrs() {
        if (goodsSkus != null && goodsSkus.size() == 1) {
            GoodsSkuList skuList = goodsSkus.get(0);
            attrItems = new ArrayList<>();
            String[] names = skuList.getpOrderlist();
            String json = skuList.getRowsjson();
            try {
                for (String name : names) {
                    SkuAttributeGroup group = new SkuAttributeGroup();
                    JSONArray jsonArray = new JSONObject(json).optJSONArray(name);
                    int length = jsonArray.length();
                    ArrayList<String> items = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        items.add(jsonArray.get(i).toString());
                    }
                    group.setName(name);
                    group.setValues(items);
                    attrItems.add(group);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the SKU id for a selection key in gdidsjson. A key missing from that object gives 0
     * through optInt, while -1 means no single SKU entry, a null entry or unreadable JSON;
     * onConfirm skips the SKU listener only for -1.
     */
    public int getSkuIdByKey(String key) {
        if (goodsSkus != null && goodsSkus.size() == 1) {
            try {
                GoodsSkuList skuList = goodsSkus.get(0);
                if(skuList!=null) {
                    String gdidsjson = skuList.getGdidsjson();
                    return new JSONObject(gdidsjson).optInt(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Flag 3 goods read the coupon from couponAmountByChainMap and all other goods from
     * couponAmountjson; both take the peer amount from peerAmountjson. A key missing from a map
     * yields NaN through optDouble, and with no usable map both amounts stay 0. goodsInfo must
     * already be bound.
     */
    public CouponInfo getCouponInfo(String key) {
        CouponInfo couponInfo=new CouponInfo();
        if (goodsSkus != null && goodsSkus.size() == 1) {
            try {
                GoodsSkuList skuList = goodsSkus.get(0);
                if(skuList!=null){
                    if(goodsInfo.sourceFlag == 3 && !TextUtils.isEmpty(skuList.getCouponAmountByChainMap())) {
                        String couponAmountByChainMap=skuList.getCouponAmountByChainMap();
                        double couponAmount = new JSONObject(couponAmountByChainMap).optDouble(key);
                        couponInfo.couponAmount=couponAmount;
                        couponAmountByChainMap=skuList.getPeerAmountjson();
                        couponInfo.peerAmount=new JSONObject(couponAmountByChainMap).optDouble(key);
                    }else if(goodsInfo.sourceFlag != 3 && !TextUtils.isEmpty(skuList.getCouponAmountjson())) {
                        String couponAmountMap = skuList.getCouponAmountjson();
                        double couponAmount = new JSONObject(couponAmountMap).optDouble(key);
                        couponInfo.couponAmount = couponAmount;

                        couponAmountMap = skuList.getPeerAmountjson();
                        couponInfo.peerAmount = new JSONObject(couponAmountMap).optDouble(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return couponInfo;
    }

    public int getStoreIdByKey(String key) {
        // Stays 0 unless there is exactly one SKU entry and its store map parses.
        int result = 0;
        if (goodsSkus != null && goodsSkus.size() == 1) {
            String gdidsStorejson = goodsSkus.get(0).getGdidsStorejson();
            try {
                result = new JSONObject(gdidsStorejson).optInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getThumbnailByKey(String key) {
        if (goodsSkus != null && goodsSkus.size() == 1) {
            String thumbnailMap = goodsSkus.get(0).getThumbnailMap();
            try {
                return new JSONObject(thumbnailMap).optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The empty string is the result for anything but a single SKU entry with readable JSON; a
        // missing key also yields an empty string through optString.
        return "";
    }

    public double getPriceByKey(String key) {
        // Stays 0 when there is no single SKU entry or the JSON fails; a key missing from a parsed
        // map gives NaN through optDouble.
        double result = 0;
        if (goodsSkus != null && goodsSkus.size() == 1) {
            String gdidsPricejson = goodsSkus.get(0).getGdidsPricejson();
            try {
                result = new JSONObject(gdidsPricejson).optDouble(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean isAttrSelected() {
        // Goods without parsed attributes count as selected; otherwise a popup confirmation is
        // required.
        if (attrItems == null) {
            return true;
        }
        return selectedAttrs != null;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getPriceText() {
        // Plain double-to-string conversion, so 12.5 gives "12.5", not the "12.50" that
        // refreshView displays.
        return price + "";
    }

    /**
     * Called from initViews and bindGoodsInfo; sections that need the goods record are guarded by
     * goodsInfo checks.
     */
    private void refreshView() {
        if (goodsInfo != null) {
            // The storeId test runs first and the sourceFlag chain then overrides it for flags 2,
            // 3, 4, 6, 7 and 9; any other flag keeps the storeId result.
            if (storeId == 1) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.ziying);
            } else {
                mZiYingIcon.setVisibility(View.GONE);
            }
            if (goodsInfo.sourceFlag == 2) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.zhigong);
            } else if (goodsInfo.sourceFlag == 3) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.icon_quality_goods);
            } else if (goodsInfo.sourceFlag == 4) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.icon_firstbuy_tag);
            } else if (goodsInfo.sourceFlag == 6) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.icon_xrsd_tag);
            } else if (goodsInfo.sourceFlag == 7) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.icon_qfzq_tag);
            } else if (goodsInfo.sourceFlag == 9) {
                mZiYingIcon.setVisibility(View.VISIBLE);
                mZiYingIcon.setImageResource(R.drawable.icon_ztzq_tag);
            }

            // The PV row is hidden only for flag 4 goods.
            if (goodsInfo.sourceFlag != 4) {
                mProductPVLayout.setVisibility(View.VISIBLE);
            } else {
                mProductPVLayout.setVisibility(View.GONE);
            }
        }

        if (marketEnable) {
            if (goodsInfo != null) {
                // A null stock shows as 0 in the text, but the stepper limit below falls back to
                // 1.
                mGoodsAmount.setText("(库存" + (storage == null ? 0 : storage) + "件)");
            }
            mSelectCountView.setGoodsStorage(storage == null ? 1 : Integer.parseInt(storage));

        } else {
            // Off-market goods cap the stepper at 1.
            mGoodsAmount.setText("该商品已下架");
            mSelectCountView.setGoodsStorage(1);
        }
        // Flag 3 goods carry a buy minimum; a minimum of 0 or less starts the stepper at 1
        // instead.
        if (goodsInfo != null && goodsInfo.sourceFlag == 3) {
            mSelectCountView.setMinBuyNum(goodsInfo.minBuyNum);
            mSelectCountView.setAmount(goodsInfo.minBuyNum > 0 ? goodsInfo.minBuyNum : 1);
        }

        // Rebuilt on every refresh, so each bind replaces all pager pages.
        setupViewPager();
        if (mProductName != null) {
            mProductName.setText(goodsName);
            // BigDecimal.valueOf works from the double's decimal text, so 19.995 rounds HALF_UP to
            // "20.00" and 8 becomes "8.00".
            BigDecimal bigDecimal = BigDecimal.valueOf(price);
            String priceText = bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
            mProductPrice.setText("¥" + priceText);
            mProductPV.setText(BigDecimal.valueOf(pv).setScale(2, RoundingMode.HALF_UP) + "");
            // The credit is rounded to two places and shown through doubleValue, which drops
            // trailing zeros: 98.456 gives "98.46%" and 98.5 gives "98.5%".
            if (storeDesccredit > 0) {
                BigDecimal bg = BigDecimal.valueOf(storeDesccredit).setScale(2, RoundingMode.HALF_UP);
                mGoodCommentDegree.setText(getString(R.string.product_all_comment_degree, bg.doubleValue() + "%"));
            } else {
                mGoodCommentDegree.setText("好评度:暂无");
            }
            mAllCommentCount.setText(getString(R.string.product_all_comment_count, memberCommentCount));
            mGoodsName.setText(goodsName);
        }
        // Null until initViews runs, so a bind before the views exist skips the list update.
        if (relatedAdapter != null) {
            relatedAdapter.setGoodsList(goodsTags);
            relatedAdapter.notifyDataSetChanged();
        }
        refreshAddress();
        refreshCharge();

        // The related-goods section is hidden for both a null and an empty list.
        if (goodsTags == null || goodsTags.size() == 0) {
            mGuessInterest.setVisibility(View.GONE);
        } else {
            mGuessInterest.setVisibility(View.VISIBLE);
        }
        // Lists every attribute name after the prompt, for example "请选择 color size "; a confirmed
        // selection below takes its place.
        if (attrItems != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("请选择 ");
            for (SkuAttributeGroup attrItem : attrItems) {
                builder.append(attrItem.getName() + " ");
            }
            mChooseAttr.setText(builder.toString());
        }
        // Flag 2 goods show couponAmountByChain and all others getCouponAmount. This method only
        // ever shows the coupon row; onConfirm is what hides it.
        if (goodsInfo != null) {
            if (goodsInfo.sourceFlag == 2) {
                if (goodsInfo.couponAmountByChain > 0) {
                    productCouponLayout.setVisibility(View.VISIBLE);
                    productCoupon.setText("¥" + CommonUtils.formatNumber(goodsInfo.couponAmountByChain, 2));
                }
            } else {
                if (goodsInfo.getCouponAmount() > 0) {
                    productCouponLayout.setVisibility(View.VISIBLE);
                    productCoupon.setText("¥" + CommonUtils.formatNumber(goodsInfo.getCouponAmount(), 2));
                }
            }
            if (goodsInfo.selfShoppingPv > 0) {
                selfScoreLayout.setVisibility(View.VISIBLE);
                tvSelfScore.setText("¥" + CommonUtils.formatNumber(goodsInfo.selfShoppingPv, 2));
            } else {
                selfScoreLayout.setVisibility(View.GONE);
            }

        }
        if (selectedAttrs != null) {
            // ArrayList.toString wraps the chosen pairs in brackets, separated by commas.
            mChooseAttr.setText("选择：" + selectedAttrs.toString());
        }
        // Only the first review is previewed; with none the preview area is made INVISIBLE and its
        // text says there are no reviews.
        if (memberComments != null && memberComments.size() > 0) {
            MemberCommentList memberCommentList = memberComments.get(0);
            ImageLoader2.load(mUserIcon.getContext(), memberCommentList.getFace(), mUserIcon, new RequestOptions().placeholder(R.drawable.product_details_comment_icon_user).error(R.drawable.product_details_comment_icon_user));
            String username = memberCommentList.getUname();
            // Masks the middle of the name: "alice" shows as "a**e" and "ab" as "a**b"; a
            // one-character or empty name is shown as it is.
            if(!TextUtils.isEmpty(username)&&username.length()>=2){
                mUserName.setText(username.charAt(0)+"**"+username.charAt(username.length()-1));
            }else{
                mUserName.setText(username);
            }

            mRatingBar.setRating(memberCommentList.getGrade());
            mContent.setText(memberCommentList.getContent());
            mCurrentCommentCount.setText("评价（" + memberCommentCount + "）");
            mCommentlayout.setVisibility(View.VISIBLE);
            mGoodsName.setVisibility(View.VISIBLE);
        } else {
            mCommentlayout.setVisibility(View.INVISIBLE);
            mGoodsName.setVisibility(View.INVISIBLE);
            mContent.setText("暂无评论");
        }
        // The request repeats on every refresh until an event fills storeInfo.
        if (storeInfo == null && storeId != 0) {
            requestStoreDetail();
        }

    }


    private void refreshCharge() {
        //Goods_transfee_charge 为1表示卖家承担运费，否则显示运费模板名称
        mTvCharge.setText(transFeeCharge == 1 ? "卖家承担运费" : storeTemplateName);
    }

    private void refreshAddress() {
        // With no default address nothing changes; with one, each refresh overwrites any address
        // text set by onActivityResult, though the address field keeps the picked value.
        if (defAddrs != null && defAddrs.size() > 0) {
            DefAddr defAddr = defAddrs.get(0);
            StringBuilder builder = new StringBuilder();
            builder.append("(")
                    .append(defAddr.getProvince())
                    .append(defAddr.getCity())
                    .append(defAddr.getRegion())
                    .append(defAddr.getAddr())
                    .append(")");

            mAddress.setText(builder.toString());
        }
    }

    @Override
    public void onAmountChanged(View v, int amount) {
        // Keeps the fragment's count in step with the stepper, so getSelectedCount and the next
        // popup open see user edits.
        selectedCount = amount;
    }

    @Override
    public void onDismiss2() {


    }

    @Override
    public void onConfirm(ProductSpec item, int goodsId, CouponInfo couponInfo) {
        // Steps run in a fixed order: count and attribute text first, then the SKU listener, which
        // is skipped when the popup sends -1, then the selection listener, then the coupon row.
        mSelectCountView.setAmount(item.getCount());
        selectedAttrs = item.getItems();
        mChooseAttr.setText("选择：" + selectedAttrs.toString());

        if (skuChangeListener != null && goodsId != -1) {
            skuChangeListener.onNewId(goodsId,couponInfo);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
        // A NaN amount from a key missing in the coupon map fails this test, so the row is hidden,
        // as it is for 0.
        if (couponInfo.couponAmount > 0) {
            productCouponLayout.setVisibility(View.VISIBLE);
            productCoupon.setText("¥" + CommonUtils.formatNumber(couponInfo.couponAmount, 2));
        } else {
            productCouponLayout.setVisibility(View.GONE);
            productCoupon.setText(null);
        }
    }

    public void setOnSkuChangeListener(OnSkuChangeListener listener) {
        skuChangeListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreMainInfoEvent event) {
        StoreMainPageInfoResult result = event.getResult();
        if (result != null) {
            storeInfo = result.getData();
            final StoreDetialsData storeDetails = storeInfo.getStore();
            ImageLoader2.load(getContext(), storeDetails.getStore_logo(), ivStore);
            tvStoreName.setText(storeDetails.getStore_name());
            try {
                ratingbarStore.setMax(100);
                // The praise rate is read as a fraction and scaled against a maximum of 100. For
                // example, "0.5" gives a progress of 50. A parse failure leaves the bar unchanged.
                ratingbarStore.setProgress(Math.round(Float.parseFloat(storeDetails.getPraise_rate()) * 100));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The click handlers read the storeId field when tapped, not when they are attached;
            // they are reattached on each event.
            btnAllGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    StoreGoodsListActivity.startActivity(getActivity(),storeId,22);
                }
            });
            btnInstore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreMainActivity.startActivity(getActivity(),storeId);
                }
            });
            tvStoreDesccredit.setText(storeDetails.getStore_desccredit());
            tvStoreServicecredit.setText(storeDetails.getStore_servicecredit());
            tvStoreDeliverycredit.setText(storeDetails.getStore_deliverycredit());
            // When province and city match, the city is shown once; otherwise both are joined with
            // no separator. Nothing is set when the city is empty.
            if (!TextUtils.isEmpty(storeDetails.getStore_city())) {
                if (TextUtils.equals(storeDetails.getStore_province(), storeDetails.getStore_city())) {
                    tvArea.setText(storeDetails.getStore_city());
                } else {
                    tvArea.setText(storeDetails.getStore_province() + storeDetails.getStore_city());
                }
            }
            tvStorePhonenum.setText(storeDetails.getTel());
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // any failure to start it is ignored.
            tvStorePhonenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String tel = storeDetails.getTel();
                        Intent phoneIntent = new Intent();
                        phoneIntent.setAction(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:"+tel);
                        phoneIntent.setData(data);
                        startActivity(phoneIntent);

                    } catch (Exception e) {
                    }

                }
            });
            tvStorePhonenum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvStorePhonenum.getPaint().setAntiAlias(true);//抗锯齿
            // The praise rate is again read as a fraction, here as text: "0.5" shows "50.0%". This
            // parse sits outside the try above.
            tvStoreFeedback.setText((Double.parseDouble(storeDetails.getPraise_rate())) * 100 + "%");
        }

    }

    /**
     * The video page, if any, comes first and uses the first gallery image as its cover; each
     * image page gets its own index and the whole gallery list. Returns early with no goods
     * record, leaving the pager as it was.
     */
    private void setupViewPager() {
        if (goodsInfo == null) {
            return;
        }
        // Clears the pager's child views before a new adapter and fresh fragments are installed.
        mViewPager.removeAllViewsInLayout();
        List<BaseFragment> fragments = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsInfo.goodsVideo)) {
            VideoPreviewFragment fragment = new VideoPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", goodsInfo.goodsVideo);
            if (!ListUtils.isEmpty(goodsGalleries)) {
                bundle.putString("cover", goodsGalleries.get(0).getBig());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        if (!ListUtils.isEmpty(goodsGalleries)) {
            for (int i = 0; i < goodsGalleries.size(); i++) {
                ImagePreviewFragment fragment = new ImagePreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", goodsGalleries.get(i).getBig());
                bundle.putInt("position", i);
                bundle.putSerializable("data", goodsGalleries);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // The offscreen limit equals the number of images, so all image pages stay alive
            // instead of being rebuilt on swipe.
            mViewPager.setOffscreenPageLimit(goodsGalleries.size());
        }
        pagerAdapter = new FragmentStateListAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (goodsGalleries != null) {
                    // Positions count the video page too: with a video and 3 images, the last
                    // image is position 3 and shows "4/4".
                    mTvIndex.setText((position + 1) + "/" + getImageCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * Receives the SKU id that onConfirm gets from the popup, along with the coupon for that
     * choice.
     */
    public interface OnSkuChangeListener {
        void onNewId(int goodsId,CouponInfo couponInfo);
    }

    public interface OnAllCommentClickListener{
            void onAllCommentClick();
    }

    /**
     * Told after a popup confirmation, but only when the caller passed a non-null listener to
     * showAttrPicker.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * Both amounts default to 0 when getCouponInfo finds no matching coupon map.
     */
    public class CouponInfo {
        public double couponAmount;
        public double peerAmount;
    }
}
