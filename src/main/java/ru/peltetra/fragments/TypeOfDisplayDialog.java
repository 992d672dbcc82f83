/*
 * Lets the user choose a grid or a list display and reports the choice to a target fragment.
 * newInstance stores the theme in the arguments, and onCreateView inflates the matching layout and
 * binds both options. onViewCreated routes their clicks to onClick, which sends the result through
 * the target fragment's onActivityResult and closes the dialog. A target fragment must be set
 * before the dialog is shown.
 */
package ru.peltetra.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.peltetra.R;
import ru.peltetra.utils.RESULT_VARIABLES;
import ru.peltetra.utils.Theme;

public class TypeOfDisplayDialog extends DialogFragment implements View.OnClickListener {


    Theme currentTheme;
    @BindView(R.id.container_grid)
    TextView containerGrid;
    @BindView(R.id.container_list)
    TextView containerList;

    private Unbinder mUnbinder;

    public static TypeOfDisplayDialog newInstance(Theme mCurrentTheme) {
        Bundle args = new Bundle();
        TypeOfDisplayDialog fragment = new TypeOfDisplayDialog();
        args.putSerializable("theme", mCurrentTheme);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // If the key is absent, currentTheme keeps whatever value it already had.
        if (arguments.containsKey("theme"))
            currentTheme = (Theme) arguments.getSerializable("theme");

        // Only Theme.LIGHT selects the white layout; any other theme gets the dark one.
        View v = inflater.inflate(currentTheme.equals(Theme.LIGHT) ?
                R.layout.fragment_display_type_white :
                R.layout.fragment_display_type_dark, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerList.setOnClickListener(this);
        containerGrid.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Grid puts true and list puts false under DISPLAY_TYPE_VARIABLE; a click from any other
        // view leaves the bundle empty.
        if (view.getId() == containerGrid.getId()) {
            bundle.clear();
            bundle.putBoolean(RESULT_VARIABLES.DISPLAY_TYPE_VARIABLE, true);
        }
        if (view.getId() == containerList.getId()) {
            bundle.clear();
            bundle.putBoolean(RESULT_VARIABLES.DISPLAY_TYPE_VARIABLE, false);
        }
        final Intent intent = new Intent()
                .putExtras(bundle);
        // The result goes straight to the target fragment's onActivityResult with RESULT_OK, using
        // the request code it was registered with.
        getTargetFragment().onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK, intent);


        dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed; this must happen only once per bind.
        mUnbinder.unbind();
    }
}
