// Stand-in for Google Sign-In: reads the signed-in account from the sign-in result intent (sign-in services are not rebuilt).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Intent extra that carries the account in a sign-in result. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private GoogleSignIn() {
    }

    /** The account in the result, or a task failed with ApiException when the result has none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        // Any missing account fails with INTERNAL_ERROR; the real call fails with the result's own
        // status, such as a cancelled sign-in.
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
    }
}
