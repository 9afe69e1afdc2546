package com.hjq.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves; only the members the app calls.
 * post(owner).api(api).request(callback) sends the api object's fields as a form POST to the
 * server plus api.getApi() on a background thread, parses the JSON answer into the callback's
 * type argument with Gson and hands it to the callback on the main thread, unless the owner has
 * been destroyed by then.
 */
public final class EasyHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static String sServer = "";

    private final Object mOwner;
    private IRequestApi mApi;

    private EasyHttp(Object owner) {
        mOwner = owner;
    }

    /** The base address that every api path is appended to. */
    public static void setServer(String server) {
        sServer = server;
    }

    public static EasyHttp post(Context context) {
        return new EasyHttp(context);
    }

    public static EasyHttp post(Fragment fragment) {
        return new EasyHttp(fragment);
    }

    public EasyHttp api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public <T> void request(HttpCallback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String url = sServer + mApi.getApi();
        String form = form(mApi);
        EXECUTOR.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                result = GSON.fromJson(send(url, form), type);
            } catch (Exception e) {
                error = e;
            }
            T data = result;
            Exception failure = error;
            MAIN.post(() -> {
                // The request still runs to its end and only the callback is dropped once the
                // owner is destroyed, whereas the library cancels the call.
                if (mOwner instanceof LifecycleOwner && ((LifecycleOwner) mOwner).getLifecycle()
                        .getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (failure == null) {
                    callback.onSucceed(data);
                } else {
                    callback.onFail(failure);
                }
            });
        });
    }

    private static String form(Object api) {
        StringBuilder body = new StringBuilder();
        for (Field field : api.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(api);
                if (value == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }

    private static String send(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("服务器响应异常：" + status);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
