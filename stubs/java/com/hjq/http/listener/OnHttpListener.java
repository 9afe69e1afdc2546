package com.hjq.http.listener;

/** Stand-in for EasyHttp's result listener. */
public interface OnHttpListener<T> {

    default void onSucceed(T result) {
    }

    void onFail(Exception e);
}
