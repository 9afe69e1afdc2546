package com.home.use.common.util;

import com.orhanobut.hawk.Hawk;

/**
 * Key-value storage on Hawk, set up by the application.
 */
public final class HawkUtil {

    /** The WeChat identity (EmpowerResp) of the signed-in user. */
    public static final String WE_CHAT_INFO = "we_chat_info";

    private static final HawkUtil INSTANCE = new HawkUtil();

    public static HawkUtil getInstance() {
        return INSTANCE;
    }

    public void saveData(String key, Object value) {
        Hawk.put(key, value);
    }

    public Object getSaveData(String key) {
        return Hawk.get(key);
    }

    public void deleteAll() {
        Hawk.deleteAll();
    }
}
