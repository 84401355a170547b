package helpers;

import com.appx.core.model.MarketingNotification;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of the stored marketing notification list. */
public class MarketingNotificationsType extends TypeToken<List<MarketingNotification>> {
}
