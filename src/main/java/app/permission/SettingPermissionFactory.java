package app.permission;

/**
 * Builds a new SettingPermissionRequest for each holder.
 */
public class SettingPermissionFactory implements rh.d_2.b_2 {
  @Override
  public PermissionRequest a(yh.c_2 holder) {
    return new SettingPermissionRequest(holder);
  }
}
