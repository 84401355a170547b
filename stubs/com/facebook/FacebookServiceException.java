// Stand-in for the Facebook SDK's FacebookServiceException: b is the service's error.
package com.facebook;

import errors.ServiceError;

public class FacebookServiceException extends FacebookException {
    public final ServiceError b;

    public FacebookServiceException(ServiceError error, String message) {
        super(message);
        b = error;
    }
}
