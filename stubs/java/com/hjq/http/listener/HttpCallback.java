package com.hjq.http.listener;

/**
 * Stand-in for EasyHttp's callback: subclassed with the answer's type as its type argument, and
 * passing results on to the listener it was made with unless a method is overridden.
 */
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceed(T result) {
        mListener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        mListener.onFail(e);
    }
}
