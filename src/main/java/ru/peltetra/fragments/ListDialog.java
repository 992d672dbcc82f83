/*
 * Shows all stored stations in a dialog, sorted by numeric menu index. A search field narrows them
 * by title, a like toggle is written back to Realm, and a pick returns the station's id and title
 * to the target fragment. onViewCreated loads the stations into a detached list, builds the
 * adapter on it, then attaches the search watcher. stationModelsFiltered is empty when the search
 * text is empty or nothing matches. onClickItem and onClickLike both treat an empty filtered list
 * as meaning the full list is on show.
 */
package ru.peltetra.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.peltetra.R;
import ru.peltetra.adapters.RadioStationsListAdapter;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.utils.RESULT_VARIABLES;
import ru.peltetra.utils.Theme;

public class  ListDialog extends DialogFragment implements RadioStationsListAdapter.RadioStationsListAdapterListener {

    private static final String TAG = "MainActivity";
    /**
     * The Realm field name for the menu index. It is used only for the query's initial sort.
     */
    private static final String MENU_INDEX = "menuindex";
    @BindView(R.id.et_search)
    EditText mETSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Detached copies of every station in ascending menu-index order. The list is typed as Object,
     * so each use casts to StationModel.
     */
    private ArrayList<Object> mStationList;
    private DividerItemDecoration mDividerItemDecoration;
    private RadioStationsListAdapter mRadioStationsListAdapter;
    private Realm mRealm;
    private Unbinder mUnbinder;
    private String mSearchText;
    RealmResults<StationModel> realmResultsModels;
    /**
     * Holds the current matches. It is cleared and refilled in place, so the adapter receives this
     * same list object each time.
     */
    private List<Object> stationModelsFiltered = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run before initRecylcerView, which builds the adapter on mStationList.
     */
    void getData() {
        // This opens a Realm instance, which onDestroyView closes.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        // Realm sorts descending on the raw field, but the Collections.sort below reorders
        // everything, so only that later order matters.
        realmResultsModels = mRealm.where(StationModel.class).sort(MENU_INDEX, Sort.DESCENDING).findAll();
        // copyFromRealm makes unmanaged copies, so onClickLike can call setLiked on them outside a
        // transaction.
        List list = mRealm.copyFromRealm(realmResultsModels);
        Log.d(RESULT_VARIABLES.ERRORS_TAG, " StationSize " + String.valueOf(list.size()));
        mStationList = new ArrayList<>();
        mStationList.addAll(list);

        // Ascending by numeric menu index
        Collections.sort(mStationList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                int index1, index2;

                StationModel station1 = (StationModel) o1;
                StationModel station2 = (StationModel) o2;
                // Menu indexes are compared as numbers, so "10" sorts after "9" here, whereas a
                // string sort would put it first. A non-numeric value makes parseInt throw
                // NumberFormatException.
                index1 = Integer.parseInt(station1.getMenuindex());
                index2 = Integer.parseInt(station2.getMenuindex());

                if (index1 > index2) {
                    return 1;
                } else if (index1 < index2) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
    }

    void initRecylcerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        // The divider uses this app drawable in place of the default list divider.
        Drawable dividerDrawable = getContext().getDrawable(R.drawable.recycler_item_decoration);
        mDividerItemDecoration.setDrawable(dividerDrawable);
        // The adapter receives mStationList itself, not a copy, and calls back into this dialog
        // for clicks and likes.
        mRadioStationsListAdapter = new RadioStationsListAdapter(mStationList, ListDialog.this, getActivity(), Theme.DARK);
        mRecyclerView.setAdapter(mRadioStationsListAdapter);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getData();
        initRecylcerView();
        initSearch();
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
                if (!TextUtils.isEmpty(mSearchText)) {
                    filterByText();
                } else {
                    // Clearing the matches makes both click handlers fall back to mStationList,
                    // which the adapter shows again.
                    stationModelsFiltered.clear();
                    mRadioStationsListAdapter.setNewList(mStationList);
                }
            }
        });
    }

    @Override
    public void onClickLike(int position) {
        // position indexes the list on show: the filtered one while a filter matches. findFirst
        // returns null if the id is gone, which makes the next lines throw.
        List<Object> shown = stationModelsFiltered.size() > 0 ? stationModelsFiltered : mStationList;
        // The shown element is an unmanaged copy. The managed row is therefore looked up by id and
        // changed inside a transaction, and the copy is then updated to match.
        StationModel sModel = mRealm.where(StationModel.class).equalTo("id", ((StationModel) shown.get(position)).getId()).findFirst();
        mRealm.beginTransaction();
        sModel.setLiked(!sModel.isLiked());
        mRealm.commitTransaction();
        ((StationModel) shown.get(position)).setLiked(sModel.isLiked());
        // Only the changed row is redrawn.
        mRadioStationsListAdapter.updateLike(position);

    }

    /**
     * Rebuilds the matches from the full list by a case-insensitive substring test on the title,
     * keeping mStationList's order. For example, "rock" keeps "Rock FM" and "Classic Rock".
     */
    private void filterByText() {
        stationModelsFiltered.clear();
        for (Object object : mStationList) {
            if (object instanceof StationModel) {
                if (((StationModel) object).getPagetitle().toLowerCase().contains(mSearchText.toLowerCase())) {
                    stationModelsFiltered.add(object);
                }
            }
        }

        mRadioStationsListAdapter.setNewList(stationModelsFiltered);
    }

    @Override
    public void onClickItem(int position) {
        String stationID;
        String stationTitle;
        Bundle bundle = new Bundle();
        // Filtered positions map to stationModelsFiltered. An empty filtered list means position
        // indexes mStationList.
        if (stationModelsFiltered != null && stationModelsFiltered.size() > 0) {
            Object object = stationModelsFiltered.get(position);
            if (object instanceof StationModel) {
                stationID = ((StationModel) object).getId();
                stationTitle = ((StationModel) object).getPagetitle();
                bundle.putString("stationID", stationID);
                bundle.putString("stationTitle", stationTitle);
            }
        } else {
            bundle.putString("stationID", ((StationModel) mStationList.get(position)).getId());
            bundle.putString("stationTitle", ((StationModel) mStationList.get(position)).getPagetitle());
        }
        // The pick goes back through the target fragment's onActivityResult with RESULT_OK, so a
        // target fragment must be set before the dialog is shown. The dialog then dismisses
        // itself.
        Intent intent = new Intent().putExtras(bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm opened in getData. realmResultsModels can no longer be used after this,
        // while mStationList holds detached copies and stays readable.
        mRealm.close();
    }
}
