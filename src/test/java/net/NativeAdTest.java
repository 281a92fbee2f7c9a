/*
 * Checks native ad loading end to end. The rule keeps AdServer running for each test, ads are
 * loaded through OPCreator via TestHost, and the assertions look at the ads or the error code the
 * listener got. It also checks the JSON body and queryType that NativeReqParser builds from a
 * NativeParameter.
 */
package net;

import static open.lib.supplies.TestHost.load;
import static open.lib.supplies.TestHost.parameter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import open.lib.supplies.TestHost;
import open.lib.supplies.api.OPCreator;
import open.lib.supplies.api.natv.NativeReqParser;
import open.lib.supplies.interf.Ad;
import open.lib.supplies.param.AdParameter;
import open.lib.supplies.param.NativeParameter;
import stubs.AdServer;

/** Native ads loaded through OPCreator from the stand-in, and the request they come from. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Rule
    public final ExternalResource server = TestHost.server();

    @Test
    public void loadsOneAdPerAdServedInOrder() throws Exception {
        // parameter(2) asks for two titled ads, and the server's order must be kept in the list.
        TestHost host = load(parameter(2));
        assertEquals(2, host.ads.size());
        assertEquals("Sky Runner", host.ads.get(0).getTitle());
        assertEquals("Word Garden", host.ads.get(1).getTitle());
    }

    @Test
    public void readsTheAdAsServed() throws Exception {
        TestHost host = load(parameter(3));
        Ad ad = host.ads.get(0);
        assertEquals("Run across the rooftops", ad.getDesc());
        assertEquals("http://localhost:8080/ad/sky-runner.apk", ad.getADURL());
        assertEquals("http://localhost:8080/img/sky-icon.png", ad.getIconUrl());
        assertEquals("http://localhost:8080/img/sky-1.png", ad.getBackgroundUrl());
        assertEquals(4.5, ad.getAppRank(), 0);
        // The values are compared exactly as served, which shows they pass through unchanged.
        assertEquals(1893456000000L, ad.getExpireTime());
        // No icon and an empty screenshot list, then no screenshot list at all.
        assertEquals("", host.ads.get(1).getIconUrl());
        assertEquals("", host.ads.get(1).getBackgroundUrl());
        assertEquals("", host.ads.get(2).getBackgroundUrl());
    }

    @Test
    public void putsEachFieldInReqOrPrefer() {
        NativeParameter req = parameter(2);
        req.haveIcon = true;
        req.setIconSize("S");
        req.setTitleLength(20);
        // With num 2 and haveTitle and haveIcon set, the set fields go to req with their size or
        // length. desc, rank and screenshots, whose flags are clear, go to prefer.
        assertEquals("{\"num\":2,\"req\":[\"icon:S\",\"title:20\"],\"prefer\":[\"screenshots\",\"desc\",\"rank\"]}",
                NativeReqParser.parsingReq(RuntimeEnvironment.getApplication(), req).meta.body);
        // An empty size and a length of 0 give the bare key; an empty list leaves its key out.
        req.setIconSize("");
        // With every flag set, prefer would be empty, so the key is left out entirely.
        req.setTitleLength(0);
        req.haveBackground = req.haveDescription = req.haveRank = true;
        Request request = NativeReqParser.parsingReq(RuntimeEnvironment.getApplication(), req);
        // The native request is sent with queryType 1.
        assertEquals(1, request.meta.queryType);
        assertEquals("{\"num\":2,\"req\":[\"icon\",\"screenshots\",\"title\",\"desc\",\"rank\"]}", request.meta.body);
    }

    @Test
    public void reports1004OrNothingWhenNoAdComes() throws Exception {
        // Asking for zero ads and a server that is down both end in code 1004.
        assertEquals(Integer.valueOf(1004), load(parameter(0)).error);
        AdServer.stop();
        assertEquals(Integer.valueOf(1004), load(parameter(2)).error);
        // The server is brought back up before the remaining calls.
        AdServer.start();
        TestHost host = new TestHost();
        // A parameter that is not a NativeParameter, and the deprecated map overload, are both
        // expected to call neither callback.
        new OPCreator().loadAd(RuntimeEnvironment.getApplication(), new AdParameter() {
        }, host);
        new OPCreator().loadAd(RuntimeEnvironment.getApplication(), Collections.<String, String>emptyMap(), host);
        assertNull(host.ads);
        assertNull(host.error);
    }
}
