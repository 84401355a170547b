/*
 * Generic holder whose one public final field keeps a call value set at construction.
 */
package calls;

/** Carries a call to the code that reports its result. */
public final class CallWrapper<T> {
    public final T call;

    public CallWrapper(T call) {
        this.call = call;
    }
}
