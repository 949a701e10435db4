/*
 * Builds a Realtime Database reference from a database URL and path, optionally filtered to
 * children whose key equals a value. It then reads the reference once and converts each child with
 * getValue(classOfT). Both public overloads end in the private Query version, which reports
 * through IYPYFireBaseCallback.
 */
package com.soldadex.cartoon42.ypylibs.firebasedb;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Reads the children of a Firebase Realtime Database path once, each mapped to classOfT.
 */
public class YPYFireBaseDatabase {

    public static <T> void findListModels(String url, String path, Class<T> classOfT, IYPYFireBaseCallback<T> callback) {
        findListModels(FirebaseDatabase.getInstance(url).getReference(path), classOfT, callback);
    }

    /**
     * Only the children whose childKey equals value.
     */
    public static <T> void findListModels(String url, String path, String childKey, long value, Class<T> classOfT,
                                          IYPYFireBaseCallback<T> callback) {
        // orderByChild plus equalTo keeps only matching children; for example, childKey pll with
        // value 2 returns the channels whose pll is 2.
        findListModels(FirebaseDatabase.getInstance(url).getReference(path).orderByChild(childKey).equalTo(value),
                classOfT, callback);
    }

    private static <T> void findListModels(Query query, Class<T> classOfT, IYPYFireBaseCallback<T> callback) {
        // A single-value listener fires once and then removes itself, so later changes in the
        // database do not call back again.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<T> listModels = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    listModels.add(child.getValue(classOfT));
                }
                // A path with no children still ends here, with an empty list, not in onError.
                callback.onSuccess(listModels);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error);
            }
        });
    }
}
