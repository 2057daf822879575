// Stand-in for the vendored device SDK's SLPLight (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * A light colour: red, green, blue and white channels.
 */
public class SLPLight extends BaseBean {
    private static final long serialVersionUID = 1L;
    private byte r;
    private byte g;
    private byte b;
    private byte w;

    public byte getR() {
        return r;
    }

    public void setR(byte r) {
        this.r = r;
    }

    public byte getG() {
        return g;
    }

    public void setG(byte g) {
        this.g = g;
    }

    public byte getB() {
        return b;
    }

    public void setB(byte b) {
        this.b = b;
    }

    public byte getW() {
        return w;
    }

    public void setW(byte w) {
        this.w = w;
    }

    @Override
    public String toString() {
        return "SLPLight [r=" + r + ", g=" + g + ", b=" + b + ", w=" + w + "]";
    }
}
