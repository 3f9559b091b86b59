package com.dravazo.domyphonemate;

import com.dravazo.stubs.mediaserver.MediaServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

/** The stand-in media server on the app's configured port, for the tests of one class. */
public final class StandInServer extends ExternalResource {

    public MediaServer server;

    @Override
    protected void before() throws Throwable {
        server = MediaServer.start(MediaServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the check while the server is down, then brings it back. */
    public void whileDown(ThrowingRunnable check) throws Exception {
        server.stop();
        try {
            check.run();
        } finally {
            server = MediaServer.start(MediaServer.DEFAULT_PORT);
        }
    }

    /** Runs the check while the server answers from the catalogue as edited, then brings the usual one back. */
    public void whileServing(Consumer<JsonObject> edit, ThrowingRunnable check) throws Exception {
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/mediaserver/catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(catalogue);
        Path copy = Files.createTempFile(Paths.get("target"), "catalogue", ".json");
        Files.write(copy, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = MediaServer.start(MediaServer.DEFAULT_PORT, copy);
        try {
            check.run();
        } finally {
            server.stop();
            server = MediaServer.start(MediaServer.DEFAULT_PORT);
        }
    }

    /** The catalogue's video of the given id. */
    public static JsonObject video(JsonObject catalogue, String vid) {
        for (JsonElement video : catalogue.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("vid").getAsString().equals(vid)) {
                return video.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(vid);
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }
}
