/*
 * Binds the id-less activity_timeprograme_setting layout. The constructor gives the base class the
 * component, the root and a zero observable count, tags the root and calls invalidateAll. After
 * that, invalidateAll, hasPendingBindings and executeBindings only set, read and clear
 * mDirtyFlags, each inside synchronized (this).
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_timeprograme_setting, which has no ids. The layout has no variables or
 * expressions, so running the bindings only clears the dirty flag.
 */
public class ActivityTimeprogrameSettingBindingImpl extends ActivityTimeprogrameSettingBinding {

    public ActivityTimeprogrameSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout tag only led the mapper here; the binding is kept under the dataBinding key.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment is enough with a single flag bit; the lock keeps it consistent with a
        // running executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    /**
     * No observable slots are registered, so this is never given a field to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the same lock, so hasPendingBindings turns false right after a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Bit 0 is set by invalidateAll and cleared when the bindings run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
