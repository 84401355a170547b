/*
 * Only namespaces the Guidelines enum; the private constructor means no instance is ever created.
 */
package crop;

/** Holder of the crop window guideline setting. */
public final class CropImageView {
    /** When the crop window shows its guidelines. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    private CropImageView() {
    }
}
