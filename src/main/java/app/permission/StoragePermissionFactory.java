package app.permission;

/**
 * Builds a new StoragePermissionRequest for each holder.
 */
public class StoragePermissionFactory implements rh.d_2.b_2 {
  @Override
  public PermissionRequest a(yh.c_2 holder) {
    return new StoragePermissionRequest(holder);
  }
}
