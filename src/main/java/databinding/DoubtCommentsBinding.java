/*
 * Holds fixed references to every view of the doubt comments screen: the asker's header, the doubt
 * text and image, the comment list, and the reply composer with its camera, gallery, audio and
 * send controls. The constructor only stores what it is given and never looks anything up, so the
 * caller must find each view first and pass it in the declared order.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** Views of layout fragment_doubt_comments, in the order DoubtCommentsFragment looks them up. */
public final class DoubtCommentsBinding {
    public final RelativeLayout root;
    public final ImageView userImage;
    public final TextView userName;
    public final LinearLayout doubtHeader;
    public final ImageView cameraButton;
    public final EditText commentInput;
    public final RecyclerView commentsRecycler;
    public final ImageView galleryButton;
    public final ImageView audioButton;
    public final TextView datetime;
    public final TextView doubtText;
    public final CardView imageCardView;
    public final Button sendButton;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View progress;
    public final TextView examName;
    public final ImageView image;
    public final ImageView previewImage;
    public final TextView replyHint;

    /**
     * Several neighbouring parameters share a type, such as the six ImageViews, so passing two of
     * them swapped still compiles but binds the wrong view; keep the argument order in step with
     * the parameter list.
     */
    public DoubtCommentsBinding(RelativeLayout root, ImageView userImage, TextView userName, LinearLayout doubtHeader,
            ImageView cameraButton, EditText commentInput, RecyclerView commentsRecycler, ImageView galleryButton,
            ImageView audioButton, TextView datetime, TextView doubtText, CardView imageCardView, Button sendButton,
            View progress, TextView examName, ImageView image, ImageView previewImage, TextView replyHint) {
        this.root = root;
        this.userImage = userImage;
        this.userName = userName;
        this.doubtHeader = doubtHeader;
        this.cameraButton = cameraButton;
        this.commentInput = commentInput;
        this.commentsRecycler = commentsRecycler;
        this.galleryButton = galleryButton;
        this.audioButton = audioButton;
        this.datetime = datetime;
        this.doubtText = doubtText;
        this.imageCardView = imageCardView;
        this.sendButton = sendButton;
        this.progress = progress;
        this.examName = examName;
        this.image = image;
        this.previewImage = previewImage;
        this.replyHint = replyHint;
    }
}
