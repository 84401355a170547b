/*
 * Binds slides to shared home cards, showing each slide's title and image, and opens a slide's
 * link on tap.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.SliderModel;
import com.appx.core.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/** Slides of the home card slider: image and title; a tap opens the slide's link. */
public class HomeCardSliderAdapter extends RecyclerView.Adapter<CardHolder> {
    /**
     * Held as given and read directly by getItemCount, so it must not be null.
     */
    private final List<SliderModel> slides;

    public HomeCardSliderAdapter(List<SliderModel> slides) {
        this.slides = slides;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CardHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        SliderModel slide = slides.get(position);
        holder.title.setText(slide.title);
        Glide.with(holder.image).load(slide.image).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The link is checked at tap time, so a slide without one is still tappable but does
            // nothing.
            if (!AppUtils.isEmptyText(slide.link)) {
                AppUtils.openUrl(v.getContext(), slide.link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }
}
