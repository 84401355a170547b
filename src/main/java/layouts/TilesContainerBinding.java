/*
 * Binds the doubt section from its root view, finding the form and submit button by id and
 * wrapping the call row in a LinearLayoutBinding.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.appx.core.R;

import databinding.LinearLayoutBinding;

/** The doubt section shown with active tiles: container, ask form with its submit button, and call row. */
public class TilesContainerBinding {
    public final LinearLayout container;
    public final LinearLayout formLayout;
    public final LinearLayoutBinding callLayout;
    public final Button submitButton;

    private TilesContainerBinding(View view) {
        // The cast throws ClassCastException unless the root is a LinearLayout.
        container = (LinearLayout) view;
        formLayout = view.findViewById(R.id.doubtForm);
        // If doubtCall is missing, null reaches LinearLayoutBinding, whose own lookups then throw
        // NullPointerException.
        callLayout = new LinearLayoutBinding(view.findViewById(R.id.doubtCall));
        submitButton = view.findViewById(R.id.doubtSubmit);
    }

    public static TilesContainerBinding bind(View view) {
        return new TilesContainerBinding(view);
    }
}
