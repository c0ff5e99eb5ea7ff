/*
 * Represents one node of a recursive category tree: child holds nested NavData nodes, each of
 * which may hold its own children.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

public class NavData implements Serializable
{
    public String cat_path;
    public List<NavData> child;
    public int disable;
    public int sort;
    public String store_cat_id;
    public String store_cat_name;
    public int store_cat_pid;
    public int store_id;
}
