/*
 * Declares no members, so it carries only what BaseResult defines.
 */
package com.gd.mall.bean;

public class LoginResult extends BaseResult {

}
