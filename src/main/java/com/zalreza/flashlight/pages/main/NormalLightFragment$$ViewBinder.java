/*
 * Wires NormalLightFragment's seven control buttons for ButterKnife. bind first lets the
 * BaseLightFragment binder do its own work. It then looks up each required view by id, keeps it in
 * the unbinder, and attaches a debouncing listener that calls the fragment's single onClick.
 * Unbinding runs the base unbind first and then clears each listener stored here.
 */
package com.zalreza.flashlight.pages.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalreza.flashlight.R;

public class NormalLightFragment$$ViewBinder<T extends NormalLightFragment> extends BaseLightFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast expects the base binder to have built its unbinder through the overridden
        // createUnbinder; any other unbinder type would throw ClassCastException here.
        NormalLightUnbinder<T> unbinder = (NormalLightUnbinder<T>) super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the layout lacks this id; the string describes the binding
        // in the error it raises.
        view = finder.findRequiredView(source, R.id.screenIv, "method 'onClick'");
        // The view is kept so that unbind can later detach this listener.
        unbinder.screenButton = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, so a burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can capture it; every button calls the
                // same onClick, which switches on the view id.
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
        view = finder.findRequiredView(source, R.id.morseIv, "method 'onClick'");
        unbinder.morseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The big toggle follows the same pattern; NormalLightFragment.onClick maps its id to
        // toggleLight.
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
        // The three mode buttons (normal, SOS, speed) share this pattern and differ only in the id
        // that onClick switches on.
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
        // The caller keeps this unbinder and uses it to release both the base views and these
        // seven buttons.
        return unbinder;
    }

    @Override
    protected NormalLightUnbinder<T> createUnbinder(T target) {
        // Overrides the base factory so that the base bind produces the subclass that holds the
        // button fields.
        return new NormalLightUnbinder<T>(target);
    }

    /**
     * Holds the seven button views found in bind, so their listeners can be removed when the
     * fragment's views go away.
     */
    protected static class NormalLightUnbinder<T extends NormalLightFragment> extends BaseLightFragment$$ViewBinder.BaseLightFragmentViewUnbinder<T> {
        View screenButton;
        View compassButton;
        View morseButton;
        View bigToggleButton;
        View sosButton;
        View normalLightButton;
        View speedButton;

        protected NormalLightUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base views are released first and then each listener here is cleared. Every
            // field must have been set, so unbind is valid only after a bind that finished.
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
