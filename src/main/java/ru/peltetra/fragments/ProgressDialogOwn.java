/*
 * Dialog fragment that shows a spinner in a fixed-size window. setError swaps the spinner for an
 * error image, and tapping that image dismisses every dialog fragment in the same fragment
 * manager.
 */
package ru.peltetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.peltetra.R;

public class ProgressDialogOwn extends DialogFragment implements View.OnClickListener {

    private Unbinder mUnbinder;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.error_image)
    ImageView errorImage;

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog.
        if (getDialog() == null)
            return;

        // Width and height come from dimension resources; the float pixel values are truncated to
        // int.
        int dialogWidth = (int) (getContext().getResources().getDimension(R.dimen._250sdp));
        int dialogHeight = (int) (getContext().getResources().getDimension(R.dimen._120sdp));

        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    /**
     * Valid only after onCreateView has bound the views; before that, both fields are null.
     */
    public void setError() {
        progressBar.setVisibility(View.INVISIBLE);
        errorImage.setVisibility(View.VISIBLE);
    }

    public void dismissAllDialogs() {
        // Walks every fragment of this fragment's manager, including this one, and dismisses each
        // DialogFragment. dismissAllowingStateLoss still works after the state has been saved.
        List<Fragment> fragments = getFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.loading_dialog, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame; embedded in a layout, the fragment has no dialog.
        if (getDialog() != null) getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorImage.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View view) {

        // The image is the only view given this listener, so this check always matches when the
        // image is tapped.
        if (view.getId() == errorImage.getId()) {

            dismissAllDialogs();
        }

    }
}
