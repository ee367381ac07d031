// Stand-in for EasyPermissions' @AfterPermissionGranted (pub.devrel:easypermissions). The served
// 3.x is AndroidX-only and the app hands it support-library Fragments, so this package is a small
// replacement over ActivityCompat/ContextCompat.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method to run again once every permission of this request code is granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
