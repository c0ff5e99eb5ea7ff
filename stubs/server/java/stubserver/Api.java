/*
 * Stand-in server of the mall API (not the real service): the shapes every answer shares
 * ({resCode, resDesc, data}; resCode 1 = success, 2 = failure, 30 = log in again), and small
 * helpers the handlers use to build maps and pages.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Api {

    static final int OK = 1;
    static final int FAIL = 2;
    static final int RELOGIN = 30;

    /** One endpoint: computes the answer (a map from ok/fail, or a raw HttpResponse) from the request. */
    interface Handler {
        Object handle(Exchange x);
    }

    private Api() {
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = m("resCode", OK, "resDesc", "成功");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok() {
        return ok(null);
    }

    static Map<String, Object> fail(String message) {
        return m("resCode", FAIL, "resDesc", message);
    }

    static Map<String, Object> relogin() {
        return m("resCode", RELOGIN, "resDesc", "登录失效，请重新登录");
    }

    /** A map of alternating keys and values, in order; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put(String.valueOf(kv[i]), kv[i + 1]);
            }
        }
        return m;
    }

    /** A list of these items (an ArrayList, which Gson writes on any JDK). */
    @SafeVarargs
    static <T> List<T> list(T... items) {
        List<T> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }

    static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T item : items) {
            out.add(f.apply(item));
        }
        return out;
    }

    /** The items of page pageNo (from 1). */
    static <T> List<T> slice(List<T> items, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    static int pages(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }

    static boolean hasMore(int total, int pageNo, int pageSize) {
        return pageNo * pageSize < total;
    }

    /** A page in the shape of the app's BaseListResult. */
    static <T, R> Map<String, Object> page(List<T> items, int pageNo, int pageSize, Function<T, R> f) {
        List<R> list = map(slice(items, pageNo, pageSize), f);
        boolean more = hasMore(items.size(), pageNo, pageSize);
        return m("total", items.size(), "size", list.size(), "hasMore", more, "hasNext", more,
                "pageNo", pageNo, "pageSize", pageSize, "pages", pages(items.size(), pageSize), "list", list);
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
