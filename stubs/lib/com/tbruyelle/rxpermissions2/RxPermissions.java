/*
 * Stand-in for RxPermissions (not served here): answers each permission from its real grant
 * state (checkSelfPermission); no system dialog is shown.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        context = activity;
    }

    public RxPermissions(Fragment fragment) {
        context = fragment.requireContext();
    }

    public Observable<Boolean> request(String... permissions) {
        // With no permissions this stub emits true; RxPermissions throws IllegalArgumentException
        // when asked for none.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isGranted(permission);
        }
        return Observable.just(granted);
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String permission : permissions) {
            answers.add(new Permission(permission, isGranted(permission)));
        }
        return Observable.fromIterable(answers);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
