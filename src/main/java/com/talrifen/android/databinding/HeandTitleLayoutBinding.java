/*
 * Holds the title bar's heand_title_back_layout LinearLayout and heand_title_text TextView; other
 * screens' bindings keep an instance of it for their include.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of heand_title_layout: the title bar: back button and title text.
 */
public abstract class HeandTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout heandTitleBackLayout;

    @NonNull
    public final TextView heandTitleText;

    protected HeandTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout heandTitleBackLayout,
            TextView heandTitleText) {
        // The base class takes the component, root and observable count; the two views are stored
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.heandTitleBackLayout = heandTitleBackLayout;
        this.heandTitleText = heandTitleText;
    }
}
