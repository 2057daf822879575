package com.altabex.smarthome.bean;

import java.io.Serializable;

/**
 * The server's envelope: code 0 means success, msg is the server's message, data the payload,
 * page the paging of a list answer.
 */
public class ResponseData<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private PageData page;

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
