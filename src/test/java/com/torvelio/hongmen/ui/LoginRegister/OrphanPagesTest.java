package com.torvelio.hongmen.ui.LoginRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.mine.HtmlPageActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Await;
import testsupport.Taps;

/** Issue 12: the pages nothing opens (bind phone, agreement, the fixed pages by type). */
@RunWith(RobolectricTestRunner.class)
public class OrphanPagesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
    }

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(v);
    }

    private static HtmlPageActivity page(int type) {
        Intent intent = new Intent().putExtra("TYPE", type);
        return Robolectric.buildActivity(HtmlPageActivity.class, intent).setup().get();
    }

    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.title_bar_title)).getText().toString();
    }

    @Test
    public void theAboutPageShowsTheWebPageOfItsArticle() {
        HtmlPageActivity about = page(1);
        assertEquals("关于我们", title(about));
        WebView web = about.findViewById(R.id.act_html_page_wv);
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/about.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bindPhoneChecksTheMobileThenTheCode() {
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText mobile = a.findViewById(R.id.act_bind_phone_mobile);
        View bind = a.findViewById(R.id.act_bind_phone_imm_bind), code = a.findViewById(R.id.act_bind_phone_get_code);
        tap(bind);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        mobile.setText("1380013");
        tap(code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800138000");
        tap(bind);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesByTypeTakeTheirTitleAndOnlySomeLoadAPage() {
        HtmlPageActivity join = page(5);
        assertEquals("入驻申请", title(join));
        WebView web = join.findViewById(R.id.act_html_page_wv);
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/join.html", shadowOf(web).getLastLoadedUrl());
        HtmlPageActivity privacy = page(3);
        assertEquals("隐私政策", title(privacy));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf((WebView) privacy.findViewById(R.id.act_html_page_wv)).getLastLoadedUrl());
    }

    @Test
    public void theAgreementPageOpensTheAgreement() {
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertEquals("用户协议", title(a));
        assertEquals("https://agreement.example/html/protocol/listDetail.html?uid=5656863&majia=null&topicId=261162",
                shadowOf((WebView) a.findViewById(R.id.wb_agreement)).getLastLoadedUrl());
    }
}
