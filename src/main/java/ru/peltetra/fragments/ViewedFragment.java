/*
 * Shows the fragment_viewed layout and holds no state or logic; newInstance only constructs it.
 */
package ru.peltetra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.peltetra.R;

public class ViewedFragment extends Fragment {


    public static ViewedFragment newInstance() {
        return new ViewedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_viewed, container, false);
    }


}
