/*
 * Checks that a login whose request is refused ends in the screen's connection-failure toast and
 * stores no user id.
 */
package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/** A screen's request through AppRequestManager, MyRequestService and its Operation, when no server answers. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /**
     * Runs before each test. It builds a fresh request manager, stops any server and points the
     * server address property at a closed port.
     */
    @Before
    public void noServer() {
        Wait.freshRequestManager();
        StubServer.stop();
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1"); // nothing listens there
    }

    @Test
    public void refusedConnectionReachesTheScreensErrorHandling() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_username_inp)).setText("13800000001");
        ((EditText) a.findViewById(R.id.login_pw_inp)).setText("123456");
        // The click's request is answered later, not during the click, so the test polls until the
        // failure toast appears.
        a.findViewById(R.id.login_reg_btn).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return "服务器连接失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // An empty id shows that the failed login left no user signed in.
        assertEquals("", AppUtils.getUserIdOrEmpty(RuntimeEnvironment.getApplication()));
    }
}
