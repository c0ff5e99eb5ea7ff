/*
 * Declares no fields; an instance only fills the body slot of SignRecordRequest.
 */
package com.gd.mall.bean;

public class SignRecordRequestBody {
}
