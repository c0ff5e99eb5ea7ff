/*
 * Declares one untyped setData entry point for passing any object to an implementer.
 */
package com.gd.mall.selfSupport;

public interface ISelfSupportData {

    public void setData(Object obj);
}
