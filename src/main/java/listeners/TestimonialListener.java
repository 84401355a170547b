/*
 * Delivers testimonials as an untyped list, and signals separately when a posted testimonial
 * succeeded.
 */
package listeners;

import java.util.List;

/** Receives testimonials. */
public interface TestimonialListener {
    void setTestimonials(List<Object> list);

    void successfullyPostedTestimonial();
}
