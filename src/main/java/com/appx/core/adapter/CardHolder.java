/*
 * Holds the views of one inflated home card and offers a lenient key lookup on map-shaped items;
 * several adapters share both.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

import java.util.Map;

/** A home card (home_item_card): image, title, text and an action button. */
public class CardHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView text;
    public final Button action;

    CardHolder(View view) {
        super(view);
        image = view.findViewById(R.id.cardImage);
        title = view.findViewById(R.id.cardTitle);
        text = view.findViewById(R.id.cardText);
        action = view.findViewById(R.id.cardAction);
    }

    public static CardHolder create(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still using the parent's layout params.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_card, parent, false));
    }

    /** The text under key of an item the API sent as a plain JSON object, or "". */
    static String field(Object item, String key) {
        // A non-Map item, a missing key or a null value all give "", so callers never get null;
        // e.g. a map {name: 5} with key "name" gives "5".
        Object value = item instanceof Map ? ((Map<?, ?>) item).get(key) : null;
        return value == null ? "" : value.toString();
    }
}
