/*
 * Shared screen setup: onCreate stores the context, sets the layout when getLayoutId() is non-zero
 * and only then calls init(); onDestroy detaches screens that listen for notifications.
 */
package com.talrifen.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talrifen.android.observer.INotifyListener;

/**
 * Base of every screen. Subclasses set their content with data binding themselves; a non-zero
 * getLayoutId() is set here first.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Context mContext;

    /**
     * Returning 0 skips setContentView here, leaving all content to the subclass.
     */
    public abstract int getLayoutId();

    public abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // init() runs after mContext and any content view are set, so subclasses can look up views
        // and use mContext there.
        init();
    }

    /**
     * A finished screen no longer receives notifications.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this instanceof INotifyListener) {
            ((INotifyListener) this).unRegisterListener();
        }
    }

    /**
     * Dims (0.5) or restores (1) the window behind a popup.
     */
    public void setBackgroundAlpha(Context context, float bgAlpha) {
        // context must be an Activity or the cast throws ClassCastException; the alpha goes to
        // that activity's window, which need not be this one.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
