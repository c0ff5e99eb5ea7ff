package com.gd.mall.account.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import java.util.List;

/** What the wallet tests share: the account tab's grid, the month picker, the password dialog. */
public final class WalletScreens {

    private WalletScreens() {
    }

    /** Taps item i of the account tab's grid (0 我的资产, 1 我的收益, 3 我的粉丝, 4 累计消费, 5 卖家提醒, 6 买家提醒) and opens what it starts. */
    public static <T extends Activity> T grid(Activity main, int i) {
        AppHost.item(main.findViewById(R.id.gv_operate), i);
        return AppHost.open(main);
    }

    /** Opens the month picker of the title bar, turns it to this month and confirms. */
    public static void pickMonth(Activity screen, int year, int month) {
        AppHost.tap(screen, R.id.right_click_view);
        View picker = AppHost.dialog();
        List<NumberPicker> wheels = AppHost.all(picker, NumberPicker.class);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        AppHost.tap(picker, "确认");
    }

    /** Types the payment password into the password dialog of this fragment manager and confirms it. */
    public static void password(FragmentManager fm, String password) {
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("PwdDialogFragment");
        assertNotNull("no password dialog", dialog);
        ((EditText) dialog.getView().findViewById(R.id.edit_password)).setText(password);
        AppHost.tap(dialog.getView().findViewById(R.id.bt_buttonOK));
    }
}
