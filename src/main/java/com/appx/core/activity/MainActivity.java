/*
 * Hosts one fragment in a container built in code, choosing it through createScreen, which
 * subclasses override; it also shows a progress dialog before a Razorpay checkout and closes it
 * from the payment callbacks this activity receives.
 */
package com.appx.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;
import com.appx.core.model.CustomOrderModel;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.HomeFragment;

/**
 * The launcher screen: it shows the home screen and runs the checkout of a course order. The app's other
 * screens extend it to show their own fragment.
 */
public class MainActivity extends AppCompatActivity implements PaymentResultListener {
    /** The app's Facebook page; empty until the app has one. */
    public static final String FACEBOOK_PAGE_ID = "";
    /**
     * With the empty page id this is only the site's base address.
     */
    public static final String FACEBOOK_URL = "https://www.facebook.com/" + FACEBOOK_PAGE_ID;
    /**
     * Null until showPleaseWaitDialog first runs; holds the most recent dialog shown.
     */
    private ProgressDialog pleaseWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment transaction below target this container.
        container.setId(R.id.main_container);
        setContentView(container);
        // Only on a fresh start; after recreation the fragment manager restores the old fragment,
        // and adding another would stack a second copy.
        Fragment screen = savedInstanceState == null ? createScreen() : null;
        if (screen != null) {
            screen.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, screen).commit();
        }
    }

    /** The fragment this screen shows, given the intent's extras as its arguments; the other screens override it. */
    protected Fragment createScreen() {
        return new HomeFragment();
    }

    public void showPleaseWaitDialog() {
        pleaseWaitDialog = ProgressDialog.show(this, null, "Please wait…", true);
    }

    public void dismissPleaseWaitDialog() {
        // Guards calls made before any dialog was shown.
        if (pleaseWaitDialog != null) {
            pleaseWaitDialog.dismiss();
        }
    }

    public void razorPayCheckout(FragmentActivity activity, CustomOrderModel order) {
        // The dialog stays up until onPaymentSuccess or onPaymentError dismisses it.
        showPleaseWaitDialog();
        checkout(activity, order);
    }

    /** Opens the checkout for the order; the activity hears the answer if it listens for payments. */
    public static void checkout(FragmentActivity activity, CustomOrderModel order) {
        try {
            // Sends only the order id and amount as checkout options.
            new Checkout().open(activity, new JSONObject().put("order_id", order.orderId).put("amount", order.amount));
        } catch (JSONException e) {
            // If building the options fails, checkout is not opened and the error text is shown as
            // a toast.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        dismissPleaseWaitDialog();
    }

    @Override
    public void onPaymentError(int code, String description) {
        dismissPleaseWaitDialog();
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show();
    }
}
