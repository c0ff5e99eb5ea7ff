/*
 * Pairs a LeagueBean with an isApply int flag, both as public fields.
 */
package com.gd.mall.bean;

import java.io.Serializable;

public class LeagueApplyBody implements Serializable
{
    public LeagueBean league;
    public int isApply;
}
