/*
 * Shows a user's profile, their paginated comments and, for the viewer's own profile, lets them
 * replace their avatar. Three injected presenters do the network work and call back through the
 * FetchProfileView, GetCommentsView and EditPhotoView methods this activity implements. A userId
 * of zero selects the own-profile mode: the avatar becomes editable, contacts are always shown and
 * update broadcasts reload the comments. The pagination params are shared by the first comments
 * request, the pagination controller and the broadcast receiver, so all of them ask for the same
 * window. Dependencies must be injected before any presenter is used in onCreate.
 */
package com.torvarex.omivoyage.profile.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.meeting.Comment
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.profile.di.ui.DaggerUserProfileUIComponent
import com.torvarex.omivoyage.profile.di.ui.comments.GetCommentsPresenterModule
import com.torvarex.omivoyage.profile.di.ui.edit.EditPhotoPresenterModule
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule
import com.torvarex.omivoyage.profile.ui.adapter.CommentsAdapter
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenter
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoView
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfileView
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenter
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsView
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.utils.getCallPermission
import com.torvarex.omivoyage.utils.getStoragePermission
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.data.getStatusColor
import com.torvarex.omivoyage.utils.data.getStatusText
import com.torvarex.omivoyage.utils.image.getImageFile
import com.torvarex.omivoyage.utils.views.recycler.PaginationController
import com.torvarex.omivoyage.utils.views.recycler.PaginationParams

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profile.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.browse
import org.jetbrains.anko.email
import org.jetbrains.anko.imageURI
import org.jetbrains.anko.makeCall
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

class UserProfileInfoActivity : BaseActivity(), FetchProfileView, GetCommentsView, EditPhotoView {

    @Inject
    lateinit var editPhotoPresenter: EditPhotoPresenter
    @Inject
    lateinit var getCommentsPresenter: GetCommentsPresenter
    @Inject
    lateinit var fetchProfilePresenter: FetchProfilePresenter
    /**
     * Holds the picked image; the TAKE_PICTURE_CODE branch reads it from here rather than from the
     * result intent.
     */
    private var imageUri: Uri? = null

    private lateinit var commentsAdapter: CommentsAdapter
    private lateinit var paginationController: PaginationController<Comment, CommentsAdapter.ViewHolder>
    /**
     * Set by a broadcast reload so the next comments result replaces the list instead of appending
     * to it.
     */
    private var toUpdate = false
    /**
     * Zero means the own profile, and it is also what handleExtras leaves when the extra is
     * missing.
     */
    private var userId = 0.toLong()
    private var token: String? = null

    companion object {
        val USER_ID_EXTRA = "User_id_extra"
    }

    override fun getToolbarNavigationIcon(): Int {
        return R.drawable.ic_arrow_back
    }

    /**
     * Shared paging window, starting with the first 10 comments.
     */
    private var params = PaginationParams(start = 0, count = 10)

    private fun initDependencies() {
        DaggerUserProfileUIComponent.builder()
                .fetchProfilePresenterModule(FetchProfilePresenterModule(this, this))
                .getCommentsPresenterModule(GetCommentsPresenterModule(this, this))
                .editPhotoPresenterModule(EditPhotoPresenterModule(this))
                .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Must run before the presenter calls below, because they use the lateinit injected
        // fields.
        initDependencies()

        token = PreferencesHelper.getInstance(this)?.token
        // The profile and the first comments page are requested in parallel and fill the screen
        // through the view callbacks.
        fetchProfilePresenter.fetchProfile(token!!, userId)

        commentsAdapter = CommentsAdapter(this, ArrayList())
        getCommentsPresenter.getComments(token!!, userId, params.start, params.count)

        // The controller invokes this lambda for further pages, and the request reads start and
        // count from the shared params at that moment.
        paginationController = PaginationController(commentsAdapter, params) {
            getCommentsPresenter.getComments(token!!, userId, params.start, params.count)
        }

        paginationController.attachTo(rvComments)
        // Avatar picking is only offered on the own profile and only after storage permission is
        // granted; the result comes back in onActivityResult.
        imgAvatar.onClick {
            if (userId == 0.toLong()) {
                getStoragePermission(this@UserProfileInfoActivity) {
                    val photoPicker = Intent(Intent.ACTION_GET_CONTENT)
                    photoPicker.type = "image/*"
                    val chooser = Intent.createChooser(photoPicker, getString(R.string.select_picture))
                    startActivityForResult(chooser, MyProfilePreferencesFragment.AVATAR_CODE)
                }
            }
        }
        txtPhone.onClick {
            // The placeholder title shown without a number is not called.
            if (txtPhone.text.toString() != getString(R.string.phone_number_title))
                getCallPermission(this@UserProfileInfoActivity) {
                    makeCall(txtPhone.text.toString())
                }
        }
        txtEmail.onClick {
            email(txtEmail.text.toString(), "Regarding trip", "I wanted to know...")
        }
        if (userId == 0.toLong()) {
            imgEditAvatar.visibility = View.VISIBLE

        }
    }

    /**
     * Only successful results are handled. Both request codes show the image at once and upload
     * it, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                MyProfilePreferencesFragment.AVATAR_CODE -> {
                    imageUri = data?.data
                    imgAvatar.imageURI = imageUri
                    uploadPhoto(getImageFile(this, imageUri))
                }
                MyProfilePreferencesFragment.TAKE_PICTURE_CODE -> {
                    imgAvatar.imageURI = imageUri
                    uploadPhoto(getImageFile(this, imageUri))
                }
            }
        }
    }

    /**
     * Sends the file as a multipart part named "picture" with its original file name, e.g.
     * avatar.jpg.
     */
    private fun uploadPhoto(file: File) {
        val reqFile = RequestBody.create(MediaType.parse("image/*"), file)
        val body = MultipartBody.Part.createFormData("picture", file.name, reqFile)
        editPhotoPresenter.editPhoto(token!!, body)
    }

    /**
     * Marks this activity's result as OK so the screen that started it can tell the photo changed.
     */
    override fun updatePicture() {
        setResult(Activity.RESULT_OK)
    }

    override fun showUpdatePhotoError() {
        toast(R.string.update_photo_error)
    }

    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        // Bundle.getLong returns 0 for a missing key, so opening without USER_ID_EXTRA shows the
        // own profile.
        extras?.let {
            userId = it.getLong(USER_ID_EXTRA)
        }
    }

    override fun fillProfile(response: ProfileResponse) {
        val profile = response.profile
        // Contact fields stay hidden unless the user shares a trip with the viewer or this is the
        // own profile.
        if (profile.hasConnectedTrips || userId == 0.toLong()) {
            txtEmail.visibility = View.VISIBLE
            txtPhone.visibility = View.VISIBLE
            containerSocial.visibility = View.VISIBLE
        }
        val email: String? = profile.email
        txtEmail.text = email

        val picture = profile.picture
        // With no picture URL nothing is loaded. Otherwise Glide shows ic_person while loading and
        // on failure.
        if (picture != null && picture.isNotEmpty()) {
            val options = RequestOptions()
                    .error(R.drawable.ic_person)
                    .placeholder(R.drawable.ic_person)
                    .fitCenter()
            Glide.with(this).load(profile.picture)
                    .apply(options)
                    .into(imgAvatar)
        }
        txtName.text = "${profile.firstName} ${profile.lastName}"
        txtRating.text = getString(R.string.rating_placeholder, profile.rating)
        val phone = profile.phone
        // An empty or null phone shows the title text, which the txtPhone click handler treats as
        // "no number".
        if (phone != null && phone.isNotEmpty()) {
            txtPhone.text = profile.phone
        } else {
            txtPhone.text = getString(R.string.phone_number_title)
        }

        txtPassportStatus.textColor = getStatusColor(profile.passportApproval, this)
        txtPassportStatus.text = getStatusText(profile.passportApproval, this)
        // Shown as plain text, e.g. a count of 3 becomes "3".
        txtConfirmedDeals.text = "" + profile.transactionsCount
        val google = profile.googleUrl
        if (google != null && google.isNotEmpty()) {
            showSocialLink(imgGoogle, google)
        }
        val linked = profile.linkedInUrl
        if (linked != null && linked.isNotEmpty()) {
            showSocialLink(imgLinkedIn, linked)
        }
        val facebook: String? = profile.facebookUrl
        if (facebook != null && facebook.isNotEmpty()) {
            // The value is tried as an installed package name first; if no app answers, it is
            // opened as a web link.
            val facebookIntent = packageManager.getLaunchIntentForPackage(facebook)
            if (facebookIntent == null) showSocialLink(imgFacebook, facebook)
            else {
                imgFacebook.onClick {
                    startActivity(facebookIntent)
                }
            }
        }
        val vk = profile.vkUrl
        if (vk != null && vk.isNotEmpty()) {
            showSocialLink(imgVk, vk)
        }
        // The value is used only as a package name, so tapping does nothing when no matching app
        // is installed.
        profile.weChatUrl?.let {
            if (it.isNotEmpty()) {
                imgWeChat.visibility = View.VISIBLE
                imgWeChat.onClick {
                    val intent = packageManager.getLaunchIntentForPackage(profile.weChatUrl)
                    intent?.let { startActivity(intent) }
                }
            }
        }

    }

    /**
     * Shows the link view and opens the URL in a browser when it is tapped.
     */
    private fun showSocialLink(textView: TextView, url: String) {
        textView.visibility = View.VISIBLE
        textView.onClick { browse(url) }
    }

    // Reloads the comments from the start when the own profile receives an update broadcast
    private val updateDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (userId == 0.toLong()) {
                // Resetting params and setting toUpdate together make the response replace the
                // current list from its first page.
                params.reset()
                toUpdate = true
                getCommentsPresenter.getComments(token!!, userId, params.start, params.count)
            }
        }
    }

    /**
     * The receiver is registered only between onStart and onStop. The unregister in onStop must
     * stay paired with this call, because Android throws when an unregistered receiver is removed.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(UpdateAction.UPDATE_CHAT_DETAILS.value)
        registerReceiver(updateDataReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(updateDataReceiver)
    }

    override fun showFetchProfileProgress() {
        pbProfileInfo.visibility = View.VISIBLE
    }

    /**
     * The whole content stays hidden until the first profile fetch finishes, whether it succeeded
     * or not.
     */
    override fun hideFetchProfileProgress() {
        pbProfileInfo.visibility = View.GONE
        containerContent.visibility = View.VISIBLE
    }

    override fun showFetchError() {
        toast(R.string.profile_fetch_error)
    }

    override fun fillCommentsList(comments: List<Comment>) {
        rvComments.setEmptyView(emptyViewComments)
        // After a reload, the old items are dropped before the new page is added. Otherwise the
        // page is appended.
        if (toUpdate) commentsAdapter.items.clear()
        paginationController.update(comments)
        txtCommentsHeader.visibility = View.VISIBLE
        // Counts every loaded item, not only this page, e.g. 20 after two pages of 10.
        txtCommentsHeader.text = String.format(getString(R.string.comments_count), commentsAdapter.itemCount)
        if (rvComments.adapter.itemCount == 0) showEmptyState()
        // Cleared so later pages from the controller append again.
        toUpdate = false
    }

    /**
     * Hides the header when no comments exist; the empty view set on rvComments covers the list
     * area.
     */
    override fun showEmptyState() {
        txtCommentsHeader.visibility = View.GONE
    }

    /**
     * Null messages are dropped silently.
     */
    override fun showError(message: String?) {
        message?.let { toast(it) }
    }

    override fun showGetCommentsProgress() {
        pbComments.visibility = View.VISIBLE
    }

    override fun hideGetCommentsProgress() {
        pbComments.visibility = View.GONE
    }
}
