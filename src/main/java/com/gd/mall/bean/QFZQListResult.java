/*
 * Generic result holding an ad block, a rule text and a paged list whose element type T the caller
 * chooses. The list reuses BaseListResult, and the ad classes are nested here.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:品质精选列表的请求结果
 */
public class QFZQListResult<T> implements Serializable {

    /**
     * advInfo : {"advList":[{"acid":"36","aid":"84","aname":"test","attachment":null,"atturl":"","atype":"0","begintime":"1487174400","bgcolor":"","clickcount":"7","cname":null,"company":"","contact":"","disabled":"","endtime":"1488988800","isclose":"0","linkman":"","url":":/"}]}
     * ruleContent :
     * list : {"list":[]}
     */

    public AdvInfoBean advInfo;
    public String ruleContent;
    /**
     * T is erased at runtime, so code that builds this object from text must be given the full
     * parameterised type. The field's declared type alone cannot supply T.
     */
    public BaseListResult<T> list;

    /**
     * Wraps only the ad list. It has no column-detail object, unlike QualityGoodsBody's blocks.
     */
    public static class AdvInfoBean {
        /**
         * acid : 36
         * aid : 84
         * aname : test
         * attachment : null
         * atturl :
         * atype : 0
         * begintime : 1487174400
         * bgcolor :
         * clickcount : 7
         * cname : null
         * company :
         * contact :
         * disabled :
         * endtime : 1488988800
         * isclose : 0
         * linkman :
         * url ::/
         */

        public List<AdvListBean> advList;

        /**
         * attachment and cname are typed Object, so they accept any value and need a cast or
         * instanceof check before use. The other numeric-looking fields are ints.
         */
        public static class AdvListBean {
            public int acid;
            public int aid;
            public String aname;
            public Object attachment;
            public String atturl;
            public int atype;
            public int begintime;
            public String bgcolor;
            public int clickcount;
            public Object cname;
            public String company;
            public String contact;
            public String disabled;
            public int endtime;
            public int isclose;
            public String linkman;
            public String url;
        }
    }
}
