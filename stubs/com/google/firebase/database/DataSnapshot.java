package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Stand-in for Firebase's DataSnapshot: a JSON value, mapped to a class with Gson.
 */
public class DataSnapshot {
    private final JsonElement mValue;

    DataSnapshot(JsonElement value) {
        mValue = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        ArrayList<DataSnapshot> children = new ArrayList<>();
        for (JsonElement child : childrenOf(mValue)) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(mValue, valueType);
    }

    /**
     * The values of an object or the items of an array; nothing for any other value.
     */
    static Iterable<JsonElement> childrenOf(JsonElement value) {
        if (value instanceof JsonObject) {
            return ((JsonObject) value).asMap().values();
        }
        return value instanceof JsonArray ? (JsonArray) value : new JsonArray();
    }
}
