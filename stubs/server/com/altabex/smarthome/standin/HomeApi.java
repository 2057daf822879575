package com.altabex.smarthome.standin;

// Stand-in for the app's cloud server: families, their members and rooms.

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static com.altabex.smarthome.standin.StandInServer.*;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StandInServer s) {
        // FamilyData: the family with the caller's roleId (100001 administrator, 100000 member).
        s.on("GET", SC + "/Home/find/{curPage}/{pageSize}", r -> {
            Acc me = r.me();
            return page(s.families.stream().filter(f -> s.roleOf(str(f, "homeId"), me) != null)
                    .map(f -> withRole(f.deepCopy(), s.roleOf(str(f, "homeId"), me))).collect(Collectors.toList()), r);
        });
        s.on("POST", SC + "/Home/create", r -> {
            long home = s.id();
            s.families.add(set(o("homeId", home, "id", home), r, "homeName", "provinceCode", "cityCode", "countyCode", "adCode"));
            s.members.add(o("homeId", home, "userId", r.me().id, "roleId", ADMIN));
            return null;
        });
        s.on("POST", SC + "/Home/modify", r -> {
            set(family(s, r.s("homeId")), r, "homeName", "provinceCode", "cityCode", "countyCode", "adCode");
            return null;
        });
        s.on("DELETE", SC + "/Home/remove/{homeId}", r -> {
            String home = r.s("homeId");
            family(s, home);
            for (List<JsonObject> l : List.of(s.families, s.members, s.rooms, s.devices, s.scenes)) l.removeIf(x -> home.equals(str(x, "homeId")));
            return null;
        });
        s.on("POST", SC + "/Home/create/member", r -> {
            String home = r.s("homeId");
            family(s, home);
            Acc a = s.byMobile(r.s("mobile"));
            if (a == null) throw fail("该用户未注册");
            if (s.roleOf(home, a) != null) throw fail("该用户已是家庭成员");
            s.members.add(o("homeId", Long.valueOf(home), "userId", a.id, "roleId", r.i("roleId", MEMBER)));
            return null;
        });
        // Member: {homeId, user, role: Role {homeRoleId, permName}}
        s.on("GET", SC + "/Home/find/{homeId}/member/{curPage}/{pageSize}", r -> page(s.members.stream()
                .filter(m -> r.s("homeId").equals(str(m, "homeId"))).map(m -> {
                    int role = m.get("roleId").getAsInt();
                    return o("homeId", m.get("homeId"), "user", userJson(s.accounts.get(m.get("userId").getAsLong())),
                            "role", o("homeRoleId", role, "permName", role == ADMIN ? "管理员" : "成员"));
                }).collect(Collectors.toList()), r));
        s.on("POST", SC + "/Home/modify/member", r -> {
            member(s, r.s("homeId"), r.s("userId")).addProperty("roleId", r.i("roleId", MEMBER));
            return null;
        });
        s.on("DELETE", SC + "/Home/remove/{homeId}/member/{userId}", r -> {
            s.members.remove(member(s, r.s("homeId"), r.s("userId")));
            return null;
        });
        s.on("POST", SC + "/Home/create/room", r -> {
            family(s, r.s("homeId"));
            s.rooms.add(o("homeRoomId", s.id(), "roomName", r.s("roomName"), "homeId", r.l("homeId")));
            return null;
        });
        s.on("POST", SC + "/Home/modify/room", r -> {
            set(room(s, r.s("homeRoomId")), r, "roomName");
            return null;
        });
        s.on("GET", SC + "/Home/find/room/{roomId}", r -> room(s, r.s("roomId")));
        s.on("DELETE", SC + "/Home/remove/room/{roomId}", r -> {
            s.rooms.remove(room(s, r.s("roomId")));
            return null;
        });
        s.on("GET", SC + "/Home/find/{homeId}/room/{curPage}/{pageSize}", r -> page(s.rooms.stream()
                .filter(x -> r.s("homeId").equals(str(x, "homeId"))).collect(Collectors.toList()), r));
        s.on("POST", SC + "/Home/modify/roomSort", r -> {
            reorder(s.rooms, "homeRoomId", r.array());
            return null;
        });
    }

    private static JsonObject withRole(JsonObject f, int role) {
        f.addProperty("roleId", role);
        return f;
    }

    private static JsonObject family(StandInServer s, String homeId) {
        JsonObject f = find(s.families, "homeId", homeId);
        if (f == null) throw fail("家庭不存在");
        return f;
    }

    private static JsonObject room(StandInServer s, String roomId) {
        JsonObject x = find(s.rooms, "homeRoomId", roomId);
        if (x == null) throw fail("房间不存在");
        return x;
    }

    private static JsonObject member(StandInServer s, String homeId, String userId) {
        return s.members.stream().filter(m -> homeId.equals(str(m, "homeId")) && userId.equals(str(m, "userId")))
                .findFirst().orElseThrow(() -> fail("该成员不存在"));
    }
}
