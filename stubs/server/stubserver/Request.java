/*
 * Stand-in for the app's backend: one parsed request. Parameters come from the query string
 * (Retrofit @QueryMap, GET and POST alike), from a form body (@FieldMap) and from the text parts
 * of a multipart body (@Part); file parts are kept apart. Also the paging helpers (page, limit).
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    public static final int DEFAULT_PAGE = 1;
    public static final int DEFAULT_LIMIT = 10;

    /** A file part of a multipart body. */
    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final Headers headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();

    Request(String method, String path, Headers headers) {
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    /** Reads the whole exchange: query string, then a form or multipart body. */
    static Request read(HttpExchange exchange, String path) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders());
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = request.header("Content-Type");
        if (body.length > 0 && contentType != null) {
            String lower = contentType.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.params);
            } else if (lower.startsWith("multipart/")) {
                request.parseMultipart(body, boundaryOf(contentType));
            }
        }
        return request;
    }

    public String method() {
        return method;
    }

    /** Route path without the leading slash, e.g. "login/get-code". */
    public String path() {
        return path;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The token of "Authorization: Bearer <token>", or null. */
    public String bearerToken() {
        String value = header("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            value = value.substring(7).trim();
        }
        return value.isEmpty() ? null : value;
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The first of these parameters that was sent non-empty, or null. */
    public String first(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The file part sent under this name, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    /** 1-based page number from "page"; a missing or bad value gives 1. */
    public int page() {
        return positiveInt(param("page"), DEFAULT_PAGE);
    }

    /** Page size from "limit"; a missing or bad value gives DEFAULT_LIMIT. */
    public int limit() {
        return positiveInt(param("limit"), DEFAULT_LIMIT);
    }

    /** The slice of items that page() and limit() select (empty past the end). */
    public <T> List<T> pageOf(List<T> items) {
        long from = (long) (page() - 1) * limit();
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        int to = (int) Math.min(items.size(), from + limit());
        return new ArrayList<>(items.subList((int) from, to));
    }

    private static int positiveInt(String value, int def) {
        if (value == null) {
            return def;
        }
        try {
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    /** Splits a multipart body into text parameters and file parts. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int split = indexOf(body, headerEnd, start);
            if (split >= 0 && split < end) {
                String head = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] content = new byte[end - (split + 4)];
                System.arraycopy(body, split + 4, content, 0, content.length);
                addPart(head, content);
            }
            pos = next;
        }
    }

    private void addPart(String head, byte[] content) {
        String name = null;
        String filename = null;
        String type = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = attribute(value, "name");
                filename = attribute(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        if (filename != null) {
            files.put(name, new Upload(filename, type, content));
        } else {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String disposition, String attr) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
