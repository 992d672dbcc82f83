/*
 * Shows a mixed list of radio stations and native ads in a RecyclerView. getItemViewType picks a
 * row type by the class of each element, and onCreateViewHolder inflates a light or dark layout
 * for that type according to the theme. onBindViewHolder fills a station row with its logo, name
 * and like icon, or fills an ad row through populateNativeAdView. Taps on a station row go to the
 * listener as adapter positions. The list is held by reference, so insertPos changes the caller's
 * list.
 */
package ru.peltetra.adapters;

import android.content.Context;
import android.util.Log;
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
import com.squareup.picasso.Picasso;

import java.util.List;

import ru.peltetra.R;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.utils.Theme;

public class RadioStationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_AD = 1;

    /**
     * Holds StationModel, UnifiedNativeAd or null entries. Any other type is bound as a station
     * and fails its cast.
     */
    private List<Object> mRadioStationList;
    private Context mContext;
    /**
     * Only Theme.LIGHT selects the light layouts; every other value selects the dark ones.
     */
    private Theme theme;
    private RadioStationsListAdapterListener mRadioStationsListAdapterListener;

    public RadioStationsListAdapter(List<Object> radioStationList, RadioStationsListAdapterListener radioStationsListAdapterListener, Context context, Theme theme) {
        mRadioStationList = radioStationList;
        mRadioStationsListAdapterListener = radioStationsListAdapterListener;
        mContext = context;
        this.theme = theme;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_AD) {
            int layoutID = R.layout.native_ad_layout;
            if (!theme.equals(Theme.LIGHT))
                layoutID = R.layout.native_ad_layout_dark;
            View adLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(layoutID, viewGroup, false);
            return new UnifiedNativeAdViewHolder(adLayoutView);
        }

        int layoutID = R.layout.item_radio_station_list;
        if (!theme.equals(Theme.LIGHT))
            layoutID = R.layout.item_radio_station_list_dark;
        View stationListItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutID, viewGroup, false);
        return new RadioStationViewHolder(stationListItem);
    }

    /**
     * Any element that is not a UnifiedNativeAd, including null, is treated as a station row.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = mRadioStationList.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_DEFAULT:
                RadioStationViewHolder  radioStationViewHolder = (RadioStationViewHolder) viewHolder;
                // A null element passes getItemViewType as a station, so it is caught here. It is
                // logged and the row keeps whatever the recycled holder showed before.
                StationModel stationModel = (StationModel) mRadioStationList.get(position);
                if(stationModel == null){
                    Log.e("RadioAdapter", "error - null object");
                    return;
                }

                Log.d("RadioAdapter", "http://radio-logos.example/assets/image/radio/180/" + stationModel.getImage());
                // On a failed load Picasso shows ic_no_image. fit() waits until the ImageView is
                // measured and then scales the logo to its bounds.
                Picasso.get()
                        .load("http://radio-logos.example/assets/image/radio/180/" + stationModel.getImage())
                        .error(R.drawable.ic_no_image)
                        .fit()
                        .into(radioStationViewHolder.mIVLogo);
                radioStationViewHolder.mTVName.setText(stationModel.getPagetitle());
                // The icon reflects isLiked() at bind time, so the model must be updated before
                // updateLike rebinds the row.
                if (stationModel.isLiked()) {
                    radioStationViewHolder.mIVLike.setImageResource(R.drawable.ic_like_on);
                } else {
                    radioStationViewHolder.mIVLike.setImageResource(R.drawable.ic_like_off);
                }
                break;

            case TYPE_AD:
                UnifiedNativeAdViewHolder adViewHolder = (UnifiedNativeAdViewHolder) viewHolder;
                UnifiedNativeAd item = (UnifiedNativeAd) mRadioStationList.get(position);
                // The ad is filled only when both the ad and its registered ad view exist.
                if (item != null && adViewHolder.adView != null) {
                    populateNativeAdView(item, adViewHolder.adView, adViewHolder.cvLogo);
                }
                break;

        }

    }

    /**
     * The casts rely on the asset views registered in UnifiedNativeAdViewHolder being a TextView
     * for the headline and body and an ImageView for the icon.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, CardView cvLogo) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing or empty call-to-action hides the button but keeps its space, since INVISIBLE
        // is used rather than GONE.
        if (nativeAd.getCallToAction() == null || nativeAd.getCallToAction().equals("")) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        // With no icon, both the icon and its card are hidden but keep their space.
        if (icon==null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
            cvLogo.setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            cvLogo.setVisibility(View.VISIBLE);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is attached to the view only after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public int getItemCount() {
        return mRadioStationList.size();
    }

    /**
     * Rebinds just this row, so the like icon is redrawn from the current model.
     */
    public void updateLike(int position) {
        notifyItemChanged(position);
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setNewList(List<Object> newList) {
        mRadioStationList = newList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the shared list and redraws every row. An unmodifiable list would
     * throw here.
     */
    public void insertPos(StationModel station) {
        mRadioStationList.add(station);
        notifyDataSetChanged();
    }

    /**
     * Ads also increment the counter, so the result is an adapter position. For example, in [ad,
     * A, B], the id of B gives 2. When nothing matches, the result equals the list size, which is
     * past the last row.
     */
    public int getItemPositionById(String id) {
        int position = 0;
        for (Object object : mRadioStationList) {
            if (object instanceof StationModel && ((StationModel)object).getId().equals(id)) {
                break;
            } else
                position++;
        }
        return position;
    }
    public boolean isContains(String id) {
        for (Object object : mRadioStationList) {
            if (object instanceof StationModel && ((StationModel)object).getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fields are bound by ButterKnife.bind, which runs the generated binding that also attaches
     * the two click listeners.
     */
    class RadioStationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_main) RelativeLayout mRLMain;
        @BindView(R.id.iv_logo) ImageView mIVLogo;
        @BindView(R.id.tv_name) TextView mTVName;
        @BindView(R.id.iv_like) ImageView mIVLike;

        RadioStationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_main)
        void onClickItem() {
            // getAdapterPosition returns NO_POSITION (-1) while the row is detached or its update
            // is pending, and the listener receives that value as it is.
            mRadioStationsListAdapterListener.onClickItem(getAdapterPosition());
        }

        @OnClick(R.id.iv_like)
        void onClickLike() {
            mRadioStationsListAdapterListener.onClickLike(getAdapterPosition());
        }
    }

    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;
        public CardView cvLogo;
        public UnifiedNativeAdView getAdView() {
            return adView;
        }



        /**
         * The asset views are registered once per holder, so every bind finds them through the ad
         * view's getters.
         */
        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            cvLogo = view.findViewById(R.id.cav_logo);

            // Register the ad asset views.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }
    }

    /**
     * Both callbacks receive adapter positions, which count ad rows too.
     */
    public interface RadioStationsListAdapterListener {
        void onClickLike(int position);
        void onClickItem(int position);
    }

}
