/*
 * Wraps a paged list of LeagueStore entries in one public field.
 */
package com.gd.mall.bean;

public class LeagueStoreResult {

    public BaseListResult<LeagueStore> list;

}
