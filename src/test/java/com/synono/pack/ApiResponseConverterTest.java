package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseConverterTest {

    @Test
    public void hiddenKeysTurnEverySuccessIntoApiException() throws Throwable {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = "{\"code\":200,\"data\":\"d\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpResponse response = new HttpConnectionHandler(
                new BaseRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/init"), ApiResponse.class);
        try {
            response.getContent();
            fail();
        } catch (ApiException ex) {
            assertEquals(0, ex.getCode());
            assertEquals("", ex.getErrorMessage());
            assertEquals("", ex.response.data);
        } finally {
            response.close();
            server.stop(0);
        }
    }
}
