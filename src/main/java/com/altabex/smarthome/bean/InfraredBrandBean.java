/*
 * Serializable brand entry holding two names, a root string and a list of model strings.
 */
package com.altabex.smarthome.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InfraredBrandBean implements Serializable {

    /**
     * Gson maps the hyphenated keys name-ch and name-en, which can't be Java identifiers, onto
     * these fields.
     */
    @SerializedName("name-ch")
    public String namech;

    @SerializedName("name-en")
    public String nameen;

    public String root;
    public List<String> models;
}
