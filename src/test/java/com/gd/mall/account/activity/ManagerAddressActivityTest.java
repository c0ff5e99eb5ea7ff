/*
 * Tests the address list of account 1001 through add, set default, edit and delete, and the
 * address screen's field checks and default rules. The @Before method saves the server's addresses
 * as JSON before logging in, and @After rebuilds the list from that JSON, so the objects changed
 * in place by one test do not carry into the next. mine() filters server addresses to member 1001
 * in server order, regions() lists an address's three region ids, and rowView lays out the
 * ListView so a row can be reached by position.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.State;
import stubserver.StubServer;

/** Job 30: addresses — list, add with the region chosen in ChooseCityActivity, set default, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ManagerAddressActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();
    /**
     * JSON snapshot of every server address, taken before each test.
     */
    private String seed;

    @Before
    public void loggedIn() {
        freshEventBus();
        // Serializing copies the field values, so later changes to the same Address objects
        // (defAddr, addr) cannot alter the snapshot.
        seed = new Gson().toJson(StubServer.state().addresses);
        login("13800138000", "test1234");
    }

    @After
    public void restoreAddresses() {
        StubServer.state().addresses.clear();
        // The anonymous TypeToken keeps the generic type, so Gson builds State.Address objects
        // rather than plain maps.
        StubServer.state().addresses.addAll(new Gson().<List<State.Address>>fromJson(seed,
                new TypeToken<List<State.Address>>() { }.getType()));
    }

    @Test
    public void addressesAreListedAddedMadeDefaultEditedAndDeleted() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.account);
        item(main.findViewById(R.id.gv_operate), 7); // 收货地址
        Activity list = open(main);
        assertTrue(texts(list).containsAll(List.of("北京市北京市朝阳区建国路88号SOHO现代城1号楼", "上海市上海市浦东新区世纪大道100号")));

        tap(list, R.id.btn_add_address);
        Activity add = open(list);
        type(add, R.id.text_persion, "李四");
        type(add, R.id.et_phone, "13911112222");
        type(add, R.id.et_address_info, "文三路1号");
        tap(add, R.id.rl_choose_area);
        Activity city = open(add);
        item(city.findViewById(R.id.lv_provice), 2); // 浙江省
        item(city.findViewById(R.id.lv_city), 0);    // 杭州市
        item(city.findViewById(R.id.lv_district), 0); // 西湖区
        returnTo(add, city);
        tap(add, R.id.btn_save_address);
        assertEquals("地址添加成功", toast());
        returnTo(list, add);
        // The new address is account 1001's third; the chosen province, city and district are
        // stored as 33, 3301 and 330106.
        assertEquals(List.of(33, 3301, 330106), regions(mine().get(2)));
        assertTrue(texts(list).contains("浙江省杭州市西湖区文三路1号"));

        tap(rowView(list, 2).findViewById(R.id.default_addr_btn));
        // Setting the third address as default clears the flag on the other two, so exactly one
        // address has defAddr 1.
        assertEquals(List.of(0, 0, 1), mine().stream().map(a -> a.defAddr).collect(Collectors.toList()));

        tap(rowView(list, 0).findViewById(R.id.adapter_edit));
        Activity edit = open(list);
        type(edit, R.id.et_address_info, "建国路99号");
        tap(edit, R.id.btn_save_address);
        assertEquals("地址更新成功", toast());
        returnTo(list, edit);
        assertEquals("建国路99号", mine().get(0).addr);
        // Editing only the street text leaves the first address's region ids unchanged.
        assertEquals(List.of(11, 1101, 110105), regions(mine().get(0)));

        tap(rowView(list, 1).findViewById(R.id.adapter_delete));
        press(DialogInterface.BUTTON_POSITIVE); // 删除收货地址 → 确定
        // Row 1 was the Shanghai address, so the edited first address and the new one remain, and
        // the list shows two rows.
        assertEquals(List.of("建国路99号", "文三路1号"), mine().stream().map(a -> a.addr).collect(Collectors.toList()));
        assertEquals(2, ((ListView) list.findViewById(R.id.address_list)).getAdapter().getCount());
    }

    @Test
    public void theAddressScreenChecksEveryFieldAndADefaultAddressStaysDefault() {
        Activity add = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Each row gives receiver, phone, street and expected toast; "1391111222a" contains a
        // letter and "1391111222" has only 10 digits; the last row passes every field but has no
        // region chosen.
        String[][] cases = {
                {"", "13911112222", "文三路1号", "收货人不能为空"},
                {"李四", "", "文三路1号", "电话号不能为空"},
                {"李四", "1391111222a", "文三路1号", "请输入正确的电话号码"},
                {"李四", "1391111222", "文三路1号", "请输入正确的电话号码"},
                {"李四", "13911112222", "", "收货地址不能为空"},
                {"李四", "13911112222", "文三路1号", "请选择地区"},
        };
        for (String[] c : cases) {
            type(add, R.id.text_persion, c[0]);
            type(add, R.id.et_phone, c[1]);
            type(add, R.id.et_address_info, c[2]);
            tap(add, R.id.btn_save_address);
            assertEquals(c[3], toast());
        }
        // None of the failed saves added an address for account 1001.
        assertEquals(2, mine().size());

        Activity list = Robolectric.buildActivity(ManagerAddressActivity.class).setup().get();
        settle();
        tap(rowView(list, 0).findViewById(R.id.adapter_edit));
        // Row 0 is the default address here, so unchecking its box is refused and the box stays
        // checked.
        CheckBox isDefault = open(list).findViewById(R.id.default_addr_btn);
        tap(isDefault);
        assertTrue(isDefault.isChecked());
        assertEquals("不能取消默认地址，至少需要有一个默认地址", toast());

        // Deleting row 1 leaves a single address, whose default box then cannot be cleared.
        tap(rowView(list, 1).findViewById(R.id.adapter_delete));
        press(DialogInterface.BUTTON_POSITIVE);
        CheckBox onlyOne = rowView(list, 0).findViewById(R.id.default_addr_btn);
        tap(onlyOne);
        assertTrue(onlyOne.isChecked());
        assertEquals("只有一个地址情况下，此地址必须为默认收货地址", toast());
    }

    private static List<State.Address> mine() {
        return StubServer.state().addresses.stream().filter(a -> a.memberId == 1001).collect(Collectors.toList());
    }

    private static List<Integer> regions(State.Address a) {
        return List.of(a.provinceId, a.cityId, a.regionId);
    }

    private static View rowView(Activity list, int position) {
        ListView rows = list.findViewById(R.id.address_list);
        // populateItems creates the list's child views without a real layout pass, so getChildAt
        // can return the row at that position.
        shadowOf(rows).populateItems();
        return rows.getChildAt(position);
    }
}
