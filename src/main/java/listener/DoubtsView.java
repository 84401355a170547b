/*
 * Callbacks a doubts screen implements: attachment URLs, success flags for adding and deleting a
 * doubt, and untyped lists of comments, exams, doubts and teachers.
 */
package listener;

import java.util.List;

/** A screen showing doubts and their comments. */
public interface DoubtsView {
    void addDoubts(String imageUrl, String audioUrl);

    void doubtAddedSuccessfully(boolean success);

    void doubtDeletedSuccessfully(boolean success);

    void setDoubtComments(List<?> list);

    void setDoubtExams(List<?> list);

    void setDoubtList(List<?> list);

    void setTeachers(List<?> list);
}
