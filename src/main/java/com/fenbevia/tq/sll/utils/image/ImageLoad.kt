/*
 * Puts images into views with Glide, always bound to the app-wide BaseContext.context rather than
 * the view's own context. The two URL loaders that set a disk strategy cache the source data. The
 * chat-video method uses no Glide: it reads one frame from the video itself and sets it as a
 * bitmap.
 */
package com.fenbevia.tq.sll.utils.image

import android.media.MediaMetadataRetriever
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import com.fenbevia.tq.sll.app.base.BaseContext

/**
 * Glide Image
 */
object ImageLoad {

    fun setImage(url:String, image: ImageView){
        // SOURCE keeps the original downloaded data on disk, not the resized result, so later
        // loads of the same URL can skip the network.
        Glide.with(BaseContext.context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image)
    }

    fun setVidepImage(url:String, image: RoundedImageView){
        Glide.with(BaseContext.context).load(url).into(image)
    }

    fun setUserAvatar(url:String, image: ImageView){
        Glide.with(BaseContext.context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image)
    }

    fun setResourceImage(id:Int, image: ImageView){
        Glide.with(BaseContext.context).load(id).into(image)
    }

    fun setChatVideoImage(uri:String, imageView: RoundedImageView){
        val retriever = MediaMetadataRetriever()
        //根据视频地址
        retriever.setDataSource(uri)
        // With no time argument, the retriever picks the frame itself.
        val bitmap = retriever.getFrameAtTime()
        imageView.setImageBitmap(bitmap)
    }

}
