package com.altabex.smarthome.bean;

/**
 * A child row of SmartSceneListMode; nothing reads it yet.
 */
public class SmartSceneBean {
}
