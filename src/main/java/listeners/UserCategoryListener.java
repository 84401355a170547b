/*
 * Delivers the user's categories untyped, and signals once an update of them has finished.
 */
package listeners;

import java.util.List;

/** Receives the user's app categories. */
public interface UserCategoryListener {
    void setUserAppCategories(List<Object> categories);

    void userCategoryUpdated();
}
