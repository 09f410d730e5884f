// Part of the shop backend stand-in: its in-memory tables.
package com.weldatra.eg.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Tables of JSON rows keyed by name; each row has a numeric "id". */
public class Db {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** uploaded files by the path they are served under */
    public final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    void load(JsonObject seed) {
        tables.clear();
        files.clear();
        lastId = 1000;
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
            tables.put(t.getKey(), rows);
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Rows whose field equals value (compared as text). */
    public List<JsonObject> where(String table, String field, Object value) {
        return where(table, o -> is(o, field, value));
    }

    public JsonObject find(String table, long id) {
        return first(table, "id", id);
    }

    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The row of that id when it is the user's (its userId), else null. */
    public JsonObject own(String table, Object id, JsonObject user) {
        JsonObject o = first(table, "id", id);
        return o == null || user == null || !is(o, "userId", user.get("id")) ? null : o;
    }

    /** Adds the row under a new id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", ++lastId);
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, long id) {
        return table(table).remove(find(table, id));
    }

    public static boolean is(JsonObject o, String field, Object value) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value));
    }
}
