/*
 * Opens screens that no other screen opens, straight through the Screens rule, and checks their
 * toasts, their titles and the URL each WebView last loaded. HtmlPageActivity is chosen by an
 * integer "TYPE" extra, and the page helper builds that intent so each check only varies the
 * number. Expected URLs for served pages are built from StubServer.shared().url() plus a relative
 * path, so they follow the server's base URL instead of a fixed host.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.mine.HtmlPageActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Taps;

/** The pages nothing opens (bind phone, agreement, the fixed pages by type). */
@RunWith(RobolectricTestRunner.class)
public class OrphanPagesTest {

    /**
     * Every screen in this class is opened through this rule.
     */
    @Rule
    public final Screens screens = new Screens();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is looked up only to build the expected base of loaded URLs.
        server = StubServer.shared();
    }

    private HtmlPageActivity page(int type) {
        return screens.open(HtmlPageActivity.class, new Intent().putExtra("TYPE", type));
    }

    @Test
    public void bindPhoneChecksTheMobileThenTheCode() {
        // No extras are passed, so the bind screen starts with both fields empty.
        BindPhoneActivity a = screens.open(BindPhoneActivity.class, (Intent) null);
        EditText mobile = a.findViewById(R.id.act_bind_phone_mobile);
        View bind = a.findViewById(R.id.act_bind_phone_imm_bind), code = a.findViewById(R.id.act_bind_phone_get_code);
        // With an empty mobile number, the bind button reports the missing number before it looks
        // at any code.
        Taps.clickLater(bind);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check, which the get-code button reports. The full
        // eleven-digit number then passes, so bind moves on to complain about the empty code.
        mobile.setText("1380013");
        Taps.clickLater(code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800138000");
        Taps.clickLater(bind);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesByTypeTakeTheirTitleAndOnlySomeLoadAPage() {
        // about (article 1116) and join (article 1400) show their article's web page
        String[][] loading = {{"1", "关于我们", "files/about.html?id=1116"}, {"5", "入驻申请", "files/join.html?id=1400"}};
        // Each row holds the type as a string, the expected title and the path expected after the
        // server base URL. For example, type 1 must load about.html for article 1116.
        for (String[] type : loading) {
            HtmlPageActivity page = page(Integer.parseInt(type[0]));
            assertEquals(type[1], text(page, R.id.title_bar_title));
            WebView web = page.findViewById(R.id.act_html_page_wv);
            // The URL is loaded after the activity opens, so the test waits until the shadow
            // records one before comparing.
            Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(server.url() + type[2], shadowOf(web).getLastLoadedUrl());
        }
        HtmlPageActivity privacy = page(3);
        assertEquals("隐私政策", text(privacy, R.id.title_bar_title));
        // Type 3 gets a full second of main-looper time, so any delayed load would have been
        // recorded; the null then shows it loads nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf((WebView) privacy.findViewById(R.id.act_html_page_wv)).getLastLoadedUrl());
    }

    @Test
    public void theAgreementPageOpensTheAgreement() {
        AgreementActivity a = screens.open(AgreementActivity.class, (Intent) null);
        assertEquals("用户协议", text(a, R.id.title_bar_title));
        // Without a "url" extra, the agreement screen loads a fixed default address.
        assertEquals("https://agreement.example/html/protocol/listDetail.html?uid=5656863&majia=null&topicId=261162",
                shadowOf((WebView) a.findViewById(R.id.wb_agreement)).getLastLoadedUrl());
        String url = server.url() + "files/about.html?id=1116";
        // A "url" extra replaces that default with the given page.
        AgreementActivity given = screens.open(AgreementActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) given.findViewById(R.id.wb_agreement)).getLastLoadedUrl());
    }
}
