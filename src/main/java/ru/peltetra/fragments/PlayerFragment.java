/*
 * Shows the player screen for one radio station whose id arrives as a fragment argument. Once the
 * view is bound, the station is read from a local Realm and its title and like state are shown.
 * One selectable chip per stream is added to the bitrate row. The first stream starts selected,
 * and if its URL differs from the application-wide current station, play is triggered and that URL
 * and id are recorded. Chip clicks switch the selected URL and restyle the row, the like button
 * toggles the stored flag, and an activity callback keeps the play icon in step with playback.
 */
package ru.peltetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import ru.peltetra.R;
import ru.peltetra.PelteTraApplication;
import ru.peltetra.activities.MainActivity;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.models.station.StreamModel;
import ru.peltetra.utils.Utils;

public class PlayerFragment extends Fragment {

    private static final String TAG = "PlayerFragment";
    /**
     * Bundle key shared by newInstance, which writes the station id, and onCreate, which reads it
     * back.
     */
    private static final String RADIO_STATION_ID = "radioStationId";

    private String mRadioStationId;
    /**
     * Holds the URL of the selected stream, not the bitrate label shown on the chip.
     */
    private String mCurrentBitrate;

    private MainActivity mActivity;
    private Unbinder mUnbinder;
    private View mView;
    private Realm mRealm;
    private StationModel mStationModel;

    @BindView(R.id.tv_name)
    TextView mTVName;
    @BindView(R.id.iv_like)
    ImageView mIVLike;
    @BindView(R.id.iv_logo)
    ImageView mIVLogo;
    @BindView(R.id.ll_bitrate)
    LinearLayout mLLBitrate;
    @BindView(R.id.iv_play)
    ImageView mIVPlay;

    public PlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Putting the id in the arguments Bundle rather than a field lets it survive the fragment
     * being recreated by the system.
     */
    public static PlayerFragment newInstance(String radioStationId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(RADIO_STATION_ID, radioStationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays null, and initFragment's lookup then matches no station.
        if (getArguments() != null) {
            mRadioStationId = getArguments().getString(RADIO_STATION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_player_white, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views in onCreateView, so the bound fields are
        // non-null here.
        initFragment();
    }

    private void initFragment() {
        // Opens a Realm on the UI thread for each created view; onDestroyView closes it.
        mRealm = Realm.getInstance(
                new RealmConfiguration.Builder()
                        .name("pelteTra.realm")
                        .build());
        // The station must exist: the result is dereferenced on the next line with no null check.
        mStationModel = mRealm.where(StationModel.class).equalTo("id", mRadioStationId).findFirst();
        mTVName.setText(mStationModel.getPagetitle());
        if (mStationModel.isLiked()) {
            mIVLike.setImageResource(R.drawable.ic_like_on);
        } else {
            mIVLike.setImageResource(R.drawable.ic_like_off_blue);
        }
        if (mStationModel.getStreams() != null && mStationModel.getStreams().size() > 0) {
            for (int i = 0; i < mStationModel.getStreams().size(); i++) {
                StreamModel streamModel = mStationModel.getStreams().get(i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Both horizontal margins are 8dp, converted to pixels for the current screen
                // density.
                lp.setMargins(Utils.convertDpToPixel(8, mActivity), 0, Utils.convertDpToPixel(8, mActivity), 0);
                TextView tv = new TextView(mActivity);
                tv.setLayoutParams(lp);
                tv.setText(streamModel.getBitrate());
                tv.setTextColor(Color.WHITE);
                tv.setPadding(
                        Utils.convertDpToPixel(16, mActivity),
                        Utils.convertDpToPixel(8, mActivity),
                        Utils.convertDpToPixel(16, mActivity),
                        Utils.convertDpToPixel(8, mActivity)
                );
                tv.setTypeface(ResourcesCompat.getFont(mActivity, R.font.roboto_medium));
                tv.setBackgroundResource(R.drawable.tv_bitrate);
                // Chip ids run from 1 upward in stream order, so three streams give ids 1, 2 and
                // 3. The click handler matches the clicked view's id against these ids.
                tv.setId(i + 1);
                tv.setElevation(0.1f);
                // The first chip starts highlighted, and its URL becomes the current selection.
                // The application-wide station must already be non-null, because equals is called
                // on it.
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.tv_bitrate_white);
                    tv.setTextColor(Color.parseColor("#8B95AF"));
                    mCurrentBitrate = mStationModel.getStreams().get(i).getUrl();
                    if (!PelteTraApplication.getInstance().getCurrentRadioStation().equals(mCurrentBitrate)) {
                        onClickPlay();
                        PelteTraApplication.getInstance().setCurrentRadioStation(mCurrentBitrate);
                        PelteTraApplication.getInstance().setCurrentRadioStationID(mRadioStationId);
                    } else {
                        // When the first stream's URL already equals the application's current
                        // station, play is not triggered again; only the icon is switched to
                        // pause.
                        mIVPlay.setImageResource(R.drawable.ic_pause_white_minimize);
                    }
                }
                // The lambda needs an effectively final copy of the loop index to know which
                // stream it selects.
                final int ii = i;
                tv.setOnClickListener((View view) -> {
                    mCurrentBitrate = mStationModel.getStreams().get(ii).getUrl();
                    onClickPlay();

                    // Restyles every child so that exactly one chip looks selected. Each child is
                    // cast to TextView, so the row may hold only these chips.
                    int cnt = mLLBitrate.getChildCount();
                    for (int j = 0; j < cnt; j++) {
                        TextView tp = (TextView) mLLBitrate.getChildAt(j);
                        if (view.getId() == tp.getId()) {
                            tp.setBackgroundResource(R.drawable.tv_bitrate_white);
                            tp.setTextColor(Color.parseColor("#8B95AF"));
                        } else {
                            tp.setBackgroundResource(R.drawable.tv_bitrate);
                            tp.setTextColor(Color.WHITE);
                        }
                    }
                });
                tv.requestLayout();
                mLLBitrate.addView(tv);
            }
        }
        // The null check covers status changes that arrive after onDestroyView has unbound the
        // views.
        mActivity.addPlayerStatus((boolean isPlaying) -> {
            if (mIVPlay != null) {
                if (isPlaying) {
                    mIVPlay.setImageResource(R.drawable.ic_pause_white_minimize);
                } else {
                    mIVPlay.setImageResource(R.drawable.ic_play_button_white);
                }
            }
        });
    }

    @OnClick(R.id.iv_hide)
    void onClickHideFragment() {
        // Hiding and the list button both simply go back through the activity.
        mActivity.onBackPressed();
    }

    @OnClick(R.id.iv_like)
    void onClickLike() {
        // The toggle runs on a background Realm. The success callback reads mStationModel, the
        // live object on this thread, which reflects the commit by the time the callback runs;
        // once the view is gone (and the Realm closed) it does nothing.
        mRealm.executeTransactionAsync((Realm insideRealm) -> {
            // Realm objects are confined to their thread, so the row is looked up again in the
            // transaction's own Realm instead of using mStationModel.
            StationModel stationModel = insideRealm.where(StationModel.class).equalTo("id", mRadioStationId).findFirst();
            stationModel.setLiked(!stationModel.isLiked());
        }, () -> {
            if (mIVLike == null) return;
            if (mStationModel.isLiked()) {
                mIVLike.setImageResource(R.drawable.ic_like_on);
            } else {
                mIVLike.setImageResource(R.drawable.ic_like_off_blue);
            }
        });
    }

    /**
     * Reached from the play button binding, from the first chip's setup and from every chip click.
     */
    @OnClick(R.id.iv_play)
    void onClickPlay() {
    }

    @OnClick(R.id.iv_record)
    void onClickRecord() {
    }

    @OnClick(R.id.iv_list)
    void onClickList() {
        mActivity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The unbinder is null if onCreateView never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();

        if (mView != null) {
            mView = null;
        }
        // After closing, mStationModel is no longer readable.
        mRealm.close();
    }

}
