/*
 * Connects ScreenLightFragment's seven buttons for ButterKnife. The base binder runs first. Then
 * each required view is found by id, stored in the unbinder, and given a debouncing listener that
 * calls the fragment's shared onClick. The unbinder later undoes this, running the base unbind
 * before removing each stored listener.
 */
package com.zalreza.flashlight.pages.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalreza.flashlight.R;

public class ScreenLightFragment$$ViewBinder<T extends ScreenLightFragment> extends BaseLightFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // This works only if the base bind made its unbinder through the createUnbinder override
        // below; otherwise the cast throws ClassCastException.
        ScreenLightUnbinder<T> unbinder = (ScreenLightUnbinder<T>) super.bind(finder, target, source);

        View view;
        // If the layout has no view with this id, the lookup fails, and the string names the
        // binding in that error.
        view = finder.findRequiredView(source, R.id.screenIv, "method 'onClick'");
        // Each found view is stored so that unbind can detach its listener afterwards.
        unbinder.screenButton = view;
        // The debouncing wrapper ignores a click that comes while an earlier one is still being
        // debounced, so fast repeated taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven listeners call the same onClick, which picks the action from the id of
                // the clicked view.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.compassIv, "method 'onClick'");
        unbinder.compassButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // In ScreenLightFragment the Morse id leads only to a message, but its binding is the same
        // as for the other buttons.
        view = finder.findRequiredView(source, R.id.morseIv, "method 'onClick'");
        unbinder.morseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.bigToggleIv, "method 'onClick'");
        unbinder.bigToggleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.sosIv, "method 'onClick'");
        unbinder.sosButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The normal, SOS and speed buttons are bound the same way; only the id differs.
        view = finder.findRequiredView(source, R.id.normalLightIv, "method 'onClick'");
        unbinder.normalLightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.speedIv, "method 'onClick'");
        unbinder.speedButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The caller holds this unbinder to release both the base views and these buttons.
        return unbinder;
    }

    @Override
    protected ScreenLightUnbinder<T> createUnbinder(T target) {
        // Supplies the subclass that carries the button fields, so the base bind returns something
        // this bind can cast and fill.
        return new ScreenLightUnbinder<T>(target);
    }

    /**
     * Keeps the seven button views from bind so that their listeners can be cleared when the views
     * are torn down.
     */
    protected static class ScreenLightUnbinder<T extends ScreenLightFragment> extends BaseLightFragment$$ViewBinder.BaseLightFragmentViewUnbinder<T> {
        View screenButton;
        View compassButton;
        View morseButton;
        View bigToggleButton;
        View sosButton;
        View normalLightButton;
        View speedButton;

        protected ScreenLightUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base views are released first and then each listener is removed. Every field
            // must be set, so this runs only after a bind that completed.
            super.unbind(target);
            screenButton.setOnClickListener(null);
            compassButton.setOnClickListener(null);
            morseButton.setOnClickListener(null);
            bigToggleButton.setOnClickListener(null);
            sosButton.setOnClickListener(null);
            normalLightButton.setOnClickListener(null);
            speedButton.setOnClickListener(null);
        }
    }
}
