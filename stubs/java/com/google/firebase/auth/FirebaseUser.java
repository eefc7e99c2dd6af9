// Stand-in for Firebase Auth (com.google.firebase.auth): the signed-in user's profile.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Concrete in this stub, unlike Firebase Auth, where FirebaseUser is abstract.
 */
public class FirebaseUser {
    private final String email, displayName;
    private final Uri photoUrl;

    FirebaseUser(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    @androidx.annotation.Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
