package listeners;

/** Marks a screen that shows app categories. */
public interface AppCategoryListener {
}
