/*
 * Serializable record of an image's id, type and URL, all as strings.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class BgImgSelectBean  implements Serializable {
    public String imgId;
    public String imgType;
    public String imgUrl;

}
