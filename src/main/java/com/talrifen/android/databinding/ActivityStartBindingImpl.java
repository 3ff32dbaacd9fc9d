/*
 * Finds tv_start in an inflated activity_start tree, gives it to the abstract binding, tags the
 * root and schedules a first pass. That pass only resets mDirtyFlags, the flag that invalidateAll
 * sets and hasPendingBindings reads under this object's lock.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talrifen.android.R;

/**
 * Views of activity_start found by id. The layout has no variables or expressions, so running the
 * bindings only clears the dirty flag.
 */
public class ActivityStartBindingImpl extends ActivityStartBinding {

    public ActivityStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The observable field count is 0: no listeners are registered, so onFieldChange has
        // nothing to receive.
        super(bindingComponent, root, 0
                , (TextView) root.findViewById(R.id.tv_start));
        // The layout tag only led the mapper here; the binding is kept under the dataBinding key.
        root.setTag(null);
        setRootTag(root);
        // This is the last step, run once tv_start is stored; it sets bit 0 in place of the
        // all-ones start value and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Bit 0 is set by invalidateAll and cleared when the bindings run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
