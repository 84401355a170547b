/*
 * Shows social links as tiles whose list lives in an AsyncListDiffer, so callers submit new lists
 * through differ and only changed rows are redrawn. Rows match when they are the same object and
 * count as unchanged when equals holds.
 */
package com.appx.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.SocialLinksModel;
import com.appx.core.utils.AppUtils;
import com.bumptech.glide.Glide;

/** The app's social links: icon and, when showTitles, title; a tap opens the link. */
public class SocialLinksAdapter extends RecyclerView.Adapter<TileHolder> {
    /**
     * Public so callers can submit lists; the adapter reads only getCurrentList, which is empty
     * until the first submit.
     */
    public final AsyncListDiffer<SocialLinksModel> differ = TileHolder.differ(this);
    private final boolean showTitles;

    public SocialLinksAdapter(boolean showTitles) {
        this.showTitles = showTitles;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        SocialLinksModel link = differ.getCurrentList().get(position);
        holder.title.setText(link.title);
        // Visibility is set on every bind both ways, so recycled tiles follow the flag.
        holder.title.setVisibility(showTitles ? View.VISIBLE : View.GONE);
        Glide.with(holder.icon).load(link.icon).into(holder.icon);
        holder.itemView.setOnClickListener(v -> AppUtils.openUrl(v.getContext(), link.url));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
