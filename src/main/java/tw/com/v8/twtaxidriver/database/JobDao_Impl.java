/*
 * Reports the type converters JobDao_Impl needs, returning an immutable empty list, so none are
 * required.
 */
package tw.com.v8.twtaxidriver.database;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JobDao_Impl implements JobDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
