/*
 * Purchase-flow callbacks: begin payment for an order, show a coupon result, report success, and
 * hide the dialog.
 */
package listeners;

import com.appx.core.model.CustomOrderModel;
import com.appx.core.model.DiscountModel;

/** Steps of a course purchase. */
public interface PaymentListener {
    void hideDialog();

    void paymentSuccessful();

    void showCouponMessage(DiscountModel discountModel);

    void startPayment(CustomOrderModel orderModel);
}
