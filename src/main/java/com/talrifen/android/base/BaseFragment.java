/*
 * Shared page setup: the host comes from setActivity() or, failing that, from onAttach().
 * onCreateView inflates the layout without attaching it, binds annotated views with ButterKnife,
 * creates a loading dialog and only then calls init(), so init() can use view, dialog and
 * mContext.
 */
package com.talrifen.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.view.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates getLayoutResource(), binds its views and calls init().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set by setActivity(), or in onAttach() while still null and the context is a MainActivity;
     * otherwise it stays null.
     */
    public MainActivity activity;
    public Context mContext;
    public View view;
    public LoadingDialog dialog;

    protected abstract int getLayoutResource();

    protected abstract void init();

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (activity == null && context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        // A new dialog for every view creation, built on mContext, which onAttach has already set.
        dialog = new LoadingDialog(mContext);
        init();
        return view;
    }

    /**
     * Dims (0.5) or restores (1) the host window behind a popup.
     */
    public void setBackgroundAlpha(Context context, float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
