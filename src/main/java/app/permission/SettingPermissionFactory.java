/*
 * Implements Boot.OverlayRequestFactory by returning a new SettingPermissionRequest for the given
 * Source holder.
 */
package app.permission;

public class SettingPermissionFactory implements com.yanzhenjie.permission.Boot.OverlayRequestFactory {
  @Override
  public PermissionRequest create(com.yanzhenjie.permission.source.Source holder) {
    return new SettingPermissionRequest(holder);
  }
}
