/*
 * Shows one full-size background picture. onCreate reads the drawable ID from the fragment
 * arguments, and onCreateView, which the fragment lifecycle runs afterwards, inflates the layout,
 * binds its ImageView and applies that ID as the view's background.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.appx.core.R;

import checks.Preconditions;
import views.RootBinding;

public final class BackgroundImageFragment extends BaseFragment {
    public int backgroundResId;
    public RootBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Without arguments, backgroundResId stays 0, and setBackgroundResource(0) later
            // clears the background instead of failing.
            this.backgroundResId = requireArguments().getInt("param3");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkParameterNotNull(layoutInflater, "inflater");
        // With attachToRoot false, the container supplies layout params, and the fragment manager,
        // not the inflater, adds the returned view.
        View inflate = layoutInflater.inflate(R.layout.fragment_background_image, viewGroup, false);
        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.background_image);
        if (imageView != null) {
            this.binding = new RootBinding((RelativeLayout) inflate, imageView);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.background_image)));
        }
        imageView.setBackgroundResource(this.backgroundResId);
        RootBinding rootBinding = this.binding;
        Preconditions.checkNotNull(rootBinding);
        return (RelativeLayout) rootBinding.root;
    }
}
