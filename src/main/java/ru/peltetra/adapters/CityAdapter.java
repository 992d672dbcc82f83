/*
 * Feeds a RecyclerView from one list that mixes CityWithStationCount rows and UnifiedNativeAd
 * entries. getItemViewType picks the type from each element's runtime class, and
 * onCreateViewHolder inflates a theme-dependent layout for that type. onBindViewHolder casts the
 * element back and fills either the city row or the ad view. Taps on a city row reach
 * CityAdapterListener with the adapter position, and setNewList swaps in a whole new list and
 * rebinds it.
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
import ru.peltetra.models.CityWithStationCount;
import ru.peltetra.utils.Theme;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_AD = 1;

    /**
     * Mixed list in which any element that is not a UnifiedNativeAd must be a
     * CityWithStationCount, or the cast in onBindViewHolder throws ClassCastException. The
     * caller's list reference is stored as given.
     */
    private List<Object> mCityWithStationCountList;
    private CityAdapterListener mCityAdapterListener;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so it decides the layout of newly created holders only. Any
     * value other than Theme.LIGHT selects the dark layouts.
     */
    private Theme theme;

    public CityAdapter(List<Object> cityWithStationCountList, CityAdapterListener cityAdapterListener, Context context, Theme theme) {
        mCityWithStationCountList = cityWithStationCountList;
        mCityAdapterListener = cityAdapterListener;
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
                // layoutId is the variable declared in the ad case, because all switch cases share
                // one scope; here it is only reassigned.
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
                // The holder has this type because onCreateViewHolder built it for the same view
                // type that getItemViewType reports for this position.
                UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) holder;
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mCityWithStationCountList.get(position);
                if (nativeAd != null)
                    populateNativeAdView(nativeAd, unifiedNativeAdViewHolder.getAdView(), unifiedNativeAdViewHolder.cardView);
                break;
            default:
                RadioStationViewHolder radioStationViewHolder = (RadioStationViewHolder) holder;
                CityWithStationCount cityWithStationCount = (CityWithStationCount) mCityWithStationCountList.get(position);
                // Logo color shifts gradually with the item's position in the list
                int percent = (int) ((200.0f / mCityWithStationCountList.size()) * (position));
                // The modulo keeps the channel in 0..199, so 200 - color stays between 1 and 200.
                int color = percent % 200;
                int color_ = Color.argb(255, color, (200 - color), color);
                radioStationViewHolder.mCVLogo.setCardBackgroundColor(color_);
                // Uses the first character as the logo letter, which requires a non-empty name; an
                // empty one throws StringIndexOutOfBoundsException.
                radioStationViewHolder.mTVLogo.setText(cityWithStationCount.getName().substring(0, 1));
                radioStationViewHolder.mTVName.setText(cityWithStationCount.getName());
                radioStationViewHolder.mTVCount.setText(String.valueOf(cityWithStationCount.getStationCount()));
        }
    }

    /**
     * Reads back the asset views registered in UnifiedNativeAdViewHolder. The headline and body
     * must be TextViews and the icon an ImageView, or the casts throw.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, CardView cardView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        NativeAd.Image icon = nativeAd.getIcon();

        // Скрываем кнопку, если у рекламы нет призыва к действию

        if (nativeAd.getCallToAction() == null || nativeAd.getCallToAction().equals("")) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            // Set back to VISIBLE explicitly because holders are recycled: one last used for an ad
            // without a call to action would otherwise stay hidden.
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
            // The wrapping card is hidden along with the icon. INVISIBLE keeps the space both
            // occupy, so the row keeps its size.
            cardView.setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            cardView.setVisibility(View.VISIBLE);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Attaches the ad to its view only after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return mCityWithStationCountList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the element's runtime class decides the type; a null element falls through to
        // TYPE_DEFAULT.
        Object recyclerViewItem = mCityWithStationCountList.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }
        return TYPE_DEFAULT;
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
            // Fills the @BindView fields and attaches the @OnClick handler through
            // CityAdapter$RadioStationViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_main)
        void onClickItem() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current adapter position, and that value is passed on unchanged.
            mCityAdapterListener.onClickItem(getAdapterPosition());
        }
    }

    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        private UnifiedNativeAdView adView;
        public CardView cardView;

        /**
         * Registering the child views on the ad view lets populateNativeAdView fetch them later
         * through getHeadlineView, getBodyView, getCallToActionView and getIconView.
         */
        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            cardView = view.findViewById(R.id.cav_logo);

            // Регистрируем ad-views

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }

    }

    public void setNewList(List<Object> list) {
        mCityWithStationCountList = list;
        // Rebinds every visible row, which also recomputes each logo color against the new list
        // size.
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of a tapped city row; ad rows register no click handler here.
     */
    public interface CityAdapterListener {
        void onClickItem(int pos);
    }
}
