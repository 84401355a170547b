/*
 * Exposes one no-argument method, so a lambda can implement it.
 */
package effects;

/** An animation's bookkeeping, completed once its view transition has ended. */
public interface AnimationInfo {
    void complete();
}
