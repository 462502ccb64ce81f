package testsupport;

import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.api.ApiClient;
import app.common.UserSession;
import prefs.Operator;
import stubserver.StubServer;

/** Test support: request maps and a session as LoginActivity leaves it. */
public final class Accounts {
    private Accounts() {
    }

    public static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in with an SMS code sent to mobile (the stand-in creates the user) and stores the session. */
    public static UserInfoBean logIn(String mobile) {
        try {
            StubServer.shared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiService service = ApiClient.getInstance().service;
        service.sendSecurityCode(map("mobile", mobile)).blockingFirst();
        LoginBean login = service.loginBySms(map("mobile", mobile, "smsseccode", StubServer.lastCode(mobile))).blockingFirst().getData();
        Operator.put("wid", login.getWid());
        Operator.put("token", login.getToken());
        UserInfoBean user = service.getUserInfo(map("wid", login.getWid(), "token", login.getToken())).blockingFirst().getData();
        UserSession.saveUserInfo(user);
        UserSession.login();
        return user;
    }

    /** wid and token of the stored session, as the screens send them. */
    public static Map<String, String> session() {
        return map("wid", UserSession.getWid(), "token", UserSession.getToken());
    }

    /** The user info the server now holds for the stored session. */
    public static UserInfoBean serverUser() {
        return ApiClient.getInstance().service.getUserInfo(session()).blockingFirst().getData();
    }
}
