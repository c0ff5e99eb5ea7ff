/*
 * Models a pop-up ad response as one column descriptor plus a list of ad items. Both nested
 * classes are plain holders with public fields and no logic. Only the outer class implements
 * Serializable.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

public class PopADListResult implements Serializable {
    /**
     * adColumn : {"anumber":"5","arule":"7","atype":"1","cname":"弹窗广告","description":"弹窗广告","disabled":"1","width":"600","height":"600"}
     * advList : [{"acid":"33","aid":"66","aname":"测试弹窗通知","atturl":"https://www.baidu.com/","atype":"1","begintime":"1506009600","bgcolor":"","clickcount":"2","company":"","contact":"","disabled":"","endtime":"1506268800","isclose":"0","linkman":""}]
     */

    public AdColumnBean adColumn;
    /**
     * May hold several items, each with its own begin and end times and close flag.
     */
    public List<PopAdItem> advList;

    /**
     * In the column descriptor, every field except acid is a String. Numeric-looking values such
     * as width and height must be parsed before any arithmetic.
     */
    public static class AdColumnBean {
        /**
         * anumber : 5
         * arule : 7
         * atype : 1
         * cname : 弹窗广告
         * description : 弹窗广告
         * disabled : 1
         * width : 600
         * height : 600
         */

        public int acid;
        public String anumber;
        public String arule;
        public String atype;
        public String cname;
        public String description;
        public String disabled;
        public String width;
        public String height;
    }

    /**
     * Here acid, aid, atype, times, clickcount and isclose are ints, while the column descriptor
     * keeps similar values as Strings.
     */
    public static class PopAdItem {
        /**
         * acid : 33
         * aid : 66
         * aname : 测试弹窗通知
         * atturl : https://www.baidu.com/
         * atype : 1
         * begintime : 1506009600
         * bgcolor :
         * clickcount : 2
         * company :
         * contact :
         * disabled :
         * endtime : 1506268800
         * isclose : 0
         * linkman :
         */

        public int acid;
        public int aid;
        public String aname;
        public String atturl;
        public int atype;
        public int begintime;
        public String bgcolor;
        public int clickcount;
        public String company;
        public String contact;
        public String disabled;
        public int endtime;
        public int isclose;
        public String linkman;
        /**
         * url has no entry in the sample above and stays null until assigned.
         */
        public String url;
    }
}
