package presenter;

/**
 * The presenter for renewing a course; MainActivity holds one.
 */
public class RenewCoursePresenter {
}
