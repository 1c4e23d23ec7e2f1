/*
 * Connects the activity's viewClassEnd field to the CoursePlayerEndView with id view_class_end.
 * The view is found under a root view, which is the window's decor view by default, and unbind
 * clears the field again.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.CoursePlayerEndView;

public class UploadSuccessActivity_ViewBinding implements Unbinder {
    private UploadSuccessActivity target;

    @UiThread
    public UploadSuccessActivity_ViewBinding(UploadSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadSuccessActivity_ViewBinding(UploadSuccessActivity target, View source) {
        this.target = target;

        target.viewClassEnd = Utils.findRequiredViewAsType(source, R.id.view_class_end, "field 'viewClassEnd'", CoursePlayerEndView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadSuccessActivity target = this.target;
        // Unbinding works once. After the first call target is null, so a second call throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewClassEnd = null;
    }
}
