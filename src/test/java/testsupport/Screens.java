package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.common.UserSession;
import prefs.Operator;
import stubserver.StubServer;

/**
 * A test's screens, closed after it (a screen left open stays registered with EventBus and AppManager);
 * the stand-in server is up before the test and the session is ended after it.
 */
public final class Screens extends ExternalResource {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() throws IOException {
        StubServer.shared();
    }

    /** Created, started, resumed. */
    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c.setup());
        return c.get();
    }

    public <T extends Activity> T open(Class<T> cls, Bundle extras) {
        return open(cls, new Intent().putExtras(extras == null ? new Bundle() : extras));
    }

    /** Shows the fragment in a started activity and gives the activity. */
    public AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = open(AppCompatActivity.class, (Intent) null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Override
    protected void after() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        UserSession.logout();
        Operator.remove("token");
    }

    /** Answers the activity's last permission request for all its permissions, as the system's screen (taken off the started list) would. */
    public static void answerPermissions(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Installs WeChat (com.tencent.mm), which the share and sign-in check for. */
    public static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }
}
