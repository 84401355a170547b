/*
 * Shows each comment's user name, text and optional image, and on a delete tap asks the screen's
 * CustomDoubtsViewModel to delete that comment by id. The listener serves both as the
 * ViewModelStoreOwner, so the screen's existing view model instance is used, and as the DoubtsView
 * passed along to receive the outcome.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.model.DoubtCommentListDataModel;
import com.appx.core.utils.AppUtils;
import com.appx.core.viewmodel.CustomDoubtsViewModel;
import com.bumptech.glide.Glide;

import java.util.List;

/** Lists a doubt's comments (user name, text, image), each with a delete action. */
public final class DoubtCommentsAdapter extends RecyclerView.Adapter<DoubtCommentsAdapter.Holder> {
    /**
     * Held as given and never changed by the adapter, so after a delete the list on screen changes
     * only when the screen reloads it.
     */
    private final List<DoubtCommentListDataModel> comments;
    private final DoubtCommentAdapterListener listener;

    public DoubtCommentsAdapter(List<DoubtCommentListDataModel> comments, DoubtCommentAdapterListener listener) {
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doubt_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DoubtCommentListDataModel comment = comments.get(position);
        holder.userName.setText(comment.userName);
        holder.text.setText(comment.comment);
        // The image view is hidden or shown on every bind, so a recycled row that showed an image
        // does not keep it for a comment without one.
        if (AppUtils.isEmptyString(comment.image)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(holder.image).load(comment.image).into(holder.image);
        }
        // ViewModelProvider returns the view model already scoped to the listener's store,
        // creating it on first use, so repeated taps share one instance.
        holder.delete.setOnClickListener(v -> new ViewModelProvider(listener)
                .get(CustomDoubtsViewModel.class).deleteDoubtComment(listener, comment.id));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /** Views of one comment row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView text;
        final ImageView image;
        final View delete;

        Holder(View view) {
            super(view);
            userName = view.findViewById(R.id.comment_user_name);
            text = view.findViewById(R.id.comment_text);
            image = view.findViewById(R.id.comment_image);
            delete = view.findViewById(R.id.comment_delete);
        }
    }
}
