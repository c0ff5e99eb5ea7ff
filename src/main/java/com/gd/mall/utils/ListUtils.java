/*
 * Null-tolerant list helpers: a null collection counts as empty with size 0, and lookup and
 * removal return null instead of throwing.
 */
package com.gd.mall.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 列表的空安全操作
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 下标越界或列表为空时返回 null
     */
    public static <T> T getItem(List<T> list, int position) {
        // A null result can also mean the list stores null at that position.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * 数组转成可修改的列表
     */
    public static <T> List<T> toList(T[] array) {
        // Copies into an ArrayList, so the result can grow or shrink, unlike Arrays.asList.
        List<T> list = new ArrayList<>();
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }

    /**
     * 删除最后一项，返回被删除的项；列表为空时返回 null
     */
    public static <T> T removeLast(List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        // Removes by index, so on a List<Integer> this drops the last position rather than a
        // matching value.
        return list.remove(list.size() - 1);
    }
}
