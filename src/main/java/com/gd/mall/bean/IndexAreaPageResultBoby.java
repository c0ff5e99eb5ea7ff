/*
 * Holds nine Advs groups, each pairing an AdvDetail with a list of AdvItem entries; all fields are
 * public and start null.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexAreaPageResultBoby implements Serializable
{
    public Advs db;
    public Advs hz;
    public Advs rmcs;
    public Advs xb;
    public Advs xn;
    public Advs hn;
    public Advs hd;
    public Advs hb;
    public Advs gat;

    /**
     * Advs, AdvDetail and AdvItem are inner classes, not static nested ones, so each instance
     * needs an enclosing IndexAreaPageResultBoby and keeps a reference to it.
     */
    public class Advs implements Serializable
    {
        public AdvDetail adDetails;
        public ArrayList<AdvItem> advList;
    }

    public class AdvDetail implements Serializable
    {
        public int acid;
        public boolean disabled;
        public String cname;
        public String description;
    }

    public class AdvItem implements Serializable
    {
        public int acid;
        public int aid;
        public String aname;
        public String atturl;
        public String cname;
        public String url;
        /**
         * isclose and atype are plain ints; the values they may take are not defined here.
         */
        public int isclose;
        public int atype;
    }
}
