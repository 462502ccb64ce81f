/*
 * Turns an auth-info bean into a JSON string through the shared JSON helper.
 */
package app.json;

import com.torvelio.hongmen.wxapi.AuthInfoBean;

import json.JsonUtils;

public class AuthInfoUtils {

    public static String toJson(AuthInfoBean authInfo) {
        return JsonUtils.toJson(authInfo);
    }
}
