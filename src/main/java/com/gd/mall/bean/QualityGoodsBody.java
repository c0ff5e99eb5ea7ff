/*
 * Models a curated goods home page as four blocks. The first block holds ad details and ads
 * directly. The brand block nests its ads one level deeper inside advInfo and adds a goods list.
 * The last two blocks each pair a text label with a goods list. AdDetailsBean, AdvListBean and
 * GoodsListBean are shared by several blocks, so changing one of them changes every block that
 * uses it.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 品质精选首页请求结果
 */
public class QualityGoodsBody {

    /**
     * superGoods : {"adDetails":{"acid":"36","anumber":"5","atype":"1","cname":"幻灯广告","description":"幻灯广告","disabled":"0","height":"80","rule":"9","siteid":"0","userid":"0","width":"727"},"advList":[{"acid":"29","aid":"34","aname":"测试品牌","attachment":"","atturl":"","atype":"3","begintime":"1488553723","bgcolor":"","clickcount":"3","cname":"幻灯广告","company":"","contact":"","disabled":"","endtime":"1490025600","isclose":"0","linkman":""}],"desc":"终极好货"}
     * famousGoods : {"advInfo":{"advDetails":{"acid":"30","anumber":"3","atype":"1","cname":"品牌精选-满减","description":"品牌精选-满减","disabled":"1","height":"120","rule":"7","siteid":"","userid":"","width":"363"},"advList":[{"acid":"30","aid":"35","aname":"品牌精选","attachment":"","atturl":"{\"atttype\": \"mobile\"}","atype":"3","begintime":"1488553908","bgcolor":"","clickcount":"3","cname":"品牌广告-满减","disabled":"","endtime":"1492089600","isclose":"0"}]},"desc":"品牌精选","goodsList":[{"couponAmount":"232.90","goodsId":34616691,"name":"顶级牛肉冰粉！","pictureUrl":"","price":"900.00"}]}
     * goodGoods : {"desc":"精品推荐","goodsList":[{"couponAmount":"227.00","goodsId":131,"name":"如鸟","pictureUrl":"","price":"1100.00"}]}
     * superValueGoods : {"desc":"超值专区","goodsList":[]}
     */

    public SuperGoodsBean superGoods;
    public FamousGoodsBean famousGoods;
    public GoodGoodsBean goodGoods;
    public SuperValueGoods superValueGoods;

    /**
     * Holds ad details and ads directly, unlike FamousGoodsBean, which reaches them through
     * advInfo. desc is plain text, such as the sample value.
     */
    public static class SuperGoodsBean {
        /**
         * adDetails : {"acid":"36","anumber":"5","atype":"1","cname":"幻灯广告","description":"幻灯广告","disabled":"0","height":"80","rule":"9","siteid":"0","userid":"0","width":"727"}
         * advList : [{"acid":"29","aid":"34","aname":"测试品牌","attachment":"","atturl":"","atype":"3","begintime":"1488553723","bgcolor":"","clickcount":"3","cname":"幻灯广告","company":"","contact":"","disabled":"","endtime":"1490025600","isclose":"0","linkman":""}]
         * desc : 终极好货
         */

        public AdDetailsBean adDetails;
        public String desc;
        public List<AdvListBean> advList;
    }

    /**
     * Combines an ad section and a goods list in one block. Read its ads through advInfo.advList;
     * there is no direct field for them.
     */
    public static class FamousGoodsBean {
        /**
         * advInfo : {"advDetails":{"acid":"30","anumber":"3","atype":"1","cname":"品牌精选-满减","description":"品牌精选-满减","disabled":"1","height":"120","rule":"7","siteid":"","userid":"","width":"363"},"advList":[{"acid":"30","aid":"35","aname":"品牌精选","attachment":"","atturl":"{\"atttype\": \"mobile\"}","atype":"3","begintime":"1488553908","bgcolor":"","clickcount":"3","cname":"品牌广告-满减","disabled":"","endtime":"1492089600","isclose":"0"}]}
         * desc : 品牌精选
         * goodsList : [{"couponAmount":"232.90","goodsId":34616691,"name":"顶级牛肉冰粉！","pictureUrl":"","price":"900.00"}]
         */

        public AdvInfoBean advInfo;
        public String desc;
        public List<GoodsListBean> goodsList;

        /**
         * Its key is advDetails, whereas SuperGoodsBean uses adDetails. Both map to the same
         * AdDetailsBean type under different field names, so a rename on one side does not affect
         * the other.
         */
        public static class AdvInfoBean {
            /**
             * advDetails : {"acid":"30","anumber":"3","atype":"1","cname":"品牌精选-满减","description":"品牌精选-满减","disabled":"1","height":"120","rule":"7","siteid":"","userid":"","width":"363"}
             * advList : [{"acid":"30","aid":"35","aname":"品牌精选","attachment":"","atturl":"{\"atttype\": \"mobile\"}","atype":"3","begintime":"1488553908","bgcolor":"","clickcount":"3","cname":"品牌广告-满减","disabled":"","endtime":"1492089600","isclose":"0"}]
             */

            public AdDetailsBean advDetails;
            public List<AdvListBean> advList;
        }
    }

    /**
     * Same shape as SuperValueGoods: a label plus a list of GoodsListBean.
     */
    public static class GoodGoodsBean {
        /**
         * desc : 精品推荐
         * goodsList : [{"couponAmount":"227.00","goodsId":131,"name":"如鸟","pictureUrl":"","price":"1100.00"}]
         */

        public String desc;
        public List<GoodsListBean> goodsList;
    }

    /**
     * goodsList can be empty, as the sample's [] shows, so a zero-length list is a normal reply
     * here, not an error.
     */
    public static class SuperValueGoods {
        /**
         * desc : 超值专区
         * goodsList : []
         */

        public String desc;
        public List<GoodsListBean> goodsList;


    }

    /**
     * acid is an int, while every other field, including height and width, is a String. Values
     * such as 727 must be parsed from text before arithmetic.
     */
    public static class AdDetailsBean {
        /**
         * acid : 36
         * anumber : 5
         * atype : 1
         * cname : 幻灯广告
         * description : 幻灯广告
         * disabled : 0
         * height : 80
         * rule : 9
         * siteid : 0
         * userid : 0
         * width : 727
         */

        public int acid;
        public String anumber;
        public String atype;
        public String cname;
        public String description;
        public String disabled;
        public String height;
        public String rule;
        public String siteid;
        public String userid;
        public String width;
    }

    /**
     * attachment and cname are Strings here, whereas QFZQListResult's AdvListBean types them as
     * Object. url has no entry in the sample and stays null unless assigned.
     */
    public static class AdvListBean {
        /**
         * acid : 29
         * aid : 34
         * aname : 测试品牌
         * attachment :
         * atturl :
         * atype : 3
         * begintime : 1488553723
         * bgcolor :
         * clickcount : 3
         * cname : 幻灯广告
         * company :
         * contact :
         * disabled :
         * endtime : 1490025600
         * isclose : 0
         * linkman :
         */

        public int acid;
        public int aid;
        public String aname;
        public String attachment;
        public String atturl;
        public int atype;
        public int begintime;
        public String bgcolor;
        public int clickcount;
        public String cname;
        public String company;
        public String contact;
        public String disabled;
        public int endtime;
        public int isclose;
        public String linkman;
        public String url;
    }

    /**
     * couponAmount and price are doubles, so a value such as 1100.00 prints as 1100.0 through
     * Double.toString. Two-decimal display needs explicit formatting.
     */
    public static class GoodsListBean {
        /**
         * couponAmount : 227.00
         * goodsId : 131
         * name : 如鸟
         * pictureUrl :
         * price : 1100.00
         */

        public double couponAmount;
        /**
         * goodsId is an int. The sample's 34616691 fits, but any id above 2147483647 cannot.
         */
        public int goodsId;
        public String name;
        /**
         * picture and pictureUrl are separate fields, and the sample supplies only pictureUrl.
         */
        public String picture;
        public String pictureUrl;
        public double price;
    }
}
