/*
 * The dirty state is a single bit of this binding plus whatever the title bar binding holds.
 * invalidateAll, hasPendingBindings and executeBindings each handle the bit first and then pass on
 * to rlTitle, so screen and title bar act as one unit.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talrifen.android.R;

/**
 * Views of activity_contact_us_phone found by id; the included title bar gets its own binding from
 * its root view. The layout has no variables or expressions, so running the bindings only runs the
 * title bar's.
 */
public class ActivityContactUsPhoneBindingImpl extends ActivityContactUsPhoneBinding {

    /**
     * root must be the inflated layout, because every view is found by id under it and the title
     * bar binding is built from the view with id rl_title.
     */
    public ActivityContactUsPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
                , new HeandTitleLayoutBindingImpl(bindingComponent, root.findViewById(R.id.rl_title))
                , (TextView) root.findViewById(R.id.tv_contact_us_call)
                , (TextView) root.findViewById(R.id.tv_contact_us_edit)
                , (TextView) root.findViewById(R.id.tv_contact_us_phone_name)
                , (EditText) root.findViewById(R.id.tv_contact_us_phone_number));
        // The layout tag only led the mapper here; the binding is kept under the dataBinding key.
        root.setTag(null);
        setRootTag(root);
        // Field initialisers run after super(...) returns, so this call replaces the all-ones
        // start value with bit 0 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        rlTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the title bar is asked, so this binding never holds its
        // monitor while calling into the other.
        return rlTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the title bar runs, so an invalidateAll() during the run sets the bit
            // again and asks for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rlTitle);
    }

    /**
     * Bit 0 is set by invalidateAll and cleared when the bindings run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
