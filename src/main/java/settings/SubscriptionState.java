/*
 * A mutable flag holder; autoLogEnabled starts false until something sets it.
 */
package settings;

/** The user's subscription settings: whether automatic logging is on. */
public final class SubscriptionState {
    public boolean autoLogEnabled;
}
