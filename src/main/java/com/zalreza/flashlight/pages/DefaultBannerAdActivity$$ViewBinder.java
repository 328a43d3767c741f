/*
 * Implements ButterKnife's ViewBinder for the base activity without binding any view. bind only
 * returns a new unbinder for the target. The unbinder holds the target until unbind, which runs
 * the overridable unbind(T) hook once and then drops the target.
 */
package com.zalreza.flashlight.pages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * View binder for DefaultBannerAdActivity, which binds no views of its own. Subclasses bind theirs
 * after calling bind and extend the unbinder through createUnbinder.
 */
public class DefaultBannerAdActivity$$ViewBinder<T extends DefaultBannerAdActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(target);
    }

    /**
     * Overridable factory, so a subclass's binder can return an unbinder that clears its own
     * fields.
     */
    protected DefaultBannerAdActivityViewUnbinder<T> createUnbinder(T target) {
        return new DefaultBannerAdActivityViewUnbinder<>(target);
    }

    protected static class DefaultBannerAdActivityViewUnbinder<T extends DefaultBannerAdActivity> implements Unbinder {
        private T target;

        protected DefaultBannerAdActivityViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one cleared the target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The hook runs before the target is dropped, so it still has the object whose fields
            // it clears.
            unbind(target);
            target = null;
        }

        /**
         * Left empty as a hook for subclasses to clear their bindings.
         */
        protected void unbind(T target) {
        }
    }
}
