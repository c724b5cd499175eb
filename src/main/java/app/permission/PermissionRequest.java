package app.permission;

import rh.a_2;
import rh.g_2;

/**
 * Fluent request. The setters return the same request, and start begins the flow.
 */
public interface PermissionRequest {

  PermissionRequest rationale(g_2<Void> listener);

  PermissionRequest grant(a_2<Void> listener);

  PermissionRequest deny(a_2<Void> listener);

  void start();

}
