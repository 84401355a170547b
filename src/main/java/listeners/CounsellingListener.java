/*
 * A single callback that delivers the counselling entries as an untyped list.
 */
package listeners;

import java.util.List;

/** Receives the counselling entries. */
public interface CounsellingListener {
    void setCounsellingData(List<Object> list);
}
