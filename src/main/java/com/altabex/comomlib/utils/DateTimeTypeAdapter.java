/*
 * A Gson serializer and deserializer for java.util.Date. Output is always the text form in local
 * time, while input accepts that text or a JSON number taken as epoch milliseconds. Both
 * directions use the device's default locale and time zone.
 */
package com.altabex.comomlib.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a Date as "yyyy-MM-dd HH:mm:ss" text and reads it back from that text or from epoch
 * milliseconds.
 */
public class DateTimeTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, and
        // one shared instance used from several threads could garble results.
        return new JsonPrimitive(new SimpleDateFormat(PATTERN, Locale.getDefault()).format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        // A number such as 0 becomes the start of the epoch. A numeric string such as "0" is not a
        // number primitive, so it goes to the text parser and fails there.
        if (primitive.isNumber()) {
            return new Date(primitive.getAsLong());
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(primitive.getAsString());
        } catch (ParseException e) {
            // The parse failure is wrapped so that Gson reports it as a JSON error.
            throw new JsonParseException(e);
        }
    }
}
