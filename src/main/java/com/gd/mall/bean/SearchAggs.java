/*
 * Holds search facet results in three bucket lists: brands, categories and price ranges. Brand and
 * category buckets each pair a numeric key with a name and a document count, and their lists also
 * carry two summary counts. Price-range buckets carry a key, a count and start and end prices.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 搜索封装结果
 */
public class SearchAggs {

    public BrandBeanList brand;
    public CategoryBeanList category;
    public PricerangeBeanList pricerange;

    public static class BrandBeanList {
        /**
         * buckets : [{"doc_count":78,"key":1000,"name":"大商股份"},{"doc_count":6,"key":1004,"name":"武商超市"}]
         * doc_count_error_upper_bound : 0
         * sum_other_doc_count : 0
         */

        public int doc_count_error_upper_bound;
        public int sum_other_doc_count;
        /**
         * Buckets keep the order they were received in. The sample lists them by falling
         * doc_count, 78 then 6.
         */
        public List<BrandBean> buckets;

        public static class BrandBean {
            /**
             * doc_count : 78
             * key : 1000
             * name : 大商股份
             */

            public int doc_count;
            /**
             * key is an int id such as 1000, while name is separate text, so matching by key
             * avoids depending on display names.
             */
            public int key;
            public String name;
        }
    }

    public static class CategoryBeanList {
        /**
         * buckets : [{"doc_count":36,"key":26,"name":"5元店"},{"doc_count":26,"key":7,"name":"百货"},{"doc_count":24,"key":5,"name":"家居日用"},{"doc_count":23,"key":25,"name":"农副食品"},{"doc_count":23,"key":24,"name":"日用百货"},{"doc_count":17,"key":35,"name":"农夫山泉"},{"doc_count":15,"key":8,"name":"服装箱包"},{"doc_count":14,"key":4,"name":"饮料冲调"},{"doc_count":11,"key":29,"name":"特价产品区"},{"doc_count":10,"key":32,"name":"零售商保险"}]
         * doc_count_error_upper_bound : 0
         * sum_other_doc_count : 60
         */

        public int doc_count_error_upper_bound;
        public int sum_other_doc_count;
        /**
         * The sample holds ten buckets with counts from 36 down to 10, while sum_other_doc_count
         * is reported separately as 60.
         */
        public List<CategoryBean> buckets;

        public static class CategoryBean {
            /**
             * doc_count : 36
             * key : 26
             * name : 5元店
             */

            public int doc_count;
            public int key;
            public String name;
        }
    }

    /**
     * Unlike the brand and category lists, this list has no summary-count fields.
     */
    public static class PricerangeBeanList {
        public List<PricerangeBean> buckets;

        public static class  PricerangeBean{
            /**
             * doc_count : 77
             * key : 2
             */

            public int doc_count;
            public int key;
            /**
             * start_price and end_price do not appear in the sample. As int fields they stay 0
             * unless set.
             */
            public int start_price;
            public int end_price;
        }
    }
}
