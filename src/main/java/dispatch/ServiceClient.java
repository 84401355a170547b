/*
 * Declares request callbacks: process the parameter bundle, then receive success or an error
 * described by three strings.
 */
package dispatch;

import android.os.Bundle;

/** A client that processes a request's parameters, then hears success or the error's type, message and code. */
public interface ServiceClient {
    void processExtras(ApiRequest request, Bundle parameters);

    void onSuccess(ApiRequest request, Bundle parameters);

    void onError(ApiRequest request, String errorType, String errorMessage, String errorCode);
}
