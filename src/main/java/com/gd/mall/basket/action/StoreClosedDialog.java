/*
 * Shows a modal alert, which cannot be cancelled, saying the current store is closed. Its only
 * button opens MySelfRefPointActivity and, if asked, finishes the calling activity.
 */
package com.gd.mall.basket.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.gd.mall.basket.pickupcode.activity.MySelfRefPointActivity;

public class StoreClosedDialog {

    public static void showStoreClosedDialog(final Context context, final boolean finish) {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("当前店铺已关闭，请更换自提点")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent pointIntent = new Intent(context, MySelfRefPointActivity.class);
                        context.startActivity(pointIntent);

                        // Finishing happens only when the context is an Activity; with any other
                        // context the flag has no effect.
                        if (finish && context instanceof Activity) {
                            ((Activity)context).finish();
                        }
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Shows the same dialog but leaves the caller open after the button is tapped.
     */
    public static void showStoreClosedDialog(final Context context) {
        showStoreClosedDialog(context, false);
    }
}
