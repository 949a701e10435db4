/*
 * Reads the JSON file afresh on every listen and calls the listener before returning, unlike
 * Firebase, which delivers results asynchronously on the main thread.
 */
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

/**
 * Stand-in for Firebase's Query: reads its path of the JSON database file, keeping the children
 * whose childKey equals the value when equalTo was given.
 */
public class Query {
    private final String mFile, mPath;
    private String mChildKey;
    private Double mValue;

    Query(String file, String path) {
        mFile = file;
        mPath = path;
    }

    public Query orderByChild(String childKey) {
        mChildKey = childKey;
        return this;
    }

    public Query equalTo(double value) {
        mValue = value;
        return this;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        try (Reader reader = new FileReader(mFile)) {
            node = JsonParser.parseReader(reader);
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError());
            return;
        }
        for (String key : mPath.split("/")) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        JsonArray children = new JsonArray();
        for (JsonElement child : DataSnapshot.childrenOf(node)) {
            JsonElement value = child instanceof JsonObject ? ((JsonObject) child).get(mChildKey) : null;
            if (mValue == null || value != null && value.getAsJsonPrimitive().isNumber()
                    && value.getAsDouble() == mValue) {
                children.add(child);
            }
        }
        listener.onDataChange(new DataSnapshot(children));
    }
}
