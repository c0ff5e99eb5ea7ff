/*
 * Aggregates four lists: category blocks, index pages and two advert lists. Each list stays null
 * until its setter runs.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class SelfSupportResultBody {
    private ArrayList<SelfSupportCateraty> cateraty;
    /**
     * midAdvs and topAdvs share the SelfSupportTopAdvs element type; only the field tells them
     * apart.
     */
    private ArrayList<SelfSupportTopAdvs> midAdvs;
    private ArrayList<SelfSupportIndexPage> indexPages;
    private ArrayList<SelfSupportTopAdvs> topAdvs;

    /**
     * Stores the list reference itself, so later changes the caller makes to the list show through
     * the getter.
     */
    public void setMidAdvs(ArrayList<SelfSupportTopAdvs> midAdvs) {
        this.midAdvs = midAdvs;

    }

    public ArrayList<SelfSupportTopAdvs> getMidAdvs() {
        return midAdvs;
    }

    public void setIndexPages(ArrayList<SelfSupportIndexPage> indexPages) {
        this.indexPages = indexPages;

    }

    public ArrayList<SelfSupportIndexPage> getIndexPages() {
        return indexPages;
    }

    public void setTopAdvs(ArrayList<SelfSupportTopAdvs> topAdvs) {
        this.topAdvs = topAdvs;

    }

    public ArrayList<SelfSupportTopAdvs> getTopAdvs() {
        return topAdvs;
    }

    public void setCateraty(ArrayList<SelfSupportCateraty> cateraty) {
        this.cateraty = cateraty;

    }

    public ArrayList<SelfSupportCateraty> getCateraty() {
        return cateraty;
    }
}
