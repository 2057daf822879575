/*
 * An ArrayMap whose add returns the map itself, so request parameters can be chained in one
 * expression.
 */
package com.altabex.comomlib.net;

import android.support.v4.util.ArrayMap;

/**
 * <b>类描述:</b>构造Retrofit请求参数的Map<p>
 */
public class ParamMap<K, V> extends ArrayMap<K, V> {

    public ParamMap<K, V> add(final K k, final V v) {
        put(k, v);
        return this;
    }
}
