package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.yang.base.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Issue 3: the app's own ApiClient/ApiService against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsLoginTest {

    private ApiService service;

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        service = ApiClient.getInstance().service;
    }

    private Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void smsCodeLogsInAndUserInfoReadsBack() {
        assertEquals(200, service.sendSecurityCode(map("mobile", "13811110001")).blockingFirst().getCode());
        BaseBean<LoginBean> login = service.loginBySms(map("mobile", "13811110001",
                "smsseccode", StubServer.lastCode("13811110001"))).blockingFirst();
        assertEquals(200, login.getCode());
        assertFalse(login.getData().getUnionid().isEmpty());

        BaseBean<UserInfoBean> info = service.getUserInfo(map("wid", login.getData().getWid(),
                "token", login.getData().getToken())).blockingFirst();
        assertEquals(200, info.getCode());
        assertEquals(login.getData().getWid(), info.getData().getId());
        assertEquals("13811110001", info.getData().getMobile());
    }

    @Test
    public void wrongCodeGets402AndWrongTokenGets403() {
        service.sendSecurityCode(map("mobile", "13811110002")).blockingFirst();
        String wrong = "000000".equals(StubServer.lastCode("13811110002")) ? "111111" : "000000";
        BaseBean<LoginBean> login = service.loginBySms(map("mobile", "13811110002", "smsseccode", wrong)).blockingFirst();
        assertEquals(402, login.getCode());
        assertNull(login.getData());

        login = service.loginBySms(map("mobile", "13811110002",
                "smsseccode", StubServer.lastCode("13811110002"))).blockingFirst();
        assertEquals(403, service.getUserInfo(map("wid", login.getData().getWid(), "token", "stale"))
                .blockingFirst().getCode());
    }
}
