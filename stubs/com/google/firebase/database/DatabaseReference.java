// Stand-in for the Firebase Realtime Database client: a slash-separated path into the tree that
// FirebaseDatabase keeps.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a slash path in FirebaseDatabase's process-wide JSON tree under the database's
 * lock; empty segments are dropped, so an empty path is the root.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Unlike Firebase, which throws on '.', '#', '$', '[' or ']' in a path, this stub checks no
     * name.
     */
    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's JSON tree at this path, making the parents; null removes the path. */
    public void setValue(Object value) {
        JsonElement tree = value == null ? null : new Gson().toJsonTree(value);
        String[] keys = keys();
        synchronized (database) {
            if (keys.length == 0) {
                database.root = tree == null ? new JsonObject() : tree;
                return;
            }
            if (!database.root.isJsonObject())
                database.root = new JsonObject();
            JsonObject parent = database.root.getAsJsonObject();
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = next.getAsJsonObject();
            }
            if (tree == null)
                parent.remove(keys[keys.length - 1]);
            else
                parent.add(keys[keys.length - 1], tree);
        }
    }

    /** Calls the listener back once, on the main thread, with what stands at this path now. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String key : keys()) {
                if (node == null || !node.isJsonObject())
                    return null;
                node = node.getAsJsonObject().get(key);
            }
            return node == null ? null : node.deepCopy();
        }
    }

    private String[] keys() {
        List<String> keys = new ArrayList<String>();
        for (String key : path.split("/"))
            if (!key.isEmpty())
                keys.add(key);
        return keys.toArray(new String[0]);
    }
}
