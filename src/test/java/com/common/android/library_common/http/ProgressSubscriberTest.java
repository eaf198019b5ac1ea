/*
 * Checks how a failing API call is reported. The test server is set to answer the feedback path
 * with an API error code or an HTTP status. API_ServiceHome.suggestion then makes the real
 * request, and a ProgressSubscriber records what reaches _onError or _onNext. TokenEvents is
 * registered on EventBus's default instance around each test and collects the taskId of every
 * ET_TokenLogic posted. Each case checks the error's code and description, the token events the
 * call posted, and the latest toast.
 */
package com.common.android.library_common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.quateno.api.home.API_ServiceHome;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A real API call whose answer is an error: ServiceFactory and ProgressSubscriber turn it into BN_Exception and the token events. */
@RunWith(AppTestRunner.class)
public class ProgressSubscriberTest {
    /**
     * The server's canned answers are keyed by this path, so it has to match what suggestion
     * requests.
     */
    private static final String PATH = "common/suggestion";

    public static class TokenEvents {
        /**
         * A copy-on-write list, because events can be posted from another thread while the test
         * reads the list.
         */
        final List<Integer> taskIds = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(ET_TokenLogic event) {
            taskIds.add(event.taskId);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final TokenEvents events = new TokenEvents();

    @Before
    public void register() {
        // Registered before any call; an event posted before this would be lost.
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /** Calls the feedback endpoint through API_ServiceHome and returns the error its subscriber got. */
    private BN_Exception callAndFail() {
        // One-element arrays let the anonymous subscriber hand its result back to this method.
        BN_Exception[] error = new BN_Exception[1];
        boolean[] next = new boolean[1];
        API_ServiceHome.suggestion(app, "too slow", "me@example", new ProgressSubscriber<Object>(app) {
            @Override
            protected void _onError(BN_Exception se) {
                error[0] = se;
            }

            @Override
            protected void _onNext(Object o) {
                next[0] = true;
            }
        }, false, null);
        // Either callback ends the wait, so a success shows up as its own failure message rather
        // than as a timeout.
        assertTrue("no answer", AppDriver.waitFor(() -> error[0] != null || next[0], 10000));
        assertTrue("error answered as success", error[0] != null);
        return error[0];
    }

    @Test
    public void serverErrorCodesBecomeExceptionsAndTokenEvents() {
        // Paired by index with expected: 1005 posts TASKID_TOKEN_INVALIDE, 17031702 posts
        // TASKID_TOKEN_LESS, and 1003 posts no event.
        int[] codes = {1005, 17031702, 1003};
        List<List<Integer>> expected = Arrays.asList(
                Arrays.asList(ET_TokenLogic.TASKID_TOKEN_INVALIDE),
                Arrays.asList(ET_TokenLogic.TASKID_TOKEN_LESS),
                new ArrayList<Integer>());
        for (int i = 0; i < codes.length; i++) {
            // Cleared for each code, so the check sees only the events from its own call.
            events.taskIds.clear();
            AppDriver.server().answerApiError(PATH, codes[i]);
            BN_Exception e = callAndFail();
            assertEquals(codes[i], e.getErrorCode());
            // The server's text "error <code>" comes through unchanged as the description.
            assertEquals("error " + codes[i], e.getErrorDesc());
            assertEquals("code " + codes[i], expected.get(i), events.taskIds);
            // A toast is checked only for codes that post a token event; for 1003 the latest toast
            // is left unchecked.
            if (!expected.get(i).isEmpty()) assertEquals("error " + codes[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedTransportIsCode1002AndNoNetworkIs1001() {
        // An HTTP 500 is not parsed as an API error: it becomes code 1002 and a single
        // TASKID_NETWORK_INVALIDE event.
        AppDriver.server().answerHttpError(PATH, 500);
        assertEquals(1002, callAndFail().getErrorCode());
        assertEquals(Arrays.asList(ET_TokenLogic.TASKID_NETWORK_INVALIDE), events.taskIds);

        events.taskIds.clear();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the call fails with 1001 and the no-network toast, and the queued
        // 1005 answer posts no token event.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.server().answerApiError(PATH, 1005);
        assertEquals(1001, callAndFail().getErrorCode());
        assertTrue("token event without network: " + events.taskIds, events.taskIds.isEmpty());
        assertEquals(app.getString(com.common.android.library_common.R.string.no_network), ShadowToast.getTextOfLatestToast());
    }
}
