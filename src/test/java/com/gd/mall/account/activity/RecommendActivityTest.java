/*
 * Opens the account tab's fans tile, grid item 3, for two users against the class-wide stub
 * server. It checks that the list holds only members the logged-in user recommended. The buyer
 * sees the merchant with its phone number masked. The merchant, logged in next, does not see its
 * own shop.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 40: my fans, the members the user recommended. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void fansAreTheMembersTheUserRecommended() {
        Activity fans = grid(mainTab("13800138000", "test1234", R.id.account), 3);
        List<String> shown = texts(fans);
        // the merchant registered on the buyer's recommendation; the phone number is masked
        assertTrue(shown.toString(), shown.contains("好味小店") && shown.contains("139****9000"));

        shown = texts(grid(mainTab("13900139000", "shop5678", R.id.account), 3));
        // Logged in as the merchant, the list must not show the merchant's own shop, so fans are
        // per user.
        assertFalse(shown.toString(), shown.contains("好味小店"));
    }
}
