package com.dalrifen.merchant;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.Bridge;
import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.util.HashMap;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void hostsPage() throws Exception {
        Bridge bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        String url = Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl();
        System.out.println(url);
        Assert.assertEquals("https://localhost", url);
        // The proxy answers getUrl with the loaded URL plus "/". Every other method, such as
        // getRequestHeaders, gets an empty HashMap.
        Object request = Proxy.newProxyInstance(Uri.class.getClassLoader(), new Class[] {WebResourceRequest.class},
            (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url + "/") : new HashMap<>());
        String page = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) request).getData().readAllBytes());
        System.out.print(page);
        // This relative path resolves against the working directory, so the test must run from the
        // module root.
        Assert.assertEquals(Files.readString(Path.of("src/main/assets/public/index.html")), page);
    }
}
