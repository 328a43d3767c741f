/*
 * Binds the light fragment's screen, toggle, mode, speed, wave and ring views after the banner-ad
 * parent has bound its own, and clears them again on unbind. Every lookup is required and castView
 * checks the found view against the field's type, so a missing or mistyped view fails during bind
 * rather than later.
 */
package com.zalreza.flashlight.pages.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.pages.DefaultBannerAdFragment$$ViewBinder;

/**
 * View binder for BaseLightFragment
 */
@SuppressWarnings("unchecked")
public class BaseLightFragment$$ViewBinder<T extends BaseLightFragment>
        extends DefaultBannerAdFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T fragment, Object source) {
        // The cast assumes the parent's bind returned the unbinder made by the createUnbinder
        // override below.
        BaseLightFragmentViewUnbinder unbinder
            = (BaseLightFragmentViewUnbinder)super.bind(finder, fragment, source);

        // The field is a plain View, so castView is not needed.
        fragment.screenV = finder.findRequiredView(source, R.id.screenV, "field 'screenV'");
        // Each label string names the bound field in the error Butter Knife raises when the view
        // is absent or of the wrong type.
        fragment.bigToggleIv = finder.castView(finder.findRequiredView(source, R.id.bigToggleIv, "field 'bigToggleIv'"), R.id.bigToggleIv, "field 'bigToggleIv'");
        fragment.sosIv = finder.castView(finder.findRequiredView(source, R.id.sosIv, "field 'sosIv'"), R.id.sosIv, "field 'sosIv'");
        fragment.normalLightIv = finder.castView(finder.findRequiredView(source, R.id.normalLightIv, "field 'normalLightIv'"), R.id.normalLightIv, "field 'normalLightIv'");
        fragment.speedIv = finder.castView(finder.findRequiredView(source, R.id.speedIv, "field 'speedIv'"), R.id.speedIv, "field 'speedIv'");
        fragment.circleWaveV = finder.castView(finder.findRequiredView(source, R.id.circleWaveV, "field 'circleWaveV'"), R.id.circleWaveV, "field 'circleWaveV'");
        fragment.smallRingIv = finder.castView(finder.findRequiredView(source, R.id.smallRingIv, "field 'smallRingIv'"), R.id.smallRingIv, "field 'smallRingIv'");
        fragment.bigRingIv = finder.castView(finder.findRequiredView(source, R.id.bigRingIv, "field 'bigRingIv'"), R.id.bigRingIv, "field 'bigRingIv'");
        return unbinder;
    }

    /**
     * Lets the parent build the fragment-specific unbinder, so its unbind also clears these
     * fields.
     */
    @Override
    protected BaseLightFragmentViewUnbinder<T> createUnbinder(T target) {
        return new BaseLightFragmentViewUnbinder<>(target);
    }

    protected static class BaseLightFragmentViewUnbinder<T extends BaseLightFragment>
            extends DefaultBannerAdFragment$$ViewBinder.DefaultBannerAdFragmentViewUnbinder<T> {

        protected BaseLightFragmentViewUnbinder(T target) {
            super(target);
        }

        /**
         * The parent's fields are released first, then every field set in bind is nulled so the
         * fragment holds no views after unbinding; bind attached no listeners, so none need
         * removing.
         */
        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.screenV = null;
            target.bigToggleIv = null;
            target.sosIv = null;
            target.normalLightIv = null;
            target.speedIv = null;
            target.circleWaveV = null;
            target.smallRingIv = null;
            target.bigRingIv = null;
        }
    }
}
