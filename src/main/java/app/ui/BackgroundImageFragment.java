package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;

import checks.Preconditions;
import views.RootBinding;

/**
 * Shows a single image whose background resource comes from the "param3" fragment argument.
 */
public final class BackgroundImageFragment extends BaseFragment {
    public int backgroundResId;
    public RootBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If this check fails, backgroundResId stays 0, and setBackgroundResource(0) leaves the
        // image with no background.
        if (g != null) {
            this.backgroundResId = d1().getInt("param3");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkParameterNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558944, viewGroup, false);
        int i = 2131362869;
        // The image view is required. If it is missing, the exception names the missing resource
        // ID.
        ImageView imageView = (ImageView) d_2.i(2131362869, inflate);
        if (imageView != null) {
            this.binding = new RootBinding((RelativeLayout) inflate, imageView);
        } else {
            View itemView2 = inflate;
            throw new NullPointerException("Missing required view with ID: ".concat(itemView2.getResources().getResourceName(i)));
        }
        imageView.setBackgroundResource(this.backgroundResId);
        RootBinding rootBinding = this.binding;
        Preconditions.checkNotNull(rootBinding);
        RelativeLayout relativeLayout = (RelativeLayout) rootBinding.root;
        return relativeLayout;
    }
}
