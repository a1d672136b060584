package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;

import com.jalnovia.skycover.server.StubServer;
import com.jalnovia.tatacommunity.data.model.LoginResultData;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AddressItem;
import unnamed.AppUtils;
import unnamed.RequestFactory;

/** Changes posted by one action come back from another, through the app's own Operations. */
@RunWith(RobolectricTestRunner.class)
public class ServerStoreTest {

    @Before
    public void startServer() {
        Wait.freshRequestManager();
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    static Bundle call(com.foxykeep.datadroid.requestmanager.Request request) {
        return RequestPathTest.run(request).finished;
    }

    @Test
    public void registeredUserLogsInWithThatPasswordOnly() {
        String phone = "13900000009";
        assertEquals(0, call(RequestFactory.smsCodeRequest(phone, "1")).getInt("bundle_extra_authresult"));
        Bundle wrongCode = call(RequestFactory.registerRequest(phone, "abc123", "000000x", ""));
        assertNotEquals(0, wrongCode.getInt("bundle_extra_regist"));
        Bundle registered = call(RequestFactory.registerRequest(phone, "abc123", StubServer.smsCode(phone), ""));
        assertEquals(0, registered.getInt("bundle_extra_regist"));

        Bundle login = call(RequestFactory.getLoginRequest(phone, "abc123", "imei", "0"));
        assertEquals(0, login.getInt("bundle_extra_login"));
        assertEquals(phone, ((LoginResultData) login.getParcelable("response_login_data")).teleno);
        Bundle wrong = call(RequestFactory.getLoginRequest(phone, "abc124", "imei", "0"));
        assertNotEquals(0, wrong.getInt("bundle_extra_login"));
        assertEquals("密码错误", wrong.getString("response_error_message"));
    }

    @Test
    public void addedAddressIsListed() {
        // The header carries the signed-in user, as after LoginActivity.
        Bundle login = call(RequestFactory.getLoginRequest("13800000001", "123456", "imei", "0"));
        AppUtils.saveLoginData(login.getParcelable("response_login_data"), RuntimeEnvironment.getApplication());
        int before = addresses().size();
        Bundle added = call(RequestFactory.updateOtoAddress("1", "", "1001", "王五", "410000", "410100", "410105",
                "金水路1号3栋", "13800000003", "0"));
        assertEquals(0, added.getInt("bundle_extra_updateotoaddress"));
        ArrayList<AddressItem> after = addresses();
        assertEquals(before + 1, after.size());
        assertEquals("王五", after.get(after.size() - 1).subData.receiverName);
    }

    private static ArrayList<AddressItem> addresses() {
        Bundle list = call(RequestFactory.getAddressListRequest("1001"));
        assertEquals(0, list.getInt("bundle_extra_address_list"));
        return list.getParcelableArrayList("response_address_list");
    }
}
