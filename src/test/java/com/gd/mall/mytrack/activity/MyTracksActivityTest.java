/*
 * Checks the browsing history: product pages opened from MainActivity become tracks on the account
 * tab and in MyTracksActivity, where they can be deleted. Closing the main activity stores the
 * remaining tracks in SettingsPreferences under "my_tracks". The singleton helper is reset first
 * so tracks from other tests do not leak in, and the main activity is paused and resumed around
 * the product visits as a user leaving and returning would.
 */
package com.gd.mall.mytrack.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.mytrack.MyTracksDataHelper;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.SettingsPreferences;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;

/** Job 32: the goods a user viewed, on the account tab and in MyTracksActivity, kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class MyTracksActivityTest {

    /**
     * A JUnit class rule: one server around the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void viewedGoodsShowOnTheAccountTabAndInTheHistoryWhereTheyAreDeletedAndTheRestIsStored() throws Exception {
        setStatic(MyTracksDataHelper.class, "instance", null); // a singleton holding an earlier test's device
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.account);
        assertEquals(View.GONE, main.get().findViewById(R.id.btn_more_tracker).getVisibility()); // nothing viewed yet
        // Main is paused while the product pages open and resumed afterwards, so the account tab
        // redraws its tracks on resume.
        main.pause();
        for (int goods : new int[] {101, 102}) {
            // Each product page opened records one track: 101 first, then 102.
            ProductDetailActivity.startActivity(main.get(), goods, false);
            open(main.get());
        }
        main.resume();
        settle();
        List<String> shown = texts(main.get());
        // Both goods are listed with their prices, and the "more" button now shows.
        assertTrue(shown.toString(), shown.containsAll(List.of("东北五常大米 5kg", "¥79.0", "新疆阿克苏苹果 5斤装", "¥49.9", "查看更多足迹")));

        tap(main.get(), R.id.btn_more_tracker);
        Activity tracks = open(main.get());
        shown = texts(tracks);
        // The newest track, 102, is listed before the older 101.
        assertTrue(shown.toString(), shown.indexOf("新疆阿克苏苹果 5斤装") < shown.indexOf("东北五常大米 5kg"));
        tap(tracks, R.id.tv_edit);
        ListView list = tracks.findViewById(R.id.main_content);
        // Robolectric draws no list rows on its own; populateItems creates them so getChildAt
        // finds the checkbox.
        shadowOf(list).populateItems();
        tap(list.getChildAt(1).findViewById(R.id.ck_goods)); // under today's date: the newest, 102
        tap(tracks, R.id.btn_del);
        // Confirms the delete in the dialog the delete button opens.
        press(DialogInterface.BUTTON_POSITIVE);
        shown = texts(tracks);
        assertTrue(shown.contains("东北五常大米 5kg") && !shown.contains("新疆阿克苏苹果 5斤装"));

        main.pause().stop().destroy(); // the app stores the history when it closes
        SettingsPreferences device = SettingsPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The history is written after the activity closes; the wait polls until the stored string
        // is no longer empty.
        waitFor(() -> !device.getString("my_tracks", "").isEmpty());
        String stored = device.getString("my_tracks", "");
        // The stored history holds the remaining goods under today's date in the yyyy-MM-dd form.
        assertTrue(stored, stored.contains("东北五常大米 5kg") && stored.contains(DateUtils.formatDate(new Date(), "yyyy-MM-dd")));
        assertFalse(stored.contains("新疆阿克苏苹果"));
    }
}
