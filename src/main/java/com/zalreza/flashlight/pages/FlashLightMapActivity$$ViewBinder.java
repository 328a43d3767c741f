/*
 * Binds the map activity's views on top of the banner-ad binder. After the parent binds, it fills
 * compassCoverV, flashToggleBtn and bannerAdFl and attaches debounced click handlers that all
 * route to the activity's onClick. The views that get click handlers are kept in the unbinder, so
 * unbind can detach those listeners and null the fields after the parent's own unbind.
 */
package com.zalreza.flashlight.pages;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.widget.CompassMapCoverView;

/**
 * View binder for FlashLightMapActivity
 */
@SuppressWarnings("unchecked")
public class FlashLightMapActivity$$ViewBinder<T extends FlashLightMapActivity>
        extends DefaultBannerAdActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T activity, Object source) {
        // The cast assumes the parent's bind returned the object built by the createUnbinder
        // override below.
        FlashLightMapViewUnbinder unbinder
            = (FlashLightMapViewUnbinder)super.bind(finder, activity, source);

        activity.compassCoverV = finder.castView(finder.findRequiredView(source, R.id.compassCoverV, "field 'compassCoverV'"), R.id.compassCoverV, "field 'compassCoverV'");

        // flashToggleBtn is both a bound field and a click target, so the one view found here is
        // cast for the field and also kept for its listener.
        View toggleView = finder.findRequiredView(source, R.id.flashToggleBtn, "field 'flashToggleBtn' and method 'onClick'");
        activity.flashToggleBtn = finder.castView(toggleView, R.id.flashToggleBtn, "field 'flashToggleBtn'");
        unbinder.flashToggleView = toggleView;
        toggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.bannerAdFl = finder.castView(finder.findRequiredView(source, R.id.bannerAdFl, "field 'bannerAdFl'"), R.id.bannerAdFl, "field 'bannerAdFl'");
        // The local view is reused for the back and locate buttons; each is saved to the unbinder
        // before the variable is reassigned.
        View view = finder.findRequiredView(source, R.id.backIv, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.locateBtn, "method 'onClick'");
        unbinder.locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Supplies the map-specific unbinder, which has slots for the three click views, so the parent
     * creates this type.
     */
    @Override
    protected FlashLightMapViewUnbinder<T> createUnbinder(T target) {
        return new FlashLightMapViewUnbinder<>(target);
    }

    protected static class FlashLightMapViewUnbinder<T extends FlashLightMapActivity>
            extends DefaultBannerAdActivity$$ViewBinder.DefaultBannerAdActivityViewUnbinder<T> {

        View flashToggleView;
        View backView;
        View locateView;

        protected FlashLightMapViewUnbinder(T target) {
            super(target);
        }

        /**
         * Runs the parent unbind first, then clears this activity's fields and removes the
         * listeners set in bind, so the views stop calling into the activity.
         */
        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.compassCoverV = null;
            flashToggleView.setOnClickListener(null);
            target.flashToggleBtn = null;
            target.bannerAdFl = null;
            backView.setOnClickListener(null);
            locateView.setOnClickListener(null);
        }
    }
}
