package com.altabex.smarthome.standin;

// Stand-in for the app's cloud server: messages, push settings, images and backgrounds, file upload, weather and regions.

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.altabex.smarthome.standin.StandInServer.*;

final class MiscApi {
    /** Regions that the area picker walks (code,name,level,parent). A small fixed table: the map service can't be had offline. */
    private static final String REGIONS = "100000,中华人民共和国,country,;110000,北京市,province,100000;110100,北京城区,city,110000;"
            + "110101,东城区,district,110100;110105,朝阳区,district,110100;310000,上海市,province,100000;310100,上海城区,city,310000;"
            + "310104,徐汇区,district,310100;310115,浦东新区,district,310100;440000,广东省,province,100000;440100,广州市,city,440000;"
            + "440106,天河区,district,440100;440300,深圳市,city,440000;440304,福田区,district,440300;440305,南山区,district,440300";
    private static final Map<String, String[]> REGION = new LinkedHashMap<>();

    static {
        for (String row : REGIONS.split(";")) {
            String[] f = (row + " ").split(",");
            REGION.put(f[0], new String[]{f[1], f[2], f[3].trim()});
        }
    }

    private MiscApi() {
    }

    static void register(StandInServer s) {
        // MessageData {msgId, msgMode ("1" alarm, "2" notice), deviceId, title, content, updateTime}, newest first
        s.on("GET", SC + "/Msg/find/{curPage}/{pageSize}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                JsonObject m = s.messages.get(i);
                if (mine(m, r) && has(m, "msgMode", r.s("msgMode")) && has(m, "deviceId", r.s("deviceId"))) l.add(m);
            }
            return page(l, r);
        });
        s.on("POST", SC + "/Msg/update", r -> {
            s.messages.removeIf(m -> mine(m, r) && has(m, "deviceId", r.s("deviceId")));
            return null;
        });
        s.on("DELETE", SC + "/Msg/center/v2/{msgMode}", r -> {
            s.messages.removeIf(m -> mine(m, r) && has(m, "msgMode", r.s("msgMode")));
            return null;
        });
        s.on("GET", SC + "/UserSettings/find", r -> settings(s, r.me()));
        s.on("POST", SC + "/UserSettings/create", r -> {
            set(settings(s, r.me()), r, "msgStatus");
            return null;
        });
        s.on("GET", SC + "/Img/findByImgInfo/{imgType}/{curPage}/{pageSize}", r -> page(s.images.stream()
                .filter(x -> r.s("imgType").equals(str(x, "imgType"))).collect(Collectors.toList()), r));
        s.on("GET", SC + "/Img/select/userImgInfo", r -> s.selectedImages.getOrDefault(r.me().id + "/" + r.s("imgType"),
                o("imgId", "", "imgType", r.s("imgType"), "imgUrl", "")));
        s.on("POST", SC + "/Img/create/ImgInfo", r -> {
            s.selectedImages.put(r.me().id + "/" + r.s("imgType"), set(o("imgId", String.valueOf(s.id())), r, "imgType", "imgUrl"));
            return null;
        });
        s.on("POST", SC + "/Img/update/ImgInfo", r -> {
            s.selectedImages.put(r.me().id + "/" + r.s("imgType"), set(new JsonObject(), r, "imgId", "imgType", "imgUrl"));
            return null;
        });
        // Upload: a multipart file part (or a plain body); the answer is the URL the stand-in serves it at.
        s.on("POST", "/file/upload", r -> s.keepFile(r.bytes, r.type));
        s.on("GET", SC + "/AmapService/weather/{adcode}", r -> {
            String code = r.s("adcode");
            String[] c = REGION.getOrDefault(code, new String[]{code, "", ""});
            JsonObject cast = o("date", LocalDate.now().toString(), "week", String.valueOf(LocalDate.now().getDayOfWeek().getValue()),
                    "dayweather", "晴", "nightweather", "晴", "daytemp", "26", "nighttemp", "18", "daywind", "东南", "nightwind", "东南",
                    "daypower", "≤3", "nightpower", "≤3");
            return o("lives", a(live(code)), "forecasts", a(o("city", c[0], "adcode", code, "province", province(code),
                    "reporttime", now(), "casts", a(cast))));
        });
        s.on("GET", SC + "/AmapService/weather", r -> o("status", "1", "count", "1", "info", "OK", "infocode", "10000",
                "lives", a(live(r.s("adcode")))));
        s.on("GET", SC + "/AmapService/geography", r -> {
            String code = r.s("adcode") == null || r.s("adcode").equals("0") ? "100000" : r.s("adcode");
            if (!REGION.containsKey(code)) throw fail("区域不存在");
            JsonObject node = region(code);
            if (r.i("subdistrict", 0) > 0) {
                node.add("districts", a(REGION.entrySet().stream().filter(e -> e.getValue()[2].equals(code))
                        .map(e -> region(e.getKey())).toArray()));
            }
            return node;
        });
    }

    private static boolean mine(JsonObject m, Req r) {
        return String.valueOf(r.me().id).equals(str(m, "userId"));
    }

    private static boolean has(JsonObject o, String key, String val) {
        return val == null || val.equals(str(o, key));
    }

    private static JsonObject settings(StandInServer s, Acc a) {
        return s.userSettings.computeIfAbsent(a.id, k -> o("userSettingsId", String.valueOf(s.id()), "userId", a.id, "msgStatus", "1"));
    }

    private static JsonObject region(String code) {
        String[] n = REGION.get(code);
        return o("adcode", code, "adCode", code, "name", n[0], "level", n[1]);
    }

    private static String province(String code) {
        for (String c = code; c != null && REGION.containsKey(c); c = REGION.get(c)[2]) {
            if (REGION.get(c)[1].equals("province")) return REGION.get(c)[0];
        }
        return "";
    }

    /** Live weather: real data can't be had offline, so a fixed reading for the city asked. */
    private static JsonObject live(String code) {
        String city = REGION.containsKey(code) ? REGION.get(code)[0] : code;
        return o("province", province(code), "city", city, "adcode", code, "weather", "晴", "temperature", "22",
                "winddirection", "东南", "windpower", "≤3", "humidity", "55", "reporttime", now());
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
