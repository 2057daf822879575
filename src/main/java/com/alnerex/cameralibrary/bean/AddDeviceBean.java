/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.alnerex.cameralibrary.bean;

public class AddDeviceBean {
}
