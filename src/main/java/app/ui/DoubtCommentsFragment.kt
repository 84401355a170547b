/*
 * Shows one doubt with its details and comment thread, and lets the user post a reply with an
 * optional cropped photo from the camera or gallery. The view is bound by hand in onCreateView,
 * and the arguments, exam list and launchers are set up in onViewCreated. Sending a reply with a
 * photo first uploads it through ImageHelperViewModel; the upload callback uploadedSuccessfully
 * then calls addDoubts again with the returned path. CustomDoubtsViewModel posts the comment and
 * reports back through doubtAddedSuccessfully, which reloads the thread into setDoubtComments. The
 * state they share is selectedImageUri, the photo still waiting to be uploaded, and
 * pendingAudioUrl.
 */
package app.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.appx.core.R
import com.appx.core.activity.StreamingActivity
import com.appx.core.adapter.DoubtCommentAdapterListener
import com.appx.core.adapter.DoubtCommentsAdapter
import com.appx.core.model.AddDoubtCommentModel
import com.appx.core.model.AllRecordModel
import com.appx.core.model.DoubtCommentListDataModel
import com.appx.core.model.DoubtExamDataModel
import com.appx.core.model.DoubtListDataModel
import com.appx.core.utils.AppUtils
import com.appx.core.viewmodel.CustomDoubtsViewModel
import com.appx.core.viewmodel.ImageHelperViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crop.CropImageContract
import crop.CropImageContractOptions
import crop.CropImageOptions
import crop.CropImageView
import databinding.DoubtCommentsBinding
import listener.DoubtsView
import listener.ImageUploadListener
import logging.CrashLogger

/**
 * Acts as the DoubtsView, comment adapter listener and upload listener that both view models call
 * back into.
 */
class DoubtCommentsFragment : BaseFragment(), DoubtsView, DoubtCommentAdapterListener,
    ImageUploadListener {

    private lateinit var binding: DoubtCommentsBinding
    private lateinit var viewModel: CustomDoubtsViewModel
    private lateinit var imageHelperViewModel : ImageHelperViewModel
    private lateinit var doubtsCommentAdapter: DoubtCommentsAdapter
    /**
     * The camera, permission, gallery and audio launchers are registered in onViewCreated, so they
     * must not be launched before that runs.
     */
    private lateinit var cameraLauncher: ActivityResultLauncher<Any>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Any>
    private lateinit var storagePermissionLauncher: ActivityResultLauncher<Any>
    private lateinit var audioPickerLauncher: ActivityResultLauncher<Any>
    /**
     * Exam list read from preferences, used only to look up the name of the doubt's exam; stays
     * null when nothing is stored.
     */
    private var doubtExams: List<DoubtExamDataModel>? = null
    /**
     * Taken from the "doubt" argument; every later call uses its id to load and post comments.
     */
    private lateinit var doubt: DoubtListDataModel
    /**
     * Nothing in this class reads or writes this field.
     */
    private var pendingDoubtPath: String? = null
    /**
     * FileProvider Uri of a temporary cache file that the camera writes into; it is reset after a
     * comment is posted.
     */
    private var capturedImageUri: Uri? = null
    /**
     * Audio URL kept across an image upload so that the second addDoubts call can pass it on.
     */
    private var pendingAudioUrl: String = ""
    /**
     * Cropped photo shown in the preview and not yet uploaded. While it is set, addDoubts uploads
     * it instead of posting.
     */
    private var selectedImageUri: Uri? = null
    private lateinit var galleryLauncher: ActivityResultLauncher<Any>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's own layout params are used and it is returned
        // unattached.
        val view = inflater.inflate(R.layout.fragment_doubt_comments, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported below
        var id = R.id.doubt_root
        // Any missing view exits the run block with id still naming that view. Reaching the return
        // means every view was found.
        run {
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.doubt_root) == null) return@run
            id = R.id.user_image
            val userImage = ViewBindings.findChildViewById<ImageView>(view, R.id.user_image) ?: return@run
            id = R.id.user_name
            val userName = ViewBindings.findChildViewById<TextView>(view, R.id.user_name) ?: return@run
            id = R.id.doubt_header
            val doubtHeader = ViewBindings.findChildViewById<LinearLayout>(view, R.id.doubt_header) ?: return@run
            id = R.id.camera_button
            val cameraButton = ViewBindings.findChildViewById<ImageView>(view, R.id.camera_button) ?: return@run
            id = R.id.comment_input
            val commentInput = ViewBindings.findChildViewById<EditText>(view, R.id.comment_input) ?: return@run
            id = R.id.input_frame
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.input_frame) == null) return@run
            id = R.id.comments_recycler
            val commentsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.comments_recycler) ?: return@run
            id = R.id.gallery_button
            val galleryButton = ViewBindings.findChildViewById<ImageView>(view, R.id.gallery_button) ?: return@run
            id = R.id.audio_button
            val audioButton = ViewBindings.findChildViewById<ImageView>(view, R.id.audio_button) ?: return@run
            id = R.id.input_row
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.input_row) == null) return@run
            id = R.id.datetime
            val datetime = ViewBindings.findChildViewById<TextView>(view, R.id.datetime) ?: return@run
            id = R.id.doubt_body
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.doubt_body) == null) return@run
            id = R.id.doubt_text
            val doubtText = ViewBindings.findChildViewById<TextView>(view, R.id.doubt_text) ?: return@run
            id = R.id.image_card
            val imageCardView = ViewBindings.findChildViewById<CardView>(view, R.id.image_card) ?: return@run
            id = R.id.send_button
            val sendButton = ViewBindings.findChildViewById<Button>(view, R.id.send_button) ?: return@run
            id = R.id.send_row
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.send_row) == null) return@run
            id = R.id.progress
            val progress: View = ViewBindings.findChildViewById(view, R.id.progress) ?: return@run
            id = R.id.exam_name
            val examName = ViewBindings.findChildViewById<TextView>(view, R.id.exam_name) ?: return@run
            id = R.id.comments_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.comments_title) == null) return@run
            id = R.id.doubt_image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.doubt_image) ?: return@run
            id = R.id.preview_image
            val previewImage = ViewBindings.findChildViewById<ImageView>(view, R.id.preview_image) ?: return@run
            id = R.id.reply_hint
            val replyHint = ViewBindings.findChildViewById<TextView>(view, R.id.reply_hint) ?: return@run
            // Cast to RelativeLayout, the type checked for doubt_root above.
            val root = view as RelativeLayout
            binding = DoubtCommentsBinding(
                root,
                userImage, userName, doubtHeader, cameraButton, commentInput,
                commentsRecycler, galleryButton, audioButton, datetime, doubtText,
                imageCardView, sendButton, progress, examName, image,
                previewImage, replyHint
            )
            return root
        }
        // Reached only when a lookup failed; the resource name makes the crash message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraPermissionLauncher = registerForActivityResult(
            CropImageContract(5)
        ) {
            // The camera is started only on a true result, and only when the target Uri was
            // prepared by the camera button.
            if (it == true) capturedImageUri?.let { uri -> cameraLauncher.launch(uri) }
        }

        cameraLauncher = registerForActivityResult(CropImageContract(6)) {
            // A true result means the photo was written to capturedImageUri, which then goes to
            // the cropper.
            if (it == true) cropImage(capturedImageUri)
        }

        storagePermissionLauncher = registerForActivityResult(
            CropImageContract(5)
        ) {
            // Opens the picker only when the permission request reports true.
            if (it == true) galleryLauncher.launch("image/*")
        }

        // Non-Uri results, such as a cancelled pick, are ignored; a picked image goes through the
        // cropper before it becomes the preview.
        galleryLauncher = registerForActivityResult(CropImageContract(6)) { uri ->
            (uri as? Uri)?.let { cropImage(it) }
        }

        audioPickerLauncher = registerForActivityResult(CropImageContract(8)) { uri ->
            (uri as? Uri)?.let {
                imageHelperViewModel.uploadByApi(
                    this,
                    ".mp3",
                    it,
                    null
                )
            }
        }

        // Precondition: the caller must put a DoubtListDataModel under "doubt". Without it the
        // cast throws and the screen fails.
        doubt = requireArguments()["doubt"] as DoubtListDataModel


        viewModel = ViewModelProvider(this)[CustomDoubtsViewModel::class.java]
        imageHelperViewModel = ViewModelProvider(this)[ImageHelperViewModel::class.java]

        // The thread loads asynchronously and arrives in setDoubtComments.
        viewModel.getDoubtComments(this, doubt.id)

        // Gson returns null for a missing preference string, which leaves doubtExams null.
        doubtExams = Gson().fromJson(
            prefs.getString("DOUBT_EXAMS", null),
            object : TypeToken<List<DoubtExamDataModel?>>() {}.type
        )

        val list = doubtExams
        val examName = if (list != null) {
            // Takes the first exam whose id equals doubt.examId. For example, exams with ids 3 and
            // 7 and examId 7 give the name of exam 7. With examId 9 the filter is empty, [0]
            // throws, the crash is logged and examName becomes null.
            try {
                list
                    .filter { it.id == doubt.examId }[0].examName
            } catch (e: Exception) {
                e.message
                CrashLogger.log()
                null
            }
        } else {
            null
        }

        binding.userName.text = doubt.userName
        binding.datetime.text = AppUtils.formatDatetime(doubt.datetime)
        binding.doubtText.text = doubt.doubt


        // The exam label shows only when the list is non-empty and a matching name was found;
        // otherwise it is removed from the layout.
        if (!AppUtils.isEmptyList(doubtExams) && examName != null) {
            binding.examName.text = examName.toString()
            binding.examName.visibility = View.VISIBLE
        } else {
            binding.examName.visibility = View.GONE
        }

        // The image card is hidden when the doubt has no image; otherwise Glide loads the image
        // into it.
        if (AppUtils.isEmptyString(doubt.image)) {
            binding.imageCardView.visibility = View.GONE
        } else {
            Glide.with(binding.root).load(doubt.image).into(binding.image)
            binding.imageCardView.visibility = View.VISIBLE
        }

        // Tapping the doubt's image copies its URL to the clipboard instead of opening it.
        binding.image.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Image Url", doubt.image)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Image URL copied to clipboard!", Toast.LENGTH_SHORT)
                .show()
        }

        // The audio button only copies the audio URL to the clipboard; it is hidden when the doubt
        // has none.
        if (AppUtils.isEmptyString(doubt.audio)) {
            binding.audioButton.visibility = View.GONE
        } else {
            binding.audioButton.visibility = View.VISIBLE
            binding.audioButton.setOnClickListener {
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Audio Url", doubt.audio)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "Audio URL copied to clipboard!", Toast.LENGTH_SHORT).show()
            }
        }

        binding.sendButton.setOnClickListener {
            // A cropped photo waiting to be sent is uploaded first. Posting then continues from
            // uploadedSuccessfully, so this click posts nothing itself.
            if (selectedImageUri != null) {
                    imageHelperViewModel.uploadByApi(
                        this,
                        ".jpg",
                        selectedImageUri!!,
                        null
                    )// upload first
                    return@setOnClickListener
                }
            // With no photo, the comment text is posted with no image or audio URL.
            addDoubts("","")

        }

        binding.cameraButton.setOnClickListener {
            // Creates a new temp file in the cache dir on each tap and shares it through the app's
            // FileProvider authority, so the camera app can write to it.
            capturedImageUri = androidx.core.content.FileProvider.getUriForFile(requireContext(), "com.appx.core.provider", java.io.File.createTempFile("doubt", ".jpg", requireContext().cacheDir))
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }

        binding.galleryButton.setOnClickListener {
            // From TIRAMISU on, the picker opens without a storage check. From M to TIRAMISU,
            // READ_EXTERNAL_STORAGE is checked at runtime and requested if missing. Before M,
            // permissions are granted at install.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    galleryLauncher.launch("image/*")
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val granted = ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED

                    if (granted) galleryLauncher.launch("image/*")
                    else storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                else -> galleryLauncher.launch("image/*")
            }
        }
    }

    override fun addDoubts(imageUrl: String, audioUrl: String) {
        // Saved before any upload so that uploadedSuccessfully can pass the same audio URL back
        // in.
        pendingAudioUrl = audioUrl

        // Reached again from uploadedSuccessfully only after selectedImageUri was cleared there,
        // so the second call falls through to posting instead of looping.
        selectedImageUri?.let {
            imageHelperViewModel.uploadByApi(
                this,
                ".jpg",
                it,
                null
            )
            return
        }


        // Built from the doubt id, the trimmed input text, the session user and the uploaded URLs.
        val model = AddDoubtCommentModel(
            doubt.id,
            binding.commentInput.text.toString().trim(),
            session.getUserId(),
            session.getName(),
            imageUrl,
            audioUrl
        )

        viewModel.addNewDoubtComment(this, model)
        // Hidden as soon as the request is handed to the view model, not when it completes.
        binding.progress.visibility = View.GONE
        capturedImageUri = null
    }

    override fun doubtAddedSuccessfully(success: Boolean) {
        // The input and preview are cleared only when the comment was added, so a failed post
        // keeps them for another try. The thread is reloaded either way.
        if (success) {
            // Clearing the preview here leaves selectedImageUri untouched; it was already set to
            // null before the upload that led to this post.
            binding.commentInput.text.clear()
            binding.previewImage.setImageBitmap(null)
            binding.previewImage.visibility = View.GONE
        }
        viewModel.getDoubtComments(this, doubt.id)
    }

    /**
     * A failed delete leaves the list as it is, with no message and no reload.
     */
    override fun doubtDeletedSuccessfully(success: Boolean) {
        if (success) {
            Toast.makeText(requireContext(), "Comment Deleted Successfully", Toast.LENGTH_SHORT)
                .show()
            viewModel.getDoubtComments(this, doubt.id)
        }
    }

    override fun setDoubtComments(list: List<*>?) {
        // A new adapter is built on each call, so every reload replaces the whole list. An empty
        // or null result hides the list.
        if (!AppUtils.isEmptyList(list)) {
            binding.commentsRecycler.visibility = View.VISIBLE
            // Assumes the view model delivers DoubtCommentListDataModel items; the cast is not
            // checked element by element.
            doubtsCommentAdapter = DoubtCommentsAdapter(list as MutableList<DoubtCommentListDataModel>, this)
            binding.commentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.commentsRecycler.adapter = doubtsCommentAdapter
        } else {
            binding.commentsRecycler.visibility = View.GONE
        }
    }

    override fun setDoubtExams(list: List<*>?) {
        TODO("Not yet implemented")
    }


    override fun setDoubtList(list: List<*>?) {
        TODO("Not yet implemented")
    }

    /**
     * The record is stored in the view model before StreamingActivity starts, so that the activity
     * can read it.
     */
    fun setSelectedRecord(model: AllRecordModel?) {
        viewModel.setSelectedRecordVideo(model)
        startActivity(Intent(activity, StreamingActivity::class.java))
    }

    override fun setTeachers(list: List<*>?) {
        TODO("Not yet implemented")
    }

    /**
     * Clearing selectedImageUri first is what lets the next addDoubts call post instead of
     * uploading again. The uploaded path is used as the image URL.
     */
    override fun uploadedSuccessfully(path: String) {
        selectedImageUri = null

        addDoubts(path, pendingAudioUrl)
    }

    /**
     * Registered as a property initializer, so it exists from construction, before any crop is
     * requested. A cropped result becomes the pending photo and shows in the preview.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract(0)) { result ->
        (result as? Uri)?.let { croppedUri ->
            selectedImageUri = croppedUri
            binding.previewImage.setImageURI(croppedUri)
            binding.previewImage.visibility = View.VISIBLE
        }
    }

    /**
     * A null source, such as a camera capture with no prepared Uri, is ignored. The crop shows
     * guidelines and saves as PNG.
     */
    private fun cropImage(uri: Uri?) {
        if (uri != null) {
            val cropOptions = CropImageOptions().apply {
                guidelines = CropImageView.Guidelines.ON
                outputCompressFormat = Bitmap.CompressFormat.PNG
            }

            cropImageLauncher.launch(CropImageContractOptions(uri, cropOptions))
        }
    }
}
