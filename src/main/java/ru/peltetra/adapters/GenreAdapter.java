/*
 * Feeds a RecyclerView from a list that mixes GenreWithStationCount entries and UnifiedNativeAd
 * entries. getItemViewType classifies each element by its runtime class, and onCreateViewHolder
 * inflates the light or dark layout for that class. onBindViewHolder casts the element back to
 * fill either a genre row or an ad. Row taps report the adapter position to GenreAdapterListener,
 * and setNewList replaces the list and rebinds it.
 */
package ru.peltetra.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import ru.peltetra.R;
import ru.peltetra.models.GenreWithStationCount;
import ru.peltetra.utils.Theme;

public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_AD = 1;

    /**
     * Non-ad elements must be GenreWithStationCount, or the cast in onBindViewHolder throws
     * ClassCastException. The list is kept by reference.
     */
    private List<Object> mGenreWithStationCounts;
    private GenreAdapterListener mGenreAdapterListener;
    private Context mContext;
    /**
     * Consulted only when a holder is created, so only new holders pick up a changed theme.
     * Anything but Theme.LIGHT gets the dark layouts.
     */
    private Theme theme;

    public GenreAdapter(List<Object> genreWithStationCounts, GenreAdapterListener genreAdapterListener, Context context, Theme theme) {
        mGenreWithStationCounts = genreWithStationCounts;
        mGenreAdapterListener = genreAdapterListener;
        mContext = context;
        this.theme = theme;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AD:
                int layoutId = theme.equals(Theme.LIGHT) ? R.layout.native_ad_layout : R.layout.native_ad_layout_dark;
                View unifiedNativeView = LayoutInflater.from(parent.getContext())
                        .inflate(layoutId, parent, false);
                return new UnifiedNativeAdViewHolder(unifiedNativeView);
            default:
                // Genre rows reuse the item_city layouts, so they carry the same view ids that
                // RadioStationViewHolder binds.
                layoutId = theme.equals(Theme.LIGHT) ? R.layout.item_city : R.layout.item_city_dark;
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(layoutId, parent, false);
                return new RadioStationViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_AD:
                // onCreateViewHolder built this holder for TYPE_AD, which getItemViewType reports
                // here, so the cast matches.
                UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) holder;
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mGenreWithStationCounts.get(position);
                if (nativeAd != null)
                    populateNativeAdView(nativeAd, unifiedNativeAdViewHolder.getAdView(), unifiedNativeAdViewHolder.cardView);
                break;
            default:
                RadioStationViewHolder radioStationViewHolder = (RadioStationViewHolder) holder;
                GenreWithStationCount genreWithStationCount = (GenreWithStationCount) mGenreWithStationCounts.get(position);
                // Logo color shifts gradually with the item's position in the list
                int percent = (int) ((200.0f / mGenreWithStationCounts.size()) * (position));
                // The modulo keeps the channel in 0..199, so the green channel 200 - color never
                // goes negative.
                int color = percent % 200;
                int color_ = Color.argb(255, color, (200 - color), color);
                radioStationViewHolder.mCVLogo.setCardBackgroundColor(color_);
                // The logo letter is the first character of the name, so the name must not be
                // empty, or substring throws StringIndexOutOfBoundsException.
                radioStationViewHolder.mTVLogo.setText(genreWithStationCount.getName().substring(0, 1));
                radioStationViewHolder.mTVName.setText(genreWithStationCount.getName());
                radioStationViewHolder.mTVCount.setText(String.valueOf(genreWithStationCount.getStationCount()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the element's class decides the type; null is not an instance and is treated as
        // TYPE_DEFAULT.
        Object recyclerViewItem = mGenreWithStationCounts.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return mGenreWithStationCounts.size();
    }

    /**
     * Fills the views that UnifiedNativeAdViewHolder registered. The casts require a TextView
     * headline and body and an ImageView icon.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, CardView cardView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        NativeAd.Image icon = nativeAd.getIcon();

        // Скрываем кнопку, если у рекламы нет призыва к действию

        if (nativeAd.getCallToAction() == null || nativeAd.getCallToAction().equals("")) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            // Restored explicitly because a recycled holder may still have the button hidden from
            // an earlier ad.
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
            // The icon and its card are hidden together, and INVISIBLE keeps their space so the
            // row height stays the same.
            cardView.setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            cardView.setVisibility(View.VISIBLE);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, so the ad is attached to a view whose assets are already filled.
        adView.setNativeAd(nativeAd);
    }

    public void setNewList(List<Object> list) {
        mGenreWithStationCounts = list;
        // Rebinds every visible row; each logo color depends on the list size, so all of them are
        // recomputed.
        notifyDataSetChanged();
    }

    class RadioStationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_main)
        RelativeLayout mRLMain;
        @BindView(R.id.tv_logo)
        TextView mTVLogo;
        @BindView(R.id.tv_name)
        TextView mTVName;
        @BindView(R.id.cv_logo)
        CardView mCVLogo;
        @BindView(R.id.tv_count)
        TextView mTVCount;

        RadioStationViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks the @OnClick method through
            // GenreAdapter$RadioStationViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_main)
        void onClickItem() {
            // May report RecyclerView.NO_POSITION (-1) if the holder has no current adapter
            // position; the listener receives it as is.
            mGenreAdapterListener.onClickItem(getAdapterPosition());
        }
    }

    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;
        public CardView cardView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        /**
         * The registrations below let populateNativeAdView retrieve each asset view later through
         * the ad view's getters.
         */
        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            // Card around the icon, shown and hidden together with it in populateNativeAdView.
            cardView = view.findViewById(R.id.cav_logo);

            // Регистрируем ad-views
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }

    }

    /**
     * Receives the adapter position of a tapped genre row; ad rows have no click handler here.
     */
    public interface GenreAdapterListener {
        void onClickItem(int pos);
    }
}
