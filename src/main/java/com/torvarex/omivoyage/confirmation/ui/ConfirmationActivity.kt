/*
 * Runs the screen where the user uploads a passport photo for confirmation and edits their phone
 * number, with three injected presenters reporting back through the view callbacks below. onCreate
 * injects the presenters, sets up the toolbar and phone mask, and then loadData asks the fetch
 * presenter for the profile, which arrives in onFetchedProfile and initPassportState. Picking an
 * image stores its Uri and uploads it at once as a multipart part, and the send button uploads the
 * stored Uri again. While the activity is started, a broadcast receiver reloads the profile
 * whenever the passport update action arrives.
 */
package com.torvarex.omivoyage.confirmation.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.entities.profile.PassportApproval
import com.torvarex.entities.profile.Profile
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.confirmation.di.ui.ConfirmationProfilePresenterModule
import com.torvarex.omivoyage.confirmation.di.ui.DaggerConfirmationUIComponent
import com.torvarex.omivoyage.confirmation.di.ui.PassportConfirmPresenterModule
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenter
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationView
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenter
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationView
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter
import com.torvarex.omivoyage.profile.ui.presenter.EditProfileView
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.utils.KeyboardUtils
import com.torvarex.omivoyage.utils.getStoragePermission
import com.torvarex.omivoyage.utils.recordPassportPhotoSent
import com.torvarex.omivoyage.utils.data.getStatusColor
import com.torvarex.omivoyage.utils.data.getStatusText
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.image.getImageFile

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_confirmation.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class ConfirmationActivity : BaseActivity(), EditProfileView, FetchConfirmationView,
        PassportConfirmationView, AnkoLogger {
    @Inject
    lateinit var confirmPassPresenter: PassportConfirmationPresenter
    @Inject
    lateinit var editProfilePresenter: EditProfilePresenter
    @Inject
    lateinit var fetchConfirmationPresenter: FetchConfirmationPresenter
    /**
     * Set by loadData and read when sending a photo or saving the number; reading it before
     * loadData has run throws.
     */
    private lateinit var token: String
    /**
     * Assigned only in onFetchedProfile, so setProfileNumber must not run before a fetch result
     * has arrived.
     */
    private lateinit var profile: Profile
    /**
     * Uri of the last picked image; while it is null, sendPhoto does nothing.
     */
    private var photo: Uri? = null
    /**
     * Request code for the image chooser, matched again in onActivityResult.
     */
    private val PICTURE_CODE = 123
    /**
     * Created in initPhoneNumberMask; the save branch of the number button reads the typed number
     * from its mask.
     */
    private lateinit var watcher: MaskFormatWatcher
    /**
     * Reloads the profile on every matching broadcast; it is registered only between onStart and
     * onStop.
     */
    private val updateDataReceiver = (
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    loadData()
                }
            }
            )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation)
        // Must run before loadData and the click handlers, because those use the lateinit
        // presenters it injects.
        initDependencies()
        initToolbar()
        initPhoneNumberMask()
        loadData()
        Glide.with(this).load(R.drawable.logo2).apply(RequestOptions().fitCenter()).into(imgLogo)
        imgCamera.onClick {
            choosePhoto()
        }
        txtAddPhoto.onClick {
            choosePhoto()
        }
        imgPassport.onClick {
            choosePhoto()
        }
        // The button toggles between two states. While the field is disabled, a click enables it
        // and relabels the button as save. While it is enabled, a click sends the number. The
        // field stays editable until onUpdatedProfile disables it, so after an error the next
        // click sends again.
        btnEditNumber.onClick {
            if (!editPhoneNumber.isEnabled) {
                editPhoneNumber.isEnabled = true
                btnEditNumber.text = getString(R.string.save_number)
                KeyboardUtils.showSoftKeyboard(editPhoneNumber)
            } else {
                KeyboardUtils.hideKeyboard(this@ConfirmationActivity)
                // Sends only the phone field, taken from the mask's unformatted string rather than
                // the displayed text.
                editProfilePresenter.editProfile(token, EditProfileRequest(phone = watcher.getMask().toUnformattedString()))
                editPhoneNumber.clearFocus()
                // Moving focus to the toolbar takes the cursor out of the phone field after
                // saving.
                toolbar.requestFocus()
            }
        }
        cardConfirmation.onClick {
            choosePhoto()
        }
        btnSendPhoto.onClick {
            sendPhoto()
        }
    }

    /**
     * Turns the stored Uri into a file with getImageFile and wraps it as a form part named
     * "picture" with the file's name. It then hands the part to the passport presenter with the
     * token. recordPassportPhotoSent runs right after the request is issued, before any result
     * comes back.
     */
    private fun sendPhoto() {
        photo?.let {
            val passportImage = getImageFile(this@ConfirmationActivity, it)
            val reqFile = RequestBody.create(MediaType.parse("image/*"), passportImage)
            val passportPhoto = MultipartBody.Part.createFormData("picture", passportImage.name, reqFile)
            confirmPassPresenter.request(token, passportPhoto)
            recordPassportPhotoSent()
        }
    }

    override fun onStart() {
        super.onStart()
        // Matches the unregister in onStop, so the receiver only reloads data while the screen is
        // started.
        registerReceiver(updateDataReceiver, IntentFilter(UpdateAction.UPDATE_PASSPORT.value))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(updateDataReceiver)
    }

    private fun loadData() {
        // The non-null assertion means a missing preferences helper or token ends in an exception
        // here.
        token = PreferencesHelper.getInstance(this@ConfirmationActivity)?.token!!
        fetchConfirmationPresenter.fetchProfile(token, 0L)
    }

    private fun choosePhoto() {
        // The chooser is launched only from the block passed to getStoragePermission.
        this@ConfirmationActivity.getStoragePermission {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // The picked content comes back to onActivityResult under PICTURE_CODE.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICTURE_CODE)

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a foreign request code leaves photo unchanged and sends nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PICTURE_CODE) {
            // If the result carries no Uri, photo becomes null and the following sendPhoto does
            // nothing.
            photo = data?.data
            sendPhoto()
        }
    }

    private fun initDependencies() {
        DaggerConfirmationUIComponent.builder()
                .confirmationProfilePresenterModule(ConfirmationProfilePresenterModule(this))
                .editProfilePresenterModule(EditProfilePresenterModule(this))
                .passportConfirmPresenterModule(PassportConfirmPresenterModule(this, this))
                .build()
                .inject(this)
    }

    private fun initPhoneNumberMask() {
        val parser = PhoneNumberUnderscoreSlotsParser()
        // Each underscore is a digit slot, 2+3+3+4 = 12 slots, and a terminated mask accepts no
        // input past the last slot.
        val phoneMask = MaskImpl.createTerminated(parser.parseSlots("+__(___)___-____"))
        phoneMask.setPlaceholder('*')
        phoneMask.setHideHardcodedHead(true)
        watcher = MaskFormatWatcher(phoneMask)
        // Attaches the mask to the field so that typing is formatted through the watcher.
        watcher.installOnAndFill(editPhoneNumber)
    }

    override fun setProfileNumber() {
        editPhoneNumber.setText(profile.phone)
    }

    override fun onFetchedProfile(response: ProfileResponse) {
        profile = response.profile
        MyProfileSource.profile = profile
        // A null or empty phone labels the button "add"; any other value labels it "edit".
        if (profile.phone.isNullOrEmpty()) {
            btnEditNumber.text = getString(R.string.add_number)
        } else {
            btnEditNumber.text = getString(R.string.edit_number)
        }
        // For an approved passport the card's click handler is replaced with an empty one, so
        // tapping the card no longer opens the chooser. The camera icon, text and passport image
        // keep their handlers.
        if (profile.passportApproval == PassportApproval.APPROVED)
        cardConfirmation.onClick { }
    }

    override fun initPassportState(status: PassportApproval, message: String?) {
        txtPassportStatus.text = getStatusText(status, this)
        txtPassportStatus.textColor = getStatusColor(status, this)
        // The moderator's reason shows only while the status is REJECTED.
        txtPassportComment.visibility = View.GONE
        // For example, PENDING shows the notes and hides the send button container, while APPROVED
        // only hides the add-photo container.
        when (status) {
            PassportApproval.APPROVED -> containerAddPhoto.visibility = View.GONE
            PassportApproval.REJECTED -> {
                txtNotes.visibility = View.VISIBLE
                showPassportReason(message)
            }
            PassportApproval.PENDING -> {
                txtNotes.visibility = View.VISIBLE
                containerSendPhotoBtn.visibility = View.GONE
            }
            else -> txtNotes.visibility = View.VISIBLE
        }
    }

    override fun showPassportReason(comment: String?) {
        txtPassportComment.visibility = View.VISIBLE
        // A null comment leaves the reason view visible with no text.
        txtPassportComment.text = comment
    }

    override fun showFetchProgress() {
        pbProfileInfo.visibility = View.VISIBLE
    }

    override fun hideFetchProgress() {
        pbProfileInfo.visibility = View.GONE
    }

    override fun showEditProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift while the
        // progress bar shows.
        btnEditNumber.visibility = View.INVISIBLE
        pbPhoneNumber.visibility = View.VISIBLE
    }

    override fun hideEditProgress() {
        btnEditNumber.visibility = View.VISIBLE
        pbPhoneNumber.visibility = View.GONE
    }

    override fun showSendProgress() {
        pbSendPhoto.visibility = View.VISIBLE
        // The send button is hidden here and restored by hideSendProgress.
        btnSendPhoto.visibility = View.INVISIBLE
    }

    override fun hideSendProgress() {
        pbSendPhoto.visibility = View.GONE
        btnSendPhoto.visibility = View.VISIBLE
    }

    override fun showProfileError(message: String?) {
        // Null messages are dropped without a toast.
        message?.let { toast(message) }
    }

    override fun onUpdatedProfile(response: BaseApiResponse) {
        toast(getString(R.string.phone_number_updated))
        btnEditNumber.text = getString(R.string.edit_number)
        // Disabling the field returns the toggle to its first state, so the next click re-enables
        // editing.
        editPhoneNumber.isEnabled = false
        KeyboardUtils.hideKeyboard(this@ConfirmationActivity)
    }

    override fun showEditError(message: String?) {
        message?.let { toast(message) }

    }

    override fun setPassportSentStatus() {
        // Shows the pending state locally after a successful send without fetching the profile
        // again, and hides any earlier rejection reason.
        containerSendPhotoBtn.visibility = View.GONE
        txtPassportComment.visibility = View.GONE
        txtPassportStatus.text = getString(R.string.pending)
        txtPassportStatus.textColor = resources.getColor(R.color.colorGray)
    }

    override fun showPassportError(message: String) {
        toast(message)
    }

    override fun getToolbarNavigationIcon(): Int {
        return R.drawable.ic_close
    }
}
