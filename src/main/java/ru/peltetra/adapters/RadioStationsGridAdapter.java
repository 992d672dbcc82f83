/*
 * Shows a grid of station logos from a list whose elements are all cast to StationModel.
 * onBindViewHolder loads each station's image with Picasso into the holder's MyImageView. Taps on
 * the logo card report the adapter position to RadioStationsGridAdapterListener. The remaining
 * public methods search the list by station id, append to it, or trigger a rebind of one item or
 * of the whole list.
 */
package ru.peltetra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.peltetra.R;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.views.MyImageView;

public class RadioStationsGridAdapter extends RecyclerView.Adapter<RadioStationsGridAdapter.RadioStationViewHolder> {

    /**
     * Held by reference, so insertPos adds to the very list that was passed to the constructor or
     * to setNewList.
     */
    private List<Object> mRadioStationList;
    private RadioStationsGridAdapterListener mRadioStationsGridAdapterListener;
    private Context mContext;

    public RadioStationsGridAdapter(List<Object> radioStationList, RadioStationsGridAdapterListener radioStationsAdapterListener, Context context) {
        mRadioStationList = radioStationList;
        mRadioStationsGridAdapterListener = radioStationsAdapterListener;
        mContext = context;
    }

    @NonNull
    @Override
    public RadioStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioStationViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_radio_station_grid, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RadioStationViewHolder holder, int position) {
        StationModel model = (StationModel) mRadioStationList.get(position);
        // Builds the image address from a fixed prefix plus getImage() and shows ic_no_image when
        // loading fails. fit() scales the image to the view's measured size and waits for layout
        // if the view is not yet measured.
        Picasso.get().load("http://cdn.example/assets/image/station/180/" + model.getImage()).error(R.drawable.ic_no_image).fit().into(holder.mIVLogo);
    }

    @Override
    public int getItemCount() {
        return mRadioStationList.size();
    }

    class RadioStationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        MyImageView mIVLogo;


        RadioStationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.cv_logo)
        void onClickItem() {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder has no
            // current adapter position.
            mRadioStationsGridAdapterListener.onClickItem(getAdapterPosition());
        }
    }

    public void setNewList(List<Object> list) {
        mRadioStationList = list;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns at the first match; any element that is not a StationModel throws
     * ClassCastException.
     */
    public boolean isContains(String stationId) {
        for (Object object : mRadioStationList) {
            StationModel model = (StationModel) object;
            if (model.getId().equals(stationId))
                return true;
        }
        return false;
    }

    public void updateLike(int pos) {
        // Re-runs onBindViewHolder for that one position, which reloads its image.
        notifyItemChanged(pos);
    }

    // Returns the list size when no station has the given id
    public int getItemPositionById(String id) {
        // Example: for ids [a, b, c], id b gives 1 and id x gives 3. With duplicate ids, the first
        // index wins.
        int pos = 0;
        for (Object object : mRadioStationList) {
            StationModel stationModel = (StationModel) object;
            if (stationModel.getId().equals(id))
                break;
            pos++;
        }
        return pos;
    }

    public void insertPos(StationModel station) {
        // Appends at the end and rebinds everything. The stored list must support add, or it
        // throws UnsupportedOperationException.
        mRadioStationList.add(station);
        notifyDataSetChanged();
    }


    public interface RadioStationsGridAdapterListener {
        void onClickItem(int pos);
    }
}
