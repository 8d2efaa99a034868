package com.veltanix.sy.sendi.sendiapp.tool.request;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrustRequestTest {

    private static final String OWNER = "13800000001";

    @BeforeClass
    public static void startBackEnd() {
        StandIns.start();
    }

    /** Sends one request and waits for its callback: {code, status, result}. */
    private static Object[] send(String baseUrl, String url, Map<String, Object> map, int method, String token)
            throws InterruptedException {
        // Capacity one, so a second callback for the same request would make add throw
        // IllegalStateException.
        final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        new TrustRequest(new TrustRequest.RequestCallback() {
            @Override
            public void onResult(int requestType, int status, Object result) {
                results.add(new Object[]{requestType, status, result});
            }
        }, baseUrl).Request(url, map, 7, method, 1, token);
        // After 10 seconds without a callback, poll gives null and result[0] throws
        // NullPointerException, so the test fails instead of hanging.
        Object[] result = results.poll(10, TimeUnit.SECONDS);
        assertEquals(7, result[0]);
        return result;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException, and a key
        // that is not a String throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void eachMethodCarriesItsParametersAndToken() throws Exception {
        String base = Config.tomcatBaseUrl;
        // A known value, so the last assertion can show that no request replaced it.
        Config.token = "token-0";
        // POST: the map goes as a JSON body
        Object[] login = send(base, Config.loginPath, map("cellPhone", OWNER, "password", "123456"), TrustRequest.POST, null);
        assertEquals(1, login[1]);
        assertTrue((String) login[2], ((String) login[2]).contains("\"token\""));
        // GET: the map goes as query parameters, the token as the Token header
        Object[] status = send(base, Config.queryStatusPath, map("cellPhone", OWNER), TrustRequest.GET, "tok-1");
        assertTrue((String) status[2], ((String) status[2]).startsWith("{\"status\":1"));
        assertEquals("tok-1", StandIns.backEnd.tokenFor(Config.queryStatusPath));
        // GET_NO_PARAMETER_Name: the values are appended to the path
        Object[] customer = send(base, Config.customerPathPrefix, map("cellPhone", OWNER), TrustRequest.GET_NO_PARAMETER_Name, "tok-2");
        assertTrue((String) customer[2], ((String) customer[2]).contains("\"cellPhone\":\"" + OWNER + "\""));
        assertEquals("tok-2", StandIns.backEnd.tokenFor(Config.customerPathPrefix + OWNER));
        // PUT: a JSON body too
        Object[] rename = send(base, Config.customerBasicPath, map("cellPhone", OWNER, "nickName", "小张"), TrustRequest.PUT, "tok-3");
        assertTrue((String) rename[2], ((String) rename[2]).contains("小张"));
        // requests with a token and without one leave the app's own token as it was
        assertEquals("token-0", Config.token);
    }

    @Test
    public void refusedAndUnreachableReportAnotherStatus() throws Exception {
        // An HTTP error from the back end comes through as the status itself.
        assertEquals(404, send(Config.tomcatBaseUrl, "/rest/nothing", map(), TrustRequest.GET, null)[1]);
        int closedPort;
        // Port 0 takes a free port. Closing the socket right away leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // 0 is the status when no connection can be made at all.
        assertEquals(0, send("http://127.0.0.1:" + closedPort, Config.loginPath, map(), TrustRequest.POST, null)[1]);
    }
}
