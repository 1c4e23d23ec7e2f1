/*
 * Binds CountryActivity's recyclerView field to the view with id recycle_view and clears it again
 * on unbind. The one-argument constructor searches the window's decor view. A second call to
 * unbind throws IllegalStateException, because target is already null.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;

public class CountryActivity_ViewBinding implements Unbinder {
    private CountryActivity target;

    @UiThread
    public CountryActivity_ViewBinding(CountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountryActivity_ViewBinding(CountryActivity target, View source) {
        this.target = target;

        // A required lookup: the description string names the field in the error raised if the id
        // is missing or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
