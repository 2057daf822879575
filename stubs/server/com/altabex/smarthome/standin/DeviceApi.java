/*
 * Answers the app's device calls from JSON records kept in the server's device list: register
 * binds each path to a handler, and newDevice builds a record from endpoints and functions and
 * appends it to that list. The find and count handlers only see devices whose homeId is one of the
 * caller's homes. Control calls go through the server's control method, and merged air-conditioner
 * entries are written back into the function's value. The sleep-belt and radar calls only append a
 * line to controlLog. addDevice holds the server's lock and needs a gateway already in the list,
 * whose homeId, roomId and deviceId it gives the new device.
 */
package com.altabex.smarthome.standin;

// Stand-in for the app's cloud server: devices (find, bind/unbind, control, rename, icon, room, sort, firmware, energy), infrared remotes, the sleep belt and the radar lamp.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static com.altabex.smarthome.standin.StandInServer.*;

public final class DeviceApi {
    /** The types that the whole-home light switch (control/1ButtonSwitch) reaches. */
    private static final Set<String> LIGHTS = Set.of("RGB_LAMP", "RGB_LAMP_RGB", "DIMMER_SWITCH", "ON_OFF_SWITCH");
    /** The newest firmware by device type, newer than the 1.0.0 a device starts with; offered as newSdkVersion until installed. */
    private static final Map<String, String> FIRMWARE = Map.of("gateway", "1.1.0");
    /**
     * The remote-control brand list that InfraredBrandActivity reads from its own base URL. The real
     * list can't be had offline, so this is a small fixed table: type: name-ch,name-en,root; …
     */
    private static final String BRANDS = "air:格力,Gree,gree;美的,Midea,midea;海尔,Haier,haier|"
            + "TV:海信,Hisense,hisense;创维,Skyworth,skyworth;小米,Xiaomi,xiaomi|stb:华为,Huawei,huawei;中兴,ZTE,zte";

    private final StandInServer s;

    DeviceApi(StandInServer s) {
        this.s = s;
    }

    JsonObject fn(String identifier, String name, String value) {
        return o("productFunctionId", String.valueOf(s.id()), "identifier", identifier, "functionName", name, "value", value);
    }

    JsonObject endpoint(String endpoint, String name, JsonObject... functions) {
        return o("deviceEndpointId", String.valueOf(s.id()), "endpoint", endpoint, "endpointName", name,
                "productFunctions", a((Object[]) functions));
    }

    /** A device joined to a family, online, as DeviceVO. */
    JsonObject newDevice(Long homeId, Long roomId, Long parentId, String type, String nick, String sn, JsonObject... endpoints) {
        Long owner = s.members.stream().filter(m -> String.valueOf(homeId).equals(str(m, "homeId")) && m.get("roleId").getAsInt() == ADMIN)
                .map(m -> m.get("userId").getAsLong()).findFirst().orElse(null);
        // Each function carries its product definition ("data"): the device screens skip a device whose first function has none.
        for (JsonObject ep : endpoints) {
            for (JsonElement f : arr(ep, "productFunctions")) if (!f.getAsJsonObject().has("data")) f.getAsJsonObject().add("data", new JsonObject());
        }
        JsonObject d = o("deviceId", s.id(), "homeDeviceId", s.id(), "sn", sn, "deviceNick", nick, "deviceType", type,
                "deviceStatus", "online", "sdkVersion", "1.0.0", "newSdkVersion", FIRMWARE.get(type), "ownerId", owner, "homeId", homeId,
                "roomId", roomId, "parentId", parentId, "productInfo", o("pid", type), "deviceEndpoints", a((Object[]) endpoints));
        // An infrared hub always lists its remotes, empty at first.
        if ("INFRARED_CONTROL".equals(type)) d.add("controlDeviceList", new JsonArray());
        s.devices.add(d);
        return d;
    }

    static void register(StandInServer s) {
        DeviceApi api = new DeviceApi(s);
        // deviceType filters: "-1" and "-5" ask for gateways, other negative codes for every device;
        // a negative homeId or roomId means no filter.
        s.on("GET", SC + "/HomeDevice/find/{curPage}/{pageSize}", r -> {
            Set<String> homes = s.homesOf(r.me());
            String home = positive(r, "homeId"), room = positive(r, "roomId"), ignore = r.s("ignoreRoomId"),
                    parent = r.s("parentId"), type = r.s("deviceType");
            return page(s.devices.stream().filter(d -> homes.contains(str(d, "homeId"))
                    && (home == null || home.equals(str(d, "homeId"))) && (room == null || room.equals(str(d, "roomId")))
                    && (ignore == null || !ignore.equals(str(d, "roomId"))) && (parent == null || parent.equals(str(d, "parentId")))
                    && typeMatches(type, str(d, "deviceType"))).collect(Collectors.toList()), r);
        });
        s.on("GET", SC + "/HomeDevice/find/detail/{homeDeviceId}", r -> s.device(r.s("homeDeviceId")));
        s.on("GET", SC + "/HomeDevice/findUserDeviceTotalCount", r -> {
            Set<String> homes = s.homesOf(r.me());
            return s.devices.stream().filter(d -> homes.contains(str(d, "homeId"))).count();
        });
        // A scanned code registers the gateway it names with the family.
        s.on("POST", SC + "/HomeDevice/scanner", r -> {
            if (find(s.devices, "sn", r.s("sn")) != null) throw fail("该设备已被绑定");
            return api.newDevice(r.l("homeId"), null, null, "gateway", "智能网关", r.s("sn"), api.endpoint("1", "网关"));
        });
        s.on("POST", SC + "/Device/bind/batch", r -> {
            JsonObject b = r.json();
            for (String k : List.of("item2Create", "item2Update", "item2Delete")) {
                for (JsonElement e : arr(b, k)) {
                    JsonObject item = e.getAsJsonObject(), d = find(s.devices, "homeDeviceId", str(item, "homeDeviceId"));
                    if (d == null) continue;
                    if (k.equals("item2Delete")) d.remove("roomId");
                    else for (String f : List.of("roomId", "deviceNick")) if (item.has(f)) d.add(f, item.get(f));
                }
            }
            return null;
        });
        s.on("POST", SC + "/HomeDevice/unbind", r -> {
            s.devices.remove(s.device(r.s("homeDeviceId")));
            return null;
        });
        s.on("POST", SC + "/HomeDevice/control", r -> {
            JsonObject d = s.device(r.s("homeDeviceId"));
            String before = s.deviceState(d.get("homeDeviceId").getAsLong(), r.s("endpoint"), r.s("property"));
            if ("open".equals(r.s("property")) && d.has("lockPassword")) checkLockPassword(d, r.s("value"));
            s.control(d, r.s("endpoint"), r.s("property"), r.s("value"));
            mergeEntry(d, r.s("endpoint"), r.s("property"), before, r.s("value"));
            return null;
        });
        // all_on_off switches every light of the family.
        s.on("POST", SC + "/HomeDevice/control/1ButtonSwitch", r -> {
            String property = "all_on_off".equals(r.s("property")) ? "switch_status" : r.s("property");
            for (JsonObject d : s.devices) {
                if (Objects.equals(r.s("homeId"), str(d, "homeId")) && LIGHTS.contains(str(d, "deviceType"))) s.control(d, "-1", property, r.s("value"));
            }
            return null;
        });
        s.on("POST", SC + "/HomeDevice/updateDeviceNick", r -> {
            JsonObject d = set(s.device(r.s("homeDeviceId")), r, "deviceNick");
            setRoom(d, r.s("roomId"));
            return null;
        });
        s.on("POST", SC + "/HomeDevice/bindRoom", r -> {
            setRoom(s.device(r.s("homeDeviceId")), r.s("roomId"));
            return null;
        });
        s.on("POST", SC + "/HomeDevice/updateHomeDeviceEndpoint", r -> {
            JsonObject ep = find(s.devices, "deviceEndpointId", r.s("deviceEndpointId"));
            if (ep == null) throw fail("端点不存在");
            set(ep, r, "endpointName", "iconPath");
            return null;
        });
        s.on("POST", SC + "/HomeDevice/updateHomeDeviceListSort", r -> {
            reorder(s.devices, "homeDeviceId", r.array());
            return null;
        });
        s.on("POST", SC + "/HomeDevice/firmwareUpgrade", r -> {
            JsonObject d = find(s.devices, "deviceId", r.s("deviceId"));
            if (d == null) throw fail("设备不存在");
            s.controlLog.add(str(d, "homeDeviceId") + "/-1 firmware=" + r.s("newSdkVersion"));
            d.addProperty("sdkVersion", r.s("newSdkVersion"));
            d.remove("newSdkVersion");
            return null;
        });
        s.on("GET", SC + "/HomeDevice/DeviceDataList/electricityStatistics", r -> {
            String from = day(r.s("startTime"), "0000"), to = day(r.s("endTime"), "9999");
            List<JsonObject> l = new ArrayList<>();
            if (from.compareTo(to) <= 0) {
                days(s, r).subMap(from, true, to, true).forEach((k, v) -> l.add(o("triggerDay", k, "dayValue", kwh(v))));
            }
            return l;
        });
        s.on("GET", SC + "/HomeDevice/DeviceDataList/electricityStatistics/curdate", r -> {
            TreeMap<String, Double> days = days(s, r);
            String today = LocalDate.now().toString();
            double month = days.subMap(today.substring(0, 8) + "01", true, today, true).values().stream().mapToDouble(x -> x).sum();
            return o("deviceId", r.s("deviceId"), "property", r.s("property"), "curDayValue", kwh(days.getOrDefault(today, 0.0)),
                    "curMonthValue", kwh(month));
        });

        // ---- sleep belt and radar lamp (their commands go to the device; here they are logged) ----
        s.on("POST", SC + "/HomeDevice/bindPelrerexDevice", r -> {
            String side = r.s("leftRight") == null ? "1" : r.s("leftRight");
            // The belt uploads its heart and breath rates as realtime_data (JSON), reported through MQTT.
            api.newDevice(r.l("homeId"), null, null, "SLEEP_DETECTO", "睡带", r.s("deviceId"),
                    api.endpoint(side, "睡带", api.fn("realtime_data", "实时数据", "")));
            return null;
        });
        s.on("POST", SLEEP + "/pelrerex/control", r -> {
            s.controlLog.add("sleep:" + r.s("deviceId") + "/" + r.s("leftRight") + " deviceType=" + r.s("deviceType") + " apiKey=" + r.s("apiKey"));
            return null;
        });
        s.on("POST", SC + "/channel/infineon/control", r -> {
            s.controlLog.add("radar:" + r.s("deviceId") + " interfaceType=" + r.s("interfaceType") + " dataType=" + r.s("dataType"));
            return null;
        });
        s.on("POST", SC + "/channel/infineon/control/brightness", r -> {
            JsonObject d = find(s.devices, "sn", r.s("deviceId"));
            if (d == null) throw fail("设备不存在");
            s.control(d, "-1", "lve", r.s("dimming"));
            return null;
        });

        // ---- infrared remotes: control devices and learnt keys kept on the infrared device ----
        s.on("GET", SC + "/HomeDevice/getControlStudyKeys/{controlDeviceType}/{homeDeviceId}", r -> {
            List<Integer> codes = new ArrayList<>();
            for (JsonElement c : arr(s.device(r.s("homeDeviceId")), "controlDeviceList")) {
                if (!Objects.equals(r.s("controlDeviceType"), str(c.getAsJsonObject(), "controlDeviceType"))) continue;
                for (JsonElement k : arr(c.getAsJsonObject(), "studyKeys")) codes.add(Integer.valueOf(str(k.getAsJsonObject(), "studyKeyCode")));
            }
            return codes;
        });
        s.on("POST", SC + "/HomeDevice/saveControlDevice", r -> {
            JsonObject c = set(o("controlDeviceId", String.valueOf(s.id()), "status", "1", "studyKeys", new JsonArray()), r,
                    "controlDeviceType", "controlDeviceName", "controlDeviceBrand", "homeDeviceId", "deviceId", "version");
            arr(s.device(r.s("homeDeviceId")), "controlDeviceList").add(c);
            return c;
        });
        s.on("POST", SC + "/HomeDevice/saveControlDeviceStudy", r -> {
            JsonObject c = find(s.devices, "controlDeviceId", r.s("controlDeviceId"));
            if (c == null) throw fail("遥控器不存在");
            JsonObject k = set(o("studyKeyId", String.valueOf(s.id())), r, "controlDeviceId", "studyKeyName", "studyKeyCode");
            arr(c, "studyKeys").add(k);
            return k;
        });
        s.on("DELETE", SC + "/HomeDevice/delete/ControlDeviceStudy/{studyKeyId}", r -> {
            s.devices.forEach(d -> removeAll(d, "studyKeyId", r.s("studyKeyId")));
            return null;
        });
        s.on("DELETE", SC + "/HomeDevice/delete/ControlDevice/{controlDeviceId}", r -> {
            s.devices.forEach(d -> removeAll(d, "controlDeviceId", r.s("controlDeviceId")));
            return null;
        });
        s.on("POST", SC + "/HomeDevice/updateControlDevice", r -> {
            JsonObject c = find(s.devices, "controlDeviceId", r.s("controlDeviceId"));
            if (c == null) throw fail("遥控器不存在");
            set(c, r, "controlDeviceName");
            return null;
        });
        s.on("POST", SC + "/HomeDevice/updateAirDevice", r -> {
            JsonObject air = find(s.devices, "airId", r.s("airId"));
            if (air == null) throw fail("空调不存在");
            set(air, r, "airName");
            return null;
        });
        s.on("GET", "/c2/IRdata/{brand}/brand.json", r -> {
            JsonArray list = new JsonArray();
            for (String group : BRANDS.split("\\|")) {
                if (!group.startsWith(r.s("brand") + ":")) continue;
                for (String b : group.substring(group.indexOf(':') + 1).split(";")) {
                    String[] f = b.split(",");
                    list.add(o("name-ch", f[0], "name-en", f[1], "root", f[2]));
                }
            }
            return new Raw(list);
        });
    }

    /**
     * Test hook: joins a device to the seeded gateway's family and room. deviceJson is a partial
     * DeviceVO ("deviceType", "deviceNick", any other members such as "airDeviceList") whose
     * "functions" array becomes endpoint "1" (or the spec's "endpoint"); a door lock opens with the
     * password "123456".
     */
    public static JsonObject addDevice(StandInServer s, String deviceJson) {
        synchronized (s) {
            DeviceApi api = new DeviceApi(s);
            JsonObject spec = new JsonParser().parse(deviceJson).getAsJsonObject(), gw = find(s.devices, "deviceType", "gateway");
            List<JsonObject> fns = new ArrayList<>();
            for (JsonElement e : arr(spec, "functions")) {
                fns.add(e.getAsJsonObject());
                e.getAsJsonObject().addProperty("productFunctionId", String.valueOf(s.id()));
            }
            String type = str(spec, "deviceType"), nick = str(spec, "deviceNick"), ep = spec.has("endpoint") ? str(spec, "endpoint") : "1";
            JsonObject d = api.newDevice(gw.get("homeId").getAsLong(), gw.get("roomId").getAsLong(), gw.get("deviceId").getAsLong(),
                    type, nick, "T" + s.id(), api.endpoint(ep, nick, fns.toArray(new JsonObject[0])));
            spec.remove("functions");
            spec.remove("endpoint");
            spec.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            if ("DOOR_LOCK".equals(type)) d.addProperty("lockPassword", "123456");
            return d;
        }
    }

    /** The lock takes each password digit as a two-digit code ("1" as "01") and refuses a wrong one. */
    private static void checkLockPassword(JsonObject lock, String value) {
        String sent = str(new JsonParser().parse(value).getAsJsonObject(), "password");
        StringBuilder pwd = new StringBuilder();
        for (int i = 1; sent != null && i < sent.length(); i += 2) pwd.append(sent.charAt(i));
        if (!pwd.toString().equals(str(lock, "lockPassword"))) throw fail("密码错误");
    }

    /**
     * A property that holds one entry per sub-device ([{device_name, attribute_value}], the
     * air-condition gateway) takes a command for one of them into that entry.
     */
    private static void mergeEntry(JsonObject d, String endpoint, String property, String before, String value) {
        if (before == null || !before.startsWith("[") || value == null || !value.startsWith("{")) return;
        JsonArray list = new JsonParser().parse(before).getAsJsonArray();
        JsonObject cmd = new JsonParser().parse(value).getAsJsonObject();
        removeAll(list, "device_name", str(cmd, "device_name"));
        list.add(cmd);
        JsonObject ep = find(d.get("deviceEndpoints"), "endpoint", endpoint);
        find(ep.get("productFunctions"), "identifier", property).addProperty("value", list.toString());
    }

    private static String positive(Req r, String k) {
        Long v = r.l(k);
        return v == null || v <= 0 ? null : String.valueOf(v);
    }

    private static boolean typeMatches(String filter, String type) {
        if (filter == null || filter.isEmpty()) return true;
        if (filter.equals("-1") || filter.equals("-5")) return type != null && type.startsWith("gateway");
        return filter.startsWith("-") || filter.equals(type);
    }

    private static void setRoom(JsonObject d, String roomId) {
        if (roomId == null) return;
        if (roomId.isEmpty() || roomId.equals("0")) d.remove("roomId");
        else d.addProperty("roomId", Long.valueOf(roomId));
    }

    private static TreeMap<String, Double> days(StandInServer s, Req r) {
        return s.energy.getOrDefault(r.s("deviceId"), new TreeMap<>());
    }

    private static String day(String time, String def) {
        return time == null || time.length() < 10 ? def : time.substring(0, 10);
    }

    private static String kwh(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
