// Stand-in for Google Sign-In: the signed-in account, carried in the sign-in result intent.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Only the auth code is kept; the real account is Parcelable, not Serializable.
 */
public class GoogleSignInAccount implements Serializable {
    private final String serverAuthCode;

    public GoogleSignInAccount(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
