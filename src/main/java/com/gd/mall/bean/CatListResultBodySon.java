/*
 * Wraps the cat_tree list of top-level category nodes.
 */
package com.gd.mall.bean;

import java.util.List;

public class CatListResultBodySon {
    public List<CatListResultBody> cat_tree;
}
