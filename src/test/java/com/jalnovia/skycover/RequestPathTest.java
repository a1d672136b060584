package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.jalnovia.skycover.server.StubServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRequestManager;
import unnamed.CellInfo;
import unnamed.RequestFactory;

/** A Request from RequestFactory through AppRequestManager, MyRequestService and its Operation. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    static class Recorder implements RequestManager.RequestListener {
        Bundle finished;
        int connectionError = Integer.MIN_VALUE;
        boolean dataError;

        boolean done() {
            return finished != null || connectionError != Integer.MIN_VALUE || dataError;
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            finished = resultData;
        }

        @Override
        public void onRequestConnectionError(Request request, int statusCode) {
            connectionError = statusCode;
        }

        @Override
        public void onRequestDataError(Request request) {
            dataError = true;
        }

        @Override
        public void onRequestCustomError(Request request, Bundle resultData) {
            dataError = true;
        }
    }

    @Before
    public void startServer() {
        Wait.freshRequestManager();
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    static Recorder run(Request request) {
        final Recorder recorder = new Recorder();
        AppRequestManager.getInstance(RuntimeEnvironment.getApplication()).execute(request, recorder);
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return recorder.done();
            }
        });
        return recorder;
    }

    @Test
    public void communitySearchReachesTheServerAndComesBackToTheListener() {
        Recorder recorder = run(RequestFactory.getQueryCommunitiesByNameRequest("410100", "绿园", "1"));
        Bundle bundle = recorder.finished;
        assertEquals(0, bundle.getInt("bundle_extra_query_communities_by_name"));
        ArrayList<CellInfo> cells = bundle.getParcelableArrayList("response_query_communities_by_name");
        assertEquals(1, cells.size());
        assertEquals("绿园小区", cells.get(0).cellname);
    }

    @Test
    public void refusedConnectionReachesOnRequestConnectionError() {
        StubServer.stop();
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        Recorder recorder = run(RequestFactory.getQueryCommunitiesByNameRequest("410100", "绿园", "1"));
        assertNull(recorder.finished);
        assertEquals(-1, recorder.connectionError);
    }
}
