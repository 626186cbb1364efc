/*
 * Holds the MeshCompileImage for the screen and wraps its imageList in an ImageMeshAdapter. It
 * then pushes the adapter and the starting position to the view, in that order.
 */
package com.fenbevia.tq.sll.ui.image

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import io.reactivex.disposables.Disposable

class MeshImagePresenter(owner: LifecycleOwner, val view: MeshImageView, val context: Context) : BasePresenter(owner, view, context) {
    /**
     * Set only by initImageAdapter; calling getImageList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compileImage: MeshCompileImage
    private var currentItem: Int = 0
    private lateinit var imageAdapter: ImageMeshAdapter

    fun initImageAdapter(compileImage: MeshCompileImage){
        this.compileImage = compileImage
        //设置adapter
        imageAdapter = ImageMeshAdapter(compileImage.imageList)
        view.bindingImageMeshAdapter(imageAdapter)
        // Called after binding the adapter, so the pager already has pages when it jumps to the
        // start position.
        view.setThisPosition(compileImage.position)
    }

    fun getImageList(): ArrayList<String> = compileImage.imageList

    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    override fun presenterDestroy() {
    }
}
