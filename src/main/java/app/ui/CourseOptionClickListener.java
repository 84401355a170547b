/*
 * Handles taps on the buy options of a course bottom sheet, with the mode fixed at construction
 * picking the option. Each choice records an order or payment setting on the CourseFragment,
 * closes the sheet, then starts the purchase or opens the book order screen. Both constructors
 * build the same listener from the same four values in a different order.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.appx.core.activity.BookOrderDetailActivity;
import com.appx.core.model.CourseModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CourseOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;
    public final CourseFragment fragment;
    public final CourseModel courseModel;

    public CourseOptionClickListener(BottomSheetDialog dialog, CourseFragment fragment, CourseModel courseModel, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.fragment = fragment;
        this.courseModel = courseModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 set orderType, while 2 and every other value set paymentMode
                // instead, so each listener changes only one of the two fields before acting.
                this.fragment.orderType = 0;
                this.dialog.dismiss();
                this.fragment.purchaseCourse(this.courseModel);
                return;
            case 1:
                this.fragment.orderType = 1;
                this.dialog.dismiss();
                // No purchase starts on this path. The please-wait dialog is closed, and the
                // course travels serialized under the key courseModel.
                this.fragment.dismissPleaseWaitDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseModel", this.courseModel);
                Intent intent = new Intent(this.fragment.requireContext(), BookOrderDetailActivity.class);
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
                return;
            case 2:
                this.dialog.dismiss();
                this.fragment.paymentMode = 0;
                this.fragment.purchaseCourse(this.courseModel);
                return;
            // Any mode other than 0, 1 or 2, such as 3, selects payment mode 1.
            default:
                CourseFragment courseFragment = this.fragment;
                this.dialog.dismiss();
                courseFragment.paymentMode = 1;
                courseFragment.purchaseCourse(this.courseModel);
                return;
        }
    }

    public CourseOptionClickListener(CourseFragment fragment, BottomSheetDialog dialog, CourseModel courseModel, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
        this.courseModel = courseModel;
    }
}
