/*
 * Declares an empty model type that PhotoUtil's private startCrop overload accepts.
 */
package com.yongchun.library.model;

public class CropConfig {
}
