package testsupport;

import com.torvelio.hongmen.ui.LoginRegister.LoginBean;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.common.UserSession;
import prefs.Operator;
import stubserver.StubServer;

/** Logs a mobile in through the stand-in server's SMS flow and stores the session as the login screen does. */
public final class Session {
    private Session() {
    }

    public static void login(String mobile) {
        ApiService service = ApiClient.getInstance().service;
        Map<String, String> m = new HashMap<>();
        m.put("mobile", mobile);
        service.sendSecurityCode(m).blockingFirst();
        m.put("smsseccode", StubServer.lastCode(mobile));
        LoginBean login = service.loginBySms(m).blockingFirst().getData();
        Operator.put("wid", login.getWid());
        Operator.put("token", login.getToken());
        m.clear();
        m.put("wid", login.getWid());
        m.put("token", login.getToken());
        UserSession.saveUserInfo(service.getUserInfo(m).blockingFirst().getData());
        UserSession.login();
    }
}
