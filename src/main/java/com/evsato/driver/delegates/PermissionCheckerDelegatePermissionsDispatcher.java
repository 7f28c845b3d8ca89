/*
 * Runs each permission-guarded action of PermissionCheckerDelegate. If the permissions are already
 * held it calls the action at once. Otherwise it either hands a request object to the target's
 * rationale handler or asks the system with a fixed request code. The answer returns through
 * onRequestPermissionsResult, which matches the code and reruns the action only when every
 * permission is granted. Request objects hold the target weakly, so a collected screen is skipped.
 * Only the scan flow keeps shared static state, PENDING_STARTSCAN, which carries its delegate
 * argument until the result arrives.
 */
package com.evsato.driver.delegates;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionCheckerDelegatePermissionsDispatcher {
  /**
   * Request codes 0 to 3 must stay distinct, because onRequestPermissionsResult uses them to tell
   * which action to resume.
   */
  private static final int REQUEST_EXTENTSLOCATIONPERMISSION = 0;

  private static final int REQUEST_EXTENTSWRITEEXTERNALPERMISSION = 1;

  private static final int REQUEST_STARTCAMERA = 2;

  private static final int REQUEST_STARTSCAN = 3;

  /**
   * Both location permissions are checked and requested together. A grant counts only if every
   * entry in the result is granted.
   */
  private static final String[] PERMISSION_EXTENTSLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_EXTENTSWRITEEXTERNALPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_STARTCAMERA = new String[] {"android.permission.CAMERA"};

  /**
   * Scan and camera ask for the same permission under different request codes, so each flow
   * resumes its own action.
   */
  private static final String[] PERMISSION_STARTSCAN = new String[] {"android.permission.CAMERA"};

  /**
   * Holds the scan request and its delegate between asking the system and getting the answer. It
   * is cleared after any REQUEST_STARTSCAN result. Being static, a second scan request made before
   * the answer replaces the first.
   */
  private static GrantableRequest PENDING_STARTSCAN;

  private PermissionCheckerDelegatePermissionsDispatcher() {
  }

  static void startCameraWithPermissionCheck(PermissionCheckerDelegate target) {
    // The check is made against the hosting activity. When it passes, the action runs with no
    // prompt at all.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTCAMERA)) {
      target.startCamera();
    } else {
      // True when the user refused before but did not choose never-ask-again. The rationale dialog
      // then decides whether to request again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
        target.onCameraRationale(new PermissionCheckerDelegateStartCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
      }
    }
  }

  static void startScanWithPermissionCheck(PermissionCheckerDelegate target, BaseDelegate delegate) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSCAN)) {
      target.startScan(delegate);
    } else {
      // Stored before branching so both the rationale path and the direct request finish through
      // the same object.
      PENDING_STARTSCAN = new PermissionCheckerDelegateStartScanPermissionRequest(target, delegate);

      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCAN)) {
        target.onCameraRationale(PENDING_STARTSCAN);
      } else {
        target.requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
      }
    }
  }

  static void extentsLocationPermissionWithPermissionCheck(PermissionCheckerDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_EXTENTSLOCATIONPERMISSION)) {
      target.extentsLocationPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_EXTENTSLOCATIONPERMISSION)) {
        target.showLocationPerMission(new PermissionCheckerDelegateExtentsLocationPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_EXTENTSLOCATIONPERMISSION, REQUEST_EXTENTSLOCATIONPERMISSION);
      }
    }
  }

  static void extentsWriteExternalPermissionWithPermissionCheck(PermissionCheckerDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_EXTENTSWRITEEXTERNALPERMISSION)) {
      target.extentsWriteExternalPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_EXTENTSWRITEEXTERNALPERMISSION)) {
        target.showWriteExternalPerMission(new PermissionCheckerDelegateExtentsWriteExternalPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_EXTENTSWRITEEXTERNALPERMISSION, REQUEST_EXTENTSWRITEEXTERNALPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(PermissionCheckerDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_EXTENTSLOCATIONPERMISSION:
      // Location and storage have no denial handler, so a refusal just ends these flows.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.extentsLocationPermission();
      }
      break;
      case REQUEST_EXTENTSWRITEEXTERNALPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.extentsWriteExternalPermission();
      }
      break;
      case REQUEST_STARTCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startCamera();
      } else {
        // After a refusal, no rationale means the user chose never-ask-again, which leads to
        // onCameraNever; otherwise onCameraDenied is called.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
          target.onCameraNever();
        } else {
          target.onCameraDenied();
        }
      }
      break;
      case REQUEST_STARTSCAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // grant() calls startScan with the stored delegate, or does nothing if the target has been
        // collected.
        if (PENDING_STARTSCAN != null) {
          PENDING_STARTSCAN.grant();
        }
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCAN)) {
          target.onCameraNever();
        } else {
          target.onCameraDenied();
        }
      }
      // Cleared whether permission was granted or denied, so a stale delegate is neither reused
      // nor kept alive.
      PENDING_STARTSCAN = null;
      break;
      default:
      break;
    }
  }

  /**
   * Handed to the location rationale dialog. proceed asks the system again; cancel does nothing,
   * so declining just ends the flow.
   */
  private static final class PermissionCheckerDelegateExtentsLocationPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PermissionCheckerDelegate> weakTarget;

    private PermissionCheckerDelegateExtentsLocationPermissionPermissionRequest(PermissionCheckerDelegate target) {
      this.weakTarget = new WeakReference<PermissionCheckerDelegate>(target);
    }

    @Override
    public void proceed() {
      // The weak reference lets the screen be collected while the dialog is open, in which case
      // proceed returns without asking.
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_EXTENTSLOCATIONPERMISSION, REQUEST_EXTENTSLOCATIONPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Storage counterpart of the location request: proceed re-asks the system and cancel does
   * nothing.
   */
  private static final class PermissionCheckerDelegateExtentsWriteExternalPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PermissionCheckerDelegate> weakTarget;

    private PermissionCheckerDelegateExtentsWriteExternalPermissionPermissionRequest(PermissionCheckerDelegate target) {
      this.weakTarget = new WeakReference<PermissionCheckerDelegate>(target);
    }

    @Override
    public void proceed() {
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_EXTENTSWRITEEXTERNALPERMISSION, REQUEST_EXTENTSWRITEEXTERNALPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Unlike the location and storage requests, cancel here reports the refusal through
   * onCameraDenied, just as a system refusal does.
   */
  private static final class PermissionCheckerDelegateStartCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<PermissionCheckerDelegate> weakTarget;

    private PermissionCheckerDelegateStartCameraPermissionRequest(PermissionCheckerDelegate target) {
      this.weakTarget = new WeakReference<PermissionCheckerDelegate>(target);
    }

    @Override
    public void proceed() {
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
    }

    @Override
    public void cancel() {
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }

  /**
   * Also implements grant so the dispatcher can resume the scan later. The delegate is held
   * strongly while the target is held weakly.
   */
  private static final class PermissionCheckerDelegateStartScanPermissionRequest implements GrantableRequest {
    private final WeakReference<PermissionCheckerDelegate> weakTarget;

    private final BaseDelegate delegate;

    private PermissionCheckerDelegateStartScanPermissionRequest(PermissionCheckerDelegate target, BaseDelegate delegate) {
      this.weakTarget = new WeakReference<PermissionCheckerDelegate>(target);
      this.delegate = delegate;
    }

    @Override
    public void proceed() {
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
    }

    @Override
    public void cancel() {
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }

    @Override
    public void grant() {
      PermissionCheckerDelegate target = weakTarget.get();
      if (target == null) return;
      // Runs the scan with the delegate captured when permission was first checked.
      target.startScan(delegate);
    }
  }
}
