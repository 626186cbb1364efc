/*
 * Drives a screen that browses an album's images and deletes the one being shown. initImageAdapter
 * must run first: it sets the lateinit compileImage and imageAdapter, drops add-button entries
 * before the adapter sees the list, and tells the view which position to open on. A delete stores
 * the current index, shows loading and sends a DeleteAlbumBody through DeleteAlbumData. On success
 * the view gets the adapter and that index to update itself; on failure a toast is shown and
 * loading dismissed.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.image.ImageBrowseAdapter
import com.fenbevia.tq.sll.ui.image.ImageInfo
import com.fenbevia.tq.sll.ui.user.mvp.bean.CompileImage
import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteAlbumBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteAlbumBody
import com.fenbevia.tq.sll.ui.user.mvp.data.DeleteAlbumData
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileImageView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

class CompileImagePresenter(owner: LifecycleOwner, val view: CompileImageView, val context: Context) :
    BasePresenter(owner, view, context), DeleteAlbumData.DeleteAlbumCallBack {

    //===========================================================================

    private val deleteAlbumBody = DeleteAlbumBody()
    private val deleteAlbumData = DeleteAlbumData(this)

    //===========================================================================
    private lateinit var imageAdapter:ImageBrowseAdapter
    private lateinit var compileImage: CompileImage
    private var currentItem = 0

    //===========================================================================

    override fun presenterDestroy() {
    }

    fun getImageList():ArrayList<ImageInfo>{
        // Returns the full list held by compileImage, which still includes any add-button entries
        // that the adapter's list leaves out.
        return compileImage.imageList
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        deleteAlbumData.disposable?.let { list.add(it) }
    }

    /**
     *  ====================   删除图片   ====================
     */

    fun deleteImageClick(currentItem: Int,images:List<ImageInfo>){
        view.showLoading(context)
        this.currentItem = currentItem
        // The index must be valid for images; the stored currentItem is what deleteAlbumRequest
        // later reports to the view.
        deleteAlbumBody.setImageId(images[currentItem].imageId)
        deleteAlbumData.apiData(deleteAlbumBody)
    }

    override fun deleteAlbumRequest(data: DeleteAlbumBean) {
        view.dismissLoading(context)
        view.deleteAlbumRequest(imageAdapter,currentItem)
    }

    /**
     *  初始化
     */

    fun initImageAdapter(compileImage: CompileImage) {
        this.compileImage = compileImage

        //移除添加按钮图片类型数据
        val list = compileImage.imageList.filter { !it.isAddButton } as MutableList<ImageInfo>
        imageAdapter = ImageBrowseAdapter(list)
        view.bindingImageBrowseAdapter(imageAdapter)
        view.setThisPosition(compileImage.position)
    }

    override fun deleteAlbumError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }
}
