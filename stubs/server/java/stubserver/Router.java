/*
 * Stand-in server of the mall API (not the real service): maps each path to its handler, turns the
 * handler's answer into JSON (the data field DES-encrypted where the app decrypts it) and serves
 * /static/<name>.png pictures, generated on the fly, and the APK of each app version it holds.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

final class Router {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final State state;
    private final Map<String, Api.Handler> routes = new HashMap<>();

    Router(State state) {
        this.state = state;
        HomeCatalogHandlers.register(routes);
        CartOrderHandlers.register(routes);
        AccountWalletHandlers.register(routes);
        MerchantHandlers.register(routes);
        BasketHandlers.register(routes);
    }

    StubServer.HttpResponse handle(StubServer.HttpRequest request) {
        if (request.path.startsWith("/static/") && request.path.endsWith(".apk")) {
            return apk(request.path);
        }
        if (request.path.startsWith("/static/")) {
            return picture(request.path.substring("/static/".length()));
        }
        Api.Handler handler = routes.get(request.path);
        if (handler == null) {
            StubServer.log(request.method + " " + request.scheme + "://" + request.host + request.path + " -> no such endpoint");
            return new StubServer.HttpResponse(404, "application/json; charset=utf-8",
                    GSON.toJson(Api.fail("接口不存在")).getBytes(StandardCharsets.UTF_8));
        }
        Object answer;
        Exchange x;
        synchronized (state) {
            x = new Exchange(request, state);
            try {
                answer = handler.handle(x);
            } catch (Exchange.NotLoggedIn e) {
                answer = Api.relogin();
            }
        }
        if (answer instanceof StubServer.HttpResponse) {
            return (StubServer.HttpResponse) answer;
        }
        StubServer.log(request.method + " " + request.scheme + "://" + request.host + request.path + " " + x.p
                + " -> " + abbreviate(GSON.toJson(answer)));
        if (x.encryptAnswer && answer instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) answer;
            Object data = map.get("data");
            if (data != null) {
                map.put("data", Des.encrypt(data instanceof String ? (String) data : GSON.toJson(data)));
            }
        }
        return StubServer.HttpResponse.json(GSON.toJson(answer));
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    // ---- the APK of a version in the version list (found by its updUrl): a zip, as an APK is, of a manifest
    // naming the app's package and that version, and 256 KB of code; other APK paths are not found.

    private StubServer.HttpResponse apk(String path) {
        State.Version version = null;
        synchronized (state) {
            for (State.Version v : state.versions.values()) {
                if (v.updUrl != null && v.updUrl.endsWith(path)) {
                    version = v;
                }
            }
        }
        if (version == null) {
            StubServer.log("GET " + path + " -> no such APK");
            return StubServer.HttpResponse.status(404);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The zip holds a plain-text AndroidManifest.xml and a classes.dex of 256 KB of zero
            // bytes, and it carries no signature, unlike a real APK, whose manifest is binary XML
            // and which Android installs only when it is signed.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.gd.mall\" versionName=\"" + version.updNum + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[256 * 1024]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        StubServer.log("GET " + path + " -> APK " + version.updNum + ", " + bytes.size() + " bytes");
        return new StubServer.HttpResponse(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    // ---- pictures: a small solid PNG whose colour follows the name

    private static StubServer.HttpResponse picture(String name) {
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        return new StubServer.HttpResponse(200, "image/png", png(120, 120, rgb));
    }

    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }
}
