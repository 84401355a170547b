/*
 * Shows marketing notifications on shared home cards with the image hidden and the action button
 * labelled Dismiss; a Dismiss tap hands that card's notification to the listener.
 */
package com.appx.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.MarketingNotification;

import java.util.List;

/** Marketing notification cards: title and message, with a Dismiss button. */
public class MarketingNotificationAdapter extends RecyclerView.Adapter<CardHolder> {
    private final MarketingNotificationListener listener;
    private final List<MarketingNotification> notifications;

    public MarketingNotificationAdapter(MarketingNotificationListener listener, List<MarketingNotification> notifications) {
        this.listener = listener;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The image, the button's visibility and its label are the same on every row, so they are
        // set once when the holder is made rather than on each bind.
        CardHolder holder = CardHolder.create(parent);
        holder.image.setVisibility(View.GONE);
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setText("Dismiss");
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        MarketingNotification notification = notifications.get(position);
        holder.title.setText(notification.title);
        holder.text.setText(notification.message);
        // The listener is rebound every bind so a recycled card dismisses the notification it now
        // shows; the adapter itself never removes the item from the list.
        holder.action.setOnClickListener(v -> listener.dismissMarketingNotification(notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
