/*
 * Tests the ad SDK's policy handling through FreshAdSdk. reset gives a fresh SDK and returns the
 * app; start fetches the policy from the test server and returns whether it succeeded. loadSplash
 * returns a load's error code, and queued lists what the load recorded. The server's adPolicy
 * override and its failing set shape each answer, and received(POLICY) lists the queries the
 * server got, which sentSince searches from a given index on. After each test the override and the
 * failure are removed again.
 */
package com.qb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qb.adsdk.constant.Err;
import com.quateno.ttldx.AppDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** The ad policy: fetched from the stand-in (gzip+base64), decoded, cached, and its switch and vendor order honoured. */
@RunWith(AppTestRunner.class)
public class AdPolicyManagerTest {
    /**
     * Used both as the key in the failing set and to read the requests the server received.
     */
    private static final String POLICY = "/adsdk/api/control/v2/ads";

    @After
    public void serverBack() {
        AppDriver.server().adPolicy = null;
        AppDriver.server().failing.clear();
    }

    @Test
    public void policyIsFetchedDecodedAndCached() {
        Application app = FreshAdSdk.reset();
        // The count is taken before start, so sentSince looks only at the requests this start
        // made.
        int before = AppDriver.server().received(POLICY).size();
        assertTrue(FreshAdSdk.start(app));
        // latestVersion is sent empty on the first launch, because nothing is cached yet.
        assertTrue(sentSince(before, "appId=YOUR_ADSDK_APP_ID", "gzip=1", "latestVersion=,"));
        assertTrue(AppDataManager.getInstance().isAdOpen());
        assertEquals(4000, AdSdk.getInstance().getAdPolicyManager().getAdTimeout("o105"));
        // The key has to match the SDK's own key exactly; an empty result would make the parse
        // below fail.
        String cached = app.getSharedPreferences("qb_pref_ad_sdk", 0).getString("AdPolicy-YOUR_ADSDK_APP_ID-1.3.6(1)", "");
        JsonObject policy = JsonParser.parseString(cached).getAsJsonObject();
        assertEquals("splash", policy.getAsJsonObject("ads").getAsJsonObject("o105").get("type").getAsString());

        // The next launch finds the server failing: it runs on the cached policy and sends its version.
        AppDriver.server().failing.add(POLICY);
        before = AppDriver.server().received(POLICY).size();
        // reset leaves SharedPreferences alone, so the cached policy is still there for the next
        // start.
        FreshAdSdk.reset();
        assertTrue(FreshAdSdk.start(app));
        // The cached policy's version, 1, is sent back as latestVersion.
        assertTrue(sentSince(before, "latestVersion=1,"));
        assertTrue(AppDataManager.getInstance().isAdOpen());
        assertTrue(AdSdk.getInstance().isAdUnitEnable("o105"));
    }

    @Test
    public void withoutPolicyTheLoadFailsWithTheConfigError() {
        Application app = FreshAdSdk.reset();
        AppDriver.server().failing.add(POLICY);
        // With no cache and a failing server, start returns false and ads stay off.
        assertFalse(FreshAdSdk.start(app));
        assertFalse(AppDataManager.getInstance().isAdOpen());
        assertEquals(Err.AD_CONFIG_ERR.code, FreshAdSdk.loadSplash(app, "o105"));
    }

    @Test
    public void aNewerPolicySwitchedOffStopsLoadsBeforeAnyVendor() {
        Application app = FreshAdSdk.reset();
        assertTrue(FreshAdSdk.start(app));
        // The default policy with its switch off and its version raised to 2, so the next start
        // takes it in place of version 1.
        JsonObject off = JsonParser.parseString(AppDriver.server().defaultAdPolicy()).getAsJsonObject();
        off.addProperty("isEnable", false);
        off.addProperty("latestVersion", "2");
        AppDriver.server().adPolicy = off.toString();

        FreshAdSdk.reset();
        assertTrue(FreshAdSdk.start(app));
        assertFalse(AppDataManager.getInstance().isAdOpen());
        // AD_DISABLE comes back and the queue stays empty, so the switch stops the load before any
        // vendor is tried.
        assertEquals(Err.AD_DISABLE.code, FreshAdSdk.loadSplash(app, "o105"));
        assertEquals(Arrays.asList(), FreshAdSdk.queued(app));
        String cached = app.getSharedPreferences("qb_pref_ad_sdk", 0).getString("AdPolicy-YOUR_ADSDK_APP_ID-1.3.6(1)", "");
        // The switched-off policy has replaced the cached one too.
        assertFalse(JsonParser.parseString(cached).getAsJsonObject().get("isEnable").getAsBoolean());
    }

    @Test
    public void configuredVendorsAreTriedInSortOrder() {
        Application app = FreshAdSdk.reset();
        JsonObject policy = JsonParser.parseString(AppDriver.server().defaultAdPolicy()).getAsJsonObject();
        JsonArray vendors = policy.getAsJsonObject("ads").getAsJsonObject("o101").getAsJsonArray("vendors");
        // The first o101 vendor gets sort 2, and a copy of the second vendor named ks gets sort
        // -1; the assertions below expect csj before ylh, and ks never tried.
        vendors.get(0).getAsJsonObject().addProperty("sort", 2);
        JsonObject unconfigured = vendors.get(1).getAsJsonObject().deepCopy();
        unconfigured.addProperty("vendor", "ks");
        unconfigured.addProperty("sort", -1);
        vendors.add(unconfigured);
        AppDriver.server().adPolicy = policy.toString();
        assertTrue(FreshAdSdk.start(app));
        // No vendor fills during the test, so the splash load ends with AD_PHY_NO_FILL.
        assertEquals(Err.AD_PHY_NO_FILL.code, FreshAdSdk.loadSplash(app, "o101"));
        // Waits for the e=0 entry with an empty vendor and c=-99 before the order of the entries
        // is checked.
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.queued(app).contains("o101 e=0 v= c=-99"), 5000));
        List<String> queued = FreshAdSdk.queued(app);
        // indexOf gives -1 for a missing entry, so the next assertion also requires csj to be
        // present and ks to be absent.
        assertTrue(queued.toString(), queued.indexOf("o101 e=1 v=csj c=0") < queued.indexOf("o101 e=1 v=ylh c=0"));
        assertTrue(queued.toString(), queued.indexOf("o101 e=1 v=csj c=0") >= 0 && !queued.contains("o101 e=1 v=ks c=0"));
    }

    /** Whether a policy request the stand-in received after the first `from` has all the query parts. */
    private static boolean sentSince(int from, String... parts) {
        List<String> all = AppDriver.server().received(POLICY);
        // Searches only the requests after index from; a request matches when it contains every
        // part as a substring.
        return all.subList(from, all.size()).stream().anyMatch(q -> Arrays.stream(parts).allMatch(q::contains));
    }
}
