/*
 * Feeds the auto image slider: each page wraps a shared home card whose title is shown or hidden
 * by showTitles and whose image is loaded with the activity as Glide's owner. A tap opens the
 * slide's link through the activity, but only when a link is set.
 */
package com.appx.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.model.SliderModel;
import com.appx.core.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

/** Slides of the home image slider: image and, when showTitles, title; a tap opens the slide's link. */
public class HomeSliderAdapter extends SliderViewAdapter<HomeSliderAdapter.Holder> {
    private final FragmentActivity activity;
    private final List<SliderModel> slides;
    private final boolean showTitles;

    public HomeSliderAdapter(FragmentActivity activity, List<SliderModel> slides, boolean showTitles) {
        this.activity = activity;
        this.slides = slides;
        this.showTitles = showTitles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the slider can be built before data arrives; any counted
        // position still needs a non-null list in onBindViewHolder.
        return slides == null ? 0 : slides.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        return new Holder(CardHolder.create(parent));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SliderModel slide = slides.get(position);
        CardHolder card = holder.card;
        card.title.setText(slide.title);
        // Visibility is set both ways on every bind, so a recycled page always matches the flag.
        card.title.setVisibility(showTitles ? View.VISIBLE : View.GONE);
        // Loading with the activity ties the request to the activity's lifecycle rather than to
        // the card view.
        Glide.with(activity).load(slide.image).into(card.image);
        holder.itemView.setOnClickListener(v -> {
            if (!AppUtils.isEmptyText(slide.link)) {
                AppUtils.openUrl(activity, slide.link);
            }
        });
    }

    /** A slide page around a home card. */
    public static class Holder extends SliderViewAdapter.ViewHolder {
        final CardHolder card;

        Holder(CardHolder card) {
            super(card.itemView);
            this.card = card;
        }
    }
}
