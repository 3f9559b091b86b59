/*
 * Checks how MediaService and its parsers report failure. Result records the single callback a
 * request gets in plain fields, and each test waits on done before reading them. Network errors
 * are prefixed "network " and parse errors "parse ", so one string shows both the kind and the
 * code. The parser cases run directly on byte arrays, without the server.
 */
package com.dravazo.domyphonemate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInServer;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.service.parser.Parser;
import com.dravazo.domyphonemate.service.parser.TelevisionDetailParser;
import com.dravazo.domyphonemate.service.parser.VideoCategoryParser;
import com.dravazo.domyphonemate.service.parser.VideoSearchHotParser;
import com.dravazo.domyphonemate.service.parser.VideoSearchParser;

import java.nio.charset.StandardCharsets;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error codes MediaService gives the app, against the stand-in media server. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @ClassRule
    public static final StandInServer stub = new StandInServer();


    /** The one callback a request gets: its result, or the error code. */
    static final class Result<T> implements ResultCallback<T> {
        T value;
        String error;
        /**
         * Set by every callback, so a waitUntil on it ends whichever way the request finishes.
         */
        boolean done;

        @Override
        public void onNetworkError(ServiceException e) {
            error = "network " + e.getMessage();
            done = true;
        }

        @Override
        public void onParseError(ServiceException e) {
            error = "parse " + e.getMessage();
            done = true;
        }

        @Override
        public void onSuccess(T param) {
            value = param;
            done = true;
        }
    }

    private static MediaService service() {
        return new MediaService(AppLauncher.app());
    }

    @Test
    public void errorsBecomeTheirCodes() throws Exception {
        Result<TotalListEntity> refused = new Result<>();
        // The server refuses a search made with these arguments, and the app reports that as the
        // network error E001200.
        service().fetchVideoSearch(refused, null, null, null, null, "utime", "1", "36", "name");
        AppLauncher.waitUntil("the refusal", () -> refused.done);
        assertEquals("network E001200", refused.error);

        stub.whileDown(() -> {
            Result<ChannelsEntity> noServer = new Result<>();
            service().fetchChannels(noServer, "cctv");
            AppLauncher.waitUntil("the failure", () -> noServer.done);
            // With no server answering, the error is E001001, which is still a network error.
            assertEquals("network E001001", noServer.error);
        });
    }

    @Test
    public void repliesWithoutTheirListsParseEmptyAndAnEmptyBodyIsAParseError() throws Exception {
        // A reply that has data but no list must parse to empty lists, not fail.
        byte[] noList = "{\"data\":{\"total\":\"0\"}}".getBytes(StandardCharsets.UTF_8);
        assertTrue(new VideoSearchParser().parse(noList).getAppList().isEmpty());
        assertTrue(new VideoSearchHotParser().parse(noList).getAppList().isEmpty());
        assertTrue(new VideoCategoryParser().parse("{}".getBytes(StandardCharsets.UTF_8)).isEmpty());
        try {
            Parser<?> detail = new TelevisionDetailParser();
            // An empty body gives no JSON at all, and the parser has to throw ServiceException.
            detail.parse(new byte[0]);
            fail("an empty body");
        } catch (ServiceException expected) {
        }
    }
}
