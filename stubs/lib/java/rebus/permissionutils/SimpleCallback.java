/*
 * Stand-in for rebus permissionutils: told once whether every asked permission was granted.
 */
package rebus.permissionutils;

public interface SimpleCallback {
    void result(boolean allPermissionsGranted);
}
