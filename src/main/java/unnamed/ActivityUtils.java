package unnamed;

/**
 * The app's helpers under the name some screens use: every member is AppUtils's.
 */
public class ActivityUtils extends AppUtils {
}
