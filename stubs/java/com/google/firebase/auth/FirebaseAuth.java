// Stand-in for Firebase Auth (com.google.firebase.auth): any credential signs in the test account that system property "staatus.testAccount" or env STAATUS_TEST_ACCOUNT names ("email|name|photoUrl").
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /**
     * Kept only in memory, so it is null after each process start until a sign-in, unlike Firebase
     * Auth, which persists the signed-in user.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        String account = System.getProperty("staatus.testAccount", System.getenv("STAATUS_TEST_ACCOUNT"));
        if (account == null || account.isEmpty()) {
            return Tasks.forException(new IllegalStateException("no test account set for " + credential.provider + " sign-in"));
        }
        String[] parts = account.split("\\|", -1);
        currentUser = new FirebaseUser(parts[0], parts.length > 1 ? parts[1] : null,
                parts.length > 2 && !parts[2].isEmpty() ? Uri.parse(parts[2]) : null);
        return Tasks.forResult(currentUser);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
