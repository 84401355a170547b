// Stand-in for com.smarteist:autoimageslider: the page transform names; the stand-in slider draws no transform.
package com.smarteist.autoimageslider;

/** Page transform of a SliderView. */
public enum SliderAnimations {
    /**
     * Only this one of the library's page transforms.
     */
    SIMPLETRANSFORMATION
}
