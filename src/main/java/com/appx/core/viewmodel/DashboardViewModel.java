/*
 * Serves the slider, testimonials and social links from JSON caches in the app preferences. The
 * fetch methods refresh the first two caches and then notify the listener.
 */
package com.appx.core.viewmodel;

import com.appx.core.model.SliderModel;
import com.appx.core.model.SocialLinksModel;

import java.util.List;

import listeners.SliderDataListener;
import listeners.TestimonialListener;

/** Home dashboard data: slider and testimonials (fetched and cached) and the cached social links. */
public class DashboardViewModel extends ApiViewModel {

    public List<SliderModel> getSliderData() {
        return readList("SLIDER_DATA", SliderModel.class);
    }

    /** The request always goes out; the flag (false from the home screen) changes nothing here. */
    public void fetchSliderData(SliderDataListener listener, boolean refresh) {
        get("slider", listOf(SliderModel.class), (List<SliderModel> list) -> {
            // Saved before notifying, because setupSlider receives no data, so getSliderData
            // already returns the new list when it runs.
            save("SLIDER_DATA", list);
            listener.setupSlider();
        });
    }

    public List<Object> getCachedTestimonials() {
        return readList("TESTIMONIALS", Object.class);
    }

    public void getTestimonials(TestimonialListener listener) {
        get("testimonials", listOf(Object.class), (List<Object> list) -> {
            save("TESTIMONIALS", list);
            listener.setTestimonials(list);
        });
    }

    public List<SocialLinksModel> getSocialLinks() {
        // Nothing in this class writes SOCIAL_LINKS; a missing key gives an empty list.
        return readList("SOCIAL_LINKS", SocialLinksModel.class);
    }
}
