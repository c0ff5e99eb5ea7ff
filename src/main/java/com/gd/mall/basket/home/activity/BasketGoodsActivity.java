/*
 * Shows one mall goods item. It reads a goods id from the launching Intent and asks
 * BasketApiClient for the item's detail; the answer comes back later as an EventBus event on the
 * main thread. That detail fills the embedded BasketGoodsFragment and an HTML intro in a web view,
 * and a two-tab bar and the enclosing NestedScrollView keep each other in step. Add-to-basket and
 * buy-now both need a login, a loaded detail and a stored self-pickup point that matches the
 * goods' store. A mismatch offers a switch, which chains an insert request, a list request and a
 * changed event. The activity registers with EventBus in initAllMembersView and unregisters in
 * onDestroy, where the web view is also torn down.
 */
package com.gd.mall.basket.home.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.bean.BasketGoodsDetailItem;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketGoodsDetailEvent;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.home.fragment.BasketGoodsFragment;
import com.gd.mall.basket.order.activity.BasketSubmitOrderActivity;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.QrCodeWithLogo;
import com.gd.mall.utils.ShareDialogHelper;
import com.gd.mall.view.ScrollWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */

public class BasketGoodsActivity extends BasicActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.back2top)
    public ImageView mBack2Top;
    @BindView(R.id.normal_layout)
    protected RelativeLayout normalLayout;
    @BindView(R.id.error_view)
    protected ImageView errorView;
    @BindView(R.id.phone_store)
    ImageView phoneStore;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.layout_goods_info)
    FrameLayout layoutGoodsInfo;
    @BindView(R.id.mNestScrollLayout)
    NestedScrollView mNestScrollLayout;
    @BindView(R.id.wv_intro)
    ScrollWebView wvIntro;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * Its getSelectedPosition() is read as the chosen quantity for both the basket request and the
     * order screen.
     */
    private BasketGoodsFragment mGoodsFragment;
    /**
     * Defaults to 0 when the launching Intent carries no "goods_id" extra, and is sent to the
     * server as a string.
     */
    private int mGoodsId;
    /**
     * Stays null until the poster ViewStub is first inflated; showGoodsPoster uses it to choose
     * between inflating and just showing the poster again.
     */
    private View layoutPoster;
    /**
     * Mirrors the selected tab index and is kept current by onTabSelected; the tab click handlers
     * compare against it to ignore taps on the tab already shown.
     */
    private int mCurrentPosition;
    private Handler mHandler;

    /**
     * Puts the id under the "goods_id" key, which initAllMembersView reads back.
     */
    public static void startActivity(Context context, int goodsId) {
        Intent intent = new Intent(context, BasketGoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basket_goods;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Registration has to come before the detail request, because the reply only arrives as an
        // event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mHandler = new Handler();

        mGoodsId = getIntent().getIntExtra("goods_id", 0);
        FragmentManager fm = getSupportFragmentManager();
        // Looks for a fragment already attached to the container first, so a fragment the
        // FragmentManager restored is reused and not added twice.
        mGoodsFragment = (BasketGoodsFragment) fm.findFragmentById(R.id.layout_goods_info);
        if (mGoodsFragment == null) {
            mGoodsFragment = new BasketGoodsFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.layout_goods_info, mGoodsFragment);
            // Commits even when the state has already been saved, so no IllegalStateException is
            // thrown; the add may then be missing after a later restore.
            ft.commitAllowingStateLoss();
        }

        mNestScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 100 pixels of vertical scroll.
                if (scrollY > 100) {
                    mBack2Top.setVisibility(View.VISIBLE);
                } else {
                    mBack2Top.setVisibility(View.GONE);
                }

                // Example: if the intro web view sits at y=800 inside the scroll content, scrollY
                // 850 selects tab 1 and scrollY 400 selects tab 0.
                if (scrollY >= wvIntro.getY()) {//滑到详情和自定义tab栏一样高
                    // Selecting only when the tab differs keeps every scroll pixel from calling
                    // select() again.
                    if (mTabLayout.getSelectedTabPosition() != 1) mTabLayout.getTabAt(1).select();
                } else {
                    if (mTabLayout.getSelectedTabPosition() != 0) mTabLayout.getTabAt(0).select();
                }
            }
        });

        // Adds the two tabs that the scroll listener above fetches with getTabAt(0) and
        // getTabAt(1).
        initTabHost();

        if (ApiUtils.isNetworkAvailable()) {
            // The matching endWait runs in the BasketGoodsDetailEvent handler.
            startWait();
            BasketApiClient.getInstance().requestGoodsDetail(String.valueOf(mGoodsId));
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            normalLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

    }

    public void onTop(int y) {

    }

    public void onBottom(int y) {

    }

    /**
     * Stays null until a usable detail arrives; the share, poster, basket and buy paths all return
     * early while it is null.
     */
    private BasketGoodsDetailItem mGoodsInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketGoodsDetailEvent event) {
        // Runs before any other check, so the wait indicator ends on every outcome, including a
        // null event.
        endWait();
        if (event == null) return;
        // A server error the result marks for display is shown as a message, and the layout is
        // left as it was.
        if (event.getResult() != null && event.getResult().needShowWrongMsg()) {
            showMessage(event.getResult().resDesc);
            return;
        }
        BasketGoodsDetailItem data = event.getResult() != null ? event.getResult().data : null;
        if (data != null) {
            normalLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // A goods item that is out of stock or disabled never becomes mGoodsInfo, so the
            // action buttons stay inert behind the closing dialog.
            if (data.stockFlag == 0 || data.disabled == 1) {
                showNoProductDialog("");
                return;
            }
            mGoodsInfo = data;
            if (mGoodsInfo != null) {
                mGoodsFragment.setGoodsDetail(mGoodsInfo);
                setTextIntro(mGoodsInfo.intro);
            }

        } else {
            // A missing payload with result code 30005 changes nothing on screen. Any other code,
            // or no result at all, switches to the error view.
            if (event.getResult() == null || event.getResult().resCode != BaseResultNew.RESULT_STORE_CLOSED_CODE) {
                Toast.makeText(this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                normalLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        destoryWebView();
        super.onDestroy();
    }

    @OnClick(R.id.error_view)
    public void retryClick() {//继续请求
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            BasketApiClient.getInstance().requestGoodsDetail(String.valueOf(mGoodsId));
        } else {
            Toast.makeText(this, "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
            normalLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back2top)
    public void onClick(View view) {
        if (view.getId() == R.id.back2top) {
            // Jumps to the top without animation; the scroll listener then hides this button and
            // selects tab 0.
            mNestScrollLayout.scrollTo(0, 0);
        }
    }

    @OnClick(R.id.back)
    public void bakcClick() {
        finish();
    }

    /**
     * Does nothing until the detail has loaded; picking the poster option in the share dialog goes
     * on to showGoodsPoster.
     */
    public void shareGood() {
        if (mGoodsInfo == null)
            return;

        ShareDialogHelper.showShareDialog(
                this,
                mGoodsInfo.name,
                "当月现金消费500元，即可参与次月商城业绩日分红",
                mGoodsInfo.thumbImage,
                mGoodsInfo.shareUrl,
                new ShareDialogHelper.PosterClickListener() {
                    @Override
                    public void onPosterClick() {
                        showGoodsPoster();
                    }
                }
        );
    }

    @OnClick(R.id.layout_home)
    public void homeClick() {//首页
        startActivity(new Intent(mContext, BasketMainActivity.class));
    }

    @OnClick(R.id.layout_shoppingcart)
    public void shoppingCartClick() {
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(this, false);
            return;
        }

        Intent intent1 = new Intent(mContext, BasketMainActivity.class);
        intent1.putExtra("tabNumber", 4);
        startActivity(intent1);
    }

    @OnClick(R.id.addshoppingcart)
    public void addShoppingCartClick() {
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(this, false);
            return;
        }
        if (mGoodsInfo == null) return;

        // TextUtils.equals treats a null stored id as different from any store id, so with no
        // pickup point saved the switch dialog appears.
        if (!TextUtils.equals(BasketSelfRefPointStore.getInstance(this).getStoreId(), String.valueOf(mGoodsInfo.storeId))) {
            showSwitchSelfPointDialog(String.valueOf(mGoodsInfo.storeId));
            return;
        }

        if (mGoodsInfo.stock <= 0) {
            showMessage("当前商品库存不足，暂无法购买！");
            return;
        }
        if (mGoodsFragment.getSelectedPosition() == 0) {
            Toast.makeText(this, "商品数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }

        BasketApiClient.getInstance().saveCart(String.valueOf(mGoodsInfo.storeId), mGoodsInfo.id, mGoodsFragment.getSelectedPosition(), 0);
    }

    @OnClick(R.id.buy)
    public void buyClick() {
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(this, false);
            return;
        }
        if (mGoodsInfo == null) return;
        if (!TextUtils.equals(BasketSelfRefPointStore.getInstance(this).getStoreId(), String.valueOf(mGoodsInfo.storeId))) {
            showSwitchSelfPointDialog(String.valueOf(mGoodsInfo.storeId));
            return;
        }
        if (CommonUtils.isFastClick())
            return;
        if (mGoodsInfo.stock <= 0) {
            showMessage("当前商品库存不足，暂无法购买！");
            return;
        }

        if (mGoodsFragment.getSelectedPosition() <= 0) {
            Toast.makeText(this, "商品数量不能为0", Toast.LENGTH_SHORT).show();
            return;
        }

        buyNow();
    }

    private void buyNow() {
        Intent intent = new Intent(this, BasketSubmitOrderActivity.class);
        // Passes the whole detail object as an extra, so BasketGoodsDetailItem has to be
        // Parcelable or Serializable for this putExtra call to compile.
        intent.putExtra("goodsInfo", mGoodsInfo);
        intent.putExtra("goodsNum", mGoodsFragment.getSelectedPosition());
        intent.putExtra("buyType", 2);
        startActivity(intent);
    }

    /***
     * 提示商品已下架或不存在，确认后关闭页面
     *
     * @param msg 提示内容，为空时使用默认提示
     */
    private void showNoProductDialog(String msg) {
        // An empty or null message falls back to a default text saying the goods item is off the
        // shelf or does not exist.
        if (TextUtils.isEmpty(msg)) msg = "商品已下架或不存在";
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("看看别的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
        // Taps outside the dialog don't close it, which leaves the button that also finishes the
        // activity as the way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds a shareable poster: it fills the poster views with the store logo, goods image,
     * prices, name and a QR code of the share URL, then hands the poster view to the share-picture
     * dialog.
     */
    public void showGoodsPoster() {
        if (mGoodsInfo == null) return;
        // A ViewStub can be inflated only once, since inflating removes it from its parent; later
        // calls just show the already inflated view_poster again.
        if (layoutPoster == null) {
            viewStub.inflate();
        } else {
            findViewById(R.id.view_poster).setVisibility(View.VISIBLE);
        }

        ImageView img_StoreLogo = (ImageView) findViewById(R.id.img_store_logo);
        ImageView img_GoodsLogo = (ImageView) findViewById(R.id.img_goods_logo);
        TextView tv_Price = (TextView) findViewById(R.id.tv_price);
        TextView tv_MarketPrice = (TextView) findViewById(R.id.tv_market_price);
        TextView tv_Name = (TextView) findViewById(R.id.tv_name);
        ImageView img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        // Assigned only after the inflation, so from the second call on the branch above takes the
        // show-again path.
        layoutPoster = findViewById(R.id.layout_poster);

        // The bundled logo is shown while the store logo loads and when it fails.
        ImageLoader2.load(this, mGoodsInfo.storeLogo, img_StoreLogo, new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo));
        if (!TextUtils.isEmpty(mGoodsInfo.thumbImage))
            ImageLoader2.load(this, mGoodsInfo.thumbImage, img_GoodsLogo);
        tv_Price.setText(String.valueOf(mGoodsInfo.price));
        tv_MarketPrice.setText(String.valueOf(mGoodsInfo.marketPrice));
        tv_Name.setText(mGoodsInfo.name);
        // The QR code is 80dp converted to pixels for this screen and carries the app logo; if
        // creation returns null, the image view keeps whatever it showed before.
        Bitmap bitmap = QrCodeWithLogo.createLogoQrCode(mGoodsInfo.shareUrl, DensityUtils.dpToPx(this, 80.0F), BitmapFactory.decodeResource(getResources(), R.drawable.logo));
        if (bitmap != null) img_qrcode.setImageBitmap(bitmap);

        ShareDialogHelper.showSharePicDialog(this, mGoodsInfo.name, "当月现金消费500元，即可参与次月商城业绩日分红", layoutPoster, mGoodsInfo.shareUrl, new ShareDialogHelper.DismissListener() {
            @Override
            public void onDismissed() {
                // Hides the poster again, paired with the setVisibility(VISIBLE) on the next call.
                findViewById(R.id.view_poster).setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartInsertEvent event) {
        if (event.getResult() != null && event.getResult().resCode == 1) {
            showMessage("已添加至菜篮子");
        } else if (event.getResult() != null && event.getResult().needShowWrongMsg()) {
            if (TextUtils.isEmpty(event.getResult().resDesc)) showMessage("很抱歉，添加菜篮子失败");
            else showMessage(event.getResult().resDesc);
        }

    }

    private void setTextIntro(String content) {
        // The client is installed before loading, so onPageFinished can run imgReset for this
        // content; a null base URL loads the HTML with no origin.
        wvIntro.setWebViewClient(new IntroWebViewClient());
        wvIntro.loadDataWithBaseURL(null,content,"text/html", "utf-8",null);

    }

    private class IntroWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view != null) {
                // Runs the image-resizing script only after the page has finished loading, when
                // the img elements exist.
                imgReset();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link in the intro is handed to CommonUtils.openUrl, and returning true keeps
            // the web view from navigating away itself.
            CommonUtils.openUrl(mContext, url);
            return true;
        }
    }

    //webview中的图片的宽度最大重新设置为100%
    private void imgReset() {
        // Skipped once the web view has been destroyed and nulled, or while the activity is
        // finishing; the script caps each image at the page width and scales its height to match.
        if (wvIntro != null && !isFinishing())
            wvIntro.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
    }

    private void destoryWebView() {
        // Detaches the web view from its parent before destroy(), then nulls the field so imgReset
        // and later calls see it as gone.
        ViewParent parent = wvIntro.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(wvIntro);

        wvIntro.stopLoading();
        wvIntro.getSettings().setJavaScriptEnabled(false);
        wvIntro.clearHistory();
        wvIntro.removeAllViews();
        wvIntro.destroy();
        wvIntro = null;
    }

    /**
     * Adds the goods tab (index 0) and the detail tab (index 1). Each tab view's own click
     * listener is then replaced, so a tap both selects the tab and scrolls the page to its
     * section.
     */
    private void initTabHost() {
        mTabLayout.addTab(mTabLayout.newTab().setText("商品"));
        mTabLayout.addTab(mTabLayout.newTab().setText("详情"));
        mTabLayout.addOnTabSelectedListener(this);

        int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // The try/catch keeps a failure on one tab from stopping the loop over the others.
                try {
                    final View itemView = tab.view;
                    if (itemView != null) {
                        final int tabIndex = i;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the current tab does nothing. Otherwise the tab is
                                // selected and the page scrolled, and the scroll listener then
                                // confirms the same tab.
                                if (mCurrentPosition != tabIndex) {
                                    mTabLayout.getTabAt(tabIndex).select();
                                    if (tabIndex == 0) {
                                        mNestScrollLayout.scrollTo(0, 0);
                                    } else {
                                        // Example: with the intro at y=800, this scrolls to 800,
                                        // and the listener's check 800 >= 800 keeps tab 1
                                        // selected.
                                        mNestScrollLayout.scrollTo(0, (int) wvIntro.getY());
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

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the index the tab click handlers compare against.
        mCurrentPosition = mTabLayout.getSelectedTabPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * The dialog can't be cancelled, so the user has to pick one option. Switching sends
     * insertSelfRefPoint for the goods' store with no store item, and its result arrives as
     * BasketInsertSelfRefPointEvent; cancelling opens the main activity.
     */
    private void showSwitchSelfPointDialog(final String storeId) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("该商品不属于当前自提点，是否切换自提点下单。")
                .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BasketApiClient.getInstance().insertSelfRefPoint(storeId, (BasketStoreItem) null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, BasketMainActivity.class);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .create();
        alertDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketInsertSelfRefPointEvent event) {
        endWait();
        if (event.getResult() == null) {
            return;
        }
        // After a successful insert, the first page of pickup points is fetched, and its result is
        // handled by the BasketSelfRefPointListEvent handler below.
        if (event.getResult().getResCode() == 1) {
            BasketBaseRequest request = new BasketBaseRequest();
            request.pageNo = 1;
            BasketApiClient.getInstance().requestSelfRefPointList(request);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event) {
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            // The first item in the returned list is taken as the current pickup point.
            BaseListResult<BasketSelfRefPointItem> data = event.getResult().data;
            if (data != null && !ListUtils.isEmpty(data.list)) {
                BasketSelfRefPointItem selfPointItem = data.list.get(0);
                // The old id is read before the store is overwritten, so the comparison below can
                // tell whether the point actually changed; the changed event and message follow
                // only then.
                String localId = BasketSelfRefPointStore.getInstance(this).getStoreId();
                BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(selfPointItem);
                if (!TextUtils.equals(localId, selfPointItem.storeId)) {
                    EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0, selfPointItem, null));
                    showMessage("已为您切换自提点，请继续购物");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        // The dialog is shown only while mIsActivityResumed is true, so an instance in the
        // background shows nothing.
        if (mIsActivityResumed) {
            StoreClosedDialog.showStoreClosedDialog(this, true);
        }
    }
}
