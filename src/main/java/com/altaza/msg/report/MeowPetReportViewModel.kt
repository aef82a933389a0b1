/*
 * Holds the state behind a pet chat report form: the selectable option tree, the custom feedback
 * text and the result of the upload. setReportBean must run first, because it stores the bean to
 * be sent and fills the options. Until then, submitReport returns without doing anything.
 * submitReport hands the work to AsyncExecutor. There, submitFeedback turns the checked
 * sub-options and any custom text into a map keyed by category, writes the map and the status into
 * the bean, and posts the bean as JSON. The server response reaches observers through result.
 */
package com.altaza.msg.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import app.net.asLiveDataCallback
import app.util3.ToastUtils
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.language_api.R
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.PetChatReportOption
import com.cydanix.msg.msg_common.bean.PetMsgReportBean
import locale.LocaleUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MeowPetReportViewModel : ViewModel() {

    private val mutableResult = MutableLiveData<Resource2<Any?>>()
    val result: LiveData<Resource2<Any?>> get() = mutableResult

    private val mutableOptions = MutableLiveData<List<PetChatReportOption>>()
    val options: LiveData<List<PetChatReportOption>> get() = mutableOptions

    private val mutableFeedback = MutableLiveData<String?>()
    val feedback: LiveData<String?> get() = mutableFeedback

    private var reportBean: PetMsgReportBean? = null

    /**
     * The value is assigned only when it differs, so observers are not notified a second time for
     * the same text.
     */
    fun updateFeedback(feedback: String?) {
        if (mutableFeedback.value != feedback) {
            mutableFeedback.value = feedback
        }
    }


    fun submitReport(feedback_status: Int = 2, feedback: String?) {
        // The bean is captured here, so a later setReportBean call does not change which bean this
        // submission sends.
        val reportBean = reportBean ?: return

        AsyncExecutor.submitSafely {
            submitFeedback(feedback, reportBean, feedback_status)
        }

    }

    fun submitFeedback(feedback: String?, reportBean: PetMsgReportBean, feedback_status: Int) {
        val mMap = HashMap<String, List<String>>()
        // Counts every checked title across all categories, the other_feedback category included,
        // and not just one group.
        var otherCount = 0
        // When options has no value, the loop does not run, so the map stays empty and the count
        // stays zero.
        options.value?.forEach {
            val isOtherFeedback = it.classify == "other_feedback"
            val selectedList = it.subs?.filter { it.isChecked == true }?.mapNotNull { it.title }?.toList()
            val count = selectedList?.size ?: 0
            otherCount += count
            val classify = it.classify
            // Categories with nothing checked, or with a null classify, are left out of the map
            // entirely.
            if (!selectedList.isNullOrEmpty() && classify != null) {
                mMap[classify] = selectedList
            }
        }

        if (!feedback.isNullOrEmpty()) {
            // Custom text is rejected once three or more options are already selected
            if (otherCount >= 3) {
                AsyncExecutor.postOnMain {
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_custom_option_limit))
                }
                return
            } else {
                // This overwrites any titles already stored under other_feedback from checked
                // options in that category.
                mMap.put("other_feedback", listOf(feedback))
            }
        }

        // The stored bean itself is modified, so a later submit starts from these values.
        reportBean.feedback = mMap
        reportBean.feedback_status = feedback_status

        // The whole bean is serialized to JSON and sent as a form part named feedback_json, with
        // no file name.
        val part = MultipartBody.Part.createFormData(
                "feedback_json",
                null,
                RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        JsonUtil.toJson(reportBean)
                )
        )
        // The request runs asynchronously, and the callback writes its outcome into mutableResult.
        ApiService.getDefaultInstance(AiFeedbackApi::class.java)
                .postFeedback(part).enqueue(mutableResult.asLiveDataCallback<Any>())

    }

    fun setReportBean(reportBean: PetMsgReportBean?, scene: String) {
        this.reportBean = reportBean

        // The scene "conversation" reads the member report config; every other scene reads the pet
        // report config.
        val result = if (scene == "conversation") {
            ConfigUtils.userConfigService.get()?.memberPetReportConfig?.list
        } else {
            ConfigUtils.userConfigService.get()?.petReportConfig?.list
        }

        if (result != null) {
            // Checks are cleared in place on the config objects, so a fresh form never inherits
            // earlier selections.
            mutableOptions.value = result.onEach {
                it.isChecked = false
                it.subs?.onEach { sub ->
                    sub.isChecked = false
                }
            }
        } else {
            // Built-in options used when the configuration provides none
            var mock = listOf(
                PetChatReportOption().apply {
                    title = "Chat Issues"
                    // These classify values become the map keys in the submitted feedback.
                    classify = "chat_issues"
                    subs = arrayListOf(
                        PetChatReportOption().apply { title = "Factual errors" },
                        PetChatReportOption().apply { title = "Repetition" },
                        PetChatReportOption().apply { title = "Boring responses" }
                    )
                },
                PetChatReportOption().apply {
                    title = "Pet Identity Issues"
                    classify = "pet_identity_issues"
                    subs = arrayListOf(
                        PetChatReportOption().apply { title = "Mismatched characteristics" },
                        PetChatReportOption().apply { title = "Identity lapses" }
                    )
                }
            )
            mutableOptions.value = mock
        }

    }


}
