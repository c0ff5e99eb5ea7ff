/*
 * Puts goods in the cart from product pages, then works the main screen's cart tab: store and line
 * checks that set the total, edit mode with a count dialog and delete, clearing, and refusals for
 * stock and mixed payment. Each test empties the server cart and logs in first. openCart must run
 * before total, countDialog or any use of the cart view, since it sets the main and cart fields.
 */
package com.gd.mall.shoppingcart.fragment;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.pay.activity.Buyer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** Job 12: goods put in the cart on the product page, then checked, counted, deleted and cleared in the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    /**
     * Both are set by openCart and stay null until it runs.
     */
    private Activity main;
    private View cart;

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void emptyCart() {
        // The server cart is cleared before login, so each test starts with no lines.
        StubServer.state().cart.clear();
        freshEventBus();
        login("13800138000", "test1234");
    }

    @Test
    public void goodsAddedOnTheProductPageAreCheckedCountedDeletedAndClearedInTheCartTab() {
        Activity page = Buyer.product(102);
        tap(page, R.id.addshoppingcart);
        Buyer.pickSpec(1, 1); // 10斤, ¥75.00
        assertEquals("添加成功", toast());
        page = Buyer.product(101);
        tap(page, R.id.addshoppingcart);
        Buyer.pickSpec(0, 2); // 5kg, ¥59.90
        // serverCart prefers the spec id: 1022 for the apple's 10斤 spec, 1011 for the rice's 5kg.
        assertEquals(List.of("1022x1", "1011x2"), serverCart());

        openCart();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("商城自营旗舰店  >", "新疆阿克苏苹果 5斤装", "¥75.00", "x 1",
                "东北五常大米 5kg", "¥59.90", "x 2")));
        // Nothing is checked yet, so the total starts at zero.
        assertEquals("¥0.00", total());

        tap(row(cart, "东北五常大米 5kg").findViewById(R.id.rb_shop_name)); // the whole store
        // Checking the store checks both lines: 75.00 + 2 × 59.90 = 194.80.
        assertEquals("¥194.80", total());
        tap(row(cart, "新疆阿克苏苹果 5斤装").findViewById(R.id.rb_product_check));
        // Unchecking the apple leaves 2 × 59.90 = 119.80.
        assertEquals("¥119.80", total());

        tap(main, R.id.right_click_view); // 编辑
        tap(row(cart, "东北五常大米 5kg").findViewById(R.id.tv_product_count));
        EditInputDialogFragment count = countDialog();
        ((EditText) count.getView().findViewById(R.id.edit_product_count)).setText("3");
        tap(count.getView().findViewById(R.id.bt_buttonOK));
        assertEquals(List.of("1022x1", "1011x3"), serverCart());
        // The new count reaches the server at once, and the total follows: 3 × 59.90 = 179.70.
        assertEquals("¥179.70", total());

        tap(row(cart, "新疆阿克苏苹果 5斤装").findViewById(R.id.tv_minus)); // at 1: asks to delete
        answer("确认删除该商品吗？");
        assertEquals(List.of("1011x3"), serverCart());
        assertFalse(texts(main).contains("新疆阿克苏苹果 5斤装"));

        tap(main, R.id.right_click_view); // the reloaded list left edit mode
        tap(main, R.id.btn_delete);
        answer("您确定要清空购物车?");
        assertEquals(List.of(), serverCart());
        assertTrue(texts(main).contains("购物车还是空的"));
    }

    @Test
    public void aCountBeyondStockAndGoodsPaidInAnotherWayAreRefused() {
        Activity page = Buyer.product(102);
        tap(page, R.id.addshoppingcart);
        Buyer.pickSpec(1, 1);
        // The spec's stock is cut to 1, the unit already in the cart, so one more is refused.
        StubServer.state().goods(102).skus.get(1).stock = 1; // the last one of 10斤 is in the cart now
        tap(page, R.id.addshoppingcart); // one more
        assertEquals("库存不足", toast());
        page = Buyer.product(106); // supply-chain goods, paid apart
        tap(page, R.id.addshoppingcart);
        Buyer.pickSpec(0, 1);

        openCart();
        tap(main, R.id.iv_go_pay);
        // Nothing is checked yet, so going to pay is refused.
        assertEquals("您未选择任何需要支付的商品", toast());
        tap(main, R.id.right_click_view);
        tap(row(cart, "新疆阿克苏苹果 5斤装").findViewById(R.id.tv_product_count));
        EditInputDialogFragment count = countDialog();
        ((EditText) count.getView().findViewById(R.id.edit_product_count)).setText("2");
        tap(count.getView().findViewById(R.id.bt_buttonOK));
        assertEquals(main.getString(R.string.buy_num_over), toast());
        // Count 2 is above the stock of 1: a toast, and the server keeps count 1.
        assertEquals(List.of("1022x1", "1061x1"), serverCart());
        tap(count.getView().findViewById(R.id.buttonCancel));
        // Cancel closes the dialog, and tapping edit again leaves edit mode before lines are
        // checked.
        tap(main, R.id.right_click_view);

        tap(row(cart, "新疆阿克苏苹果 5斤装").findViewById(R.id.rb_product_check));
        RadioButton other = row(cart, "不锈钢保温杯 500ml").findViewById(R.id.rb_product_check);
        tap(other);
        answer("您所勾选的商品支付方式不同，请分开支付");
        // The cup is paid another way, so after the warning is confirmed it stays unchecked and
        // the total is the apple alone, 75.00.
        assertFalse(other.isChecked());
        assertEquals("¥75.00", total());
        // Puts the spec's stock back to 50 for later tests on the same server.
        StubServer.state().goods(102).skus.get(1).stock = 50;
    }

    private void openCart() {
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, R.id.shoppingcart);
        cart = main.getWindow().getDecorView();
    }

    /** What the server keeps in the cart: goods (spec) id and count per line. */
    private static List<String> serverCart() {
        // A skuId of 0 means a line without a spec, so the goods id is shown instead.
        return StubServer.state().cart.stream().map(l -> (l.skuId != 0 ? l.skuId : l.goodsId) + "x" + l.num).toList();
    }

    private String total() {
        return ((TextView) main.findViewById(R.id.tv_money_val)).getText().toString();
    }

    private EditInputDialogFragment countDialog() {
        // Returns the count dialog that is currently added; if none is, the assertion error says
        // so.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof EditInputDialogFragment && f.isAdded()) {
                return (EditInputDialogFragment) f;
            }
        }
        throw new AssertionError("no count dialog");
    }

    /** Confirms the dialog that asks this. */
    private static void answer(String question) {
        // The message is checked before OK is pressed, so a different dialog is never confirmed.
        assertEquals(question, ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
