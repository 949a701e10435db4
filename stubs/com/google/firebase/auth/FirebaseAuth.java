package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served here): anonymous sign-in succeeds
 * unless a test's own call to setRefused makes it refuse.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static boolean isRefused;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static void setRefused(boolean refused) {
        isRefused = refused;
    }

    public Task<AuthResult> signInAnonymously() {
        return isRefused ? Tasks.forException(new Exception("Sign-in refused"))
                : Tasks.forResult(new AuthResult() {
                });
    }
}
