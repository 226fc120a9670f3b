/*
 * Checks location permission before the screen reads the device location, and routes the outcome
 * back to the fragment. getDeviceLocationWithPermissionCheck either calls getDeviceLocation at
 * once, shows the fragment's rationale with a request object, or asks the system. The fragment
 * must forward its permission result to onRequestPermissionsResult, which then calls
 * getDeviceLocation, onNeverAskAgain or onLocationDenied.
 */
package com.r365.merchantapp.fragments.directTopup;

import android.Manifest;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DirectTopupFragmentPermissionsDispatcher {

    /**
     * Request code that pairs the system's answer with this request; results carrying other codes
     * are ignored below.
     */
    private static final int REQUEST_GETDEVICELOCATION = 0;

    private static final String[] PERMISSION_GETDEVICELOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private DirectTopupFragmentPermissionsDispatcher() {
    }

    static void getDeviceLocationWithPermissionCheck(@NonNull DirectTopupFragment target) {
        // Both fine and coarse location must already be granted to skip the prompt.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GETDEVICELOCATION)) {
            target.getDeviceLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDEVICELOCATION)) {
            target.showRationaleForLocation(new DirectTopupFragmentGetDeviceLocationPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GETDEVICELOCATION, REQUEST_GETDEVICELOCATION);
        }
    }

    static void onRequestPermissionsResult(@NonNull DirectTopupFragment target, int requestCode, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_GETDEVICELOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getDeviceLocation();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDEVICELOCATION)) {
                target.onNeverAskAgain();
            } else {
                target.onLocationDenied();
            }

        }
    }

    private static final class DirectTopupFragmentGetDeviceLocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a destroyed fragment alive;
         * proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<DirectTopupFragment> weakTarget;

        private DirectTopupFragmentGetDeviceLocationPermissionRequest(@NonNull DirectTopupFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DirectTopupFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_GETDEVICELOCATION, REQUEST_GETDEVICELOCATION);
        }

        @Override
        public void cancel() {
            DirectTopupFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onLocationDenied();
        }
    }
}
