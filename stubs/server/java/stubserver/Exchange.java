/*
 * Stand-in server of the mall API (not the real service): one app request as the handlers see it.
 * It undoes the app's wire formats: ApiUtils' {header, body} JSON (body DES-encrypted for
 * http://api.shop.example), the Auth-Token header (DES of the header JSON) of ApiClient and
 * BasketApiClient, whole DES-encrypted bodies, form bodies, multipart uploads and query strings,
 * and merges every parameter into one JSON object.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class Exchange {

    /** Thrown by user() when the request carries no logged-in session; answered with resCode 30. */
    static final class NotLoggedIn extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotLoggedIn() {
            super("not logged in", null, false, false);
        }
    }

    final StubServer.HttpRequest http;
    final State state;
    /** Every request parameter, decrypted. */
    final JsonObject p = new JsonObject();
    /** The app's header (client, version, transeq, sid, mac), from the JSON or the Auth-Token. */
    JsonObject header = new JsonObject();
    /** Uploaded files: form field name to file name. */
    final Map<String, String> files = new LinkedHashMap<>();
    /** True when the app decrypts the data field of the answer. */
    boolean encryptAnswer;

    Exchange(StubServer.HttpRequest http, State state) {
        this.http = http;
        this.state = state;
        String type = http.headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        String text = new String(http.body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            readMultipart(type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(text);
        } else if (text.startsWith("{")) {
            readJson(JsonParser.parseString(text).getAsJsonObject());
        } else if (!text.isEmpty()) {
            String plain = Des.decrypt(text);
            if (plain != null && plain.trim().startsWith("{")) {
                merge(JsonParser.parseString(plain).getAsJsonObject());
                encryptAnswer = true;
            }
        }
        readForm(http.query);
        String token = http.headers.get("auth-token");
        String tokenJson = Des.decrypt(token);
        if (tokenJson != null && tokenJson.trim().startsWith("{")) {
            header = JsonParser.parseString(tokenJson).getAsJsonObject();
        }
    }

    private void readJson(JsonObject json) {
        if (json.has("header") && json.get("header").isJsonObject()) {
            // ApiUtils: {header, body}; the body is DES text for http://api.shop.example
            header = json.getAsJsonObject("header");
            JsonElement body = json.get("body");
            if (body != null && body.isJsonPrimitive()) {
                String plain = Des.decrypt(body.getAsString());
                if (plain != null && plain.trim().startsWith("{")) {
                    body = JsonParser.parseString(plain);
                }
            }
            if (body != null && body.isJsonObject()) {
                merge(body.getAsJsonObject());
            }
            encryptAnswer = "http".equals(http.scheme) && "api.shop.example".equals(http.host);
        } else {
            merge(json);
        }
    }

    private void merge(JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
    }

    private void readForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty() && !p.has(key)) {
                p.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void readMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + http.headers.get("content-type").substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(http.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, fileName);
            } else {
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                p.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- parameters

    String path() {
        return http.path;
    }

    /** The first of these parameters that is present, as text ("" when none is). */
    String str(String... names) {
        for (String name : names) {
            JsonElement e = p.get(name);
            if (e != null && !e.isJsonNull()) {
                String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!s.isEmpty()) {
                    return s;
                }
            }
        }
        return "";
    }

    boolean has(String... names) {
        return !str(names).isEmpty();
    }

    int num(String... names) {
        return (int) dbl(names);
    }

    double dbl(String... names) {
        String s = str(names);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A list parameter given as a JSON array, a JSON array in a string, or comma-separated text. */
    JsonArray list(String... names) {
        for (String name : names) {
            JsonElement e = p.get(name);
            if (e == null || e.isJsonNull()) {
                continue;
            }
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            String s = e.getAsString().trim();
            if (s.startsWith("[")) {
                return JsonParser.parseString(s).getAsJsonArray();
            }
            JsonArray out = new JsonArray();
            for (String item : s.split(",")) {
                if (!item.trim().isEmpty()) {
                    out.add(new JsonPrimitive(item.trim()));
                }
            }
            return out;
        }
        return new JsonArray();
    }

    /** The numbers of a list parameter (see list); items that are not numbers are left out. */
    java.util.List<Integer> ints(String... names) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (JsonElement e : list(names)) {
            try {
                out.add((int) Double.parseDouble(e.getAsString()));
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return out;
    }

    int pageNo() {
        int n = num("pageNo", "page", "pageNum", "currentPage", "pufNum", "currentPageNo");
        return n < 1 ? 1 : n;
    }

    int pageSize() {
        int n = num("pageSize", "row", "rows", "count", "size", "pufSize", "rownum");
        return n < 1 ? 10 : n;
    }

    // ---- session

    String sid() {
        JsonElement sid = header.get("sid");
        String s = sid == null || sid.isJsonNull() ? "" : sid.getAsString();
        return s.isEmpty() ? str("sid") : s;
    }

    State.Account userOrNull() {
        return state.accountOfSid(sid());
    }

    State.Account user() {
        State.Account a = userOrNull();
        if (a == null) {
            throw new NotLoggedIn();
        }
        return a;
    }
}
