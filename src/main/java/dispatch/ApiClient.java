/*
 * Declares the callbacks a caller implements to process a request's extras bundle and then learn
 * how it completed.
 */
package dispatch;

import android.os.Bundle;

import com.facebook.FacebookException;

/** A client that processes a request's extras, then hears the outcome: the bundle, or the exception. */
public interface ApiClient {
    void processExtras(ApiRequest request, Bundle extras);

    void onComplete(ApiRequest request, Bundle extras, FacebookException error);
}
