/*
 * Shows a themed dialog with a title, a message and, when a file path is supplied, a link that
 * opens that file in another app. newInstance packs the values into the arguments bundle.
 * onCreateView reads them back, inflates the light or dark layout, binds the views with
 * ButterKnife and wires the buttons. onDestroyView releases the bindings. The field named uri
 * holds a file-system path, which is turned into a content URI only when the link is clicked.
 */
package ru.peltetra.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;

import ru.peltetra.R;
import ru.peltetra.utils.Theme;

public class SuccessDialogFragment extends DialogFragment {

    String neededMessage;
    String neededTitle;
    String uri;
    @BindView(R.id.recordMessage)
    TextView recordMessage;
    @BindView(R.id.recordCompleteOk)
    TextView successOk;
    @BindView(R.id.recordCompletetitle)
    TextView recordCompleteTitle;
    @BindView(R.id.recordOpenUri)
    TextView openUri;
    private Unbinder mUnbinder;

    /**
     * A null or empty path is left out of the bundle, so onCreateView reads null and hides the
     * open link.
     */
    public static SuccessDialogFragment newInstance(String title, String message, Theme currentTheme, String uri) {
        Bundle args = new Bundle();
        Log.d("MainActivity", message);
        SuccessDialogFragment fragment = new SuccessDialogFragment();
        args.putString("shet", message);
        args.putSerializable("theme", currentTheme);
        args.putString("title", title);
        if (!TextUtils.isEmpty(uri))
            args.putString("uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a dialog window there is nothing to size, so the sizing below is skipped.
        if (getDialog() == null) {
            return;
        }
        // getDimension returns pixels as a float and the cast truncates, so for example 312.7
        // becomes 312.
        int successWidth = (int) getContext().getResources().getDimension(R.dimen._250sdp);
        int successHeight = (int) getContext().getResources().getDimension(R.dimen._120sdp);

        getDialog().getWindow().setLayout(successWidth, successHeight);

    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        neededMessage = args.getString("shet");
        neededTitle = args.getString("title");
        // A missing key yields null, which TextUtils.isEmpty below treats as empty.
        uri = args.getString("uri", null);
        Theme currentTheme = (Theme) args.getSerializable("theme");
        // Only Theme.LIGHT picks the light layout; every other theme gets the dark one, and the
        // theme must be non-null for equals to be called.
        View v = inflater.inflate(currentTheme.equals(Theme.LIGHT) ?
                R.layout.record_completed_dialog_light :
                R.layout.record_completed_dialog_dark, container, false);
        // Binding has to come before the listener setup below, since it fills the view fields
        // those lines use.
        mUnbinder = ButterKnife.bind(this, v);
        successOk.setOnClickListener((view) -> {
            dismiss();
        });
        if (TextUtils.isEmpty(uri)) {
            openUri.setVisibility(View.GONE);
        } else {
            openUri.setOnClickListener(view -> {
                Intent intentOpenFile = new Intent(Intent.ACTION_VIEW);
                Uri uriToResolve = FileProvider.getUriForFile(getContext(),
                        getContext().getApplicationContext().getPackageName() + ".provider",
                        new File(uri));
                intentOpenFile.setDataAndType(uriToResolve, "*/*");
                intentOpenFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intentOpenFile);
            });
        }
        recordMessage.setText(neededMessage);
        recordCompleteTitle.setText(neededTitle);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the fragment's view is gone.
        mUnbinder.unbind();
    }


}
