package com.hjq.http.config;

/** Stand-in for EasyHttp's request description: the path below the server address. */
public interface IRequestApi {

    String getApi();
}
