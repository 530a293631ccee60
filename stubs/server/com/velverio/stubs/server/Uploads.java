/*
 * Stand-in for the app's backend (not available here): the uploaded files. Reads the multipart
 * forms the app's MyFileRequest sends (text fields and one "file" part), keeps each uploaded file in
 * memory and serves it back at baseUrl + "files/<name>", the URL the server hands out for it; a
 * picture sent to a chat (private, pack or run) is kept here and described as the chat history shows it.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.JSON;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Uploads {
    private final BackendServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private int next = 1;

    Uploads(BackendServer server) {
        this.server = server;
    }

    /** Keeps an uploaded file; returns the URL it is served at. */
    public String store(byte[] data) {
        return store("files/" + next++ + ".jpg", data);
    }

    /** Keeps a file under that name ("files/<name>"), replacing what was there; returns its URL. */
    public String store(String name, byte[] data) {
        files.put(name, data);
        return server.baseUrl() + name;
    }

    /** Keeps a picture sent to a chat; returns it as the app's ChatRoom reads it: {url, thumbnailUrl, thumbnailWidth, thumbnailHeight}. */
    public ObjectNode chatImage(byte[] data) throws BackendServer.ApiError {
        java.awt.image.BufferedImage image;
        try {
            image = data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
        } catch (java.io.IOException e) {
            image = null;
        }
        if (image == null)
            throw new BackendServer.ApiError(BackendServer.ERR_BAD_REQUEST, "The file is not an image");
        String url = store(data);
        return JSON.createObjectNode().put("url", url).put("thumbnailUrl", url)
                .put("thumbnailWidth", image.getWidth()).put("thumbnailHeight", image.getHeight());
    }

    /** The file served at a path ("files/<name>"), or null. */
    public byte[] get(String path) {
        return files.get(path);
    }

    /** A multipart form: its text fields as a JSON object; the "file" part's bytes go to file[0]. */
    static ObjectNode parse(byte[] body, String contentType, byte[][] file) {
        ObjectNode fields = JSON.createObjectNode();
        byte[] boundary = ("--" + contentType.replaceFirst(".*boundary=", "")).getBytes(StandardCharsets.UTF_8);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int end = indexOf(body, boundary, start);
            if (end < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headerEnd + 4, end - 2);
            String name = headers.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) file[0] = value;
            else fields.put(name, new String(value, StandardCharsets.UTF_8));
            at = end;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++)
                if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}
