package com.home.use.common.http.model;

/**
 * The back end's answer: a code (200 success), a message and the data.
 */
public class HttpData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
