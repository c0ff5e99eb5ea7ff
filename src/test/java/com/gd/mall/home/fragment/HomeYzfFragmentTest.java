/*
 * Checks the merchant tab of MainActivity against the stub server. Logged out, the tab sends the
 * user to login. Logged in, it shows the menu, balances and an application banner whose state
 * follows the league record the server keeps for the account. The second test edits account 1001's
 * payee flag and league, then reviews the league through the stub server, showing the tab again
 * after each change so it reflects the new state.
 */
package com.gd.mall.home.fragment;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.activity.SalerQRCodeActivity;
import com.gd.mall.account.activity.UpdateLeagueStoreLocActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Job 46: the merchant tab of MainActivity (R.id.yzf). */
@RunWith(RobolectricTestRunner.class)
public class HomeYzfFragmentTest {

    /**
     * A JUnit class rule: one server around the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void freshBus() {
        freshEventBus();
    }

    /** Leaves the tab and comes back, as a user does to see it again. */
    private static void again(MainActivity main) {
        // Tests call this after each change to the server's league record, and the next assertions
        // read the tab as shown again.
        tap(main, R.id.home);
        tap(main, R.id.yzf);
    }

    @Test
    public void theTabAsksToLogInThenShowsMenuBalancesAndTheApplyBannerAndOpensTheCollectCode() {
        // A fresh MainActivity with no login; tapping the tab starts LoginActivity instead of
        // showing it.
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(out, R.id.yzf);
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        // Logs in as the merchant account and shows the same tab.
        MainActivity main = mainTab("13900139000", "shop5678", R.id.yzf);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商家收款二维码", "扫码", "充值", "支付记录", "收款记录")));
        // the merchant's 购物币, 消费券, 奖金 and 网店收益 of the seed
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥80.00", "¥30.00", "¥1500.00", "¥600.00")));
        // For this account the apply banner is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_apply).getVisibility());

        // The first grid item is the collect code; this account may open it.
        item(main.findViewById(R.id.gv_1), 0);
        assertEquals(SalerQRCodeActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void theBannerFollowsTheApplicationTheServerKeepsAndTheCollectCodeNeedsThePayeeRight() {
        // Account 1001 loses the payee right and gets a league in status 1, which the tab shows as
        // under review.
        State.Account buyer = StubServer.state().account(1001);
        buyer.payee = false;
        Map<String, Object> league = new LinkedHashMap<>();
        league.put("leagueId", 4711);
        league.put("sn", "L4711");
        league.put("status", 1);
        league.put("provinceName", "北京市");
        league.put("cityName", "北京市");
        league.put("regionName", "朝阳区");
        league.put("attr", "建国路88号");
        buyer.league = league;
        MainActivity main = mainTab("13800138000", "test1234", R.id.yzf);
        assertTrue(texts(main).contains("联盟商家申请审核中"));
        // Without the payee right the first grid item gives the toast instead of opening the code
        // page.
        item(main.findViewById(R.id.gv_1), 0);
        assertEquals("您还没有收款权限，请先申请成为商家", toast());

        // A rejection carries its reason, which the tab shows next to a reapply button.
        StubServer.state().reviewLeague(1001, false, "门头照片不清楚");
        again(main);
        assertTrue(texts(main).contains("驳回原因: 门头照片不清楚"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_reapply).getVisibility());

        // approved, but the store has no location yet: the tab asks for it once
        StubServer.state().reviewLeague(1001, true, "");
        again(main);
        assertTrue(texts(main).contains("编号: L4711"));
        // The location dialog's "设置" opens the page where the store's location is set.
        tap(dialog(), "设置");
        Activity where = open(main);
        assertEquals(UpdateLeagueStoreLocActivity.class, where.getClass());
        // the map stand-in centred on the store's district (北京市朝阳区) by the geocoder stand-in
        tap(where, R.id.btn_save);
        assertTrue(where.isFinishing());
        // Saving writes both coordinates into the same league map the test set on the server, so
        // they are read back from buyer.league.
        assertEquals("116.4436", String.valueOf(buyer.league.get("localX")));
        assertEquals("39.9219", String.valueOf(buyer.league.get("localY")));
    }
}
