/*
 * Implements Boot.OverlayRequestFactory by returning a new StoragePermissionRequest for the given
 * Source holder.
 */
package app.permission;

public class StoragePermissionFactory implements com.yanzhenjie.permission.Boot.OverlayRequestFactory {
  @Override
  public PermissionRequest create(com.yanzhenjie.permission.source.Source holder) {
    return new StoragePermissionRequest(holder);
  }
}
