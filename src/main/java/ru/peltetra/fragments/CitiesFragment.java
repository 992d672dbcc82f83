/*
 * Shows every stored city with its number of stations, lets the user narrow the list by name, and
 * passes the chosen city's id to MainActivity. onViewCreated opens the Realm, builds the city list
 * and its adapter, sets up the RecyclerView, then attaches the search listeners. onDestroyView
 * closes the Realm again. The full list and the filtered list are kept side by side. mListType
 * records which one the adapter is showing, so a clicked position is looked up in the right list.
 */
package ru.peltetra.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.peltetra.R;
import ru.peltetra.activities.MainActivity;
import ru.peltetra.adapters.CityAdapter;
import ru.peltetra.models.CityWithStationCount;
import ru.peltetra.models.city.CityModel;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.utils.Theme;
import ru.peltetra.utils.TypeOfList;

public class CitiesFragment extends Fragment {
    private static final String TAG = "CitiesFragment";
    /**
     * Holds the vertical delta from the latest onScrolled call. It is static, so every instance of
     * this fragment shares it. A positive value means the list moved toward its end.
     */
    private static int scrollY;
    @BindView(R.id.rl_search)
    RelativeLayout mRLSearch;
    @BindView(R.id.et_search)
    EditText mETSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private Realm mRealm;
    private MainActivity mActivity;
    /**
     * 0 while the adapter shows the full list and 1 after any filter has run; onClickItem uses it
     * to choose which list a position indexes.
     */
    private int mListType;
    private CityAdapter mCityAdapter;
    private List<CityWithStationCount> mCityWithStationCountList;
    private List<CityWithStationCount> mCityWithStationCountsFiltered;
    private RealmResults<StationModel> mStationList;
    private RealmResults<CityModel> mCityList;
    private String mSearchText;


    public static CitiesFragment newInstance() {
        return new CitiesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cities, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
        initSearch();
    }

    @SuppressLint("LongLogTag")
    private void initFragment() {
        // Opens a Realm instance that lives as long as the view. onDestroyView closes it, and that
        // also makes mCityList and mStationList unusable.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        getData();
        // getData must run first. The adapter gets a copy of the list, so later setNewList calls
        // never change mCityWithStationCountList.
        mCityAdapter = new CityAdapter(new ArrayList<>(mCityWithStationCountList), this::onClickItem, mActivity, Theme.LIGHT);
        initRecyclerView();
    }

    /**
     * Builds one entry per city with its station count. The Realm query already orders cities by
     * pagetitle, and Collections.sort is stable, so cities with equal counts stay in alphabetical
     * order: A(3), B(5), C(3) ends as B, A, C.
     */
    private void getData() {
        mCityWithStationCountList = new ArrayList<>();
        // The queries are synchronous, so the loop and the station counts see every stored row.
        mCityList = mRealm.where(CityModel.class).sort("pagetitle", Sort.ASCENDING).findAll();
        for (CityModel city : mCityList) {
            // Runs one query per city and keeps only its size. The field is overwritten on each
            // pass, so after the loop it holds the last city's stations.
            mStationList = mRealm.where(StationModel.class).equalTo("goroda.idCity", city.getId()).findAll();
            CityWithStationCount cityWithStationCount = new CityWithStationCount(city.getPagetitle(), mStationList.size(), city.getId());
            mCityWithStationCountList.add(cityWithStationCount);
        }

        // Cities with the most stations come first
        Collections.sort(mCityWithStationCountList, (o1, o2) -> o2.getStationCount().compareTo(o1.getStationCount()));
    }

    private void initRecyclerView() {
        // A newly built list starts out showing the full list.
        mListType = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mCityAdapter);
        iniRecyclerViewScrollListener();
    }

    private void iniRecyclerViewScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollY = dy;
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only when scrolling stops, using the last delta. A final dy of -8 (toward
                // the top) or 0 shows the search field. A final dy of 12 hides it and resets the
                // stored delta to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollY <= 0) {
                        if (mETSearch.getVisibility() != View.VISIBLE) {
                            Log.d(TAG, "scroll down!");
                            mETSearch.setVisibility(View.VISIBLE);
                        }
                    } else {
                        scrollY = 0;
                        if (mETSearch.getVisibility() != View.GONE) {
                            Log.d(TAG, "scroll up!");
                            mETSearch.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void initSearch() {
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchText = s.toString();
                // Typing filters only from three characters on; shorter text leaves the shown list
                // as it is. Pressing Enter filters at any length.
                if (mSearchText.length() > 2) {
                    filterByText();
                }
            }
        });

        // Returning true consumes the event, so the key is not passed on to the EditText.
        mETSearch.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                filterByText();
                return true;
            }

            return false;
        });
    }

    private void filterByText() {
        // From now on, clicks index the filtered list.
        mListType = 1;
        String query = mSearchText == null ? "" : mSearchText.toLowerCase();
        // Keeps names that contain the query, ignoring case. The result keeps the count-descending
        // order of the full list.
        mCityWithStationCountsFiltered = Stream.of(mCityWithStationCountList).filter(cityWithStationCount ->
                cityWithStationCount.getName().toLowerCase().contains(query)
        ).toList();
        // The adapter again gets a copy, so mCityWithStationCountsFiltered remains the list that
        // onClickItem reads.
        mCityAdapter.setNewList(new ArrayList<>(mCityWithStationCountsFiltered));
    }

    /**
     * The adapter supplies position, and it is looked up in whichever list mListType says is on
     * show.
     */
    private void onClickItem(int position) {
        if (mListType == 0) {
            mActivity.onClickItemGenreCity(mCityWithStationCountList.get(position).getId(), TypeOfList.CITY);
        } else {
            mActivity.onClickItemGenreCity(mCityWithStationCountsFiltered.get(position).getId(), TypeOfList.CITY);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the activity reference, nulls the bound view fields through the unbinder, then
        // closes the Realm.
        mActivity = null;
        mUnbinder.unbind();
        mUnbinder = null;
        mRealm.close();
        mRealm = null;
    }
}
