package com.altabex.smarthome.standin;

// Stand-in for the app's cloud server: scenes (conditions, schedules, tasks, running them) and scene switches.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static com.altabex.smarthome.standin.StandInServer.*;

final class SceneApi {
    /** The id that each part of a SceneListBean carries, by the member that holds the part. */
    private static final Map<String, String> IDS = Map.of("sceneConditions", "sceneConditionId", "sceneTaskDeavices", "taskId",
            "sceneTasks", "taskId", "sceneTaskSecens", "taskId", "sceneSchedule", "scheduleId",
            "sceneConditionTime", "sceneConditionTimeId", "sceneConditionType", "sceneConditionTypeId");
    /** The parts that name their scene (sceneId). */
    private static final Set<String> OWNED = Set.of("sceneConditionInfos", "sceneTaskDeavices", "sceneTaskSecens",
            "sceneSchedule", "sceneConditionTime", "sceneConditionType");

    private SceneApi() {
    }

    static void register(StandInServer s) {
        s.on("GET", SC + "/Scene/find/{homeId}/{sceneType}/{curPage}/{pageSize}", r -> page(s.scenes.stream().filter(x ->
                r.s("homeId").equals(str(x, "homeId")) && r.s("sceneType").equals(str(x, "sceneType"))
                        && (r.s("displayStatus") == null || r.s("displayStatus").equals(str(x, "displayStatus")))
                        && (r.s("deviceId") == null || r.s("deviceId").equals(str(x, "deviceId")))).collect(Collectors.toList()), r));
        s.on("GET", SC + "/Scene/find/{sceneId}", r -> s.scene(r.s("sceneId")));
        s.on("POST", SC + "/Scene/create", r -> {
            JsonObject sc = r.json();
            long id = s.id();
            sc.addProperty("sceneId", id);
            sc.addProperty("creatorId", r.me().id);
            for (String k : List.of("sceneConditionInfos", "sceneTaskDeavices", "sceneTaskSecens")) arr(sc, k);
            ids(s, sc, id);
            s.scenes.add(sc);
            return null;
        });
        s.on("POST", SC + "/Scene/update", r -> {
            set(s.scene(r.s("sceneId")), r, "sceneName", "iconPath", "sceneStatus", "displayStatus");
            return null;
        });
        s.on("DELETE", SC + "/Scene/delete/{sceneId}", r -> {
            s.scenes.remove(s.scene(r.s("sceneId")));
            return null;
        });
        s.on("POST", SC + "/Scene/start/{sceneId}", r -> {
            run(s, s.scene(r.s("sceneId")), 0);
            return null;
        });
        s.on("POST", SC + "/Scene/updateSceneListSort", r -> {
            reorder(s.scenes, "sceneId", r.array());
            return null;
        });
        s.on("POST", SC + "/SceneConditionType/update", r -> {
            s.scene(r.s("sceneId")).add("sceneConditionType", set(o("sceneId", r.s("sceneId")), r, "sceneConditionTypeId", "choose"));
            return null;
        });
        s.on("POST", SC + "/SceneConditionTime/update", r -> {
            s.scene(r.s("sceneId")).add("sceneConditionTime", set(o("sceneId", r.s("sceneId")), r,
                    "sceneConditionTimeId", "startTime", "endTime", "favWeekday"));
            return null;
        });
        s.on("POST", SC + "/SceneCondition/create", r -> addPart(s, r, "sceneConditionInfos"));
        s.on("POST", SC + "/SceneCondition/update", r -> {
            set(part(s, "sceneConditionId", r.s("sceneConditionId")), r, "property", "value", "operator");
            return null;
        });
        s.on("DELETE", SC + "/SceneCondition/delete/{sceneId}/{deviceId}", r -> {
            removeAll(arr(s.scene(r.s("sceneId")), "sceneConditionInfos"), "deviceId", r.s("deviceId"));
            return null;
        });
        // the form names the scene "scneId"
        s.on("POST", SC + "/SceneSchedule/create", r -> {
            JsonObject sc = s.scene(r.s("scneId"));
            sc.add("sceneSchedule", set(o("scheduleId", s.id(), "sceneId", sc.get("sceneId")), r, "scheOpTime", "scheFavWeekday", "scheRepeat"));
            return null;
        });
        s.on("POST", SC + "/SceneSchedule/update", r -> {
            set(part(s, "scheduleId", r.s("scheduleId")), r, "scheOpTime", "scheFavWeekday", "scheRepeat");
            return null;
        });
        s.on("DELETE", SC + "/SceneSchedule/delete/{scheduleId}", r -> {
            s.scenes.forEach(x -> removeAll(x, "scheduleId", r.s("scheduleId")));
            return null;
        });
        s.on("POST", SC + "/SceneTask/create", r -> addPart(s, r, "sceneTaskDeavices"));
        s.on("POST", SC + "/SceneTask/update", r -> {
            set(part(s, "taskId", r.s("taskId")), r, "property", "value");
            return null;
        });
        s.on("DELETE", SC + "/SceneTask/delete/{taskId}", r -> {
            s.scenes.forEach(x -> removeAll(x, "taskId", r.s("taskId")));
            return null;
        });
        s.on("DELETE", SC + "/SceneTask/delete/{sceneId}/{taskTargeId}", r -> {
            JsonObject sc = s.scene(r.s("sceneId"));
            for (String k : List.of("sceneTaskDeavices", "sceneTaskSecens")) removeAll(arr(sc, k), "taskTargeId", r.s("taskTargeId"));
            return null;
        });

        // ---- scene switches: each key (homeDeviceId + endpoint) is bound to devices or to scenes ----
        s.on("GET", SC + "/SceneOpen/findByHomeDeivce", r -> endpoints(s, r).stream().map(e -> o("homeDeviceId", e[0].get("homeDeviceId"),
                "endpoint", str(e[1], "endpoint"), "type", str(e[0], "deviceType"), "deviceNick", str(e[0], "deviceNick"),
                "iconPath", str(e[0], "iconPath"))).collect(Collectors.toList()));
        s.on("GET", SC + "/SceneOpen/findByHomeDeivceScene", r -> endpoints(s, r).stream().map(e -> o("taskTargeId", str(e[0], "homeDeviceId"),
                "endpoint", str(e[1], "endpoint"), "deviceType", str(e[0], "deviceType"), "deviceNick", str(e[0], "deviceNick"),
                "iconPath", str(e[0], "iconPath"), "taskType", "device")).collect(Collectors.toList()));
        s.on("POST", SC + "/SceneOpen/create", r -> {
            JsonObject t = r.json();
            t.addProperty("taskId", String.valueOf(s.id()));
            s.sceneOpens.add(t);
            return null;
        });
        s.on("POST", SC + "/SceneOpen/updateBySceneOpen", r -> {
            JsonObject t = r.json(), old = find(s.sceneOpens, "taskId", str(t, "taskId"));
            if (old == null) throw fail("绑定不存在");
            s.sceneOpens.set(s.sceneOpens.indexOf(old), t);
            return null;
        });
        s.on("GET", SC + "/SceneSwitch/queryBindList", r -> binds(s, r.s("homeDeviceId"), r.s("endpoint")));
        s.on("POST", SC + "/SceneSwitch/bind/device", r -> {
            String sw = r.s("homeDeviceId"), key = r.s("endpoint"), target = r.s("targetHomeDeviceId"), ep = r.s("targetEndpoint");
            if ("bind_device".equals(r.s("property"))) {
                JsonObject d = s.device(target);
                s.switchBinds.removeIf(b -> isBind(b, sw, key) && !"scene_open_device".equals(str(b, "type")));
                s.switchBinds.add(o("sceneOpenId", String.valueOf(s.id()), "type", "scene_open_device", "sceneDeviceId", sw,
                        "sceneEndpoint", key, "homeDeviceId", target, "endpoint", ep, "name", str(d, "deviceNick"),
                        "iconPath", str(d, "iconPath"), "createTime", String.valueOf(System.currentTimeMillis())));
            } else {
                s.switchBinds.removeIf(b -> isBind(b, sw, key) && target.equals(str(b, "homeDeviceId")) && Objects.equals(ep, str(b, "endpoint")));
            }
            return null;
        });
        // a scene binding keeps the scene's id in homeDeviceId, which unbind_scene sends back as sceneId
        s.on("POST", SC + "/SceneSwitch/bind/Scene", r -> {
            String sw = r.s("homeDeviceId"), key = r.s("endpoint"), sceneId = r.s("sceneId");
            if ("bind_scene".equals(r.s("property"))) {
                JsonObject sc = s.scene(sceneId);
                s.switchBinds.removeIf(b -> isBind(b, sw, key) && !"scene_open_scene".equals(str(b, "type")));
                s.switchBinds.add(o("sceneOpenId", String.valueOf(s.id()), "type", "scene_open_scene", "sceneDeviceId", sw,
                        "sceneEndpoint", key, "homeDeviceId", sceneId, "name", str(sc, "sceneName"), "iconPath", str(sc, "iconPath"),
                        "createTime", String.valueOf(System.currentTimeMillis())));
            } else {
                s.switchBinds.removeIf(b -> isBind(b, sw, key) && sceneId.equals(str(b, "homeDeviceId")));
            }
            return null;
        });
        // A key press: bound scenes run; a press towards bound devices is logged.
        s.on("POST", SC + "/SceneSwitch/start", r -> {
            s.controlLog.add(r.s("homeDeviceId") + "/" + r.s("endpoint") + " press");
            for (JsonObject b : binds(s, r.s("homeDeviceId"), r.s("endpoint"))) {
                if ("scene_open_scene".equals(str(b, "type"))) run(s, s.scene(str(b, "homeDeviceId")), 0);
                else s.controlLog.add(str(b, "homeDeviceId") + "/" + str(b, "endpoint") + " bound-press");
            }
            return null;
        });
    }

    /** Gives new ids to the parts that lack them and names the scene in each. */
    private static void ids(StandInServer s, JsonObject o, long sceneId) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            Iterable<JsonElement> parts = v.isJsonArray() ? v.getAsJsonArray() : v.isJsonObject() ? List.of(v) : List.of();
            for (JsonElement k : parts) {
                if (!k.isJsonObject()) continue;
                JsonObject part = k.getAsJsonObject();
                String id = IDS.get(e.getKey());
                if (id != null && !part.has(id)) part.addProperty(id, s.id());
                if (OWNED.contains(e.getKey())) part.addProperty("sceneId", sceneId);
                ids(s, part, sceneId);
            }
        }
    }

    /** Adds a condition or task (the JSON body) to the scene that it names. */
    private static Object addPart(StandInServer s, Req r, String list) {
        JsonObject part = r.json(), sc = s.scene(str(part, "sceneId"));
        ids(s, o(list, a(part)), sc.get("sceneId").getAsLong());
        arr(sc, list).add(part);
        return null;
    }

    private static JsonObject part(StandInServer s, String key, String id) {
        JsonObject p = find(s.scenes, key, id);
        if (p == null) throw fail("条件或任务不存在");
        return p;
    }

    /**
     * Runs a scene: its device tasks go to the devices, its scene tasks run those scenes, auto_scene
     * tasks switch an automation on or off; a delay is logged (not waited for).
     */
    private static void run(StandInServer s, JsonObject scene, int depth) {
        s.controlLog.add("scene:" + str(scene, "sceneId"));
        for (JsonElement e : tasks(scene)) {
            JsonObject t = e.getAsJsonObject();
            String type = str(t, "taskType"), target = str(t, "taskTargeId");
            if ("device".equals(type) && find(s.devices, "homeDeviceId", target) != null) {
                for (JsonElement ep : arr(t, "taskEndpoints")) {
                    for (JsonElement st : arr(ep.getAsJsonObject(), "sceneTasks")) {
                        s.control(s.device(target), str(ep.getAsJsonObject(), "endpoint"), str(st.getAsJsonObject(), "property"),
                                str(st.getAsJsonObject(), "value"));
                    }
                }
            } else if ("scene".equals(type) && depth < 5 && find(s.scenes, "sceneId", target) != null) {
                run(s, s.scene(target), depth + 1);
            } else if ("auto_scene".equals(type) && find(s.scenes, "sceneId", target) != null) {
                s.scene(target).addProperty("sceneStatus", str(t, "value"));
            } else if ("time_delay".equals(type)) {
                s.controlLog.add("delay " + str(t, "value"));
            }
        }
    }

    private static JsonArray tasks(JsonObject scene) {
        JsonArray all = new JsonArray();
        all.addAll(arr(scene, "sceneTaskSecens"));
        all.addAll(arr(scene, "sceneTaskDeavices"));
        return all;
    }

    /** [device, endpoint] pairs of the asked family, under the asked gateway when one is named. */
    private static List<JsonObject[]> endpoints(StandInServer s, Req r) {
        return s.devices.stream().filter(d -> Objects.equals(r.s("homeId"), str(d, "homeId"))
                && (r.s("parentId") == null || r.s("parentId").equals(str(d, "parentId"))))
                .flatMap(d -> StreamSupport.stream(arr(d, "deviceEndpoints").spliterator(), false).map(ep -> new JsonObject[]{d, ep.getAsJsonObject()}))
                .collect(Collectors.toList());
    }

    private static boolean isBind(JsonObject b, String sw, String key) {
        return Objects.equals(sw, str(b, "sceneDeviceId")) && Objects.equals(key, str(b, "sceneEndpoint"));
    }

    private static List<JsonObject> binds(StandInServer s, String sw, String key) {
        return s.switchBinds.stream().filter(b -> isBind(b, sw, key)).collect(Collectors.toList());
    }
}
