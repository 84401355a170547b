/*
 * Two callbacks for a study pass's exam categories: one takes the typed category items, the other
 * a mixed untyped list.
 */
package listener;

import com.appx.core.model.CourseCategoryItem;

import java.util.ArrayList;
import java.util.List;

/** Receives the exam categories of a study pass. */
public interface StackedCategoriesListener {
    void onStackListUpdated(ArrayList<Object> stackList);

    void onStackedCategoriesLoaded(List<CourseCategoryItem> stackCategories);
}
