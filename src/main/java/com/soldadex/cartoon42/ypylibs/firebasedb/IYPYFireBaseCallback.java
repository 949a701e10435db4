/*
 * Result of a single database read: onSuccess gets the mapped children and onError gets the
 * database error.
 */
package com.soldadex.cartoon42.ypylibs.firebasedb;

import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;

public interface IYPYFireBaseCallback<T> {
    void onSuccess(ArrayList<T> listModels);

    void onError(DatabaseError error);
}
