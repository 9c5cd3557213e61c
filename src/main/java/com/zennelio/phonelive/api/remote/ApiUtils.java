package com.zennelio.phonelive.api.remote;

import android.content.Context;

import com.zennelio.phonelive.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answer envelope {"ret":200,"data":{"code":0,"msg":"...","info":...}}.
 */
public class ApiUtils {

    /**
     * @return the text of "info" (a JSON array or object, or a plain value such as 1) when ret is
     * 200 and code is 0, else null
     */
    public static String checkIsSuccess(String res) {
        return checkIsSuccess(res, null);
    }

    /**
     * As {@link #checkIsSuccess(String)}; when the server refused the call, its msg is shown.
     */
    public static String checkIsSuccess(String res, Context context) {
        if (res == null) {
            return null;
        }
        try {
            JSONObject resJson = new JSONObject(res);
            if (resJson.getInt("ret") != 200) {
                return null;
            }
            JSONObject data = resJson.getJSONObject("data");
            if (data.getInt("code") != 0) {
                if (context != null && data.has("msg")) {
                    AppContext.showToastAppMsg(context, data.getString("msg"));
                }
                return null;
            }
            return data.isNull("info") ? null : data.get("info").toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
