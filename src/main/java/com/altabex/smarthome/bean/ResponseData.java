/*
 * Server answers are read through ListAware rather than plain Gson binding. For ResponseData<X>
 * where X is a single item, an array under "data" goes into the transient list and data stays
 * null. Every other shape is bound field by field as declared.
 */
package com.altabex.smarthome.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * The server's envelope: code 0 means success, msg is the server's message, data the payload,
 * page the paging of a list answer.
 */
@JsonAdapter(ResponseData.ListAware.class)
public class ResponseData<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private PageData page;
    /** data when it came as an array although T is one item (then data stays null). */
    private transient List<T> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public PageData getPage() {
        return page;
    }

    public List<T> getList() {
        return list;
    }

    /** Reads an array in "data" into list when T is a single item rather than a list. */
    static class ListAware implements TypeAdapterFactory {
        @Override
        public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
            TypeAdapter<R> plain = gson.getDelegateAdapter(this, type);
            // A raw ResponseData carries no item type, so it is read the plain way.
            if (!(type.getType() instanceof ParameterizedType)) return plain;
            Type item = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
            Class<?> raw = TypeToken.get(item).getRawType();
            // Object, arrays and collections can already hold an array, so nothing is diverted.
            // For example, ResponseData<List<Room>> keeps its list in data.
            if (raw == Object.class || raw.isArray() || Collection.class.isAssignableFrom(raw)) return plain;
            TypeAdapter<JsonElement> json = gson.getAdapter(JsonElement.class);
            TypeAdapter<?> items = gson.getAdapter(TypeToken.getParameterized(List.class, item));
            return new TypeAdapter<R>() {
                @Override
                public void write(JsonWriter out, R value) throws IOException {
                    // Writing goes through the plain adapter, and list is transient, so an answer
                    // that came as an array is not written back.
                    plain.write(out, value);
                }

                @Override
                @SuppressWarnings("unchecked")
                public R read(JsonReader in) throws IOException {
                    // The whole answer is read into a tree first, so "data" can be inspected
                    // before binding.
                    JsonElement tree = json.read(in);
                    JsonElement data = tree.isJsonObject() ? tree.getAsJsonObject().get("data") : null;
                    if (data == null || !data.isJsonArray()) return plain.fromJsonTree(tree);
                    // Removing the array keeps the plain adapter from reading it as a T. For
                    // example, {code:0,data:[{..},{..}]} read as ResponseData<Room> gives code 0,
                    // data null and a list of two rooms.
                    tree.getAsJsonObject().remove("data");
                    R result = plain.fromJsonTree(tree);
                    ((ResponseData) result).list = (List) items.fromJsonTree(data);
                    return result;
                }
            };
        }
    }

    public static class PageData implements Serializable {
        private int curPage;
        private int pageSize;
        private int totalPages;
        private int totalCount;

        public int getCurPage() {
            return curPage;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
