/*
 * Exercises entering the basket sub-app. Without a saved point, the main screen goes to a
 * map-based location screen and then to a nearby-store list, where one store becomes the member's
 * pickup point. Before each test the bus and app statics are reset, location permission is
 * granted, a fixed position is set in a system property, member 1001's points are removed and
 * every basket store but 7003 is reopened; the property is cleared afterwards. Points are checked
 * on the server through points(). Other tests cover the member's own points, the denied-permission
 * path and closed stores.
 */
package com.gd.mall.basket.home.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.gd.mall.R;
import com.gd.mall.basket.BasketCategoryManager;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.pickupcode.activity.AddNewSelfRefPointActivity;
import com.gd.mall.basket.pickupcode.activity.MySelfRefPointActivity;
import com.gd.mall.permission.PermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.State;
import stubserver.StubServer;

/** Job 62: entering the basket sub-app and choosing a self-pickup point; the member's own pickup points. */
@RunWith(RobolectricTestRunner.class)
public class BasketMainActivityTest {

    /** Where the phone is: by 国贸 in 朝阳区, where two basket stores are (one closed). */
    private static final String AT_GUOMAO = "39.9096,116.4603,北京市,北京市,朝阳区";

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
        // Must run before any basket screen is built, or singletons built for an earlier test's
        // application would be reused.
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.LOCATION_PERMISSION);
        // The value gives latitude, longitude, province, city and district in that order.
        System.setProperty("baidu.location", AT_GUOMAO);
        State s = StubServer.state();
        s.selfRefPoints.removeIf(p -> p.memberId == 1001);
        // Reopens every store but 7003, undoing closures such as the one
        // aClosedStoreIsNoPickupPoint makes to 7001.
        s.basketStores.forEach(store -> store.basketStatus = store.storeId == 7003 ? 0 : 1);
    }

    @After
    public void restoreLocation() {
        // Cleared so that later tests do not inherit this position.
        System.clearProperty("baidu.location");
    }

    /**
     * The app's statics outlive a test's application here (on a phone the process dies with it): the basket's
     * singletons, the time of the last tap (taps within a second are dropped) and ButterKnife's tap guard.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        // These fields are private statics, set by reflection, hence the
        // ReflectiveOperationException.
        setStatic(BasketSelfRefPointStore.class, "instance", null);
        setStatic(BasketCategoryManager.class, "instance", null);
        // 0 puts the last tap long in the past, so the test's first tap is never dropped as too
        // soon.
        setStatic(com.gd.mall.utils.CommonUtils.class, "lastClickTime", 0L);
        // ButterKnife's listener clears enabled on a tap and sets it again on a posted runnable.
        // If it were left false, the next ButterKnife-bound tap would be ignored.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The buyer's pickup points on the server, as "storeId" or "storeId*" for the current one. */
    private static List<String> points() {
        // Keeps the server list order. For example, a current point at 7001 plus an older one at
        // 7002 gives ["7001*", "7002"].
        return StubServer.state().selfRefPoints.stream().filter(p -> p.memberId == 1001)
                .map(p -> p.storeId + (p.isSelfReferencePoint == 1 ? "*" : "")).collect(Collectors.toList());
    }

    private static void addPoint(int storeId, boolean current) {
        State.SelfRefPoint p = new State.SelfRefPoint();
        // 77000 plus the store id keeps ids distinct, since each test adds at most one point per
        // store.
        p.id = 77000 + storeId;
        p.memberId = 1001;
        p.storeId = storeId;
        p.isSelfReferencePoint = current ? 1 : 0;
        p.createTime = System.currentTimeMillis();
        StubServer.state().selfRefPoints.add(p);
    }

    @Test
    public void firstVisitPicksAPickupPointNearby() throws Exception {
        login("13800138000", "test1234");
        ActivityController<BasketMainActivity> basket = Robolectric.buildActivity(BasketMainActivity.class).setup();
        settle();
        BasketMainActivity main = basket.get();
        Activity location = open(main);
        // The basket screen is paused and stopped because the location screen now covers it. It is
        // restarted after the chooser returns.
        basket.pause().stop();
        assertTrue(location instanceof BasketLocationActivity);
        // Gives the delayed location and address work 1500 ms to run before the place name is
        // expected.
        run(1500);
        assertTrue(texts(location).toString(), texts(location).contains("国贸商城"));

        // the map stops after a drag and the nearby list is scrolled before the new addresses arrive
        long now = SystemClock.uptimeMillis();
        location.findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ListView nearby = location.findViewById(R.id.lv_address);
        nearby.scrollListBy(nearby.getHeight());
        run(300);
        // Still expected after the scroll, so the late address results must not leave the list
        // without the nearby place.
        assertTrue(texts(location).toString(), texts(location).contains("国贸商城"));

        tap(location.findViewById(R.id.btn_search));
        type(location, R.id.et_search, "三里屯");
        run(300);
        ListView suggestions = location.findViewById(R.id.lv_poiSearch);
        // A suggestion row's name and address texts come back joined into one string.
        assertTrue(texts(suggestions).toString(), texts(suggestions).contains("北京市朝阳区三里屯太古里北京市朝阳区三里屯路19号"));
        item(suggestions, 0);
        tap(location.findViewById(R.id.btn_confirm));

        Activity stores = open(location);
        List<String> shown = texts(stores);
        // Closed store 7003 is listed with its closed mark, while 7002 in another district is not
        // listed.
        assertTrue(shown.toString(), shown.containsAll(List.of("附近自提点", "菜篮子建国路店", "门店编号：CL7001", "菜篮子望京店（停业）")));
        assertFalse(shown.contains("菜篮子海淀黄庄店"));
        tap(stores.getWindow().getDecorView(), "菜篮子建国路店");
        assertTrue(texts(dialog()).contains("您确定将设为新的自提点吗？"));
        tap(dialog(), "确定");
        // Confirming saves exactly one point, marked current, and closes the store list.
        assertEquals(List.of("7001*"), points());
        assertTrue(stores.isFinishing());

        // returnTo hands each finished screen back down the stack: first the store list to the
        // location screen, then the location screen to the basket.
        returnTo(location, stores);
        assertTrue(location.isFinishing());
        returnTo(main, location);
        // Brought back to the front, the basket must stay open and load the chosen store's
        // address, weather and goods.
        basket.restart().start().resume();
        settle();
        assertFalse(main.isFinishing());
        shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京市北京市朝阳区建国路93号万达广场B1", "8-19℃", "有机菠菜 500g")));

        tap(main.getWindow().getDecorView(), "分享"); // the pickup point's poster, to share
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("CL7001", "010-88887001")));
        assertNotNull(dialog());
    }

    @Test
    public void ownPointsAreAddedAndDeleted() throws Exception {
        addPoint(7001, true);
        login("13800138000", "test1234");
        MySelfRefPointActivity mine = start(new Intent(RuntimeEnvironment.getApplication(), MySelfRefPointActivity.class));
        assertTrue(texts(mine).containsAll(List.of("当前提货点", "自提点：菜篮子建国路店(010-88887001)")));

        tap(mine.findViewById(R.id.btn_add));
        Activity add = open(mine);
        assertTrue(add instanceof AddNewSelfRefPointActivity);
        tap(add.findViewById(R.id.tv_search)); // nothing typed: no request, no wait dialog left up
        assertEquals("请输入店铺名称或者编号", toast());
        assertNull(dialog());
        type(add, R.id.et_input, "海淀");
        tap(add.findViewById(R.id.tv_search));
        tap(add.getWindow().getDecorView(), "菜篮子海淀黄庄店");
        tap(dialog(), "确定");
        assertEquals(List.of("7001", "7002*"), points());
        assertTrue(add.isFinishing());

        settle();
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.containsAll(List.of("自提点：菜篮子海淀黄庄店(010-88887002)", "当前提货点",
                "自提点：菜篮子建国路店(010-88887001)", "历史提货点", "设为当前提货点", "删除")));
        tap(mine.getWindow().getDecorView(), "删除");
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("确定需要删除自提点菜篮子建国路店吗"));
        tap(dialog(), "确认");
        assertEquals(List.of("7002*"), points());
        assertFalse(texts(mine).contains("自提点：菜篮子建国路店(010-88887001)"));
    }

    @Test
    public void withoutAPickupPointTheBasketAsksWhereYouAre() {
        System.setProperty("baidu.location", "none"); // no fix: location off; not logged in
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionHelper.LOCATION_PERMISSION);
        ActivityController<BasketMainActivity> basket = Robolectric.buildActivity(BasketMainActivity.class).setup();
        settle();
        // No screen is started before the permission prompt is confirmed.
        assertNull(next(basket.get())); // first asked to let the app locate the phone
        tap(dialog().findViewById(R.id.btn_confirm));
        String[] asked = shadowOf(basket.get()).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(PermissionHelper.LOCATION_PERMISSION, asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand, with request code 1001 and one grant for each requested
        // permission, after which the location screen must open.
        basket.get().onRequestPermissionsResult(1001, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity location = open(basket.get());
        assertTrue(location instanceof BasketLocationActivity);
        run(1500);
        assertTrue(texts(location).contains("天安门")); // the map's own centre
        tap(location.findViewById(R.id.btn_confirm));
        Activity stores = open(location);
        // From the map's default centre no store number appears, so no store is offered and no
        // point is saved.
        assertFalse(texts(stores).toString(), texts(stores).stream().anyMatch(t -> t.startsWith("门店编号")));
        assertEquals(List.of(), points());

        // Cancelling without a point finishes the location screen, and returning to the basket
        // then finishes the basket as well.
        tap(location.findViewById(R.id.btn_cancel));
        assertTrue(location.isFinishing());
        returnTo(basket.get(), location);
        assertTrue(basket.get().isFinishing());
    }

    @Test
    public void aClosedStoreIsNoPickupPoint() throws Exception {
        login("13800138000", "test1234");
        // The request carries the region by hand, along with the position extras below, so the
        // store list can be started directly.
        com.gd.mall.basket.request.BasketStoreRequest nearby = new com.gd.mall.basket.request.BasketStoreRequest();
        nearby.basketProvince = "北京市";
        nearby.basketCity = "北京市";
        nearby.basketRegion = "朝阳区";
        Activity stores = start(new Intent(RuntimeEnvironment.getApplication(), BasketStoreListActivity.class).putExtra("request", nearby)
                .putExtra("lat", 39.9096).putExtra("lng", 116.4603).putExtra("address", "国贸商城"));
        tap(stores.getWindow().getDecorView(), "菜篮子望京店（停业）");
        tap(dialog(), "确定");
        assertEquals("该门店已关闭", toast());
        assertEquals(List.of(), points());
        // A closed store is refused with a toast: no point is saved and the list stays open.
        assertFalse(stores.isFinishing());

        // the store of the current point closes: entering the basket says so and leads to the own points
        addPoint(7001, true);
        addPoint(7003, false);
        // Closing 7001 after it became current makes entering the basket show the closed notice
        // and lead to the member's own points.
        StubServer.state().basketStore(7001).basketStatus = 0;
        BasketMainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), BasketMainActivity.class));
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("当前店铺已关闭，请更换自提点"));
        tap(dialog(), "确定");
        Activity mine = open(main);
        assertTrue(mine instanceof MySelfRefPointActivity);
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.containsAll(List.of("自提点：菜篮子建国路店(010-88887001)", "已关闭",
                "自提点：菜篮子望京店（停业）(010-88887003)", "历史提货点")));
        tap(mine.getWindow().getDecorView(), "设为当前提货点");
        // 7003 is also closed, so making it current is refused and the server points are
        // unchanged.
        assertEquals("当前店铺已关闭，请更换自提点", toast());
        assertEquals(List.of("7001*", "7003"), points());
    }
}
