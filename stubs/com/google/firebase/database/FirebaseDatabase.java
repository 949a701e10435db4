package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (not served here): the database is the JSON file that the
 * system property firebase.database.file names (by default stubs/database.json); the URL is never
 * contacted.
 */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase();
    }

    public Query getReference(String path) {
        return new Query(System.getProperty("firebase.database.file", "stubs/database.json"), path);
    }
}
