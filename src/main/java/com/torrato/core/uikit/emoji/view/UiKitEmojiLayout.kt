/*
 * A RelativeLayout that shows either a 7-column grid of plain emoji strings or a 4-column grid of
 * GIF URLs, with the mode chosen once at construction. Each mode has its own backing list and
 * adapter. setList and setGifList refill that list in place and notify its adapter. The call for
 * the mode not chosen does nothing, because that mode's list and adapter stay null. The GIF
 * adapter loads each URL through GlideImageLoader and reports a tap to the EmojiActionListener
 * with that URL.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.uikit.databinding.UikitEmojiItemGifBinding
import com.torrato.core.uikit.databinding.UikitEmojiListBinding
import com.torrato.core.uikit.emoji.adapter.EmojiListAdapter
import com.torrato.core.uikit.emoji.view.UiKitEmojiNormalView.EmojiActionListener
import app.image.GlideImageLoader

class UiKitEmojiLayout : RelativeLayout {
    private lateinit var binding: UikitEmojiListBinding
    private var list: ArrayList<String>? = null
    private var adapter: EmojiListAdapter? = null
    enum class EmojiType {
        GIF,
        NORMAL
    }
    /**
     * Programmatic constructor; with a null listener, taps on items are not reported anywhere.
     */
    constructor(context: Context, emojiType:EmojiType,listener: EmojiActionListener?) : super(context) {
        init(emojiType,listener)
    }


    private var gifList: ArrayList<String>? = null
    private var gifAdapter: GifEmojiAdapter? = null
    /**
     * Must run from a constructor, because binding is lateinit and first assigned here. The
     * adapter receives the same list instance that setList and setGifList later mutate, so changes
     * must happen in place to reach it.
     */
    private fun init(type:EmojiType,listener: EmojiActionListener?) {
        binding = UikitEmojiListBinding.inflate(LayoutInflater.from(context), this, true)
        when(type){
            EmojiType.NORMAL->{
                list = ArrayList()
                adapter = EmojiListAdapter(context, list!!, listener)
                binding.recyclerView.adapter = adapter
                // Plain emoji use 7 columns, GIF mode uses 4.
                binding.recyclerView.layoutManager = GridLayoutManager(context,7)
            }
            EmojiType.GIF->{
                gifList = ArrayList()
                gifAdapter = GifEmojiAdapter(context, gifList!!, listener)
                binding.recyclerView.adapter = gifAdapter
                binding.recyclerView.layoutManager = GridLayoutManager(context,4)

            }
        }

    }

    /**
     * Copies into the existing list instead of swapping the reference, since the adapter holds
     * that list. An empty argument clears the grid.
     */
    fun setGifList(list:ArrayList<String>){
        gifList?.clear()
        gifList?.addAll(list)
        gifAdapter?.notifyDataSetChanged()
    }
    fun setList(list:ArrayList<String>) {
        this.list?.clear()
        this.list?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The XML constructor always builds NORMAL mode with no listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(EmojiType.NORMAL,null)
    }

    class GifEmojiAdapter(var context:Context?,var list:ArrayList<String>,var listener:EmojiActionListener?):
        RecyclerView.Adapter<GifEmojiAdapter.MyViewHodler>() {
        class MyViewHodler(val binding:UikitEmojiItemGifBinding): RecyclerView.ViewHolder(binding.root){

        }

        override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
            val url =  list.get(position)
            // The callback receives the loaded bitmap and puts it on the item's image.
            GlideImageLoader.customLoad2(context,url,0,0,false,resize = false){
                holder.binding.gifImage.setImageBitmap(it)
            }
            // The URL captured for this position is what the listener receives.
            holder.binding.gifImage.setOnClickListener {
                listener?.clickEmojiGif(url)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyViewHodler {
            val gifItemView = UikitEmojiItemGifBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MyViewHodler(gifItemView)

        }
        override fun getItemCount(): Int {
            return list.size
        }

    }

}
