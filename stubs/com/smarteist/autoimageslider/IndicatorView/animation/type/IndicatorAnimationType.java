// Stand-in for com.smarteist:autoimageslider: the indicator animation names; the stand-in slider draws no indicator.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Indicator animation of a SliderView. */
public enum IndicatorAnimationType {
    /**
     * Only WORM of the library's indicator animations.
     */
    WORM
}
