/*
 * Connects the pet chat screen's inputs to MeowConversationViewModel: quick answers, typed text,
 * recorded voice and streamed speech text. Every send uses the current pet id. MeowInputViewModel
 * is both the source of typed text and the target of enable updates, so a failed message disables
 * input and a successful one re-enables it only in mode 0. Recording state pauses and resumes
 * AudioPlayController. Pausing the fragment stops course audio when voice is enabled, clears the
 * chat history and dismisses the pop menu.
 */
package com.cydanix.msg.pet

import common.media.player.AudioPlayController
import common.media.record.audio.recorder.state.RecordState
import common.core.base.utils.state.ResultState
import common.core.base.utils.toast.ToastUtil
import common.core.resource.helper.ResUtil
import common.core.base.account.UserStateHolder
import common.ui.course.audio.player.CourseAudioPlayer
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.input.MeowInputViewModel
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.torrato.msg.widgets.PetConversationPopMenu
import com.cydanix.feature.config.bean.PetVoiceConfig
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationContentBinding
import com.cydanix.msg.pet.interact.AudioStreamConnectionViewModel
import java.io.File


 open class MeowConversationContentFragment:Fragment() {
     lateinit var mContentViewBinding : MsgFragmentMeowConversationContentBinding
     val mInputViewModel: MeowInputViewModel by viewModels()

     val mChatViewModel: MeowConversationViewModel by viewModels()

     open val mAudioRecorderViewModel: AudioRecorderViewModel by viewModels()

     open val mAudioStreamViewModel: AudioStreamConnectionViewModel by viewModels()


     /**
      * Resolved once, on first use, from the current member's pet. It falls back to an empty
      * string when there is no pet or id, and that value is then passed to every chat call below.
      */
     val pedId: String by lazy { UserStateHolder.instance().member().pet?.pet_id?.toString() ?: "" }

     /**
      * Open so subclasses can replace the quick-ask row. A tapped answer sends only its id
      * together with the pet id.
      */
     open fun initQuickAskList(){
         val mQuickAdapter = MeowQuickListAdapter(object : MeowQuickListAdapter.OnAnswerClickListener {
             override fun onAnswerClick(data: MeowQuickListAdapter.QuickAnswer) {
                 mChatViewModel.sendQuickAnswer(data.id, pedId)
             }
         })

         val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
         val recyclerView = mContentViewBinding.rvQuickAsk
         recyclerView.adapter = mQuickAdapter
         recyclerView.layoutManager = mLayoutManager
     }

     override fun onPause() {
         super.onPause()
         if (PetVoiceConfig.isVoiceEnabled()) {
             CourseAudioPlayer.stop()
         }
         // Runs on every pause, not only when the fragment is destroyed.
         mChatViewModel.clearChatHistory(pedId)
         PetConversationPopMenu.dismiss()
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)

         initQuickAskList()

         mChatViewModel.msgLiveData.observe(viewLifecycleOwner){

             when(it){
                 is ResultState.Error->{
                     ToastUtil.showToast(it.message)
                     // A failed message disables input until a later success in mode 0.
                     mInputViewModel.updateInputEnabled(false)
                 }

                 is ResultState.Success->{
                     // Input is re-enabled only when the mode is exactly 0. Any other mode, or a
                     // null one, leaves the enabled state as it was.
                     val value =mChatViewModel.modeLiveData.value
                     if (value ==0){
                         mInputViewModel.updateInputEnabled(true)
                     }
                 }

                 else->{

                 }
             }

         }

         mInputViewModel.inputTextLiveData.observe(viewLifecycleOwner){
             // Null values are skipped. Text over 200 characters only shows a toast, so 201
             // characters stops here while 200 is sent.
             if(it==null)return@observe
             if (it.length> 200){
                 ToastUtil.showToastRes(R.string.input_toast_beyond_words_limit)
                 return@observe
             }
             mChatViewModel.sendText(it,pedId)
         }

         mAudioRecorderViewModel.recordStateLiveData.observe(viewLifecycleOwner) {
             when(it){
                 // Playback is paused while recording is started or running, and resumed when it
                 // stops or is canceled. Other states leave it alone.
                 RecordState.Recording, RecordState.Started->{
                     AudioPlayController.pause()
                 }
                 RecordState.Stopped, RecordState.Canceled->{
                     AudioPlayController.resume()
                 }
                 else->{}
                 }

         }

         /**
          * @Description: 发送录制好的语音
          */
         mAudioRecorderViewModel.recordResultLiveData.observe(viewLifecycleOwner) {
             if(it ==null)return@observe
             // The pair's first value is the recorded file's path; its second is passed through to
             // sendVoice unchanged.
             mChatViewModel.sendVoice(File(it.first),it.second,pedId)
         }

         /**
          * @Description: 发送语音流返回的文字
          */
         mAudioStreamViewModel.streamTextLiveData.observe(viewLifecycleOwner){ text->
             when {
                 // Streamed text follows the same 200-character limit as typed text, and an empty
                 // result is refused as well. Only accepted text is sent, flagged as audio_stream.
                 text.isEmpty() -> {
                     ToastUtil.showToast(ResUtil.getString(R.string.friendlive_content_cant_empty))
                 }
                 text.length > 200 -> {
                     ToastUtil.showToast(ResUtil.getString(R.string.input_toast_beyond_words_limit))
                 }
                 else -> {
                     mChatViewModel.sendText(text,pedId, audio_stream = true)
                 }
             }
         }


         // Only errors are surfaced, as a toast; other states are ignored here.
         mChatViewModel.chatLiveData.observe(viewLifecycleOwner){
             when(it){
                 is ResultState.Error->{
                     ToastUtil.showToast(it.message)
                 }
                 else->{

                 }
             }

         }

         mChatViewModel.deleteLiveData.observe(viewLifecycleOwner){
             // The emitted value is ignored: any emission deletes the chat for the current pet id.
             mChatViewModel.deleteChat(pedId)
         }
     }


}
