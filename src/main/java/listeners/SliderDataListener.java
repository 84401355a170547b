/*
 * Takes no argument, so the listener must read the cached slider data itself.
 */
package listeners;

/** Told when new slider data is cached. */
public interface SliderDataListener {
    void setupSlider();
}
