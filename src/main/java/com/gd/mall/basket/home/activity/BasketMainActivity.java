/*
 * Shows the basket section as four bottom tabs (home, category, cart, pickup code) on a
 * BasketMainTabHost, and makes sure a self-pickup point is known first. When logged in it asks the
 * server for the point list and builds the tabs once the BasketSelfRefPointListEvent answer
 * arrives; otherwise it builds them at once from the stored point. With no point it either opens
 * BasketLocationActivity or asks for location permission, and finishes when the user declines. Tab
 * styling and the cart refresh live in updateTabView, which the tab host and the cart fragment
 * call back into. EventBus handlers, registered in onCreate and dropped in onDestroy, drive cart
 * messages, category jumps and store-closed dialogs.
 */
package com.gd.mall.basket.home.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.category.BasketCategoryFragment;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketClickCategoryEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.home.fragment.BasketHomeFragment;
import com.gd.mall.basket.home.fragment.RequestLocationDialogFragment;
import com.gd.mall.basket.pickupcode.PickUpCodeFragment;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.basket.shoppingcart.BasketShoppingCartFragment;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.DensityUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.QrCodeWithLogo;
import com.gd.mall.utils.ShareDialogHelper;
import com.gd.mall.view.SmallStrokeTextView;
import com.gd.mall.view.StrokeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketMainActivity extends BasicActivity implements BasketMainTabHost.TabChangeListener {

    /**
     * Bundle key under which onSaveInstanceState stores the current tab index.
     */
    private final static String KEY_LAST_TAB = "last_tab";
    private static final String TAG = "BasicActivity";
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    private BasketMainTabHost mTabHost;
    /**
     * Positions are fixed by initTabHost: 0 home, 1 category, 2 cart, 3 pickup code; the casts and
     * index checks elsewhere in this class rely on this order.
     */
    private Fragment[] mTabFragments;
    /**
     * -1 means no tab has been selected yet, so the first updateTabView call skips deselecting an
     * old tab.
     */
    private int mCurrentTab = -1;
    private int mSavedTabIndex = -1;
    /**
     * Tab that initTabHost opens when there is no saved index; switchTab sets it to 2 (cart) when
     * the intent asks for tab number 4.
     */
    private int mDefaultTab = 0;
    /**
     * Current self-pickup point; null means none is chosen, which makes initTabHost send the user
     * to choose one.
     */
    private BasketSelfRefPointItem mPointItem;
    /**
     * Stays null until showStorePoster first inflates the poster stub; after that it marks that
     * the stub is gone and the poster only needs to be shown again.
     */
    private View layoutPoster;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the @Subscribe handlers
        // below only run while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basket_main;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Logged-in users get the server's point list first, and the tabs are built in the list
        // event handler; guests use whatever point was stored earlier, which may be null.
        if (MyApplication.isLogin()) {
            //已登录时先获取自提点
            startWait();
            getSelfRefPoint();
        } else {
            mPointItem = BasketSelfRefPointStore.getInstance(this).getSelfRefPointItem();
            initTabHost();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves -1 if the tabs were never built.
        outState.putInt(KEY_LAST_TAB, mCurrentTab);
    }

    /**
     * Builds the four tab fragments and their icon and text views, selects the start tab, then
     * checks for a self-pickup point. It runs each time the point list handler accepts an event,
     * and setTabViews removes earlier tab fragments each time.
     */
    private void initTabHost() {
        mTabHost = findViewById(R.id.id_tab);
        String[] tabTexts = getResources().getStringArray(R.array.basket_main_tab_texts);
        //菜篮子可以设置购物车当前tab页
        BasketShoppingCartFragment cartFragment = new BasketShoppingCartFragment();
        // Lets the cart fragment switch tabs by routing its changes into this activity's
        // onTabChanged; its click callback does nothing.
        cartFragment.setTabListener(new BasketMainTabHost.TabChangeListener() {
            @Override
            public void onTabClicked(int tabIndex) {

            }

            @Override
            public void onTabChanged(int tabIndex) {
                BasketMainActivity.this.onTabChanged(tabIndex);
            }
        });
        mTabFragments = new Fragment[]{
                new BasketHomeFragment(),
                new BasketCategoryFragment(),
                cartFragment,
                new PickUpCodeFragment()
        };
        // Same order as mTabFragments; the loop below indexes this array by the text array's
        // length, so the text array must not hold more than four entries.
        int[] tabIconIds = new int[]{
                R.drawable.basket_main_tab_home_selector,
                R.drawable.basket_main_tab_category_selector,
                R.drawable.basket_main_tab_shoppingcart_selector,
                R.drawable.basket_main_tab_order_selector
        };
        mTabHost.setup(getSupportFragmentManager(), R.id.id_content, mTabFragments);
        View[] tabViews = new View[tabTexts.length];
        for (int i = 0; i < tabTexts.length; i++) {
            // Inflated with a null parent; the tab host gives each view its weighted layout params
            // when it adds it.
            tabViews[i] = LayoutInflater.from(this).inflate(R.layout.layout_basket_main_tab_item, null);
            ImageView imageView = tabViews[i].findViewById(R.id.main_tab_icon);
            imageView.setBackgroundResource(tabIconIds[i]);
            TextView textView = tabViews[i].findViewById(R.id.main_tab_text);
            textView.setText(tabTexts[i]);
        }
        mTabHost.setTabViews(tabViews);
        // This first selection happens before the listener is attached, so the host's onTabChanged
        // callback for it does not reach the activity.
        if (mSavedTabIndex != -1) {
            updateTabView(mSavedTabIndex);
        } else {
            updateTabView(mDefaultTab);
        }
        mTabHost.setOnTabChangedListener(this);
        //当前没有自提点，需要定位选择或提示打开定位
        if (mPointItem == null) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSION)) {
                startActivityForResult(new Intent(BasketMainActivity.this, BasketLocationActivity.class),
                        1002);
            } else {
                showLocationDiaolg();
            }
        }
    }

    /**
     * Repaints the old and new tab views, moves the host's fragment and refreshes the cart when
     * tab 2 opens. mCurrentTab is set before mTabHost.setCurrentTab, so the host's onTabChanged
     * callback, which re-enters here, hits the equality check and returns. Example: going from 0
     * to 2 deselects tab 0, selects tab 2, makes the host show the cart fragment and requests the
     * cart list for the stored store id.
     */
    private void updateTabView(int tabIndex) {
        if (mCurrentTab == tabIndex) {
            return;
        }
        // Skipped while mCurrentTab is still -1.
        if (mCurrentTab >= 0) {
            setTabSelected(mCurrentTab, false);
        }
        mCurrentTab = tabIndex;
        setTabSelected(tabIndex, true);
        mTabHost.setCurrentTab(mCurrentTab);
        if (tabIndex == 2) {
            String storeId = BasketSelfRefPointStore.getInstance(this).getStoreId();
            // No cart request is sent without a store id.
            if (!TextUtils.isEmpty(storeId)) {
                BasketApiClient.getInstance().requestCartList(storeId);
            }
        }
    }

    /**
     * Indices with no tab view are ignored; selection recolors the text and sets the icon's
     * selected state, which picks the image from its selector drawable.
     */
    private void setTabSelected(int tabIndex, boolean isSelected) {
        View tabView = mTabHost.getTabView(tabIndex);
        if (tabView != null) {
            TextView textView = tabView.findViewById(R.id.main_tab_text);
            textView.setTextColor(getResources()
                    .getColor(isSelected
                            ? R.color.basket_home_tab_selected_color
                            : R.color.basket_home_tab_unselected_color));
            ImageView imageView = tabView.findViewById(R.id.main_tab_icon);
            imageView.setSelected(isSelected);
        }
    }

    @Override
    public void onTabClicked(int tabIndex) {

    }

    @Override
    public void onTabChanged(int tabIndex) {
        // Called by the tab host after a click has already switched its fragment, and by the cart
        // fragment; updateTabView then calls setCurrentTab again, which returns early when the
        // host is already on that tab.
        updateTabView(tabIndex);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity can move it to the cart tab.
        switchTab(intent);
    }

    /**
     * Cancelling finishes the activity; confirming requests location permission under request code
     * 1001, whose answer arrives in onRequestPermissionsResult.
     */
    private void showLocationDiaolg() {
        RequestLocationDialogFragment dialogFragment = new RequestLocationDialogFragment();
        dialogFragment.setListener(new RequestLocationDialogFragment.Callback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                PermissionHelper.requestPermissions(BasketMainActivity.this, 1001, PermissionHelper.LOCATION_PERMISSION);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "LocDialogFragment");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted 1001 result opens point selection under 1002; a denied 1001 result does
        // nothing, and any other request code finishes the activity.
        if (requestCode == 1001) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, BasketLocationActivity.class), 1002);
            }
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartInsertEvent event) {
        // A success shows the added message only when the activity is in front and the cart tab is
        // not open; failures flagged by needShowWrongMsg show the server's description.
        if (event.getResult() != null
                && event.getResult().resCode == 1
                && mIsActivityResumed
                && mCurrentTab != 2) {
            showMessage("已添加至菜篮子");
        } else if (event.getResult() != null
                && event.getResult().needShowWrongMsg()) {
            if (TextUtils.isEmpty(event.getResult().resDesc)) {
                showMessage("");
            } else {
                showMessage(event.getResult().resDesc);
            }
        }
    }

    /**
     * Asks for the first page of self-pickup points; the answer arrives as a
     * BasketSelfRefPointListEvent on the main thread.
     */
    private void getSelfRefPoint() {
        BasketBaseRequest request = new BasketBaseRequest();
        request.pageNo = 1;
        BasketApiClient.getInstance().requestSelfRefPointList(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event) {
        endWait();
        // Handled when the activity is resumed, or when the tabs were never built, so a logged-in
        // start builds them even if the answer comes while paused. On success the first point in
        // the list becomes the stored and current point and is pushed to the home fragment, and a
        // point whose basketStatus is not 1 also raises the store-closed dialog. The tabs are
        // built whether or not the request succeeded.
        if (mIsActivityResumed || mTabHost == null) {
            if (event.getResult() != null && event.getResult().getResCode() == 1) {
                BaseListResult result = (BaseListResult) event.getResult().data;
                if (result != null && !ListUtils.isEmpty(result.list)) {
                    BasketSelfRefPointItem item = (BasketSelfRefPointItem) result.list.get(0);
                    BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(item);
                    mPointItem = item;
                    // Skipped when the tab fragments do not exist yet, as on the first load,
                    // before initTabHost has run.
                    if (mTabFragments != null && mTabFragments.length == 4
                            && mTabFragments[0] != null) {
                        ((BasketHomeFragment) mTabFragments[0]).setSelfRefPoint(mPointItem);
                    }
                    if (item.basketStatus != 1) {
                        StoreClosedDialog.showStoreClosedDialog(this);
                    }
                }
            }
            initTabHost();
        }
    }


    /**
     * Only tab number 4 in the intent changes the target, mapping it to tab 2 (cart); any other
     * value leaves mDefaultTab as it was. The switch happens only if the tabs already exist.
     */
    private void switchTab(Intent intent) {
        int tabIndex = intent != null ? intent.getIntExtra("tabNumber", 0) : 0;
        if (tabIndex == 4) {
            mDefaultTab = 2;
        }
        if (mTabHost != null) {
            updateTabView(mDefaultTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketClickCategoryEvent event) {
        // Switching to tab 1 first makes the host's current fragment the category fragment, which
        // the cast below relies on.
        updateTabView(1);
        BasketCategoryFragment fragment = (BasketCategoryFragment) mTabHost.getCurrentFragment();
        fragment.setCategory(event.categoryId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving point selection (request 1002) without RESULT_OK closes this activity.
        if (resultCode != RESULT_OK && requestCode == 1002) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void gotoChooseSelfPoint() {
        if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSION)) {
            startActivityForResult(new Intent(BasketMainActivity.this, BasketLocationActivity.class),
                    1002);
        } else {
            showLocationDiaolg();
        }
    }

    /**
     * Does nothing without a stored point. The first call inflates the poster stub; later calls
     * only make the poster visible again. It fills in the point's number, address and phone, draws
     * two 90 dp QR codes with logos, one for the mall link and one for the point's shareUrl
     * (falling back to the mall link), then opens the share dialog on the poster layout and hides
     * the poster when that dialog is dismissed.
     */
    public void showStorePoster() {
        mPointItem = BasketSelfRefPointStore.getInstance(this)
                .getSelfRefPointItem();
        if (mPointItem != null) {
            if (layoutPoster == null) {
                viewStub.inflate();
            } else {
                View poster = findViewById(R.id.view_poster);
                poster.setVisibility(View.VISIBLE);
            }
            StrokeTextView tvSn = findViewById(R.id.tv_sn);
            StrokeTextView tvAddress = findViewById(R.id.tv_address);
            SmallStrokeTextView tvPhone = findViewById(R.id.tv_mobile);
            ImageView imgQrMall = findViewById(R.id.img_qrcode_mall);
            ImageView imgQrBasket = findViewById(R.id.img_qrcode_basket);
            layoutPoster = findViewById(R.id.layout_poster);
            tvSn.setText(mPointItem.basketSn);
            tvAddress.setText(mPointItem.getFullAddress());
            tvPhone.setText(mPointItem.tel);
            tvSn.setBorderText(mPointItem.basketSn);
            tvAddress.setBorderText(mPointItem.getFullAddress());
            tvPhone.setBorderText(mPointItem.tel);
            Bitmap codeBitmap = QrCodeWithLogo.createLogoQrCode("http://www.shop.example/mallapp.html",
                    DensityUtils.dpToPx(this, 90.0F),
                    BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            // A null bitmap leaves the image view as it was.
            if (codeBitmap != null) {
                imgQrMall.setImageBitmap(codeBitmap);
            }
            Bitmap bulkCode = QrCodeWithLogo.createLogoQrCode(TextUtils.isEmpty(mPointItem.shareUrl) ?
                            "http://www.shop.example/mallapp.html" : mPointItem.shareUrl,
                    DensityUtils.dpToPx(this, 90.0F),
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_basket_logo));
            if (bulkCode != null) {
                imgQrBasket.setImageBitmap(bulkCode);
            }
            ShareDialogHelper.showSharePicDialog(this, tvSn.getText().toString(),
                    "当月现金消费500元，即可参与次月商城业绩日分红",
                    layoutPoster, "http://www.shop.example/mallapp.html", new ShareDialogHelper.DismissListener() {
                        @Override
                        public void onDismissed() {
                            View viewPoster = findViewById(R.id.view_poster);
                            viewPoster.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        // The dialog appears only while the activity is in front; events that arrive while it is
        // paused are dropped.
        if (mIsActivityResumed) {
            StoreClosedDialog.showStoreClosedDialog(this);
        }
    }
}
