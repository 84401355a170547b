/*
 * Handles taps on a TestSeriesFragment control. In mode 0 it first refuses with a toast when
 * AppConfig reports the feature disabled. Then, only when the test SDK key, secret and org
 * resources are all non-blank, it checks the application context, uses the current auth token or a
 * fresh executor setup to create an EventLogger, and calls TrackingHelper.track.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.appx.core.Appx;
import com.appx.core.R;
import com.appx.core.adapter.TrackingHelper;
import com.appx.core.utils.AppUtils;

import java.util.Date;

import analytics.EventLogger;
import auth.TokenProvider;
import checks.Preconditions;
import config.AppConfig;
import sdk.ContextValidator;
import sdk.SdkGuard;
import session.AuthToken;
import session.BackgroundExecutors;

public final class TestSeriesClickListener implements View.OnClickListener {
    public final int mode;
    public final TestSeriesFragment fragment;

    public TestSeriesClickListener(TestSeriesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The disabled check comes first, so no SDK code runs when the option is
                // unavailable.
                if (AppConfig.isFeatureDisabled()) {
                    Toast.makeText(this.fragment.context, "This option isn't available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppUtils.isBlank(AppUtils.getStringResource(R.string.test_sdk_key))
                        && !AppUtils.isBlank(AppUtils.getStringResource(R.string.test_sdk_secret))
                        && !AppUtils.isBlank(AppUtils.getStringResource(R.string.test_sdk_org))) {
                    Appx context = Appx.instance;
                    ContextValidator.validate(context);
                    SdkGuard.check();
                    AuthToken token = TokenProvider.getCurrentToken();
                    // A token counts as valid until its expiry instant has passed. At exactly the
                    // expires time, after() is false and the token is still used.
                    if (token != null && !new Date().after(token.expires)) {
                        String applicationId = BackgroundExecutors.getApplicationId();
                        new EventLogger(token.token, applicationId);
                    } else {
                        BackgroundExecutors.initialize();
                        String applicationId = BackgroundExecutors.getApplicationId();
                        new EventLogger(null, applicationId);
                    }
                    TrackingHelper.track();
                }
                Preconditions.throwUninitialized("testSeriesModel");
                throw null;
            default:
                Preconditions.throwUninitialized("testSeriesModel");
                throw null;
        }
    }
}
