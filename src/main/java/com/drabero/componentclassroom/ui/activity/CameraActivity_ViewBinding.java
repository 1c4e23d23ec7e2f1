/*
 * Binds the camera screen's views to fields on a CameraActivity and routes clicks on five of them
 * to that activity's onViewClicked. The constructor looks up every view by id under one root view
 * and stores each into the activity, so the activity can use its fields only after construction.
 * The five clickable views are also kept here, so that unbind can detach their listeners. unbind
 * clears the activity's fields and those listeners, and may run only once per binding.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabero.componentclassroom.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until unbind.
     */
    private CameraActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View view7f0c0100;

    private View view7f0c010b;

    private View view7f0c03db;

    private View view7f0c011c;

    private View view7f0c03a4;

    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target) {
        // Searching from the window's decor view lets any id in the activity's full view tree be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes this lookup fail, so the layout must
        // contain every bound id with the declared type.
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
        target.rlCameraView = Utils.findRequiredViewAsType(source, R.id.rl_camera_view, "field 'rlCameraView'", ConstraintLayout.class);
        // The view is looked up once and then cast, so the same instance becomes the field and
        // carries the listener.
        view = Utils.findRequiredView(source, R.id.iv_close_camera, "field 'ivCloseCamera' and method 'onViewClicked'");
        target.ivCloseCamera = Utils.castView(view, R.id.iv_close_camera, "field 'ivCloseCamera'", ImageView.class);
        view7f0c0100 = view;
        // The debouncing listener drops rapid repeat taps. All five listeners call the same
        // onViewClicked, which must tell the views apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlash' and method 'onViewClicked'");
        target.ivFlash = Utils.castView(view, R.id.iv_flashlight, "field 'ivFlash'", ImageView.class);
        view7f0c010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_album, "field 'openAlbum' and method 'onViewClicked'");
        target.openAlbum = Utils.castView(view, R.id.tv_open_album, "field 'openAlbum'", TextView.class);
        view7f0c03db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The timer text is display-only, so it is bound without a click listener.
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
        target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
        view7f0c011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.turn_camera, "field 'turnCamera' and method 'onViewClicked'");
        target.turnCamera = Utils.castView(view, R.id.turn_camera, "field 'turnCamera'", TextView.class);
        view7f0c03a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlTab'", RelativeLayout.class);
        target.constrainCamera = Utils.findRequiredViewAsType(source, R.id.constrain_camera, "field 'constrainCamera'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraActivity target = this.target;
        // A second unbind finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later call fails at the check above.
        this.target = null;

        target.camera = null;
        target.rlCameraView = null;
        target.ivCloseCamera = null;
        target.ivFlash = null;
        target.openAlbum = null;
        target.tvTimer = null;
        target.ivTakePhoto = null;
        target.turnCamera = null;
        target.tablayout = null;
        target.rlTab = null;
        target.constrainCamera = null;

        // Removing each anonymous listener drops its captured reference to the activity, so the
        // views no longer keep it reachable.
        view7f0c0100.setOnClickListener(null);
        view7f0c0100 = null;
        view7f0c010b.setOnClickListener(null);
        view7f0c010b = null;
        view7f0c03db.setOnClickListener(null);
        view7f0c03db = null;
        view7f0c011c.setOnClickListener(null);
        view7f0c011c = null;
        view7f0c03a4.setOnClickListener(null);
        view7f0c03a4 = null;
    }
}
