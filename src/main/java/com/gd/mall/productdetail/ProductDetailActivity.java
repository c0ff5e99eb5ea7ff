/*
 * Shows one product's detail page as three stacked fragments (product summary, comments,
 * description with HTML and video) kept in step with a three-tab bar. Data arrives asynchronously:
 * requests go out through the ApiUtils and ApiClient singletons, and the results come back as
 * EventBus events handled on the main thread. The activity is registered for those events only
 * between onResume and onPause. The goods-info reply fills mGoods and goodDetail, which the
 * favorite, cart, buy, chat, share and poster actions then read; most of those actions return
 * early until it arrives. Buying stages the goods in PayGoodsCenter and requests a buy-now record,
 * and the reply opens the order-filling screen.
 */
package com.gd.mall.productdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.AddressInfo;
import com.gd.mall.bean.GoodsGalleryList;
import com.gd.mall.bean.GoodsInfoResult;
import com.gd.mall.bean.GoodsInfoResultData;
import com.gd.mall.bean.ProductBuyInfo;
import com.gd.mall.bean.RongYunData;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.bean.StoreDetialsData;
import com.gd.mall.bean.StoreMainPageInfoData;
import com.gd.mall.bean.StoreMainPageInfoResult;
import com.gd.mall.event.CollectionGoodsAddEvent;
import com.gd.mall.event.CollectionGoodsDeleteEvent;
import com.gd.mall.event.GoodsInfoEvent;
import com.gd.mall.event.ProductBuyNowEvent;
import com.gd.mall.event.RYInfoListEvent;
import com.gd.mall.event.ShoppingCartAddGoodsEvent;
import com.gd.mall.mytrack.MyTracksDataHelper;
import com.gd.mall.mytrack.model.MyTrackGoodsItem;
import com.gd.mall.pay.activity.FillOrderActivity;
import com.gd.mall.pay.bean.PayGoodsCenter;
import com.gd.mall.rongyun.ProductLinkMessage;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.store.event.StoreMainInfoEvent;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.QrCodeWithLogo;
import com.gd.mall.utils.ShareDialogHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */

public class ProductDetailActivity extends BasicActivity implements TabLayout.OnTabSelectedListener, ProductFragment.OnAllCommentClickListener, ProductFragment.OnSkuChangeListener {
    /*产品ID*/
    private int mGoodsId;
    /**
     * Tabs are added in the fixed order product (0), comments (1), details (2); the scroll
     * listener, the tab click handlers and onAllCommentClick all select tabs by these indices.
     */
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    /**
     * Inflated by showGoodsPoster the first time a poster is built; later calls only toggle the
     * inflated view's visibility.
     */
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.back2top)
    public ImageView mBack2Top;
    /**
     * Hosts the comment fragment, which is shown in place of the scroll view rather than inside
     * it; showOrDissmisCommentFragment swaps the two.
     */
    public @BindView(R.id.fr_container1)
    FrameLayout mFrContainer1;
    /**
     * Its Y offset inside the scroll content marks the border between the product and details
     * tabs, both for scroll syncing and for the details-tab jump.
     */
    public @BindView(R.id.fr_container2)
    FrameLayout mFrContainer2;
    private ProductFragment mProductFragment;
    private ProductDiscriptionFragment mDetailFragment;
    private CommentFragment mCommentFragment;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestScrollLayout;
    @BindView(R.id.normal_layout)
    protected RelativeLayout normalLayout;
    @BindView(R.id.error_view)
    protected ImageView errorView;
    @BindView(R.id.collect)
    protected ImageView mIvcollect;
    @BindView(R.id.phone_store)
    ImageView phoneStore;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    /**
     * Updated only in onTabSelected, so it follows both user taps and programmatic select() calls;
     * the cart and buy flows check it to decide whether to return to the product tab before
     * opening the attribute picker.
     */
    private int mCurrentPosition;
    /**
     * Holds the last non-null goods data; it is assigned only when a goods-info reply carries
     * data.
     */
    private GoodsInfoResultData mGoods;
    /**
     * Created in initAllMembersView and used to defer UI steps and the delayed chat message;
     * onDestroy drops its pending callbacks and sets it to null.
     */
    private Handler handler;
    /**
     * Null until the first poster is built, which is how showGoodsPoster tells whether the stub
     * still needs inflating.
     */
    private View layoutPoster;
    /**
     * Filled from StoreMainInfoEvent; the poster reads the store logo from it when it is present.
     */
    private StoreMainPageInfoData mStoreData; // 店铺数据

    /**
     * The extra keys written here ("goods_id", "is_buy_now") are the ones initAllMembersView reads
     * back, so both must change together.
     */
    public static void startActivity(Context context, int goodsId, boolean isBuyNow) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("is_buy_now", isBuyNow);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.product_detail_activity;
    }

    /**
     * When true, the first goods-info reply that carries data triggers buyClick once, and the flag
     * is then cleared.
     */
    private boolean isBuyNow = false;

    /**
     * Runs in a fixed order: it reads the extras (a missing id becomes 0), builds the tabs,
     * attaches the scroll listener, adds the fragments, wires the fragment callbacks and finally
     * requests the goods info, whose reply arrives in onEvent(GoodsInfoEvent).
     */
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        handler = new Handler();
        Intent intent = getIntent();
        mGoodsId = intent.getIntExtra("goods_id", 0);
        isBuyNow = intent.getBooleanExtra("is_buy_now", false);
        initTabHost();

        mNestScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the content is scrolled more than 100 px.
                mBack2Top.setVisibility(scrollY > 100 ? View.VISIBLE : View.GONE);
                // Keeps the tab in step with the scroll position. With mFrContainer2 at Y=1800,
                // scrolling to 1900 while tab 0 is selected selects tab 2; scrolling back to 500
                // selects tab 0 from any other tab.
                if (scrollY >= mFrContainer2.getY()) {
                    if (mTabLayout.getSelectedTabPosition() == 0) {
                        mTabLayout.getTabAt(2).select();
                    }
                } else {
                    if (mTabLayout.getSelectedTabPosition() != 0) {
                        mTabLayout.getTabAt(0).select();
                    }
                }
            }
        });

        mProductFragment = new ProductFragment();
        mCommentFragment = new CommentFragment();
        mDetailFragment = new ProductDiscriptionFragment();
        // Each container gets its own transaction. The fragment instances are kept in fields so
        // that event handlers can call into them directly.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fr_container0, mProductFragment);
        transaction.commit();

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fr_container1, mCommentFragment);
        transaction.commit();

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fr_container2, mDetailFragment);
        transaction.commit();

        // The activity receives SKU changes through onNewId and "all comments" taps through
        // onAllCommentClick.
        mProductFragment.setOnSkuChangeListener(this);
        mProductFragment.setOnAllCommentListener(this);

        // The comment fragment loads by goods id; onNewId sets it again when a different SKU maps
        // to another goods id.
        mCommentFragment.setGoodsId(mGoodsId);


        // Without a network connection, the error view replaces the content and no request is
        // sent; the retry button in retryClick repeats the same check.
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestGoodsInfo(mGoodsId);
        } else {
            Toast.makeText(ProductDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            normalLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab view gets its own click listener, so a tap both selects the tab and moves the page.
     * The OnTabSelectedListener added here only records the position.
     */
    private void initTabHost() {
        mTabLayout.addTab(mTabLayout.newTab().setText("商品"));
        mTabLayout.addTab(mTabLayout.newTab().setText("评价"));
        mTabLayout.addTab(mTabLayout.newTab().setText("详情"));
        mTabLayout.addOnTabSelectedListener(this);
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                try {
                    // Any exception while wiring one tab is printed, and the loop goes on with the
                    // next tab.
                    final View rb = tab.view;
                    if (rb != null) {
                        final int position = i;
                        rb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the tab that is already selected does nothing. The
                                // product tab scrolls to the top, the details tab scrolls to
                                // mFrContainer2's offset, and the comments tab swaps the scroll
                                // view out for the comment container.
                                if (mCurrentPosition != position) {
                                    mTabLayout.getTabAt(position).select();
                                    if (position == 0) {
                                        showOrDissmisCommentFragment(false);
                                        mNestScrollLayout.scrollTo(0, 0);
                                    } else if (position == 2) {
                                        showOrDissmisCommentFragment(false);
                                        mNestScrollLayout.scrollTo(0, (int) mFrContainer2.getY());
                                    } else {
                                        showOrDissmisCommentFragment(true);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two displays are mutually exclusive. INVISIBLE rather than GONE keeps the hidden view's
     * layout, so the scroll view keeps its offsets while comments are shown.
     */
    private void showOrDissmisCommentFragment(boolean isShow) {
        if (isShow) {
            mFrContainer1.setVisibility(View.VISIBLE);
            mNestScrollLayout.setVisibility(View.INVISIBLE);
        } else {
            mFrContainer1.setVisibility(View.INVISIBLE);
            mNestScrollLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so replies that arrive while the activity is
        // paused are not delivered to it.
        EventBus.getDefault().register(this);
    }


    /**
     * Handles the goods-info reply. A null result shows the error view. A result without data
     * shows a dialog that closes the page. Otherwise the data is bound to all three fragments, the
     * favorite button is wired, and the goods is recorded in the browsing history; this runs again
     * on every SKU switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsInfoEvent event) {
        endWait();
        GoodsInfoResult result = event.getResult();
        if (result != null) {
            normalLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            GoodsInfoResultData data = result.getData();
            // goodDetail is set before the null check, so a reply without data clears it while
            // mGoods keeps the previous goods.
            goodDetail = data;
            if (data != null) {
                this.mGoods = data;
                mProductFragment.bindGoodsInfo(data);
                mDetailFragment.loadIntroHtml(data.intros);
                mDetailFragment.showVideo(data.goodsVideo); // 加载商品视频
                mCommentFragment.setFilterKeyword(data.getName());
                mCommentFragment.setCommentDegree(data.getGoodsStoreDesccredit());

                // The favorite mark follows the favorite id of each response.
                if (data.getFavoriteId() != null) { // 判断收藏
                    mIvcollect.setSelected(true);
                } else {
                    mIvcollect.setSelected(false);
                }

                // 监听收藏感兴趣事件
                rlCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button acts on its current selected state. Removing a favorite sends
                        // mGoods' favorite id, or 0 when there is none; adding one sends mGoodsId.
                        // The outcomes arrive as CollectionGoodsAddEvent and
                        // CollectionGoodsDeleteEvent.
                        if (ApiUtils.isNetworkAvailable()) {
                            if (mIvcollect.isSelected()) {
                                if (mGoods != null) {
                                    int favorId = mGoods.getFavoriteId() == null ? 0 : mGoods.getFavoriteId();
                                    ApiUtils.getInstance().requestCollectionGoodsDelete(favorId);
                                }
                            } else {
                                ApiUtils.getInstance().requestCollectionGoodsAdd(mGoodsId);
                            }
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), R.string.network_error, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //加入浏览痕迹
                MyTracksDataHelper.getInstance(this).addTrack(new MyTrackGoodsItem(data));
            } else {
                showNoProductDialog(result.getResDesc());
            }

            // 加载融云用户信息
            if (mGoods != null && mGoods.getRongcloud() != null) {
                // The store's chat user is looked up so that ryUserInfo can cache its details
                // through RongHelper before a chat is opened.
                ArrayList<String> user_ids = new ArrayList<>();
                user_ids.add(mGoods.getRongcloud().getUser_id());
                ApiUtils.getInstance().requestRYInfoList(user_ids);
            }

            // 立即购买
            if (isBuyNow) {
                // This runs after the data is bound, because buyClick needs mGoods and the
                // fragment's selected count; clearing the flag keeps later reloads, such as SKU
                // switches, from buying again.
                buyClick();
                isBuyNow = false;
            }

        } else {
            Toast.makeText(ProductDetailActivity.this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            normalLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    // 收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectGood(CollectionGoodsAddEvent event) {
        // Result code 1 means success. The returned favorite id is stored in mGoods so that a
        // later removal can send it.
        if (event.getResult().getResCode() == 1) {
            mIvcollect.setSelected(true);
            mGoods.setFavoriteId(event.getResult().getData().getFavoriteId());
            showMessage("收藏成功");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    // 取消收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unCollectGood(CollectionGoodsDeleteEvent event) {
        // Result code 1 means success; any other code shows the server's description.
        if (event.getResult().getResCode() == 1) {
            mIvcollect.setSelected(false);
            showMessage("取消收藏成功");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }


    /*融云用户信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ryUserInfo(RYInfoListEvent event) {
        // Only a result code of 1 is handled; each returned user is cached through RongHelper.
        int resultCode = event.getResult().getResCode();
        if (resultCode == 1) {
            List<RongYunData> data = event.getResult().getData();
            for (RongYunData rongYunData : data) {
                RongHelper.cacheUserInfo(rongYunData);
            }
        }
    }

    /**
     * Any open SKU popup is closed before the activity stops receiving events.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mProductFragment != null) {
            mProductFragment.dismissSkuPopup();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Removes pending callbacks, such as the delayed after-sales chat message, so that
            // none runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Repeats the initial load for the current mGoodsId, applying the same network check.
     */
    @OnClick({R.id.retry})
    public void retryClick() {
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestGoodsInfo(mGoodsId);
        } else {
            Toast.makeText(ProductDetailActivity.this, "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
            normalLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back2top)
    public void onClick(View view) {
        if (view.getId() == R.id.back2top) {
            mNestScrollLayout.scrollTo(0, 0);
        }
    }

    /**
     * Closing the page only finishes this activity.
     */
    @OnClick(R.id.iv_back)
    public void bakcClick() {
        finish();
    }

    // 进入店铺
    @OnClick(R.id.enter_store)
    public void enterStoreClick() {
        // Does nothing until goods info has loaded, because the store id comes from goodDetail.
        if (this.goodDetail != null) {
            StoreMainActivity.startActivity(this, goodDetail.getStoreId());
        }
    }

    /**
     * Does nothing before goods info loads; the title, thumbnail and share URL come from
     * goodDetail, and the description text is fixed.
     */
    public void shareGood() {
        if (goodDetail == null) {
            return;
        }
        ShareDialogHelper.showShareDialog(this, goodDetail.getName(),
                "当月现金消费500元，即可参与次月商城业绩日分红",
                goodDetail.getThumbnail(), goodDetail.getShareUrl());
    }

    // 通过融云连接客服
    @OnClick(R.id.consumer_server)
    public void consumerServerClick() {
        // The chat needs both an app login and a live IM connection, and each missing one is
        // reported with its own toast.
        if (!MyApplication.isLogin()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
            return;
        }
        if (!RongHelper.isConnected()) {
            Toast.makeText(this, "请重新登录", Toast.LENGTH_LONG).show();
            return;
        }
        RongYunData rongYunData;
        if (this.goodDetail == null) {
            return;
        } else {
            // The friend request goes out before the check for a chat user, so it is sent even for
            // stores that have no chat contact.
            ApiUtils.getInstance().requestRYAddFriend(goodDetail.getStoreId());
            rongYunData = goodDetail.getRongcloud();
            if (rongYunData == null) {
                Toast.makeText(this, "该商家没有开通联系方式", Toast.LENGTH_LONG).show();
                return;
            }
            String storeName = goodDetail.getStoreName();
            // The chat partner is named after the store. When the store name is empty, for example
            // "", the goods name is used instead.
            rongYunData.setName(TextUtils.isEmpty(storeName) ? goodDetail.getName() : storeName);
        }

        RongHelper.startPrivateChatWith(this, rongYunData);

        // 自动发送商品信息
        ProductLinkMessage content = ProductLinkMessage.obtain(goodDetail.getName(),
                String.valueOf(goodDetail.getGoods_id()),
                goodDetail.getThumbnail(),
                goodDetail.getShareUrl(),
                String.valueOf(goodDetail.getPrice()),
                rongYunData.getUser_id());
        // For self-operated goods (isSelf == 1), the product card is only stored locally, as a
        // message received from the store user; a fixed after-sales text follows one second later.
        // For other goods, the card is sent to the store as a normal outgoing message.
        if (goodDetail.isSelf == 1) {
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                    rongYunData.getUser_id(), MyApplication.getUserInfo().getRongyunData().getUser_id(),
                    new Message.ReceivedStatus(1), content, System.currentTimeMillis(), new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            Message message = (Message) o;
                            scheduleAutoMsg(message);
                        }

                        // The delay runs through the activity's handler, so onDestroy cancels it
                        // if the page closes within the second.
                        public void scheduleAutoMsg(Message msg) {
                            // 延迟一秒插入自营售后提示消息
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendAutoMsg(rongYunData);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        } else {
            // The send outcome is only logged; the user sees no feedback either way.
            Message msg = Message.obtain(rongYunData.getUser_id(), Conversation.ConversationType.PRIVATE, content);
            RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    Log.e("onSuccess", message.getTargetId());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.e("onError", errorCode.getMessage());
                }
            });
        }
    }

    @OnClick(R.id.tv_shoppingcart_number)
    public void shoppingCartClick() {

        // The "tabNumber" extra of 4 tells MainActivity which tab to open.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tabNumber", 4);
        startActivity(intent);
    }

    /**
     * Requires a login, otherwise it opens the login screen. It then checks stock and the selected
     * count, and opens the attribute picker when no attributes are chosen yet. The add request
     * goes through ApiClient, and its result arrives in addGoodToShoppingCart.
     */
    @OnClick(R.id.iv_addshopping_cart)
    public void addShoppingCartClick() {
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(this, false);
            return;
        }

        if (mGoods == null) return;

        // 库存数量 小 or 等于 0
        int currentBuyTotalNumber = Integer.parseInt(mGoods.getStore());
        if (currentBuyTotalNumber <= 0) {
            showMessage("当前商品库存不足，暂无法购买！");
            return;
        }
        int selectedCount = mProductFragment.getSelectedCount();
        if (selectedCount == 0) {
            Toast.makeText(this, "商品数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }

        // When attributes are still missing, the picker's selection callback performs the add,
        // using whatever count is selected at that moment.
        if (!mProductFragment.isAttrSelected()) {
            if (mCurrentPosition != 0) {
                // When another tab is showing, the return to the product tab and the picker
                // opening are posted as one runnable, so the tab switch, the visibility swap and
                // the scroll happen before the picker appears.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrDissmisCommentFragment(false);
                        mNestScrollLayout.scrollTo(0, 0);
                        mTabLayout.getTabAt(0).select();
                        mProductFragment.showAttrPicker(new ProductFragment.OnSelectionChangedListener() {
                            @Override
                            public void onSelectionChanged() {
                                // The count is checked again in the callback because the picker
                                // can change it, and 0 or less stops the add.
                                if (mProductFragment.getSelectedCount() <= 0) {
                                    showMessage("当前商品库存不足或数量为0！");
                                } else {
                                    ApiClient.getInstance().addGoodsToCart(mGoodsId, mProductFragment.getSelectedCount());
                                }
                            }
                        });
                    }
                });
            } else {
                mProductFragment.showAttrPicker(new ProductFragment.OnSelectionChangedListener() {
                    @Override
                    public void onSelectionChanged() {
                        if (mProductFragment.getSelectedCount() <= 0) {
                            showMessage("当前商品库存不足或数量为0！");
                        } else {
                            ApiClient.getInstance().addGoodsToCart(mGoodsId, mProductFragment.getSelectedCount());
                        }
                    }
                });
            }
        } else {
            ApiClient.getInstance().addGoodsToCart(mGoodsId, selectedCount);
        }
    }

    /**
     * Result code 1 means the goods was added; any other code shows the server's description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addGoodToShoppingCart(ShoppingCartAddGoodsEvent event) {
        if (event.getResult().getResCode() == 1) {
            showMessage("添加成功");
        } else {
            showMessage(event.getResult().getResDesc());
        }

    }

    /**
     * Runs the same login, stock and count checks as adding to the cart. It then either opens the
     * picker through chooseProductType or, when attributes are already chosen, goes straight to
     * buyNow; both end in a buy-now request answered in onEventBuyNow.
     */
    @OnClick(R.id.tv_buy)
    public void buyClick() {
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(this, false);
            return;
        }

        if (mGoods == null) return;

        // 库存数量 小 or 等于 0
        int currentBuyTotalNumber = Integer.parseInt(mGoods.getStore());
        if (currentBuyTotalNumber <= 0) {
            showMessage("当前商品库存不足，暂无法购买！");
            return;
        }

        // The goods object is created before the count check so that the count can be stored on it
        // right away; the picker path later overwrites the count.
        final ShoppingCartGoods goods = new ShoppingCartGoods();
        int selectedCount = mProductFragment.getSelectedCount();
        if (selectedCount > 0) {
            goods.setNum(selectedCount);
        } else {
            Toast.makeText(this, "商品数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }

        // The branch structure matches addShoppingCartClick, including the posted return to the
        // product tab when another tab is showing.
        if (!mProductFragment.isAttrSelected()) {
            if (mCurrentPosition != 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrDissmisCommentFragment(false);
                        mNestScrollLayout.scrollTo(0, 0);
                        mTabLayout.getTabAt(0).select();
                        chooseProductType(goods);
                    }
                });
            } else {
                chooseProductType(goods);
            }
        } else {
            buyNow(goods);
        }
    }

    // 选择规格后立即购买
    private void chooseProductType(final ShoppingCartGoods goods) {
        // The list and goods are captured by the picker callback, which fills the goods from
        // mGoods, stages it in PayGoodsCenter, shows the wait state and requests the buy-now
        // record with the currently selected count.
        final List<ShoppingCartGoods> list = new ArrayList<>();
        mProductFragment.showAttrPicker(new ProductFragment.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // On this path, the coupon price is the price text the picker shows for the chosen
                // attributes; buyNow uses the goods price instead.
                goods.setCoupPrice(mProductFragment.getPriceText());
                goods.setMktprice(mGoods.getMktprice() + "");
                goods.setCheck(true);
                goods.setDisPrice(mGoods.getPrice() + "");
                goods.setGoods_id(mGoodsId);
                goods.setImage_default(mGoods.getThumbnail());
                goods.setItemid(mGoods.getTypeId());
                goods.setStore_id(mGoods.getStoreId());
                goods.setStore_name(mGoods.getStoreName());
                goods.setSubtotal(mGoods.getIntro());
                goods.setName(mGoods.getName());
                goods.setNum(mProductFragment.getSelectedCount());
                goods.setSourceFlag(mGoods.sourceFlag); // 设置 source falg
                goods.isSelf = mGoods.isSelf; //是否自营
                goods.selfShoppingPv = mGoods.selfShoppingPv; //自营商品总的购物积分
                goods.useCoupon = mGoods.getCouponAmount();
                // The brand id is copied only for self-operated goods.
                if (mGoods.isSelf == 1) {
                    goods.brandId = mGoods.getBrandId(); // 品牌id
                }

                list.add(goods);
                PayGoodsCenter.getInstance().addPayGoods(list);
                startWait();
                ApiUtils.getInstance().requestBuyNow(mGoodsId, mGoods.getStoreId(), mProductFragment.getSelectedCount());
            }
        });
    }

    /**
     * Fills the same fields as chooseProductType, but takes the coupon price from
     * mGoods.getPrice(); the count was already set by buyClick.
     */
    private void buyNow(final ShoppingCartGoods goods) {
        final List<ShoppingCartGoods> list = new ArrayList<>();
        goods.setCoupPrice(mGoods.getPrice() + "");
        goods.setMktprice(mGoods.getMktprice() + "");
        goods.setCheck(true);
        goods.setDisPrice(mGoods.getPrice() + "");
        goods.setGoods_id(mGoodsId);
        goods.setImage_default(mGoods.getThumbnail());
        goods.setItemid(mGoods.getTypeId());
        goods.setStore_id(mGoods.getStoreId());
        goods.setStore_name(mGoods.getStoreName());
        goods.setSubtotal(mGoods.getIntro());
        goods.setName(mGoods.getName());
        goods.setSourceFlag(mGoods.sourceFlag); // 设置 source falg
        goods.isSelf = mGoods.isSelf; // 是否自营
        goods.selfShoppingPv = mGoods.selfShoppingPv; //自营商品总的购物积分
        goods.useCoupon = mGoods.getCouponAmount();
        if (mGoods.isSelf == 1) {
            goods.brandId = mGoods.getBrandId(); // 品牌id
        }

        list.add(goods);
        PayGoodsCenter.getInstance().addPayGoods(list);
        startWait();
        // The request reads the count from the fragment again, not from the goods object.
        ApiUtils.getInstance().requestBuyNow(mGoodsId, mGoods.getStoreId(), mProductFragment.getSelectedCount());
    }


    /**
     * The wait state always ends here. A reply with result code 1 opens FillOrderActivity with buy
     * type 2, the fragment's address and the returned item id. A failed reply shows the server's
     * description, and a null result shows the event's error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBuyNow(ProductBuyNowEvent event) {
        endWait();
        if (event == null) {
            return;
        }

        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            AddressInfo addressInfo = mProductFragment.getAddress();
            ProductBuyInfo buyInfoData = event.getResult().getData();
            int shoppingCartId = buyInfoData.getItemId(); //货物id
            double chainGoodsProfit = buyInfoData.chainGoodsProfit;
            double couponLimit = buyInfoData.couponLimit;  // coupon number
            Intent intent = new Intent(mContext, FillOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("buyType", 2);
            intent.putExtra("addressInfo", addressInfo);
            intent.putExtra("shoppingCartId", shoppingCartId);
            // couponLimit carries the chain-goods profit when it is positive, otherwise the
            // returned coupon limit. For example, a profit of 12.5 sends 12.5, and a profit of 0
            // sends couponLimit.
            if (chainGoodsProfit > 0) {
                intent.putExtra("couponLimit", chainGoodsProfit);
            } else {
                intent.putExtra("couponLimit", couponLimit);
            }
            intent.putExtra("selfScoreLimit", buyInfoData.selfShoppingPv);
            intent.putExtra("checkAtTheShoppingPv", buyInfoData.checkAtTheShoppingPv);
            startActivity(intent);
        } else if (event.getResult() != null) {
            showMessage(event.getResult().getResDesc());
        } else {
            showMessage("网络异常 :" + event.getError());
        }


    }

    /**
     * Called by the product fragment when the selection maps to a goods id. The goods info is
     * requested again even for the same id, but the wait state is shown only when the id changes;
     * the reply rebinds every fragment through onEvent.
     */
    @Override
    public void onNewId(int id, ProductFragment.CouponInfo couponInfo) {
        if (id != mGoodsId) {
            startWait();
        }
        mGoodsId = id;
        mCommentFragment.setGoodsId(mGoodsId);
        ApiUtils.getInstance().requestGoodsInfo(mGoodsId);
    }

    /**
     * An empty description falls back to the default "removed or missing" text. The only button
     * closes the dialog and the activity, and taps outside the dialog do not close it.
     */
    private void showNoProductDialog(String resDesc) {
        if (TextUtils.isEmpty(resDesc)) resDesc = "商品已下架或不存在";
        Dialog dialog = new AlertDialog.Builder(this).setMessage(resDesc).setPositiveButton("看看别的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Reached from the product fragment's "all comments" action. It selects tab 1, which updates
     * mCurrentPosition through onTabSelected, and shows the comment container.
     */
    @Override
    public void onAllCommentClick() {
        mTabLayout.getTabAt(1).select();
        showOrDissmisCommentFragment(true);
    }


    /**
     * Keeps the store data for the poster and wires the phone button. ACTION_DIAL opens the dialer
     * with the store's number filled in and does not place the call, and any exception while
     * building or starting the intent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreMainInfoEvent event) {
        StoreMainPageInfoResult result = event.getResult();
        if (result != null) {
            mStoreData = result.getData();
            final StoreDetialsData storeDetails = mStoreData.getStore();
            phoneStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //电话拨打
                    String tel = "";
                    try {
                        tel = storeDetails.getTel();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Inserts the fixed after-sales text into the local conversation as a message received from
     * the store user; that user is both the target and the sender, and the callbacks do nothing
     * further.
     */
    private void sendAutoMsg(RongYunData rongYunData) {
        TextMessage autoContent = TextMessage.obtain("您好，请加微信号：shopservice01，联系自营售后客服，对您造成的不便非常抱歉。");
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                rongYunData.getUser_id(), rongYunData.getUser_id(),
                new Message.ReceivedStatus(1), autoContent, System.currentTimeMillis(), new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Message message = (Message) o;
                        handleSent(message);
                    }

                    public void handleSent(Message msg) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Does nothing before goods info loads. The first call inflates the stub; later calls only
     * show the inflated poster view again. Each call then refills the poster from goodDetail and
     * mStoreData and hands it to the share dialog, and closing the dialog hides the poster.
     */
    public void showGoodsPoster() {
        if (goodDetail == null) return;
        if (layoutPoster == null) {
            viewStub.inflate();
        } else {
            findViewById(R.id.view_poster).setVisibility(View.VISIBLE);
        }

        ImageView storeLogo = (ImageView) findViewById(R.id.img_store_logo);
        ImageView goodsLogo = (ImageView) findViewById(R.id.img_goods_logo);
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        TextView tvMarketPrice = (TextView) findViewById(R.id.tv_market_price);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        ImageView qrCode = (ImageView) findViewById(R.id.img_qrcode);
        // Assigning this marks the stub as inflated, so the next call takes the visibility branch
        // instead of inflating again.
        layoutPoster = findViewById(R.id.layout_poster);

        // 设置店铺信息
        if (mStoreData != null) {
            // The store logo is set only once the store info event has arrived; the app logo
            // serves as both the placeholder and the error image.
            ImageLoader2.load(this, mStoreData.getStore().getStore_logo(), storeLogo, new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo));
        }
        // 设置商品信息
        if (!ListUtils.isEmpty(goodDetail.getGoodsGalleryList())) {
            // Only the first gallery image is used, at its large size; with an empty gallery, the
            // image view is left as it is.
            GoodsGalleryList productPicture = goodDetail.getGoodsGalleryList().get(0);
            ImageLoader2.load(this, productPicture.getBig(), goodsLogo);
        }
        tvPrice.setText(String.valueOf(goodDetail.getPrice()));
        tvMarketPrice.setText(String.valueOf(goodDetail.getMktprice()));
        tvName.setText(goodDetail.getName());
        // The QR code encodes the share URL at 80 dp, with the app logo in its middle; a null
        // bitmap leaves the image view unchanged.
        Bitmap qrBitmap = QrCodeWithLogo.createLogoQrCode(goodDetail.getShareUrl(),
                DensityUtils.dpToPx(this, 80f),
                BitmapFactory.decodeResource(getResources(), R.drawable.logo));
        if (qrBitmap != null) {
            qrCode.setImageBitmap(qrBitmap);
        }
        ShareDialogHelper.showSharePicDialog(this, goodDetail.getName(),
                "当月现金消费500元，即可参与次月商城业绩日分红",
                layoutPoster,
                goodDetail.getShareUrl(), new ShareDialogHelper.DismissListener() {
                    @Override
                    public void onDismissed() {
                        findViewById(R.id.view_poster).setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Holds the same data as mGoods, but it is overwritten on every goods-info reply, including a
     * null for replies without data. Store entry, sharing, chat and the poster check it before
     * acting.
     */
    private GoodsInfoResultData goodDetail = null;
    /**
     * The only place mCurrentPosition changes; it runs for user taps and programmatic select()
     * calls alike.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mCurrentPosition = mTabLayout.getSelectedTabPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
