package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    HttpServer server;
    String base;
    // 服务器收到的请求
    final List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
    int status = 200;
    String reply = "";

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws java.io.IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String range = exchange.getRequestHeaders().getFirst("Range");
        seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                + " " + range + " " + body);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        int code = range != null && status == 200 ? 206 : status;
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    Object send(BaseRequest request, java.lang.reflect.Type type) throws Throwable {
        HttpResponse response = new HttpConnectionHandler(request, type);
        try {
            return response.getContent();
        } finally {
            response.close();
        }
    }

    @Test
    public void postsTheFormAndParsesTextAndJson() throws Throwable {
        BaseRequest request = new BaseRequest(base + "/login");
        request.addParameter("user", "ann");
        request.addParameter("", "hidden");
        request.addParameter("pwd", null);
        request.addParameter("age", 7);
        reply = "{\"code\":200}";
        assertEquals("{\"code\":200}", send(request, String.class));
        assertEquals("[POST UTF-8 null userannage7]", seen.toString());

        assertEquals(200, ((JSONObject) send(new BaseRequest(base), JSONObject.class)).getInt("code"));
        reply = "[1,2,3]";
        assertEquals(3, ((JSONArray) send(new BaseRequest(base), JSONArray.class)).length());
    }

    @Test
    public void statusOutside2xxIsApiException2WithTheErrorBody() throws Throwable {
        status = 500;
        reply = "down";
        try {
            send(new BaseRequest(base + "/pay"), String.class);
            fail();
        } catch (RequestException ex) {
            assertEquals(500, ex.getCode());
            assertEquals(base + "/pay", ex.getMessage());
            assertEquals("down", ex.getResult());
        }
    }

    // 更新下载，断点续传
    @Test
    public void downloadResumesOrRestartsTheSaveFile() throws Throwable {
        File apk = new File(folder.getRoot(), "dl/update.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(apk)) {
            os.write("abc".getBytes(StandardCharsets.UTF_8));
        }
        BaseRequest request = new BaseRequest(base + "/update.apk");
        request.setMethod("GET");
        request.setSaveFilePath(apk.getPath());
        reply = "def";
        assertEquals(apk, send(request, File.class));
        assertEquals("abcdef", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        request.setAutoResume(false);
        reply = "whole";
        send(request, File.class);
        assertEquals("whole", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("[GET null bytes=3- , GET null null ]", seen.toString());
    }
}
