/*
 * Static helpers for null-aware equality and ordering, plus copies between primitive and boxed
 * long and int arrays.
 */
package com.altabex.comomlib.utils;

/**
 * 对象工具类
 */
public class ObjectUtils {

    /**
     * 判断两个对象是否相等
     *
     * @return true: a和b都为null或equals相等；false: 不相等
     */
    public static boolean isEquals(Object a, Object b) {
        // The a == b check also covers both being null. For example, isEquals(null, null) is true
        // and isEquals(null, "x") is false.
        return (a == b) || (a == null ? b == null : a.equals(b));
    }

    public static Long[] transformLongArray(long[] l) {
        Long[] longArray = new Long[l.length];
        for (int i = 0; i < l.length; i++) {
            longArray[i] = l[i];
        }
        return longArray;
    }

    public static long[] transformLongArray(Long[] l) {
        long[] longArray = new long[l.length];
        for (int i = 0; i < l.length; i++) {
            // Unboxing a null element throws NullPointerException, so every element of the input
            // must be non-null.
            longArray[i] = l[i];
        }
        return longArray;
    }

    public static Integer[] transformIntArray(int[] l) {
        Integer[] intArray = new Integer[l.length];
        for (int i = 0; i < l.length; i++) {
            intArray[i] = l[i];
        }
        return intArray;
    }

    public static int[] transformIntArray(Integer[] l) {
        int[] intArray = new int[l.length];
        for (int i = 0; i < l.length; i++) {
            // As with the long version, a null element fails here with NullPointerException.
            intArray[i] = l[i];
        }
        return intArray;
    }

    /**
     * Nulls sort first: compare(null, null) is 0, compare(null, "a") is -1 and compare("a", null)
     * is 1. Otherwise o1's compareTo decides.
     */
    public static <V> int compare(V o1, V o2) {
        int result ;
        if (o1 == null) {
            if (o2 == null) {
                result = 0;
            } else {
                result = -1;
            }
        } else if (o2 == null) {
            result = 1;
        } else {
            // Unchecked cast. An o1 that is not Comparable throws ClassCastException here.
            result = ((Comparable<V>) o1).compareTo(o2);
        }
        return result;
    }


}
