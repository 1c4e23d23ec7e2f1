package com.welravel.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.model.bean.OrdersBean;
import com.drabero.artaiclass.mvp.view.IWebViewView;
import com.drabero.artaiclass.presenter.SharePresenter;
import com.drabero.component.bean.ShareInfoTypeBean;
import com.drabero.component.bean.WechatPayBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A presenter's request through RxNet to a server on 127.0.0.1 at the base_url port. */
@RunWith(AndroidJUnit4.class)
public class RxNetTest {

    private HttpServer server;
    /**
     * Read by the server's handler when each request arrives, so it must be set before each call.
     */
    private String body;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18090), 0);
        // The context "/" matches every path the presenter requests.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Date", "Thu, 17 Dec 2026 10:00:00 GMT");
            // The length given is the UTF-8 byte count, not the string length, so multi-byte text
            // is sent whole.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once and frees the port for the next test.
        server.stop(0);
    }

    @Test
    public void successAndFailuresReachTheViewOnTheMainThread() throws Exception {
        SharePresenter presenter = new SharePresenter(new IWebViewView() {
            @Override public void checkOtherUrlSuccess(boolean share) { record("success " + share); }
            @Override public void checkOtherUrlFaild() { record("failed"); }
            @Override public void checkOrderIdResult(String orderId, OrdersBean bean) { }
            @Override public void wechatPayOrderInfoSuccess(WechatPayBean data) { }
            @Override public void wechatPayOrderInfoFailed(String msg) { }
            @Override public void getShareImage(ShareInfoTypeBean data) { }
        });

        // Status 0 with data true must reach checkOtherUrlSuccess(true).
        body = "{\"curtime\":1,\"status\":0,\"msg\":\"\",\"data\":true}";
        assertEquals("success true", call(presenter));
        // A non-zero status must reach checkOtherUrlFaild even though the body is valid JSON.
        body = "{\"curtime\":1,\"status\":5001,\"msg\":\"no\",\"data\":null}";
        assertEquals("failed", call(presenter));
        // A body that is not JSON must also end in checkOtherUrlFaild.
        body = "<html>not json</html>";
        assertEquals("failed", call(presenter));
    }

    private void record(String call) {
        // If a callback runs off the main thread, this throws before anything is recorded, so
        // call() returns "timeout".
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        calls.add(call);
    }

    private String call(SharePresenter presenter) throws InterruptedException {
        // Cleared first, so each call returns only its own callback.
        calls.clear();
        presenter.checkOtherUrl("https://example.org/page");
        // Up to 1000 passes of 10 ms, about 10 s, idling the main looper each time so that
        // callbacks posted there run.
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return calls.isEmpty() ? "timeout" : calls.get(0);
    }
}
