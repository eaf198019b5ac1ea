/*
 * Each test resets the ad SDK, starts it against the test server and loads a splash so that ad
 * events appear. It then polls two places: the SDK's SQLite queue through FreshAdSdk.queued, and
 * the event bodies the server has received through FreshAdSdk.uploads and uploaded. The server
 * lives as long as the JVM, so each test counts its uploads before acting and reads only the
 * bodies after that index. Tests change the server's failing set and its policy override, and the
 * After hook clears both so that neither carries over to the next test.
 */
package com.qb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Ad events: queued in SQLite by ReportHandler, uploaded to the stand-in, kept when an upload fails; crashes are uploaded too. */
@RunWith(AppTestRunner.class)
public class ReportHandlerTest {
    private static final String EVENTS = "/sdkdata/api/event/up";

    @After
    public void serverBack() {
        AppDriver.server().failing.clear();
        AppDriver.server().adPolicy = null;
    }

    @Test
    public void eventsAreQueuedThenUploaded() throws Exception {
        Application app = FreshAdSdk.reset();
        assertTrue(FreshAdSdk.start(app));
        // The count is taken after start() and before the splash, so uploaded(from) skips every
        // body sent by earlier tests or by startup.
        int from = FreshAdSdk.uploads();
        FreshAdSdk.loadSplash(app, "o101");
        // The e=0 entry for o101 shows the splash has reached the queue, and the snapshot taken
        // next is then checked for the two e=1 entries.
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.queued(app).contains("o101 e=0 v= c=-99"), 5000));
        List<String> queued = FreshAdSdk.queued(app);
        assertTrue(queued.toString(), queued.contains("o101 e=1 v=ylh c=0") && queued.contains("o101 e=1 v=csj c=0"));
        // The queue empties only once the upload succeeds, and every event in the snapshot must
        // then be found in the bodies received since from.
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.queued(app).isEmpty(), 20000));
        assertTrue(FreshAdSdk.uploaded(from).containsAll(queued));
    }

    @Test
    public void failedUploadKeepsTheEvents() throws Exception {
        Application app = FreshAdSdk.reset();
        assertTrue(FreshAdSdk.start(app));
        // While EVENTS is in the failing set the server fails that path, so the upload awaited
        // below is counted but must leave the queue exactly as it was.
        AppDriver.server().failing.add(EVENTS);
        int from = FreshAdSdk.uploads();
        FreshAdSdk.loadSplash(app, "o103");
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.queued(app).contains("o103 e=0 v= c=-99"), 5000));
        List<String> queued = FreshAdSdk.queued(app);
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.uploads() > from, 20000));
        // Comparing the whole list shows that the failed upload removed nothing from the queue and
        // added nothing to it.
        assertEquals(queued, FreshAdSdk.queued(app));

        AppDriver.server().failing.clear();
        int retry = FreshAdSdk.uploads();
        // After the server recovers, a second splash gives the SDK a reason to upload again, and
        // the events kept from the failed attempt must leave with that upload.
        FreshAdSdk.loadSplash(app, "o101");
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.queued(app).isEmpty(), 20000));
        assertTrue(FreshAdSdk.uploaded(retry).containsAll(queued));
    }

    @Test
    public void aFullBatchIsUploadedWithoutWaitingForTheInterval() {
        Application app = FreshAdSdk.reset();
        JsonObject policy = JsonParser.parseString(AppDriver.server().defaultAdPolicy()).getAsJsonObject();
        JsonObject adCfg = new JsonObject();
        adCfg.addProperty("open", true);
        // With batch set to 3 the events of one splash can fill a batch, and the upload awaited
        // below is then expected from the batch size rather than from the 'internal' value of
        // 3600.
        adCfg.addProperty("batch", 3);
        adCfg.addProperty("internal", 3600);
        policy.add("adCfg", adCfg);
        // The server hands out this policy during start(), so it must be set before start() is
        // called.
        AppDriver.server().adPolicy = policy.toString();
        assertTrue(FreshAdSdk.start(app));
        int from = FreshAdSdk.uploads();
        FreshAdSdk.loadSplash(app, "o104");
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.uploaded(from).contains("o104 e=0 v= c=-99"), 20000));
    }

    @Test
    public void anUncaughtCrashIsPostedThenHandedOn() throws Exception {
        // The old default handler is saved, and the recorder replaces it before start() runs, so
        // any crash handler the SDK installs during start can pass crashes on to the recorder. The
        // finally block puts the saved handler back so the JVM-wide default does not leak into
        // other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
        try {
            assertTrue(FreshAdSdk.start(FreshAdSdk.reset()));
            // Crash posts from earlier tests are counted so that the check below can index the
            // first post made in this test.
            int from = AppDriver.server().received("/adsdk/api/crash/post").size();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
            assertTrue(AppDriver.waitFor(() -> handedOn.get() != null, 10000));
            assertEquals("boom", handedOn.get().getMessage());
            List<String> posted = AppDriver.server().received("/adsdk/api/crash/post");
            // get(from) is the first crash post after the count, and its body must name
            // ReportHandlerTest, the class whose lambda threw.
            assertTrue(posted.toString(), posted.size() > from && posted.get(from).contains("ReportHandlerTest"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
