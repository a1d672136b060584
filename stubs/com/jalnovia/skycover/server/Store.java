// Stand-in for the app's server: its in-memory store, a list of JSON items per entity, seeded
// from seed.json and changed by what the app posts.
package com.jalnovia.skycover.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class Store {

    final JsonObject db;
    /** The last SMS code sent to each phone number. */
    final Map<String, String> sms = new HashMap<String, String>();
    private int ids = 5000;

    Store(JsonObject seed) {
        db = seed;
    }

    synchronized String nextId() {
        return String.valueOf(++ids);
    }

    /** The live list of an entity (made empty if the seed has none). */
    public synchronized JsonArray all(String entity) {
        if (!db.has(entity)) {
            db.add(entity, new JsonArray());
        }
        return db.getAsJsonArray(entity);
    }

    /** A member of o by name, ignoring case (the app posts userId and userid alike); "" if absent. */
    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        for (Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        return "";
    }

    /** Copies of the items whose fields match each pair (field, value); an empty value matches all. */
    synchronized JsonArray where(String entity, String... pairs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all(entity)) {
            if (matches(e.getAsJsonObject(), pairs)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    static boolean matches(JsonObject o, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String v = pairs[i + 1];
            if (v != null && !v.isEmpty() && !"null".equals(v) && !v.equals(s(o, pairs[i]))) {
                return false;
            }
        }
        return true;
    }

    /** The live first item matching (null when none or when the first value is empty). */
    synchronized JsonObject find(String entity, String... pairs) {
        for (JsonElement e : all(entity)) {
            if (pairs.length > 1 && !pairs[1].isEmpty() && !"null".equals(pairs[1]) && matches(e.getAsJsonObject(), pairs)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a copy of item, giving it an id under idKey unless it has one; returns the stored item. */
    synchronized JsonObject add(String entity, String idKey, JsonObject item) {
        JsonObject o = item.deepCopy();
        if (s(o, idKey).isEmpty()) {
            o.addProperty(idKey, nextId());
        }
        all(entity).add(o);
        return o;
    }

    synchronized boolean remove(String entity, String... pairs) {
        JsonArray list = all(entity);
        for (int i = 0; i < list.size(); i++) {
            if (matches(list.get(i).getAsJsonObject(), pairs)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Copies the posted fields into the stored item. */
    static void merge(JsonObject into, JsonObject from, String... skip) {
        outer:
        for (Entry<String, JsonElement> e : from.entrySet()) {
            for (String k : skip) {
                if (k.equalsIgnoreCase(e.getKey())) {
                    continue outer;
                }
            }
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Sets payState "1" (a goods order: "2") on each item anywhere in the store whose orderId (or id) is orderId. */
    synchronized boolean markPaid(String orderId) {
        boolean found = false;
        for (Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                if (orderId.equals(s(o, "orderId")) || orderId.equals(s(o, "orderid"))) {
                    o.add("payState", new JsonPrimitive(e.getKey().equals("orders") ? "2" : "1")); // goods orders: "2" 已支付
                    found = true;
                    // a property-fee order: its bills become paid (querybill lists them)
                    for (JsonElement id : o.has("billIds") ? o.getAsJsonArray("billIds") : new JsonArray()) {
                        for (JsonElement fee : all("fees")) {
                            if (id.getAsString().equals(s(fee.getAsJsonObject(), "billid"))) {
                                fee.getAsJsonObject().addProperty("paytag", "1");
                            }
                        }
                    }
                }
            }
        }
        return found;
    }
}
