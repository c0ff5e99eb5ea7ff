/*
 * Thin static wrappers over Umeng's MobclickAgent for session tracking and custom event reporting,
 * plus the event ID strings to pass as eventId. The resume and pause wrappers work as a pair,
 * called from a screen's matching lifecycle callbacks.
 */
package com.gd.mall.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMengUtils {

    /**
     * These values are sent verbatim as Umeng event IDs. Changing one reports later clicks under a
     * new event ID.
     */
    public static final String C_All_Order = "Click_All_Order";
    public static final String C_Waiting_Pay = "Click_Waiting_Pay";
    public static final String C_Waiting_Send = "Click_Waiting_Send";
    public static final String C_Waiting_To_Owner = "Click_Waiting_To_Owner";
    public static final String C_Waiting_To_Comment = "Click_Waiting_To_Comment";
    public static final String C_Pay_Success = "Click_Pay_Success";
    public static final String C_Pay_Fail = "Click_Pay_Fail";
    public static final String C_Pay_Cancel = "Click_Pay_Cancel";
    public static final String C_RedPacket= "Click_RedPacket";

    public static void uMengAgentResume(Context cxt) {
         MobclickAgent.onResume(cxt);
    }

    public static void uMengAgentPause(Context cxt) {
        MobclickAgent.onPause(cxt);
    }

    public static void uMengEvent(Context cxt, String eventId) {
        MobclickAgent.onEvent(cxt,eventId);
    }

    /**
     * The map supplies the event's attributes as key-value pairs. Because it is a raw HashMap, key
     * and value types are not checked at compile time.
     */
    public static void uMengEvent(Context cxt, String eventId, HashMap map) {
        MobclickAgent.onEvent(cxt,eventId,map);
    }
}
