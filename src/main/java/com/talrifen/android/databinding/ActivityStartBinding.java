/*
 * Holds the tv_start TextView of activity_start as a final field, set once by the generated
 * subclass.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_start: the launcher's app name.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvStart;

    protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvStart) {
        // Passes the component, root and observable count straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStart = tvStart;
    }
}
