/*
 * Shared by AppTest and LaunchApp. start builds the stub server on port 8090, and settle blocks
 * until the app's OkHttp calls and the main-thread work they post have finished.
 */
package com.ixtalor.qingkcloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtalor.qingkcloud.general.datasource.DataRequest;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ApiServer;

/** Runs stubs/server/ApiServer on api_url's port (data: JSON or a file) and waits for the app's requests. */
public final class TestServer {
    public static ApiServer start(String data) throws Exception {
        // A value starting with { is taken as JSON, and anything else as a file path whose
        // contents are read as UTF-8.
        return new ApiServer(8090, data.startsWith("{") ? data : new String(Files.readAllBytes(Paths.get(data)), "UTF-8"));
    }

    public static void settle() throws Exception {
        Field field = DataRequest.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
        for (int i = 0; i < 500; i++) {
            boolean quiet = dispatcher.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            // Quiet is checked both before and after idling, because callbacks run during the idle
            // may start new requests.
            if (quiet && dispatcher.runningCallsCount() == 0) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("requests did not finish");
    }
}
