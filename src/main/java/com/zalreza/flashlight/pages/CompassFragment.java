/*
 * Shows a compass ring that turns with the device's orientation, and a button that opens the map
 * screen. onViewCreated makes the orientation sensor and binds the animator to it, with an update
 * listener made from this fragment. updateCompass copies the animator's current value into the
 * cover view's rotation. The sensor runs only between onResume and onPause.
 */
package com.zalreza.flashlight.pages;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.widget.CompassMapCoverView;

import commonlib.tilt.OrientationSensor;
import commonlib.tilt.ScrollAnimator;

/**
 * Compass overlay over the main screen. Its map button opens the map screen.
 */
public class CompassFragment extends Fragment {
    CompassMapCoverView compassCoverV;

    OrientationSensor sensorHelper;
    /**
     * Created with the fragment rather than with its view, so the sensor stays bound to it when
     * the view is recreated.
     */
    ScrollAnimator compassAnimator = new ScrollAnimator();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.compass_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        compassCoverV = view.findViewById(R.id.compassCoverV);
        compassCoverV.setDirections(new String[] {
            getString(R.string.north), getString(R.string.east),
            getString(R.string.south), getString(R.string.west)});

        // The null check keeps one sensor for the whole fragment instance; without it, every
        // recreated view would bind a new sensor to the animator.
        if (sensorHelper == null) {
            sensorHelper = new OrientationSensor(getActivity().getApplicationContext());
            compassAnimator.bindSensor(sensorHelper);
            compassAnimator.setUpdateListener(CompassRunnable.create(this));
        }

        view.findViewById(R.id.mapBtn).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), FlashLightMapActivity.class)));
    }

    final void updateCompass() {
        compassCoverV.setCompassRotation(compassAnimator.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onViewCreated having created sensorHelper; before that the field is null.
        sensorHelper.start();
    }

    @Override
    public void onPause() {
        // The sensor is stopped before the superclass call, so no readings arrive while the
        // fragment is paused.
        sensorHelper.stop();
        super.onPause();
    }

    /**
     * Hides the overlay with the same fade that showed it.
     */
    public void close() {
        // hide keeps the fragment and its view in the manager and only hides the view, so it can
        // be shown again without being rebuilt.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .hide(this)
                .commit();
    }
}
