/*
 * Shows a member's photos in a three-column grid that never scrolls itself, inside a parent
 * fragment. Profile data arrives from the parent fragment's view model and in-progress uploads
 * from an activity-scoped upload view model. Each profile or upload change rebuilds the whole
 * picture list through onInflateMemberPhotos. Deletions posted on the event bus are applied in
 * place. Every change then recomputes the grid's minimum height, because the grid does not scroll.
 */
package com.torrato.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.net.Resource2
import app.runtime.applyStyle
import app.util3.ToastUtils
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.profile.databinding.MeowFragmentProfileMemberPhotosBinding
import com.torrato.profile.decoration.GridSpacingItemDecoration
import com.torrato.profile.fragment.adapter.MeowProfileMemberPhotosAdapter
import com.torrato.profile.fragment.take.ProfileUploadViewModel
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Picture
import com.cydanix.member.api.MemberMineModule
import com.cydanix.DensityUtil
import app.session.SessionManager

class MeowProfileMemberPhotosFragment : Fragment() {

    companion object {
        const val TAG = "MeowProfileMemberPhotosFragment"
    }

    /**
     * Scoped to the parent fragment so this fragment reads the same profile state as its parent;
     * requireParentFragment throws if the fragment is attached directly to an activity.
     */
    private val mProfileViewModel : MeowProfileViewModel by viewModels(ownerProducer = {requireParentFragment()})

    private val mUploaderViewModel : ProfileUploadViewModel by activityViewModels()

    private lateinit var mViewBinding : MeowFragmentProfileMemberPhotosBinding
    /**
     * Last member received in a Success state; stays null until the first one, and the delete and
     * pictures observers do nothing while it is null.
     */
    private var mPageMember : Member? = null
    /**
     * Extra height added in updateRecyclerViewMinHeight when the list starts with the full-row pet
     * portrait.
     */
    private val aiHeight = DensityUtil.dp(204)
    private val aiNoDividerHeight = DensityUtil.dp(180)



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MeowFragmentProfileMemberPhotosBinding.inflate(inflater,container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mUploaderViewModel.detachObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyle(mViewBinding.photoTitle)

        val aiPhotoList = mViewBinding.photoList
        (aiPhotoList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val aiGridLayoutManager = object : GridLayoutManager(aiPhotoList.context, 3){

            override fun canScrollVertically(): Boolean = false

        }

        aiGridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Looks up the adapter's current list on every call, so the adapter must be set
                // before the first layout pass.
                val aiData = (aiPhotoList.adapter as MeowProfileMemberPhotosAdapter).pictureList
                // the empty placeholder (2) and the pet portrait (4) span the whole row
                aiData[position].viewType.let {
                    if( it == 2 || it == 4){
                        return 3
                    }

                }
                return 1
            }

            override fun getSpanIndex(i: Int, i1: Int): Int {
                return super.getSpanIndex(i, i1)
            }

        })
        aiPhotoList.layoutManager = aiGridLayoutManager
        // Splits the screen width, less 64dp of padding and gaps, into three columns; at a density
        // of 1 on a 360px screen, (360 - 64) / 3 = 98.67, which truncates to 98.
        val aiImageSize = ((DensityUtil.screenWidth(aiPhotoList.context) - DensityUtil.dp(32) - DensityUtil.dp(24) - DensityUtil.dp(8)) / 3.0f).toInt()
        aiPhotoList.adapter = MeowProfileMemberPhotosAdapter(aiImageSize, layoutInflater)

        val aiSpacing = DensityUtil.dp(4)
        aiPhotoList.addItemDecoration(GridSpacingItemDecoration(3,aiSpacing, false))

        mProfileViewModel.profile.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success<*> -> {
                    // Success data that is not a Member is dropped; the field is set only after
                    // inflating.
                    val aiMember = it.data as? Member ?: return@observe
                    onInflateMemberPhotos(aiMember, mUploaderViewModel.pictures.value)
                    mPageMember = aiMember
                }

                else -> {
                    /* ignore */
                }
            }
        }

        // Deletions only apply when the shown member is the signed-in user; removing them from the
        // cached member too keeps a later rebuild from bringing them back.
        LifecycleEventBus.getOrCreateEvent<Set<Picture>>("KEY_DEL_PICTURES").observe(viewLifecycleOwner) {
            if (mPageMember?.id == SessionManager.getUserId()) {
                if (!it.isNullOrEmpty()) {
                    mPageMember?.friends_circle?.pictures?.removeAll(it)
                    val aiAdapter = (mViewBinding.photoList.adapter as? MeowProfileMemberPhotosAdapter) ?: return@observe
                    aiAdapter.removePictures(it)
                    updateRecyclerViewMinHeight(aiAdapter)
                }
            }
        }

        mUploaderViewModel.uploadResult.observe(viewLifecycleOwner, UploadResultObserver())

        // A pictures emission before any profile has loaded is dropped; the profile observer picks
        // up the current value later.
        mUploaderViewModel.pictures.observe(viewLifecycleOwner) {
            val aiList = it ?: return@observe
            val aiPageMember = mPageMember ?: return@observe
            onInflateMemberPhotos(aiPageMember, aiList)
        }
    }

    /**
     * Builds the list in order: pet portrait (type 4), an own-profile tile (type 1), then either
     * the empty placeholder (type 2) or the uploading pictures, then the friends-circle pictures.
     * Another member with no pet and no pictures gives [2]; the signed-in user gets [1], since the
     * tile keeps the list non-empty.
     */
    private fun onInflateMemberPhotos(member: Member, uploadingPictures: List<Picture>?) {
        val aiAdapter = (mViewBinding.photoList.adapter as? MeowProfileMemberPhotosAdapter)?: return

        val aiList = arrayListOf<Picture>()
        val aiFriendsCirclePictureList = member.friends_circle?.pictures?.toList() ?: arrayListOf<Picture>()
        member.pet?.portrait?.usingUrl?.takeIf {it.isNotEmpty()}?.let {
            val isSelf = member.id == SessionManager.getUserId()
            aiList.add(Picture(0,  it, viewType = 4, isSelf = isSelf))
        }

        if( member.id == SessionManager.getUserId()){
            aiList.add(Picture(viewType = 1))
        }

        // Reset on each rebuild; it is true only when uploading pictures were inserted.
        aiAdapter.uploading = false
        if( aiList.isEmpty() && aiFriendsCirclePictureList.isEmpty()){
            aiList.add(Picture(viewType = 2))
        }else if( !uploadingPictures.isNullOrEmpty() ){
            aiList.addAll(uploadingPictures)
            aiAdapter.uploading = true
        }
        aiList.addAll(aiFriendsCirclePictureList)

        aiAdapter.replacePictures(aiList)

        updateRecyclerViewMinHeight(aiAdapter)
    }

    /**
     * Nested rather than inner, so it holds no fragment reference; success refreshes local member
     * info, an error shows its message as a toast, and Idle does nothing.
     */
    class UploadResultObserver : Observer<Resource2<*>> {
        override fun onChanged(value: Resource2<*>) {
            if( value is Resource2.Success<*> ){
                MemberMineModule.refreshLocalInfo()
            }else if( value is Resource2.Error){
                ToastUtils.showShortToastText(value.error)
            }else if( value is Resource2.Idle){

            }
        }

    }

    /**
     * Rows are the item count, minus a leading portrait, divided by three and rounded up. Each row
     * adds itemSize plus 4dp, and a portrait adds 204dp, or 180dp when it is alone. For a
     * portrait, tile and four pictures, that is five items, two rows and 2 × (itemSize + 4dp) +
     * 204dp.
     */
    private fun updateRecyclerViewMinHeight(adapter: MeowProfileMemberPhotosAdapter) {
        if( adapter.itemSize == 0 ) return
        val aiData: List<Picture> = adapter.pictureList
        val aiDivider = aiData.getOrNull(0)
        val aiHasDivider = aiDivider != null && aiDivider.viewType == 4

        val aiPictureSize = if( aiHasDivider ) {adapter.itemCount - 1 } else adapter.itemCount
        val aiRow = aiPictureSize / 3 + if( (aiPictureSize % 3 ) == 0 ) 0 else 1
        mViewBinding.photoList.minimumHeight = aiRow * (adapter.itemSize + DensityUtil.dp(4)) + if(aiHasDivider) (if( aiPictureSize == 0 ) aiNoDividerHeight else aiHeight) else 0
    }

}
