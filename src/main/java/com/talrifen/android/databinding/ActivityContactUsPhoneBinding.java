/*
 * Exposes the contact-phone layout's views as public final fields that screens read after
 * inflation; ActivityContactUsPhoneBindingImpl looks them up and passes them to the constructor.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_contact_us_phone: the title bar, the hotline name and number, edit and call.
 */
public abstract class ActivityContactUsPhoneBinding extends ViewDataBinding {
    /**
     * A nested binding, not a view: the title bar's own fields are reached through it.
     */
    @NonNull
    public final HeandTitleLayoutBinding rlTitle;

    @NonNull
    public final TextView tvContactUsCall;

    @NonNull
    public final TextView tvContactUsEdit;

    @NonNull
    public final TextView tvContactUsPhoneName;

    @NonNull
    public final EditText tvContactUsPhoneNumber;

    protected ActivityContactUsPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeandTitleLayoutBinding rlTitle,
            TextView tvContactUsCall,
            TextView tvContactUsEdit,
            TextView tvContactUsPhoneName,
            EditText tvContactUsPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTitle = rlTitle;
        // Registered as contained right after assignment, so the two bindings are linked before
        // the subclass constructor calls invalidateAll().
        setContainedBinding(this.rlTitle);
        this.tvContactUsCall = tvContactUsCall;
        this.tvContactUsEdit = tvContactUsEdit;
        this.tvContactUsPhoneName = tvContactUsPhoneName;
        this.tvContactUsPhoneNumber = tvContactUsPhoneNumber;
    }
}
