/*
 * Binds testimonial objects to shared home cards, reading "name", "text" and "image" through
 * CardHolder.field so missing keys show empty. setItems replaces the held list and redraws every
 * row.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Testimonial cards (JSON objects with "name", "text" and "image"). */
public class TestimonialsAdapter extends RecyclerView.Adapter<CardHolder> {
    private List<Object> items = new ArrayList<>();

    public void setItems(List<Object> items) {
        // The list is held, not copied here, and must not be null since getItemCount reads its
        // size.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CardHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        Object item = items.get(position);
        holder.title.setText(CardHolder.field(item, "name"));
        holder.text.setText(CardHolder.field(item, "text"));
        Glide.with(holder.image).load(CardHolder.field(item, "image")).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
