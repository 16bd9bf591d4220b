package com.jaltaren.wuyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.data.remote.api.ApiClient;
import app.network.callback.RequestCallback;

import server.BackendServer;

/** Starts the backend stand-in once per JVM and points the app at it; waits for answers. */
public final class Backend {
    public static synchronized void start() throws Exception {
        if (System.getProperty("wuyou.api") == null) {
            BackendServer server = BackendServer.start(0, "stubs/backend/data.json");
            System.setProperty("wuyou.api", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Makes one backend call and waits for its answer. */
    public static Answer call(Consumer<RequestCallback> request) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(answer);
        await(() -> answer.done);
        return answer;
    }

    /** Runs the steps with the app pointed at a loopback port where nothing listens, then back. */
    public static void whileUnreachable(Steps steps) throws Exception {
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        try {
            steps.run();
        } finally {
            ApiClient.baseUrl = System.getProperty("wuyou.api");
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    public static class Answer implements RequestCallback {
        public boolean done;
        public String code;
        public Object data;

        @Override
        public void onError(String code, String msg, String data) {
            this.code = code;
            done = true;
        }

        @Override
        public void onSuccess(Object data) {
            this.code = "200";
            this.data = data;
            done = true;
        }
    }
}
