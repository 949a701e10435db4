package com.soldadex.cartoon42.dataMng;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in to Firebase before the database is read.
 */
public class ToyJsonParsingUtils {

    public static void checkAuthenticate(Activity activity, Runnable onSuccess, Runnable onFail) {
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(activity,
                task -> (task.isSuccessful() ? onSuccess : onFail).run());
    }
}
