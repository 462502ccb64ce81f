/*
 * Keeps the signed-in flag in preferences under login_state and the user profile in an object
 * cache, and announces login and logout on the event bus while binding or unbinding the push
 * alias. login does not store the profile, so callers save it separately with saveUserInfo; the
 * getters return null or an empty string when nothing is stored.
 */
package app.common;

import androidx.annotation.Nullable;

import com.torvelio.hongmen.app.MyApp;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import bus.EventBusUtils;
import app.model.LoginSuccessEvent;
import event.LogoutEvent;
import storage.ObjectCache;
import prefs.Operator;

public class UserSession {

    public static void login() {
        Operator.put("login_state", true);
        EventBusUtils.post(new LoginSuccessEvent());
        MyApp.bindPushAlias();
    }


    public static void logout() {
        Operator.remove("login_state");
        // Logout clears the profile as well as the flag, so getUserId and getHeadImageUrl return
        // null afterwards.
        ObjectCache.remove(UserInfoBean.class);
        EventBusUtils.post(new LogoutEvent());
        MyApp.unbindPushAlias();
    }

    public static boolean isLoggedIn() {
        // Defaults to false when the flag was never set or has been removed.
        return (boolean) Operator.get("login_state", false);
    }

    public static boolean isLoggedOut() {
        return !(boolean) Operator.get("login_state", false);
    }

    @Nullable
    public static String getUserId() {
        UserInfoBean userBean = getUserInfo();
        if (userBean == null) {
            return null;
        }
        return userBean.getId();
    }

    @Nullable
    public static String getHeadImageUrl() {
        UserInfoBean userBean = getUserInfo();
        if (userBean == null) {
            return null;
        }
        return userBean.getHeadimgurl();
    }

    public static UserInfoBean getUserInfo() {
        return ObjectCache.get(UserInfoBean.class);
    }

    public static void saveUserInfo(UserInfoBean userBean) {
        // A null profile is ignored, leaving any cached one in place.
        if (userBean != null) {
            ObjectCache.put(userBean);
        }
    }

    public static String getToken() {
        return (String) Operator.get("token", "");
    }
    public static String getWid() {
        return (String) Operator.get("wid", "");
    }
}
