// Stand-in for the Facebook SDK's FacebookServiceException: getRequestError is the service's error.
package com.facebook;

import errors.ServiceError;

public class FacebookServiceException extends FacebookException {
    private final ServiceError requestError;

    public FacebookServiceException(ServiceError error, String message) {
        super(message);
        requestError = error;
    }

    public ServiceError getRequestError() {
        return requestError;
    }
}
