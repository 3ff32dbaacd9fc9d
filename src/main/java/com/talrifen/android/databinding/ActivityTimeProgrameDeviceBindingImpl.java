/*
 * Creates the title bar's binding from the rl_title include, finds the RecyclerView by id and
 * passes both to the abstract constructor, then tags the root and invalidates. Its dirty state has
 * two parts, mDirtyFlags here and the title bar's own flag. invalidateAll sets both,
 * hasPendingBindings checks both, and executeBindings clears its own flag and then runs the title
 * bar's bindings.
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrifen.android.R;

/**
 * Views of activity_time_programe_device found by id; the included title bar gets its own binding
 * from its root view. The layout has no variables or expressions, so running the bindings only
 * runs the title bar's.
 */
public class ActivityTimeProgrameDeviceBindingImpl extends ActivityTimeProgrameDeviceBinding {

    public ActivityTimeProgrameDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Arguments are evaluated before the base constructor runs, so by then the
        // HeandTitleLayoutBindingImpl has already tagged and invalidated the include root.
        super(bindingComponent, root, 0
                , new HeandTitleLayoutBindingImpl(bindingComponent, root.findViewById(R.id.rl_title))
                , (RecyclerView) root.findViewById(R.id.rlv_time_programe_type_list));
        // The layout tag only led the mapper here; the binding is kept under the dataBinding key.
        root.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
        // Runs after this binding's own flag is cleared, so the child's pass is part of this one.
        executeBindingsOn(rlTitle);
    }

    /**
     * Bit 0 is set by invalidateAll and cleared when the bindings run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
