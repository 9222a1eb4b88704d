// Stand-in for TakePhoto (com.jph.takephoto, the app's modified fork), which is not served here:
// asked before each TakePhoto call whether its permissions are in place.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
