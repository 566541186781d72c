package com.cyvevo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvevo.android.webservice.StubWebService;

import org.junit.rules.ExternalResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Starts the web-service stand-in on a free port for a test and points the app at it.
 */
public class WebServiceRule extends ExternalResource {

    private final String catalogJson;
    public StubWebService service;

    /** The stand-in on stubs/catalog.json. */
    public WebServiceRule() {
        this(null);
    }

    /** The stand-in on a catalog of the test's own. */
    public WebServiceRule(String catalogJson) {
        this.catalogJson = catalogJson;
    }

    @Override
    protected void before() throws Throwable {
        Path catalog = Paths.get("stubs/catalog.json");
        if (catalogJson != null) {
            catalog = Files.createTempFile("catalog", ".json");
            Files.writeString(catalog, catalogJson);
        }
        service = StubWebService.start(0, catalog);
        System.setProperty("webservice.url", service.url());
    }

    @Override
    protected void after() {
        service.stop();
        System.clearProperty("webservice.url");
    }

    /** Runs the main looper until the condition holds (the answers have come), for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the web service", condition.getAsBoolean());
    }

    /**
     * A catalog of one category (id 1) whose program 10 holds the given number of videos, the
     * newest last, and whose program 11 holds one more.
     */
    public static String catalogWithVideos(int videos) {
        StringBuilder json = new StringBuilder("{\"homeTitle\":\"Ana Sayfa\",\"liveTitle\":\"Canlı\",\"livestreamUrl\":\"https://live.example/l.m3u8\","
                + "\"categories\":[{\"itemId\":1,\"title\":\"Haber\",\"color\":\"#C62828\"}],"
                + "\"programs\":[{\"itemId\":10,\"categoryId\":1,\"programName\":\"Bülten\",\"description\":\"d\",\"color\":\"#AD1457\"},"
                + "{\"itemId\":11,\"categoryId\":1,\"programName\":\"Gece\"}],"
                + "\"videos\":[{\"itemId\":900,\"categoryId\":1,\"programId\":11,\"title\":\"Gece 1\",\"date\":\"2025-01-01\"}");
        for (int i = 0; i < videos; i++) {
            json.append(",").append(String.format(
                    "{\"itemId\":%d,\"categoryId\":1,\"programId\":10,\"title\":\"Video %d\",\"date\":\"2026-%02d-%02d\",\"videoUrl\":\"https://v.example/%d.mp4\"}",
                    1000 + i, i, 1 + i / 28, 1 + i % 28, 1000 + i));
        }
        return json.append("]}").toString();
    }
}
