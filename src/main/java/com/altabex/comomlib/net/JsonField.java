/*
 * Parameter annotation holding one string, kept at runtime so it can be read by reflection when a
 * call is built.
 */
package com.altabex.comomlib.net;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
    String value();
}
